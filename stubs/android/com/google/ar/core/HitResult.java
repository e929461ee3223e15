// Stand-in for Google ARCore (com.google.ar.core, not served by any registry; on a phone it comes with
// "Google Play Services for AR"): only the members the project calls. Support and the scene come from
// StandInScene (system properties scanner.ar.support and scanner.ar.hits).
package com.google.ar.core;

public class HitResult {

    private final Pose hitPose;
    private final Trackable trackable;
    private final Session session;

    HitResult(Session session, Pose hitPose, Trackable trackable) {
        this.session = session;
        this.hitPose = hitPose;
        this.trackable = trackable;
    }

    public Pose getHitPose() {
        return hitPose;
    }

    public Trackable getTrackable() {
        return trackable;
    }

    public float getDistance() {
        return (float) Math.sqrt(hitPose.tx() * hitPose.tx() + hitPose.ty() * hitPose.ty() + hitPose.tz() * hitPose.tz());
    }

    public Anchor createAnchor() {
        return session.createAnchor(hitPose);
    }
}
