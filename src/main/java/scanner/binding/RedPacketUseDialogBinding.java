/*
 * Gives typed access to the 13 child views of R.layout.scanner_dialog_red_packet_use beneath its
 * LinearLayout root, among them three Guideline objects, a LinearLayout count-down container and
 * hour, minute and second JBUIRoundTextView views. inflate builds the layout and hands its root to
 * bind. bind looks up every ID in turn and either returns a binding with all fields set or throws
 * a NullPointerException naming the first missing ID.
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

public final class RedPacketUseDialogBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  /**
   * The only field whose ID begins red_packet_get rather than red_packet_use; it is the first one
   * bind checks, so its absence is reported before any other.
   */
  @NonNull
  public final TextView redPacketGetUnitView;

  /**
   * Guideline is a ConstraintLayout helper view; it is found by ID like any other child, so it
   * must be present in the inflated tree for bind to succeed.
   */
  @NonNull
  public final Guideline redPacketUseBottomGuideLine;

  @NonNull
  public final ImageView redPacketUseCloseView;

  @NonNull
  public final LinearLayout redPacketUseCountDownContainer;

  @NonNull
  public final TextView redPacketUseDescView;

  @NonNull
  public final JBUIRoundTextView redPacketUseHourView;

  @NonNull
  public final ImageView redPacketUseImageView;

  @NonNull
  public final Guideline redPacketUseMiddleGuideLine;

  @NonNull
  public final JBUIRoundTextView redPacketUseMinuteView;

  @NonNull
  public final TextView redPacketUseNameView;

  @NonNull
  public final TextView redPacketUsePriceView;

  @NonNull
  public final JBUIRoundTextView redPacketUseSecondView;

  @NonNull
  public final Guideline redPacketUseTopGuideLine;

  /**
   * Field assignments follow the parameter order, which is also the order bind passes the views
   * in. Reordering parameters of equal type, such as the three Guidelines or the three
   * JBUIRoundTextViews, would still compile and would silently swap the fields.
   */
  public RedPacketUseDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView redPacketGetUnitView, @NonNull Guideline redPacketUseBottomGuideLine,
      @NonNull ImageView redPacketUseCloseView,
      @NonNull LinearLayout redPacketUseCountDownContainer, @NonNull TextView redPacketUseDescView,
      @NonNull JBUIRoundTextView redPacketUseHourView, @NonNull ImageView redPacketUseImageView,
      @NonNull Guideline redPacketUseMiddleGuideLine,
      @NonNull JBUIRoundTextView redPacketUseMinuteView, @NonNull TextView redPacketUseNameView,
      @NonNull TextView redPacketUsePriceView, @NonNull JBUIRoundTextView redPacketUseSecondView,
      @NonNull Guideline redPacketUseTopGuideLine) {
    this.rootView = rootView;
    this.redPacketGetUnitView = redPacketGetUnitView;
    this.redPacketUseBottomGuideLine = redPacketUseBottomGuideLine;
    this.redPacketUseCloseView = redPacketUseCloseView;
    this.redPacketUseCountDownContainer = redPacketUseCountDownContainer;
    this.redPacketUseDescView = redPacketUseDescView;
    this.redPacketUseHourView = redPacketUseHourView;
    this.redPacketUseImageView = redPacketUseImageView;
    this.redPacketUseMiddleGuideLine = redPacketUseMiddleGuideLine;
    this.redPacketUseMinuteView = redPacketUseMinuteView;
    this.redPacketUseNameView = redPacketUseNameView;
    this.redPacketUsePriceView = redPacketUsePriceView;
    this.redPacketUseSecondView = redPacketUseSecondView;
    this.redPacketUseTopGuideLine = redPacketUseTopGuideLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedPacketUseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToParent false: the root is created detached and
    // gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedPacketUseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than parent, which
    // is the view bind expects to receive and cast.
    View root = inflater.inflate(R.layout.scanner_dialog_red_packet_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedPacketUseDialogBinding bind(@NonNull View rootView) {
    // Leaving the block reports the ID of the first view that was not found.
    int id;
    // A break leaves id set to the ID being checked at that moment, and the code after the block
    // turns that ID into the error message.
    missingId: {
      id = R.id.red_packet_get_unit_view;
      TextView redPacketGetUnitView = ViewBindings.findChildViewById(rootView, id);
      if (redPacketGetUnitView == null) {
        break missingId;
      }

      id = R.id.red_packet_use_bottom_guide_line;
      Guideline redPacketUseBottomGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (redPacketUseBottomGuideLine == null) {
        break missingId;
      }

      id = R.id.red_packet_use_close_view;
      ImageView redPacketUseCloseView = ViewBindings.findChildViewById(rootView, id);
      if (redPacketUseCloseView == null) {
        break missingId;
      }

      id = R.id.red_packet_use_count_down_container;
      LinearLayout redPacketUseCountDownContainer = ViewBindings.findChildViewById(rootView, id);
      if (redPacketUseCountDownContainer == null) {
        break missingId;
      }

      id = R.id.red_packet_use_desc_view;
      TextView redPacketUseDescView = ViewBindings.findChildViewById(rootView, id);
      if (redPacketUseDescView == null) {
        break missingId;
      }

      // The hour, minute and second views are each required on their own; if only the minute view
      // is missing, id holds R.id.red_packet_use_minute_view when the block is left, and the
      // second view is never searched.
      id = R.id.red_packet_use_hour_view;
      JBUIRoundTextView redPacketUseHourView = ViewBindings.findChildViewById(rootView, id);
      if (redPacketUseHourView == null) {
        break missingId;
      }

      id = R.id.red_packet_use_image_view;
      ImageView redPacketUseImageView = ViewBindings.findChildViewById(rootView, id);
      if (redPacketUseImageView == null) {
        break missingId;
      }

      id = R.id.red_packet_use_middle_guide_line;
      Guideline redPacketUseMiddleGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (redPacketUseMiddleGuideLine == null) {
        break missingId;
      }

      id = R.id.red_packet_use_minute_view;
      JBUIRoundTextView redPacketUseMinuteView = ViewBindings.findChildViewById(rootView, id);
      if (redPacketUseMinuteView == null) {
        break missingId;
      }

      id = R.id.red_packet_use_name_view;
      TextView redPacketUseNameView = ViewBindings.findChildViewById(rootView, id);
      if (redPacketUseNameView == null) {
        break missingId;
      }

      id = R.id.red_packet_use_price_view;
      TextView redPacketUsePriceView = ViewBindings.findChildViewById(rootView, id);
      if (redPacketUsePriceView == null) {
        break missingId;
      }

      id = R.id.red_packet_use_second_view;
      JBUIRoundTextView redPacketUseSecondView = ViewBindings.findChildViewById(rootView, id);
      if (redPacketUseSecondView == null) {
        break missingId;
      }

      // Final lookup; passing it means all 13 children were found under the root.
      id = R.id.red_packet_use_top_guide_line;
      Guideline redPacketUseTopGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (redPacketUseTopGuideLine == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if bind is given a root of
      // another class, because none of the child lookups check the root's class.
      return new RedPacketUseDialogBinding((LinearLayout) rootView, redPacketGetUnitView,
          redPacketUseBottomGuideLine, redPacketUseCloseView, redPacketUseCountDownContainer,
          redPacketUseDescView, redPacketUseHourView, redPacketUseImageView,
          redPacketUseMiddleGuideLine, redPacketUseMinuteView, redPacketUseNameView,
          redPacketUsePriceView, redPacketUseSecondView, redPacketUseTopGuideLine);
    }
    // Converts the failing int ID to its full resource name, so a missing close view is reported
    // by its red_packet_use_close_view entry instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
