/*
 * Stand-in for Firebase Remote Config's config container: a set of key/values and the time they
 * were fetched.
 */
package unnamed;

import org.json.JSONObject;

public class ConfigSnapshot {
    public final JSONObject values;
    public final long fetchTime;

    public ConfigSnapshot(JSONObject values, long fetchTime) {
        this.values = values;
        this.fetchTime = fetchTime;
    }
}
