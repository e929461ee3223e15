// Stand-in for Huawei AR Engine (com.huawei.hiar, not served by any registry; on a phone it comes with the
// "HUAWEI AR Engine" service): only the members the project calls. Support and the scene come from
// StandInScene (system properties scanner.ar.support and scanner.ar.hits).
package com.huawei.hiar;

import android.opengl.Matrix;

/** The phone's camera at the origin, looking at the scene's current aim point. */
public class ARCamera {

    private final float[] aim;

    ARCamera(float[] aim) {
        this.aim = aim;
    }

    public ARTrackable.TrackingState getTrackingState() {
        return ARTrackable.TrackingState.TRACKING;
    }

    public ARPose getPose() {
        return ARPose.IDENTITY;
    }

    public ARPose getDisplayOrientedPose() {
        return ARPose.IDENTITY;
    }

    public void getViewMatrix(float[] viewMatrix, int offset) {
        Matrix.setLookAtM(viewMatrix, offset, 0f, 0f, 0f, aim[0], aim[1], aim[2], 0f, 1f, 0f);
    }

    public void getProjectionMatrix(float[] projectionMatrix, int offset, float near, float far) {
        Matrix.perspectiveM(projectionMatrix, offset, 60f, 9f / 16f, near, far);
    }
}
