/*
 * Gives typed access to the views of the scanner_activity_vip_start layout: a RelativeLayout root
 * and twenty-four descendants found by id. The children are typed as TextViews, the library's
 * alpha and round widgets, a banner, a NestedScrollView, a RecyclerView, a ConstraintLayout, a
 * Space and plain Views. inflate creates the tree and passes its root to bind, which checks every
 * child in a fixed order. bind either builds the binding or throws an exception naming the first
 * missing id. All fields are final and set only by the constructor, so one binding maps one
 * inflated tree and carries no other state.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaConstraintLayout;
import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.banner.JBUIBannerView;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.scanner.R;
import com.zalnevan.scanner.usual.widget.ScannerUsualEmptyView;
import com.zalnevan.scanner.usual.widget.ScannerUsualLoadingView;

public final class VipStartBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts its argument to RelativeLayout, so the layout must have one at
   * the top.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final JBUIRoundTextView redPacketMillisView;

  @NonNull
  public final JBUIRoundTextView redPacketMinuteView;

  @NonNull
  public final TextView redPacketNameView;

  @NonNull
  public final TextView redPacketNumberView;

  @NonNull
  public final JBUIRoundTextView redPacketSecondView;

  /**
   * Named differently from its id: bind fills it from vip_charge_rule_container, and
   * mireRenRuleView from vip_charge_rule_view. A search of the layout by field name will not find
   * these entries.
   */
  @NonNull
  public final FrameLayout mireRenRuleContainer;

  @NonNull
  public final TextView mireRenRuleView;

  @NonNull
  public final NestedScrollView vipScrollContainerView;

  @NonNull
  public final JBUIBannerView vipStartBannerView;

  @NonNull
  public final JBUIAlphaConstraintLayout vipStartBottomButton;

  @NonNull
  public final TextView vipStartBottomDesc;

  @NonNull
  public final TextView vipStartBottomPrice;

  @NonNull
  public final LinearLayout vipStartContentView;

  @NonNull
  public final ScannerUsualEmptyView vipStartEmptyView;

  @NonNull
  public final TextView vipStartIntroTitleView;

  @NonNull
  public final ScannerUsualLoadingView vipStartLoadingView;

  @NonNull
  public final LinearLayout vipStartPayMethodAlipay;

  /**
   * A Space draws nothing, yet it is still required: removing it from the layout makes bind throw.
   */
  @NonNull
  public final Space vipStartPayMethodSpace;

  @NonNull
  public final LinearLayout vipStartPayMethodWechat;

  @NonNull
  public final RecyclerView vipStartPraiseRecyclerView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vipStartStatusView;

  @NonNull
  public final ConstraintLayout vipStartTitleBar;

  @NonNull
  public final JBUIAlphaImageView vipStartTitleClose;

  @NonNull
  public final TextView vipStartTitleView;

  /**
   * Takes the root first and then the twenty-four children in the same order bind finds them.
   * Nothing here checks for null, so the NonNull contract rests on bind having found every view.
   */
  public VipStartBinding(@NonNull RelativeLayout rootView,
      @NonNull JBUIRoundTextView redPacketMillisView,
      @NonNull JBUIRoundTextView redPacketMinuteView, @NonNull TextView redPacketNameView,
      @NonNull TextView redPacketNumberView, @NonNull JBUIRoundTextView redPacketSecondView,
      @NonNull FrameLayout mireRenRuleContainer, @NonNull TextView mireRenRuleView,
      @NonNull NestedScrollView vipScrollContainerView,
      @NonNull JBUIBannerView vipStartBannerView,
      @NonNull JBUIAlphaConstraintLayout vipStartBottomButton,
      @NonNull TextView vipStartBottomDesc, @NonNull TextView vipStartBottomPrice,
      @NonNull LinearLayout vipStartContentView, @NonNull ScannerUsualEmptyView vipStartEmptyView,
      @NonNull TextView vipStartIntroTitleView, @NonNull ScannerUsualLoadingView vipStartLoadingView,
      @NonNull LinearLayout vipStartPayMethodAlipay, @NonNull Space vipStartPayMethodSpace,
      @NonNull LinearLayout vipStartPayMethodWechat,
      @NonNull RecyclerView vipStartPraiseRecyclerView, @NonNull View vipStartStatusView,
      @NonNull ConstraintLayout vipStartTitleBar, @NonNull JBUIAlphaImageView vipStartTitleClose,
      @NonNull TextView vipStartTitleView) {
    this.rootView = rootView;
    this.redPacketMillisView = redPacketMillisView;
    this.redPacketMinuteView = redPacketMinuteView;
    this.redPacketNameView = redPacketNameView;
    this.redPacketNumberView = redPacketNumberView;
    this.redPacketSecondView = redPacketSecondView;
    this.mireRenRuleContainer = mireRenRuleContainer;
    this.mireRenRuleView = mireRenRuleView;
    this.vipScrollContainerView = vipScrollContainerView;
    this.vipStartBannerView = vipStartBannerView;
    this.vipStartBottomButton = vipStartBottomButton;
    this.vipStartBottomDesc = vipStartBottomDesc;
    this.vipStartBottomPrice = vipStartBottomPrice;
    this.vipStartContentView = vipStartContentView;
    this.vipStartEmptyView = vipStartEmptyView;
    this.vipStartIntroTitleView = vipStartIntroTitleView;
    this.vipStartLoadingView = vipStartLoadingView;
    this.vipStartPayMethodAlipay = vipStartPayMethodAlipay;
    this.vipStartPayMethodSpace = vipStartPayMethodSpace;
    this.vipStartPayMethodWechat = vipStartPayMethodWechat;
    this.vipStartPraiseRecyclerView = vipStartPraiseRecyclerView;
    this.vipStartStatusView = vipStartStatusView;
    this.vipStartTitleBar = vipStartTitleBar;
    this.vipStartTitleClose = vipStartTitleClose;
    this.vipStartTitleView = vipStartTitleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipStartBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    // A null from any lookup jumps past the return to the throw, and lookups after the failing one
    // never run. With both the loading view and the title close button absent, only
    // vip_start_loading_view appears in the message.
    missingId: {
      id = R.id.red_packet_millis_view;
      // findChildViewById searches beneath rootView and returns null instead of throwing when no
      // view has this id. Its generic result is cast to the variable's type, so a view of another
      // class carrying this id fails with ClassCastException at the assignment.
      JBUIRoundTextView redPacketMillisView = ViewBindings.findChildViewById(rootView, id);
      if (redPacketMillisView == null) {
        break missingId;
      }

      id = R.id.red_packet_minute_view;
      JBUIRoundTextView redPacketMinuteView = ViewBindings.findChildViewById(rootView, id);
      if (redPacketMinuteView == null) {
        break missingId;
      }

      id = R.id.red_packet_name_view;
      TextView redPacketNameView = ViewBindings.findChildViewById(rootView, id);
      if (redPacketNameView == null) {
        break missingId;
      }

      id = R.id.red_packet_number_view;
      TextView redPacketNumberView = ViewBindings.findChildViewById(rootView, id);
      if (redPacketNumberView == null) {
        break missingId;
      }

      id = R.id.red_packet_second_view;
      JBUIRoundTextView redPacketSecondView = ViewBindings.findChildViewById(rootView, id);
      if (redPacketSecondView == null) {
        break missingId;
      }

      id = R.id.vip_charge_rule_container;
      FrameLayout mireRenRuleContainer = ViewBindings.findChildViewById(rootView, id);
      if (mireRenRuleContainer == null) {
        break missingId;
      }

      id = R.id.vip_charge_rule_view;
      TextView mireRenRuleView = ViewBindings.findChildViewById(rootView, id);
      if (mireRenRuleView == null) {
        break missingId;
      }

      id = R.id.vip_scroll_container_view;
      NestedScrollView vipScrollContainerView = ViewBindings.findChildViewById(rootView, id);
      if (vipScrollContainerView == null) {
        break missingId;
      }

      id = R.id.vip_start_banner_view;
      JBUIBannerView vipStartBannerView = ViewBindings.findChildViewById(rootView, id);
      if (vipStartBannerView == null) {
        break missingId;
      }

      id = R.id.vip_start_bottom_button;
      JBUIAlphaConstraintLayout vipStartBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (vipStartBottomButton == null) {
        break missingId;
      }

      id = R.id.vip_start_bottom_desc;
      TextView vipStartBottomDesc = ViewBindings.findChildViewById(rootView, id);
      if (vipStartBottomDesc == null) {
        break missingId;
      }

      id = R.id.vip_start_bottom_price;
      TextView vipStartBottomPrice = ViewBindings.findChildViewById(rootView, id);
      if (vipStartBottomPrice == null) {
        break missingId;
      }

      id = R.id.vip_start_content_view;
      LinearLayout vipStartContentView = ViewBindings.findChildViewById(rootView, id);
      if (vipStartContentView == null) {
        break missingId;
      }

      id = R.id.vip_start_empty_view;
      ScannerUsualEmptyView vipStartEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (vipStartEmptyView == null) {
        break missingId;
      }

      id = R.id.vip_start_intro_title_view;
      TextView vipStartIntroTitleView = ViewBindings.findChildViewById(rootView, id);
      if (vipStartIntroTitleView == null) {
        break missingId;
      }

      id = R.id.vip_start_loading_view;
      ScannerUsualLoadingView vipStartLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (vipStartLoadingView == null) {
        break missingId;
      }

      // Both pay-method rows and the Space are required, so a layout variant that drops any of
      // them cannot be bound.
      id = R.id.vip_start_pay_method_alipay;
      LinearLayout vipStartPayMethodAlipay = ViewBindings.findChildViewById(rootView, id);
      if (vipStartPayMethodAlipay == null) {
        break missingId;
      }

      id = R.id.vip_start_pay_method_space;
      Space vipStartPayMethodSpace = ViewBindings.findChildViewById(rootView, id);
      if (vipStartPayMethodSpace == null) {
        break missingId;
      }

      id = R.id.vip_start_pay_method_wechat;
      LinearLayout vipStartPayMethodWechat = ViewBindings.findChildViewById(rootView, id);
      if (vipStartPayMethodWechat == null) {
        break missingId;
      }

      id = R.id.vip_start_praise_recycler_view;
      RecyclerView vipStartPraiseRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (vipStartPraiseRecyclerView == null) {
        break missingId;
      }

      id = R.id.vip_start_status_view;
      View vipStartStatusView = ViewBindings.findChildViewById(rootView, id);
      if (vipStartStatusView == null) {
        break missingId;
      }

      id = R.id.vip_start_title_bar;
      ConstraintLayout vipStartTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vipStartTitleBar == null) {
        break missingId;
      }

      id = R.id.vip_start_title_close;
      JBUIAlphaImageView vipStartTitleClose = ViewBindings.findChildViewById(rootView, id);
      if (vipStartTitleClose == null) {
        break missingId;
      }

      id = R.id.vip_start_title_view;
      TextView vipStartTitleView = ViewBindings.findChildViewById(rootView, id);
      if (vipStartTitleView == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order exactly. Many share the type
      // TextView or LinearLayout, so a swapped pair would still compile and bind the wrong view to
      // a field.
      return new VipStartBinding((RelativeLayout) rootView, redPacketMillisView,
          redPacketMinuteView, redPacketNameView, redPacketNumberView, redPacketSecondView,
          mireRenRuleContainer, mireRenRuleView, vipScrollContainerView, vipStartBannerView,
          vipStartBottomButton, vipStartBottomDesc, vipStartBottomPrice, vipStartContentView,
          vipStartEmptyView, vipStartIntroTitleView, vipStartLoadingView, vipStartPayMethodAlipay,
          vipStartPayMethodSpace, vipStartPayMethodWechat, vipStartPraiseRecyclerView,
          vipStartStatusView, vipStartTitleBar, vipStartTitleClose, vipStartTitleView);
    }
    // Reached only through a break, with id left at the failing lookup's resource. getResourceName
    // turns it into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any binding object exists, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static VipStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root comes back detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, so the call returns the layout's own
    // root for bind to cast, while the parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.scanner_activity_vip_start, parent, false);
    if (attachToParent) {
      // Runs only when asked and needs a non-null parent. Attaching happens before bind, so a
      // missing child still leaves the new root inside the parent when the exception is thrown.
      parent.addView(root);
    }
    return bind(root);
  }
}
