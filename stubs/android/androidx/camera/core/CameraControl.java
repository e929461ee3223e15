// Stand-in for CameraX (androidx.camera, not served by any registry) and the device camera: only the
// members the project calls. Pictures come from CameraStandIn (folder named by the system property
// scanner.camera.dir, else a generated test page).
package androidx.camera.core;

public interface CameraControl {
    void enableTorch(boolean torch);

    void setLinearZoom(float linearZoom);
}
