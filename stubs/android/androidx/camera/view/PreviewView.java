// Stand-in for CameraX (androidx.camera, not served by any registry) and the device camera: only the
// members the project calls. Pictures come from CameraStandIn (folder named by the system property
// scanner.camera.dir, else a generated test page).
package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.camera.core.Preview;

/**
 * Shows the stand-in camera's current picture.
 */
public class PreviewView extends FrameLayout {

    private final ImageView frameView;

    public PreviewView(Context context) {
        this(context, null);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        frameView = new ImageView(context);
        frameView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(frameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return request -> frameView.setImageBitmap(request.getFrame());
    }

    public Bitmap getBitmap() {
        return androidx.camera.core.CameraStandIn.currentFrame();
    }
}
