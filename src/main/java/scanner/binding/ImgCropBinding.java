/*
 * Inflates the scanner_fragment_single_imgcrop layout or binds an existing copy, and exposes
 * eleven final view references: the LinearLayout root, title and status bar views, back image,
 * confirm button, ScannerCroppedImageView and five tool text views. inflate produces the root and
 * hands it to bind, which resolves all ten child ids one after another before calling the
 * constructor. One missing id stops the lookup and becomes a NullPointerException naming that id,
 * so code using a returned binding can read every field without null checks.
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
import com.zalnevan.scanner.home.widget.ScannerCroppedImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImgCropBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView imageRepairDetlTitleView;

    @NonNull
    public final JBUIRoundTextView imgCropConfirmButton;

    @NonNull
    public final ScannerCroppedImageView imgCropCroppedView;

    @NonNull
    public final View imgCropStatusBar;

    @NonNull
    public final JBUIAlphaImageView imgCropTitleBack;

    @NonNull
    public final JBUIAlphaTextView imgCropToolRecapture;

    @NonNull
    public final JBUIAlphaTextView imgCropToolSelectAll;

    @NonNull
    public final JBUIAlphaTextView imgCropToolSelectAuto;

    @NonNull
    public final JBUIAlphaTextView imgCropToolTurnLeft;

    @NonNull
    public final JBUIAlphaTextView imgCropToolTurnRight;

    public ImgCropBinding(@NonNull LinearLayout rootView,
            @NonNull TextView imageRepairDetlTitleView,
            @NonNull JBUIRoundTextView imgCropConfirmButton,
            @NonNull ScannerCroppedImageView imgCropCroppedView, @NonNull View imgCropStatusBar,
            @NonNull JBUIAlphaImageView imgCropTitleBack,
            @NonNull JBUIAlphaTextView imgCropToolRecapture,
            @NonNull JBUIAlphaTextView imgCropToolSelectAll,
            @NonNull JBUIAlphaTextView imgCropToolSelectAuto,
            @NonNull JBUIAlphaTextView imgCropToolTurnLeft,
            @NonNull JBUIAlphaTextView imgCropToolTurnRight) {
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

    /**
     * Returns the same root the binding was built from, typed as LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImgCropBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching; the caller must add the returned root to
        // a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImgCropBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed so the inflater returns the inflated root itself rather than the parent;
        // with true it would return parent, and bind would then search from that view instead.
        View root = inflater.inflate(R.layout.scanner_fragment_single_imgcrop, parent, false);
        if (attachToParent) {
            // Manual attach; a null parent with attachToParent true fails here with a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImgCropBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        missingId: {
            // Ten ids are resolved in declaration order, starting with
            // image_repair_detl_title_view; if this one and img_crop_tool_turn_right were both
            // missing, only image_repair_detl_title_view would be reported, since the block is
            // left at the first null.
            id = R.id.image_repair_detl_title_view;
            TextView imageRepairDetlTitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (imageRepairDetlTitleView == null) {
                break missingId;
            }

            id = R.id.img_crop_confirm_button;
            JBUIRoundTextView imgCropConfirmButton = (JBUIRoundTextView) ViewBindings.findChildViewById(rootView, id);
            if (imgCropConfirmButton == null) {
                break missingId;
            }

            id = R.id.img_crop_cropped_view;
            // The cast assumes the view under this id is a ScannerCroppedImageView; a different
            // class there throws ClassCastException, not the missing-view error.
            ScannerCroppedImageView imgCropCroppedView = (ScannerCroppedImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgCropCroppedView == null) {
                break missingId;
            }

            id = R.id.img_crop_status_bar;
            // No cast is needed because the field is declared as a plain View.
            View imgCropStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (imgCropStatusBar == null) {
                break missingId;
            }

            id = R.id.img_crop_title_back;
            JBUIAlphaImageView imgCropTitleBack = (JBUIAlphaImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgCropTitleBack == null) {
                break missingId;
            }

            id = R.id.img_crop_tool_recapture;
            JBUIAlphaTextView imgCropToolRecapture = (JBUIAlphaTextView) ViewBindings.findChildViewById(rootView, id);
            if (imgCropToolRecapture == null) {
                break missingId;
            }

            id = R.id.img_crop_tool_select_all;
            JBUIAlphaTextView imgCropToolSelectAll = (JBUIAlphaTextView) ViewBindings.findChildViewById(rootView, id);
            if (imgCropToolSelectAll == null) {
                break missingId;
            }

            id = R.id.img_crop_tool_select_auto;
            JBUIAlphaTextView imgCropToolSelectAuto = (JBUIAlphaTextView) ViewBindings.findChildViewById(rootView, id);
            if (imgCropToolSelectAuto == null) {
                break missingId;
            }

            id = R.id.img_crop_tool_turn_left;
            JBUIAlphaTextView imgCropToolTurnLeft = (JBUIAlphaTextView) ViewBindings.findChildViewById(rootView, id);
            if (imgCropToolTurnLeft == null) {
                break missingId;
            }

            id = R.id.img_crop_tool_turn_right;
            JBUIAlphaTextView imgCropToolTurnRight = (JBUIAlphaTextView) ViewBindings.findChildViewById(rootView, id);
            if (imgCropToolTurnRight == null) {
                break missingId;
            }

            // Only reached when all ten lookups returned a view; the root cast requires a
            // LinearLayout root.
            return new ImgCropBinding((LinearLayout) rootView, imageRepairDetlTitleView,
                    imgCropConfirmButton, imgCropCroppedView, imgCropStatusBar, imgCropTitleBack,
                    imgCropToolRecapture, imgCropToolSelectAll, imgCropToolSelectAuto,
                    imgCropToolTurnLeft, imgCropToolTurnRight);
        }
        // id names the first view not found; getResourceName expands it to the full
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
