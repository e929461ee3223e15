// Stand-in for CameraX (androidx.camera, not served by any registry) and the device camera: only the
// members the project calls. Pictures come from CameraStandIn (folder named by the system property
// scanner.camera.dir, else a generated test page).
package androidx.camera.core;

public class ImageCaptureException extends Exception {
    public static final int ERROR_UNKNOWN = 0;
    public static final int ERROR_FILE_IO = 1;
    public static final int ERROR_CAMERA_CLOSED = 3;

    private final int imageCaptureError;

    public ImageCaptureException(int imageCaptureError, String message, Throwable cause) {
        super(message, cause);
        this.imageCaptureError = imageCaptureError;
    }

    public int getImageCaptureError() {
        return imageCaptureError;
    }
}
