// Stand-in for Google ARCore (com.google.ar.core, not served by any registry; on a phone it comes with
// "Google Play Services for AR"): only the members the project calls. Support and the scene come from
// StandInScene (system properties scanner.ar.support and scanner.ar.hits).
package com.google.ar.core;

/** The stand-in's one plane: it holds every hit point of the scene. */
public class Plane implements Trackable {

    @Override
    public TrackingState getTrackingState() {
        return TrackingState.TRACKING;
    }

    public boolean isPoseInPolygon(Pose pose) {
        return pose != null;
    }
}
