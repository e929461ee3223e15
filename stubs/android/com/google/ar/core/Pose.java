// Stand-in for Google ARCore (com.google.ar.core, not served by any registry; on a phone it comes with
// "Google Play Services for AR"): only the members the project calls. Support and the scene come from
// StandInScene (system properties scanner.ar.support and scanner.ar.hits).
package com.google.ar.core;

/** A position (metres) with no rotation: the stand-in's planes are level, so a hit's Y axis is up. */
public class Pose {

    public static final Pose IDENTITY = new Pose(new float[] {0f, 0f, 0f}, new float[] {0f, 0f, 0f, 1f});

    private final float[] translation;

    public Pose(float[] translation, float[] rotation) {
        this.translation = new float[] {translation[0], translation[1], translation[2]};
    }

    public static Pose makeTranslation(float tx, float ty, float tz) {
        return new Pose(new float[] {tx, ty, tz}, new float[] {0f, 0f, 0f, 1f});
    }

    public float tx() {
        return translation[0];
    }

    public float ty() {
        return translation[1];
    }

    public float tz() {
        return translation[2];
    }

    public float[] getTranslation() {
        return new float[] {translation[0], translation[1], translation[2]};
    }

    public float[] getYAxis() {
        return new float[] {0f, 1f, 0f};
    }

    public void toMatrix(float[] dest, int offset) {
        android.opengl.Matrix.setIdentityM(dest, offset);
        dest[offset + 12] = translation[0];
        dest[offset + 13] = translation[1];
        dest[offset + 14] = translation[2];
    }
}
