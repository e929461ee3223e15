/*
 * Binds the signature camera screen layout: a capture image, a close image and a camera
 * PreviewView under a ConstraintLayout root. inflate builds scanner_activity_sign_take and passes
 * the root to bind. bind finds the three children by id in order and returns the binding, or
 * throws with the resource name of the first id not found. The binding only holds views; starting
 * the camera on previewView is left to the caller.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnevan.scanner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SignTakeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView captureButton;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final PreviewView previewView;

    /**
     * References are stored as given, with no null or type checks beyond the declared parameter
     * types.
     */
    public SignTakeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView signTakePreviewCapture, @NonNull ImageView signTakePreviewClose,
            @NonNull PreviewView signTakePreviewView) {
        this.root = rootView;
        this.captureButton = signTakePreviewCapture;
        this.closeButton = signTakePreviewClose;
        this.previewView = signTakePreviewView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SignTakeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root's layout_ attributes are ignored until some container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SignTakeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the root view itself; a non-null parent only
        // provides layout params.
        View root = inflater.inflate(R.layout.scanner_activity_sign_take, parent, false);
        // When true, parent must be non-null because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SignTakeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Checked in the order capture, close, preview; the first one missing ends the search.
            id = R.id.sign_take_preview_capture;
            ImageView captureButton = ViewBindings.findChildViewById(rootView, id);
            if (captureButton == null) {
                break missingId;
            }

            id = R.id.sign_take_preview_close;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.sign_take_preview_view;
            PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
            if (previewView == null) {
                break missingId;
            }

            // After all three children are found, the root must be a ConstraintLayout, or the cast
            // throws ClassCastException.
            return new SignTakeBinding((ConstraintLayout) rootView, captureButton, closeButton,
                    previewView);
        }
        // Example: if the capture and close images exist but sign_take_preview_view does not, id
        // holds that id. The exception message ends with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
