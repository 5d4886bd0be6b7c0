/*
 * Stand-in for the Google Mobile Ads SDK's OnInitializationCompleteListener: told the status of
 * each adapter by name once initialization is complete.
 */
package unnamed;

import java.util.Map;

public interface InitCompleteListener {
    void onInitializationComplete(Map<String, Boolean> status);
}
