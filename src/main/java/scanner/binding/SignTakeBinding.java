package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnevan.scanner.R;

import e.l0_2;
import e.n0_2;
import w2.c_2;
import w2.d_2;

/**
 * Binds the camera capture layout: a ConstraintLayout root holding capture and close buttons and a
 * CameraX PreviewView.
 */
public final class SignTakeBinding implements c_2 {
    @l0_2
    public final ConstraintLayout root;

    @l0_2
    public final ImageView captureButton;

    @l0_2
    public final ImageView closeButton;

    @l0_2
    public final PreviewView previewView;

    public SignTakeBinding(@l0_2 ConstraintLayout rootView,
            @l0_2 ImageView signTakePreviewCapture, @l0_2 ImageView signTakePreviewClose,
            @l0_2 PreviewView signTakePreviewView) {
        this.root = rootView;
        this.captureButton = signTakePreviewCapture;
        this.closeButton = signTakePreviewClose;
        this.previewView = signTakePreviewView;
    }

    @Override
    @l0_2
    public ConstraintLayout a() {
        return root;
    }

    @l0_2
    public static SignTakeBinding inflate(@l0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @l0_2
    public static SignTakeBinding inflate(@l0_2 LayoutInflater inflater,
            @n0_2 ViewGroup parent, boolean attachToParent) {
        // The parent only shapes LayoutParams; addView below is the sole attach. attachToParent
        // with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.scanner_activity_sign_take, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @l0_2
    public static SignTakeBinding bind(@l0_2 View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Capture is checked before close and preview; the earliest missing id in that order is
        // the one reported.
        missingId: {
            id = R.id.sign_take_preview_capture;
            ImageView captureButton = d_2.a(rootView, id);
            if (captureButton == null) {
                break missingId;
            }

            id = R.id.sign_take_preview_close;
            ImageView closeButton = d_2.a(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.sign_take_preview_view;
            PreviewView previewView = d_2.a(rootView, id);
            if (previewView == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            return new SignTakeBinding((ConstraintLayout) rootView, captureButton, closeButton,
                    previewView);
        }
        // Turns the int id into its resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
