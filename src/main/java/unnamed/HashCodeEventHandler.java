/*
 * Reacts to an event map by comparing its "hashCode" entry with the target's expected hash. On a
 * non-empty match it queues a HandlerTask on the target's executor. Tag 0 queues code 14, and any
 * other tag queues 15. A null map, an empty or absent entry, or a mismatch queues nothing.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

public final class HashCodeEventHandler implements GmsgHandler {
    public final int tag;

    public final HashCodeTarget value;

    public HashCodeEventHandler(HashCodeTarget target, int tag) {
        this.tag = tag;
        this.value = target;
    }

    @Override
    public final void handleEvent(Object unused, Map map) {
        int tag = this.tag;
        HashCodeTarget value = this.value;
        switch (tag) {
            case 0:
                // Throws NullPointerException here if the target is null, before the map is looked
                // at.
                value.getClass();
                if (map != null) {
                    String wvcHashCode = (String) map.get("hashCode");
                    if (!TextUtils.isEmpty(wvcHashCode) && wvcHashCode.equals(value.expectedHash)) {
                        HandlerTask task = new HandlerTask(this, 14);
                        value.executor.execute(task);
                        return;
                    }
                    return;
                }
                return;
            default:
                value.getClass();
                if (map != null) {
                    String wvcHashCode2 = (String) map.get("hashCode");
                    if (!TextUtils.isEmpty(wvcHashCode2) && wvcHashCode2.equals(value.expectedHash)) {
                        HandlerTask task2 = new HandlerTask(this, 15);
                        value.executor.execute(task2);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
