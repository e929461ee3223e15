/*
 * Binds the scanner_dialog_red_packet_get layout: a root LinearLayout and 13 required descendants,
 * including three Guidelines, hour, minute and second JBUIRoundTextViews, a count-down container,
 * close and image views and four text views. The inflate overloads create the tree and delegate to
 * bind, which finds each descendant by id in a fixed order and either returns a complete instance
 * or throws naming the first missing id. Field names are the ids with the red_packet_get prefix
 * turned to camel case, so each field maps to exactly one id in the layout.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.scanner.R;

public final class RedPacketGetBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Guidelines are bound like any other view because Guideline is a View subclass; they are
     * looked up and required even though they only position other views.
     */
    @NonNull
    public final Guideline redPacketGetBottomGuideLine;

    @NonNull
    public final ImageView redPacketGetCloseView;

    @NonNull
    public final LinearLayout redPacketGetCountDownContainer;

    @NonNull
    public final TextView redPacketGetDescView;

    /**
     * The hour, minute and second fields share the type JBUIRoundTextView and are told apart only
     * by id.
     */
    @NonNull
    public final JBUIRoundTextView redPacketGetHourView;

    @NonNull
    public final ImageView redPacketGetImageView;

    @NonNull
    public final Guideline redPacketGetMiddleGuideLine;

    @NonNull
    public final JBUIRoundTextView redPacketGetMinuteView;

    @NonNull
    public final TextView redPacketGetNameView;

    @NonNull
    public final TextView redPacketGetPriceView;

    @NonNull
    public final JBUIRoundTextView redPacketGetSecondView;

    @NonNull
    public final Guideline redPacketGetTopGuideLine;

    @NonNull
    public final TextView redPacketGetUnitView;

    /**
     * No argument is checked; bind is the path that guarantees every field is non-null.
     */
    public RedPacketGetBinding(@NonNull LinearLayout rootView,
            @NonNull Guideline redPacketGetBottomGuideLine,
            @NonNull ImageView redPacketGetCloseView,
            @NonNull LinearLayout redPacketGetCountDownContainer,
            @NonNull TextView redPacketGetDescView,
            @NonNull JBUIRoundTextView redPacketGetHourView,
            @NonNull ImageView redPacketGetImageView,
            @NonNull Guideline redPacketGetMiddleGuideLine,
            @NonNull JBUIRoundTextView redPacketGetMinuteView,
            @NonNull TextView redPacketGetNameView, @NonNull TextView redPacketGetPriceView,
            @NonNull JBUIRoundTextView redPacketGetSecondView,
            @NonNull Guideline redPacketGetTopGuideLine, @NonNull TextView redPacketGetUnitView) {
        this.rootView = rootView;
        this.redPacketGetBottomGuideLine = redPacketGetBottomGuideLine;
        this.redPacketGetCloseView = redPacketGetCloseView;
        this.redPacketGetCountDownContainer = redPacketGetCountDownContainer;
        this.redPacketGetDescView = redPacketGetDescView;
        this.redPacketGetHourView = redPacketGetHourView;
        this.redPacketGetImageView = redPacketGetImageView;
        this.redPacketGetMiddleGuideLine = redPacketGetMiddleGuideLine;
        this.redPacketGetMinuteView = redPacketGetMinuteView;
        this.redPacketGetNameView = redPacketGetNameView;
        this.redPacketGetPriceView = redPacketGetPriceView;
        this.redPacketGetSecondView = redPacketGetSecondView;
        this.redPacketGetTopGuideLine = redPacketGetTopGuideLine;
        this.redPacketGetUnitView = redPacketGetUnitView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RedPacketGetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent drops the root's layout_ attributes, since the inflater has no
        // parent to build layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RedPacketGetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout's own root rather than the
        // parent, which bind needs; attaching is done by addView below, and attachToParent true
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.scanner_dialog_red_packet_get, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RedPacketGetBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets every failed lookup share one error path: id is assigned before
        // each search, and break leaves it on the failing id. Example: if the close view and the
        // unit view are both absent, the search stops at red_packet_get_close_view, the second
        // lookup, and the message names only that id.
        missingId: {
            id = R.id.red_packet_get_bottom_guide_line;
            // findChildViewById searches the children of rootView and their subtrees and returns
            // null for a root that is not a ViewGroup, so such a root reports this first id as
            // missing.
            Guideline redPacketGetBottomGuideLine = ViewBindings.findChildViewById(rootView, id);
            if (redPacketGetBottomGuideLine == null) {
                break missingId;
            }

            id = R.id.red_packet_get_close_view;
            ImageView redPacketGetCloseView = ViewBindings.findChildViewById(rootView, id);
            if (redPacketGetCloseView == null) {
                break missingId;
            }

            id = R.id.red_packet_get_count_down_container;
            LinearLayout redPacketGetCountDownContainer = ViewBindings.findChildViewById(rootView, id);
            if (redPacketGetCountDownContainer == null) {
                break missingId;
            }

            id = R.id.red_packet_get_desc_view;
            TextView redPacketGetDescView = ViewBindings.findChildViewById(rootView, id);
            if (redPacketGetDescView == null) {
                break missingId;
            }

            id = R.id.red_packet_get_hour_view;
            // A view found under this id but of another class throws ClassCastException on this
            // assignment rather than the missing-view error.
            JBUIRoundTextView redPacketGetHourView = ViewBindings.findChildViewById(rootView, id);
            if (redPacketGetHourView == null) {
                break missingId;
            }

            id = R.id.red_packet_get_image_view;
            ImageView redPacketGetImageView = ViewBindings.findChildViewById(rootView, id);
            if (redPacketGetImageView == null) {
                break missingId;
            }

            id = R.id.red_packet_get_middle_guide_line;
            Guideline redPacketGetMiddleGuideLine = ViewBindings.findChildViewById(rootView, id);
            if (redPacketGetMiddleGuideLine == null) {
                break missingId;
            }

            id = R.id.red_packet_get_minute_view;
            JBUIRoundTextView redPacketGetMinuteView = ViewBindings.findChildViewById(rootView, id);
            if (redPacketGetMinuteView == null) {
                break missingId;
            }

            id = R.id.red_packet_get_name_view;
            TextView redPacketGetNameView = ViewBindings.findChildViewById(rootView, id);
            if (redPacketGetNameView == null) {
                break missingId;
            }

            id = R.id.red_packet_get_price_view;
            TextView redPacketGetPriceView = ViewBindings.findChildViewById(rootView, id);
            if (redPacketGetPriceView == null) {
                break missingId;
            }

            id = R.id.red_packet_get_second_view;
            JBUIRoundTextView redPacketGetSecondView = ViewBindings.findChildViewById(rootView, id);
            if (redPacketGetSecondView == null) {
                break missingId;
            }

            id = R.id.red_packet_get_top_guide_line;
            Guideline redPacketGetTopGuideLine = ViewBindings.findChildViewById(rootView, id);
            if (redPacketGetTopGuideLine == null) {
                break missingId;
            }

            id = R.id.red_packet_get_unit_view;
            TextView redPacketGetUnitView = ViewBindings.findChildViewById(rootView, id);
            if (redPacketGetUnitView == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; argument order must match the constructor,
            // because four TextView, three Guideline, three JBUIRoundTextView and two ImageView
            // parameters would accept a swapped argument without a compile error.
            return new RedPacketGetBinding((LinearLayout) rootView, redPacketGetBottomGuideLine,
                    redPacketGetCloseView, redPacketGetCountDownContainer, redPacketGetDescView,
                    redPacketGetHourView, redPacketGetImageView, redPacketGetMiddleGuideLine,
                    redPacketGetMinuteView, redPacketGetNameView, redPacketGetPriceView,
                    redPacketGetSecondView, redPacketGetTopGuideLine, redPacketGetUnitView);
        }
        // Only reached through a break; getResourceName turns the failing id into its
        // package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
