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
import com.zalnevan.scanner.home.widget.ScannerCroppedImageView;

import e.l0_2;
import e.n0_2;
import w2.c_2;
import w2.d_2;

/**
 * Holds the views of the scanner_fragment_single_imgcrop layout. An instance built by bind has all
 * ten child views, plus the root, non-null.
 */
public final class ImgCropBinding implements c_2 {

    @l0_2
    public final LinearLayout rootView;

    @l0_2
    public final TextView imageRepairDetlTitleView;

    @l0_2
    public final JBUIRoundTextView imgCropConfirmButton;

    @l0_2
    public final ScannerCroppedImageView imgCropCroppedView;

    @l0_2
    public final View imgCropStatusBar;

    @l0_2
    public final JBUIAlphaImageView imgCropTitleBack;

    @l0_2
    public final JBUIAlphaTextView imgCropToolRecapture;

    @l0_2
    public final JBUIAlphaTextView imgCropToolSelectAll;

    @l0_2
    public final JBUIAlphaTextView imgCropToolSelectAuto;

    @l0_2
    public final JBUIAlphaTextView imgCropToolTurnLeft;

    @l0_2
    public final JBUIAlphaTextView imgCropToolTurnRight;

    /**
     * Assigns the arguments unchecked; going through bind is what ensures none of them is null.
     */
    public ImgCropBinding(@l0_2 LinearLayout rootView,
            @l0_2 TextView imageRepairDetlTitleView,
            @l0_2 JBUIRoundTextView imgCropConfirmButton,
            @l0_2 ScannerCroppedImageView imgCropCroppedView, @l0_2 View imgCropStatusBar,
            @l0_2 JBUIAlphaImageView imgCropTitleBack,
            @l0_2 JBUIAlphaTextView imgCropToolRecapture,
            @l0_2 JBUIAlphaTextView imgCropToolSelectAll,
            @l0_2 JBUIAlphaTextView imgCropToolSelectAuto,
            @l0_2 JBUIAlphaTextView imgCropToolTurnLeft,
            @l0_2 JBUIAlphaTextView imgCropToolTurnRight) {
        this.rootView = rootView;
        this.imageRepairDetlTitleView = imageRepairDetlTitleView;
        this.imgCropConfirmButton = imgCropConfirmButton;
        this.imgCropCroppedView = imgCropCroppedView;
        this.imgCropStatusBar = imgCropStatusBar;
        this.imgCropTitleBack = imgCropTitleBack;
        this.imgCropToolRecapture = imgCropToolRecapture;
        this.imgCropToolSelectAll = imgCropToolSelectAll;
        this.imgCropToolSelectAuto = imgCropToolSelectAuto;
        this.imgCropToolTurnLeft = imgCropToolTurnLeft;
        this.imgCropToolTurnRight = imgCropToolTurnRight;
    }

    @Override
    @l0_2
    public LinearLayout a() {
        return rootView;
    }

    @l0_2
    public static ImgCropBinding inflate(@l0_2 LayoutInflater inflater) {
        // Inflating with a null parent discards the root's layout_* attributes, because there is
        // no parent to generate layout params from.
        return inflate(inflater, null, false);
    }

    @l0_2
    public static ImgCropBinding inflate(@l0_2 LayoutInflater inflater,
            @n0_2 ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets matching layout params. Attaching is done
        // here by hand, so the result always wraps the fragment root. A null parent with
        // attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.scanner_fragment_single_imgcrop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @l0_2
    public static ImgCropBinding bind(@l0_2 View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        // The order of these ten lookups decides which id the error names when more than one is
        // missing; it stops at the first.
        missingId: {
            id = R.ViewIds.image_repair_detl_title_view;
            TextView imageRepairDetlTitleView = (TextView) d_2.a(rootView, id);
            if (imageRepairDetlTitleView == null) {
                break missingId;
            }

            id = R.ViewIds.img_crop_confirm_button;
            JBUIRoundTextView imgCropConfirmButton = (JBUIRoundTextView) d_2.a(rootView, id);
            if (imgCropConfirmButton == null) {
                break missingId;
            }

            id = R.ViewIds.img_crop_cropped_view;
            // Throws ClassCastException if the layout places another view class under this id; the
            // cropping view must be a ScannerCroppedImageView.
            ScannerCroppedImageView imgCropCroppedView = (ScannerCroppedImageView) d_2.a(rootView, id);
            if (imgCropCroppedView == null) {
                break missingId;
            }

            id = R.ViewIds.img_crop_status_bar;
            // Left uncast, so any View subclass is accepted for the status bar.
            View imgCropStatusBar = d_2.a(rootView, id);
            if (imgCropStatusBar == null) {
                break missingId;
            }

            id = R.ViewIds.img_crop_title_back;
            JBUIAlphaImageView imgCropTitleBack = (JBUIAlphaImageView) d_2.a(rootView, id);
            if (imgCropTitleBack == null) {
                break missingId;
            }

            id = R.ViewIds.img_crop_tool_recapture;
            JBUIAlphaTextView imgCropToolRecapture = (JBUIAlphaTextView) d_2.a(rootView, id);
            if (imgCropToolRecapture == null) {
                break missingId;
            }

            id = R.ViewIds.img_crop_tool_select_all;
            JBUIAlphaTextView imgCropToolSelectAll = (JBUIAlphaTextView) d_2.a(rootView, id);
            if (imgCropToolSelectAll == null) {
                break missingId;
            }

            id = R.ViewIds.img_crop_tool_select_auto;
            JBUIAlphaTextView imgCropToolSelectAuto = (JBUIAlphaTextView) d_2.a(rootView, id);
            if (imgCropToolSelectAuto == null) {
                break missingId;
            }

            id = R.ViewIds.img_crop_tool_turn_left;
            JBUIAlphaTextView imgCropToolTurnLeft = (JBUIAlphaTextView) d_2.a(rootView, id);
            if (imgCropToolTurnLeft == null) {
                break missingId;
            }

            id = R.ViewIds.img_crop_tool_turn_right;
            JBUIAlphaTextView imgCropToolTurnRight = (JBUIAlphaTextView) d_2.a(rootView, id);
            if (imgCropToolTurnRight == null) {
                break missingId;
            }

            // Throws ClassCastException unless the root is a LinearLayout.
            return new ImgCropBinding((LinearLayout) rootView, imageRepairDetlTitleView,
                    imgCropConfirmButton, imgCropCroppedView, imgCropStatusBar, imgCropTitleBack,
                    imgCropToolRecapture, imgCropToolSelectAll, imgCropToolSelectAuto,
                    imgCropToolTurnLeft, imgCropToolTurnRight);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message holds the full resource name, for example
        // "package:id/img_crop_tool_turn_right" when only that view is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
