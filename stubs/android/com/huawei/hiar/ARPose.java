// Stand-in for Huawei AR Engine (com.huawei.hiar, not served by any registry; on a phone it comes with the
// "HUAWEI AR Engine" service): only the members the project calls. Support and the scene come from
// StandInScene (system properties scanner.ar.support and scanner.ar.hits).
package com.huawei.hiar;

/** A position (metres) with no rotation: the stand-in's planes are level, so a hit's Y axis is up. */
public class ARPose {

    public static final ARPose IDENTITY = new ARPose(new float[] {0f, 0f, 0f}, new float[] {0f, 0f, 0f, 1f});

    private final float[] translation;

    public ARPose(float[] translation, float[] rotation) {
        this.translation = new float[] {translation[0], translation[1], translation[2]};
    }

    public static ARPose makeTranslation(float tx, float ty, float tz) {
        return new ARPose(new float[] {tx, ty, tz}, new float[] {0f, 0f, 0f, 1f});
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
