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

/**
 * Holds the root and six child views of the scanner_activity_protractor layout, so callers do not
 * repeat id lookups.
 */
public final class ProtractorBinding implements w2.c_2 {

    @e.l0_2
    public final ConstraintLayout root;

    @e.l0_2
    public final JBUIRoundTextView angleView;

    @e.l0_2
    public final JBUIRoundTextView changedButton;

    @e.l0_2
    public final JBUIAlphaImageView closeView;

    @e.l0_2
    public final JBUIRoundTextView lockButton;

    @e.l0_2
    public final PreviewView previewView;

    @e.l0_2
    public final ScannerProtractorWidget protractorView;

    public ProtractorBinding(@e.l0_2 ConstraintLayout rootView, @e.l0_2 JBUIRoundTextView protractorAngleView, @e.l0_2 JBUIRoundTextView protractorChangedButton, @e.l0_2 JBUIAlphaImageView protractorCloseView, @e.l0_2 JBUIRoundTextView protractorLockButton, @e.l0_2 PreviewView protractorPreviewView, @e.l0_2 ScannerProtractorWidget protractorProtractorView) {
        this.root = rootView;
        this.angleView = protractorAngleView;
        this.changedButton = protractorChangedButton;
        this.closeView = protractorCloseView;
        this.lockButton = protractorLockButton;
        this.previewView = protractorPreviewView;
        this.protractorView = protractorProtractorView;
    }

    @Override
    @e.l0_2
    public ConstraintLayout a() {
        return root;
    }

    @e.l0_2
    public static ProtractorBinding bind(@e.l0_2 View rootView) {
        // Set just before each lookup, so after a break it still holds the id whose view was not
        // found.
        int id;
        // The first null lookup leaves this block and skips construction, so later ids are never
        // checked.
        missingId: {
            id = R.id.protractor_angle_view;
            JBUIRoundTextView protractorAngleView = (JBUIRoundTextView) w2.d_2.a(rootView, id);
            if (protractorAngleView == null) {
                break missingId;
            }

            id = R.id.protractor_changed_button;
            JBUIRoundTextView protractorChangedButton = (JBUIRoundTextView) w2.d_2.a(rootView, id);
            if (protractorChangedButton == null) {
                break missingId;
            }

            id = R.id.protractor_close_view;
            JBUIAlphaImageView protractorCloseView = (JBUIAlphaImageView) w2.d_2.a(rootView, id);
            if (protractorCloseView == null) {
                break missingId;
            }

            id = R.id.protractor_lock_button;
            JBUIRoundTextView protractorLockButton = (JBUIRoundTextView) w2.d_2.a(rootView, id);
            if (protractorLockButton == null) {
                break missingId;
            }

            id = R.id.protractor_preview_view;
            PreviewView protractorPreviewView = (PreviewView) w2.d_2.a(rootView, id);
            if (protractorPreviewView == null) {
                break missingId;
            }

            id = R.id.protractor_protractor_view;
            ScannerProtractorWidget protractorProtractorView = (ScannerProtractorWidget) w2.d_2.a(rootView, id);
            if (protractorProtractorView == null) {
                break missingId;
            }

            // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ProtractorBinding((ConstraintLayout) rootView, protractorAngleView,
                    protractorChangedButton, protractorCloseView, protractorLockButton,
                    protractorPreviewView, protractorProtractorView);
        }
        // Turns the failing int id into its resource name so the error message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @e.l0_2
    public static ProtractorBinding inflate(@e.l0_2 LayoutInflater inflater, @e.n0_2 ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes inflate return the layout root rather than
        // parent, which bind needs. A given parent still supplies layout params.
        View root = inflater.inflate(R.layout.scanner_activity_protractor, parent, false);
        // A null parent with attachToParent true throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @e.l0_2
    public static ProtractorBinding inflate(@e.l0_2 LayoutInflater inflater) {
        // With no parent, the root gets no parent-derived layout params.
        return inflate(inflater, null, false);
    }
}
