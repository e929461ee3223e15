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

import e.l0_2;
import e.n0_2;
import w2.c_2;
import w2.d_2;

/**
 * Binds the views of scanner_activity_sign_crop. All fields are final and set only by the
 * constructor, so a binding never changes which views it holds.
 */
public final class SignCropBinding implements c_2 {
    @l0_2
    public final LinearLayout root;

    @l0_2
    public final JBUIRoundTextView confirmButton;

    @l0_2
    public final ScannerSignCropperView cropView;

    @l0_2
    public final View statusBar;

    @l0_2
    public final JBUIAlphaImageView titleBack;

    @l0_2
    public final TextView titleView;

    @l0_2
    public final JBUIAlphaTextView toolSelectAll;

    @l0_2
    public final JBUIAlphaTextView toolTurnLeft;

    @l0_2
    public final JBUIAlphaTextView toolTurnRight;

    public SignCropBinding(@l0_2 LinearLayout rootView, @l0_2 JBUIRoundTextView confirmButton,
            @l0_2 ScannerSignCropperView cropView, @l0_2 View statusBar,
            @l0_2 JBUIAlphaImageView titleBack, @l0_2 TextView titleView,
            @l0_2 JBUIAlphaTextView toolSelectAll, @l0_2 JBUIAlphaTextView toolTurnLeft,
            @l0_2 JBUIAlphaTextView toolTurnRight) {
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
    @l0_2
    public LinearLayout a() {
        return root;
    }

    @l0_2
    public static SignCropBinding inflate(@l0_2 LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes produce no LayoutParams, and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @l0_2
    public static SignCropBinding inflate(@l0_2 LayoutInflater inflater, @n0_2 ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only to build matching LayoutParams. attachRoot stays false, so the
        // addView below is the single place the view is attached. A null parent with
        // attachToParent true throws NullPointerException there.
        View root = inflater.inflate(R.layout.scanner_activity_sign_crop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @l0_2
    public static SignCropBinding bind(@l0_2 View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // The checks run in field order, so when several views are missing only the first one's id
        // is reported.
        missingId: {
            id = R.id.sign_crop_confirm_button;
            JBUIRoundTextView confirmButton = d_2.a(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.sign_crop_crop_view;
            ScannerSignCropperView cropView = d_2.a(rootView, id);
            if (cropView == null) {
                break missingId;
            }

            id = R.id.sign_crop_status_bar;
            View statusBar = d_2.a(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.sign_crop_title_back;
            JBUIAlphaImageView titleBack = d_2.a(rootView, id);
            if (titleBack == null) {
                break missingId;
            }

            id = R.id.sign_crop_title_view;
            TextView titleView = d_2.a(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.sign_crop_tool_select_all;
            JBUIAlphaTextView toolSelectAll = d_2.a(rootView, id);
            if (toolSelectAll == null) {
                break missingId;
            }

            id = R.id.sign_crop_tool_turn_left;
            JBUIAlphaTextView toolTurnLeft = d_2.a(rootView, id);
            if (toolTurnLeft == null) {
                break missingId;
            }

            id = R.id.sign_crop_tool_turn_right;
            JBUIAlphaTextView toolTurnRight = d_2.a(rootView, id);
            if (toolTurnRight == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a LinearLayout.
            return new SignCropBinding((LinearLayout) rootView, confirmButton, cropView, statusBar,
                    titleBack, titleView, toolSelectAll, toolTurnLeft, toolTurnRight);
        }
        // getResourceName gives the package:type/entry name, so the message names the view rather
        // than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
