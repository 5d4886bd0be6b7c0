/*
 * Stand-in for Firebase Remote Config's config container builder: it builds a container of the
 * key/values in configs.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigDefaultsBuilder {
    public JSONObject configs = new JSONObject();

    public ConfigSnapshot build() throws JSONException {
        // The container keeps its own copy, so later changes to configs do not reach it.
        return new ConfigSnapshot(new JSONObject(configs.toString()), 0L);
    }
}
