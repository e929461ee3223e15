// Stand-in for Huawei AR Engine (com.huawei.hiar, not served by any registry; on a phone it comes with the
// "HUAWEI AR Engine" service): only the members the project calls. Support and the scene come from
// StandInScene (system properties scanner.ar.support and scanner.ar.hits).
package com.huawei.hiar;

/** The stand-in's one plane: it holds every hit point of the scene. */
public class ARPlane implements ARTrackable {

    @Override
    public TrackingState getTrackingState() {
        return TrackingState.TRACKING;
    }

    public boolean isPoseInPolygon(ARPose pose) {
        return pose != null;
    }
}
