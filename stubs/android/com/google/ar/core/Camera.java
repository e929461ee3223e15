// Stand-in for Google ARCore (com.google.ar.core, not served by any registry; on a phone it comes with
// "Google Play Services for AR"): only the members the project calls. Support and the scene come from
// StandInScene (system properties scanner.ar.support and scanner.ar.hits).
package com.google.ar.core;

import android.opengl.Matrix;

/** The phone's camera at the origin, looking at the scene's current aim point. */
public class Camera {

    private final float[] aim;

    Camera(float[] aim) {
        this.aim = aim;
    }

    public TrackingState getTrackingState() {
        return TrackingState.TRACKING;
    }

    public Pose getPose() {
        return Pose.IDENTITY;
    }

    public Pose getDisplayOrientedPose() {
        return Pose.IDENTITY;
    }

    public void getViewMatrix(float[] viewMatrix, int offset) {
        Matrix.setLookAtM(viewMatrix, offset, 0f, 0f, 0f, aim[0], aim[1], aim[2], 0f, 1f, 0f);
    }

    public void getProjectionMatrix(float[] projectionMatrix, int offset, float near, float far) {
        Matrix.perspectiveM(projectionMatrix, offset, 60f, 9f / 16f, near, far);
    }
}
