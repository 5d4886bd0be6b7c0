/*
 * Holds one mutable routing state for an AudioOutput: device id and info, policy, source type and
 * port id. The copy constructor copies each field, but the copy shares the same parent, device and
 * policy references.
 */
package unnamed;

import android.media.AudioDeviceInfo;

public final class AudioRouteState {
    public final AudioOutput parent;
    public int deviceId;
    public AudioDeviceInfo device;
    public RoutingPolicy policy;
    public int sourceType;
    public int portId;

    public AudioRouteState(AudioOutput parent) {
        this.parent = parent;
        this.policy = RoutingPolicy.DEFAULT;
        this.sourceType = 0;
        // Device and port ids start at -1 and device stays null until a caller sets them.
        this.deviceId = -1;
        this.portId = -1;
    }

    public AudioRouteState(AudioRouteState other) {
        this.parent = other.parent;
        this.policy = other.policy;
        this.device = other.device;
        this.sourceType = other.sourceType;
        this.deviceId = other.deviceId;
        this.portId = other.portId;
    }
}
