// Stand-in for Huawei AR Engine (com.huawei.hiar, not served by any registry; on a phone it comes with the
// "HUAWEI AR Engine" service): only the members the project calls. Support and the scene come from
// StandInScene (system properties scanner.ar.support and scanner.ar.hits).
package com.huawei.hiar;

public class ARAnchor {

    private final ARPose pose;
    private ARTrackable.TrackingState state = ARTrackable.TrackingState.TRACKING;

    ARAnchor(ARPose pose) {
        this.pose = pose;
    }

    public ARPose getPose() {
        return pose;
    }

    public ARTrackable.TrackingState getTrackingState() {
        return state;
    }

    public void detach() {
        state = ARTrackable.TrackingState.STOPPED;
    }
}
