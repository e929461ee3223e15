// Stand-in for Huawei AR Engine (com.huawei.hiar, not served by any registry; on a phone it comes with the
// "HUAWEI AR Engine" service): only the members the project calls. Support and the scene come from
// StandInScene (system properties scanner.ar.support and scanner.ar.hits).
package com.huawei.hiar;

public class ARHitResult {

    private final ARSession session;
    private final ARPose hitPose;
    private final ARTrackable trackable;

    ARHitResult(ARSession session, ARPose hitPose, ARTrackable trackable) {
        this.session = session;
        this.hitPose = hitPose;
        this.trackable = trackable;
    }

    public ARPose getHitPose() {
        return hitPose;
    }

    public ARTrackable getTrackable() {
        return trackable;
    }

    public ARAnchor createAnchor() {
        return session.createAnchor(hitPose);
    }
}
