// Stand-in for CameraX (androidx.camera, not served by any registry) and the device camera: only the
// members the project calls. Pictures come from CameraStandIn (folder named by the system property
// scanner.camera.dir, else a generated test page).
package androidx.camera.core;

public final class AspectRatio {
    public static final int RATIO_DEFAULT = -1;
    public static final int RATIO_4_3 = 0;
    public static final int RATIO_16_9 = 1;

    private AspectRatio() {
    }
}
