/*
 * Holds typed references to the views of the scanner_dialog_charge_exit_tips layout, so callers
 * can reach them without doing their own lookups. The two inflate methods inflate that layout and
 * pass the resulting root to bind. bind finds each required child by id and then either builds an
 * instance through the constructor or throws, naming the first id it could not find. Every field
 * is final and set once, and each holds one view of the inflated tree.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zalnevan.jbui.round.JBUIRoundConstraintLayout;
import com.zalnevan.scanner.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding, so generic code can ask any binding for its root view through getRoot.
 */
public final class ChargeExitTipsBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LinearLayout alipayView;

    @NonNull
    public final ImageView bottomChargeView;

    @NonNull
    public final ImageView closeView;

    @NonNull
    public final TextView everyDayPriceUnit;

    @NonNull
    public final TextView everyDayPriceView;

    @NonNull
    public final TextView everyDayPriceView1;

    @NonNull
    public final TextView everyDayPriceView2;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout methodContainer;

    @NonNull
    public final JBUIRoundConstraintLayout topContainer;

    @NonNull
    public final Guideline topGuideLine;

    @NonNull
    public final LinearLayout weipayView;

    /**
     * Filled from the vip_charge_guide_intro_view id, while the other children use ids starting
     * with charge_guide; renaming that id in the layout means changing bind as well.
     */
    @NonNull
    public final ImageView introView;

    public ChargeExitTipsBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout chargeGuideAlipayView, @NonNull ImageView chargeGuideBottomChargeView, @NonNull ImageView chargeGuideCloseView, @NonNull TextView chargeGuideEveryDayPriceUnit, @NonNull TextView chargeGuideEveryDayPriceView, @NonNull TextView chargeGuideEveryDayPriceView1, @NonNull TextView chargeGuideEveryDayPriceView2, @NonNull ImageView chargeGuideImageView, @NonNull LinearLayout chargeGuideMethodContainer, @NonNull JBUIRoundConstraintLayout chargeGuideTopContainer, @NonNull Guideline chargeGuideTopGuideLine, @NonNull LinearLayout chargeGuideWeipayView, @NonNull ImageView mireRenGuideIntroView) {
        this.root = rootView;
        this.alipayView = chargeGuideAlipayView;
        this.bottomChargeView = chargeGuideBottomChargeView;
        this.closeView = chargeGuideCloseView;
        this.everyDayPriceUnit = chargeGuideEveryDayPriceUnit;
        this.everyDayPriceView = chargeGuideEveryDayPriceView;
        this.everyDayPriceView1 = chargeGuideEveryDayPriceView1;
        this.everyDayPriceView2 = chargeGuideEveryDayPriceView2;
        this.imageView = chargeGuideImageView;
        this.methodContainer = chargeGuideMethodContainer;
        this.topContainer = chargeGuideTopContainer;
        this.topGuideLine = chargeGuideTopGuideLine;
        this.weipayView = chargeGuideWeipayView;
        this.introView = mireRenGuideIntroView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ChargeExitTipsBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives all failures a single exit: each null result breaks out to the
        // error code after the block instead of repeating the throw.
        missingId: {
            id = R.id.charge_guide_alipay_view;
            LinearLayout chargeGuideAlipayView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (chargeGuideAlipayView == null) {
                break missingId;
            }

            id = R.id.charge_guide_bottom_charge_view;
            ImageView chargeGuideBottomChargeView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (chargeGuideBottomChargeView == null) {
                break missingId;
            }

            id = R.id.charge_guide_close_view;
            ImageView chargeGuideCloseView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (chargeGuideCloseView == null) {
                break missingId;
            }

            id = R.id.charge_guide_every_day_price_unit;
            TextView chargeGuideEveryDayPriceUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (chargeGuideEveryDayPriceUnit == null) {
                break missingId;
            }

            id = R.id.charge_guide_every_day_price_view;
            TextView chargeGuideEveryDayPriceView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (chargeGuideEveryDayPriceView == null) {
                break missingId;
            }

            id = R.id.charge_guide_every_day_price_view_1;
            TextView chargeGuideEveryDayPriceView1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (chargeGuideEveryDayPriceView1 == null) {
                break missingId;
            }

            id = R.id.charge_guide_every_day_price_view_2;
            TextView chargeGuideEveryDayPriceView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (chargeGuideEveryDayPriceView2 == null) {
                break missingId;
            }

            id = R.id.charge_guide_image_view;
            ImageView chargeGuideImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (chargeGuideImageView == null) {
                break missingId;
            }

            id = R.id.charge_guide_method_container;
            LinearLayout chargeGuideMethodContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (chargeGuideMethodContainer == null) {
                break missingId;
            }

            id = R.id.charge_guide_top_container;
            JBUIRoundConstraintLayout chargeGuideTopContainer = (JBUIRoundConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (chargeGuideTopContainer == null) {
                break missingId;
            }

            id = R.id.charge_guide_top_guide_line;
            Guideline chargeGuideTopGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (chargeGuideTopGuideLine == null) {
                break missingId;
            }

            id = R.id.charge_guide_weipay_view;
            LinearLayout chargeGuideWeipayView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (chargeGuideWeipayView == null) {
                break missingId;
            }

            id = R.id.vip_charge_guide_intro_view;
            ImageView mireRenGuideIntroView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (mireRenGuideIntroView == null) {
                break missingId;
            }

            // This cast, and the cast in each lookup, throws ClassCastException instead of the
            // NullPointerException below when a view exists but has the wrong type.
            return new ChargeExitTipsBinding((ConstraintLayout) rootView, chargeGuideAlipayView,
                    chargeGuideBottomChargeView, chargeGuideCloseView, chargeGuideEveryDayPriceUnit,
                    chargeGuideEveryDayPriceView, chargeGuideEveryDayPriceView1,
                    chargeGuideEveryDayPriceView2, chargeGuideImageView, chargeGuideMethodContainer,
                    chargeGuideTopContainer, chargeGuideTopGuideLine, chargeGuideWeipayView,
                    mireRenGuideIntroView);
        }
        // If the first two views are found but charge_guide_close_view is not, id still holds the
        // close view's id. The message then names that entry in the package:type/entry form that
        // getResourceName returns.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ChargeExitTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false, so parent only supplies layout parameters for the root. Attaching
        // separately means bind always receives the layout's own root, not the parent, which
        // inflate returns when it attaches.
        View root = inflater.inflate(R.layout.scanner_dialog_charge_exit_tips, parent, false);
        // A true flag requires a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChargeExitTipsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into layout parameters, so
        // whoever later adds the view supplies them.
        return inflate(inflater, null, false);
    }
}
