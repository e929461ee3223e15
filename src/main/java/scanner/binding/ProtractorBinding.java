/*
 * Gives typed access to the views of the scanner_activity_protractor layout: a camera PreviewView,
 * a ScannerProtractorWidget, and the round text and alpha image controls around them. inflate
 * creates the layout and passes its root to bind. bind resolves all six children by id and then
 * either builds an instance with final fields or throws, naming the first absent id.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.scanner.R;
import com.zalnevan.scanner.module.lifemeasure.module.protractor.widget.ScannerProtractorWidget;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProtractorBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final JBUIRoundTextView angleView;

    @NonNull
    public final JBUIRoundTextView changedButton;

    @NonNull
    public final JBUIAlphaImageView closeView;

    @NonNull
    public final JBUIRoundTextView lockButton;

    /**
     * Preview surface from the CameraX view library; this class only holds the reference and
     * starts no camera use case.
     */
    @NonNull
    public final PreviewView previewView;

    @NonNull
    public final ScannerProtractorWidget protractorView;

    /**
     * Three parameters share the JBUIRoundTextView type, so their order must match the call in
     * bind; a swap would compile and bind the wrong views.
     */
    public ProtractorBinding(@NonNull ConstraintLayout rootView, @NonNull JBUIRoundTextView protractorAngleView, @NonNull JBUIRoundTextView protractorChangedButton, @NonNull JBUIAlphaImageView protractorCloseView, @NonNull JBUIRoundTextView protractorLockButton, @NonNull PreviewView protractorPreviewView, @NonNull ScannerProtractorWidget protractorProtractorView) {
        this.root = rootView;
        this.angleView = protractorAngleView;
        this.changedButton = protractorChangedButton;
        this.closeView = protractorCloseView;
        this.lockButton = protractorLockButton;
        this.previewView = protractorPreviewView;
        this.protractorView = protractorProtractorView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ProtractorBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.protractor_angle_view;
            JBUIRoundTextView protractorAngleView = (JBUIRoundTextView) ViewBindings.findChildViewById(rootView, id);
            if (protractorAngleView == null) {
                break missingId;
            }

            id = R.id.protractor_changed_button;
            JBUIRoundTextView protractorChangedButton = (JBUIRoundTextView) ViewBindings.findChildViewById(rootView, id);
            if (protractorChangedButton == null) {
                break missingId;
            }

            id = R.id.protractor_close_view;
            JBUIAlphaImageView protractorCloseView = (JBUIAlphaImageView) ViewBindings.findChildViewById(rootView, id);
            if (protractorCloseView == null) {
                break missingId;
            }

            id = R.id.protractor_lock_button;
            JBUIRoundTextView protractorLockButton = (JBUIRoundTextView) ViewBindings.findChildViewById(rootView, id);
            if (protractorLockButton == null) {
                break missingId;
            }

            id = R.id.protractor_preview_view;
            PreviewView protractorPreviewView = (PreviewView) ViewBindings.findChildViewById(rootView, id);
            if (protractorPreviewView == null) {
                break missingId;
            }

            id = R.id.protractor_protractor_view;
            ScannerProtractorWidget protractorProtractorView = (ScannerProtractorWidget) ViewBindings.findChildViewById(rootView, id);
            if (protractorProtractorView == null) {
                break missingId;
            }

            // Casting rootView requires the layout root to be a ConstraintLayout; otherwise
            // ClassCastException is thrown instead of the missing-view error.
            return new ProtractorBinding((ConstraintLayout) rootView, protractorAngleView,
                    protractorChangedButton, protractorCloseView, protractorLockButton,
                    protractorPreviewView, protractorProtractorView);
        }
        // Turns the failing id into its resource name for the message. For example, if the first
        // three views are found but the lock button is absent, the message names the
        // protractor_lock_button entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ProtractorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent here only supplies layout parameters; attaching happens below, so bind
        // receives the layout root rather than parent.
        View root = inflater.inflate(R.layout.scanner_activity_protractor, parent, false);
        // attachToParent set to true needs a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProtractorBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not applied, so the caller
        // provides layout parameters when adding the view.
        return inflate(inflater, null, false);
    }
}
