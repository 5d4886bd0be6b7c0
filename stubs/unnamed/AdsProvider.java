/*
 * Stand-in for the Google Mobile Ads SDK's client singletons, as far as the flag values go.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class AdsProvider {
    public static final AdsProvider instance = new AdsProvider();

    public final Map<AdsConfigKey, Object> flags = new HashMap<>();
}
