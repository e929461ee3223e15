/*
 * Binds the signature crop screen layout: a confirm button, the cropper view, a status bar view, a
 * back image, a title and three tool text views under a LinearLayout root. inflate creates the
 * tree from scanner_activity_sign_crop and delegates to bind. bind runs eight id lookups in a
 * fixed order and constructs the binding only when every one succeeds. Otherwise it reports the
 * first failing id by resource name. All fields are final, so a binding always refers to the tree
 * it was built from.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.scanner.R;
import com.zalnevan.scanner.module.signmgr.widget.ScannerSignCropperView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SignCropBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final JBUIRoundTextView confirmButton;

    @NonNull
    public final ScannerSignCropperView cropView;

    @NonNull
    public final View statusBar;

    @NonNull
    public final JBUIAlphaImageView titleBack;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final JBUIAlphaTextView toolSelectAll;

    @NonNull
    public final JBUIAlphaTextView toolTurnLeft;

    @NonNull
    public final JBUIAlphaTextView toolTurnRight;

    /**
     * Assigns all nine references without checks; callers other than bind must supply non-null
     * views from the same layout themselves.
     */
    public SignCropBinding(@NonNull LinearLayout rootView, @NonNull JBUIRoundTextView confirmButton,
            @NonNull ScannerSignCropperView cropView, @NonNull View statusBar,
            @NonNull JBUIAlphaImageView titleBack, @NonNull TextView titleView,
            @NonNull JBUIAlphaTextView toolSelectAll, @NonNull JBUIAlphaTextView toolTurnLeft,
            @NonNull JBUIAlphaTextView toolTurnRight) {
        this.root = rootView;
        this.confirmButton = confirmButton;
        this.cropView = cropView;
        this.statusBar = statusBar;
        this.titleBack = titleBack;
        this.titleView = titleView;
        this.toolSelectAll = toolSelectAll;
        this.toolTurnLeft = toolTurnLeft;
        this.toolTurnRight = toolTurnRight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SignCropBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's own layout_ attributes are not applied at inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SignCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false here regardless of the flag, so the return value is the layout
        // root. The parent, when present, is only used to create its layout params.
        View root = inflater.inflate(R.layout.scanner_activity_sign_crop, parent, false);
        // The flag is honoured by adding the root manually; it assumes parent is non-null in that
        // case.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SignCropBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The eight lookups go confirm, crop view, status bar, back, title, select-all,
            // turn-left, turn-right. A missing view stops the sequence, and later ids are never
            // checked.
            id = R.id.sign_crop_confirm_button;
            JBUIRoundTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.sign_crop_crop_view;
            ScannerSignCropperView cropView = ViewBindings.findChildViewById(rootView, id);
            if (cropView == null) {
                break missingId;
            }

            id = R.id.sign_crop_status_bar;
            // Declared as a plain View, so whatever view type carries this id is accepted.
            View statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.sign_crop_title_back;
            JBUIAlphaImageView titleBack = ViewBindings.findChildViewById(rootView, id);
            if (titleBack == null) {
                break missingId;
            }

            id = R.id.sign_crop_title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The three tool views share one type and differ only by id, so swapping ids in the
            // layout would silently swap the fields.
            id = R.id.sign_crop_tool_select_all;
            JBUIAlphaTextView toolSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (toolSelectAll == null) {
                break missingId;
            }

            id = R.id.sign_crop_tool_turn_left;
            JBUIAlphaTextView toolTurnLeft = ViewBindings.findChildViewById(rootView, id);
            if (toolTurnLeft == null) {
                break missingId;
            }

            id = R.id.sign_crop_tool_turn_right;
            JBUIAlphaTextView toolTurnRight = ViewBindings.findChildViewById(rootView, id);
            if (toolTurnRight == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed. The root must be a LinearLayout, or
            // the cast throws ClassCastException.
            return new SignCropBinding((LinearLayout) rootView, confirmButton, cropView, statusBar,
                    titleBack, titleView, toolSelectAll, toolTurnLeft, toolTurnRight);
        }
        // Example: if sign_crop_tool_turn_left is missing, six lookups passed and the seventh
        // broke out with id set to it. turn-right is never searched, and the message ends with the
        // full resource name of sign_crop_tool_turn_left.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
