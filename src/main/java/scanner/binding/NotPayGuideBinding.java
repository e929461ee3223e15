/*
 * Binds the scanner_dialog_not_pay_order layout: a ConstraintLayout root holding five Guidelines,
 * two image views, a rounded constraint container, and six text views covering coupon, per-day
 * price, original price, price, title and unit. inflate creates the root detached, adds it to a
 * parent only on request, and hands it to bind. bind resolves all fourteen children by id and
 * throws a NullPointerException naming the first one that is absent. The Guidelines are looked up
 * like any other view, so the layout must give them these ids as well.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.round.JBUIRoundConstraintLayout;
import com.zalnevan.scanner.R;

public final class NotPayGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline bottomButtonLine;

  @NonNull
  public final Guideline bottomGuideLine;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final JBUIRoundConstraintLayout couponContainer;

  @NonNull
  public final TextView couponTextView;

  @NonNull
  public final TextView everyDayPriceView;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Guideline middleGuideLine;

  @NonNull
  public final TextView originPrice;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Guideline topGuideLine;

  @NonNull
  public final TextView unitView;

  public NotPayGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomButtonLine, @NonNull Guideline bottomGuideLine,
      @NonNull ImageView closeView, @NonNull JBUIRoundConstraintLayout couponContainer,
      @NonNull TextView couponTextView, @NonNull TextView everyDayPriceView,
      @NonNull Guideline guideLine, @NonNull ImageView imageView, @NonNull Guideline middleGuideLine,
      @NonNull TextView originPrice, @NonNull TextView priceView, @NonNull TextView titleTextView,
      @NonNull Guideline topGuideLine, @NonNull TextView unitView) {
    // The constructor stores the references as given, and the NonNull annotations are not checked
    // at runtime. bind is the path that guarantees every field was actually found.
    this.rootView = rootView;
    this.bottomButtonLine = bottomButtonLine;
    this.bottomGuideLine = bottomGuideLine;
    this.closeView = closeView;
    this.couponContainer = couponContainer;
    this.couponTextView = couponTextView;
    this.everyDayPriceView = everyDayPriceView;
    this.guideLine = guideLine;
    this.imageView = imageView;
    this.middleGuideLine = middleGuideLine;
    this.originPrice = originPrice;
    this.priceView = priceView;
    this.titleTextView = titleTextView;
    this.topGuideLine = topGuideLine;
    this.unitView = unitView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotPayGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // A detached root is returned with no LayoutParams derived from a parent; the code that adds
    // it to a window or container supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotPayGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so root is the dialog layout's own top view in both cases. A null
    // parent with attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.scanner_dialog_not_pay_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotPayGuideBinding bind(@NonNull View rootView) {
    // The lookups run in alphabetical order of their id names, and only the first failure is
    // reported. For example, if both close_view and unit_view are absent, only
    // notpay_guide_close_view appears in the message.
    int id;
    missingId: {
      id = R.id.notpay_guide_bottom_button_line;
      Guideline bottomButtonLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonLine == null) {
        break missingId;
      }

      id = R.id.notpay_guide_bottom_guide_line;
      Guideline bottomGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideLine == null) {
        break missingId;
      }

      id = R.id.notpay_guide_close_view;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.notpay_guide_coupon_container;
      JBUIRoundConstraintLayout couponContainer = ViewBindings.findChildViewById(rootView, id);
      if (couponContainer == null) {
        break missingId;
      }

      id = R.id.notpay_guide_coupon_text_view;
      TextView couponTextView = ViewBindings.findChildViewById(rootView, id);
      if (couponTextView == null) {
        break missingId;
      }

      id = R.id.notpay_guide_every_day_price_view;
      TextView everyDayPriceView = ViewBindings.findChildViewById(rootView, id);
      if (everyDayPriceView == null) {
        break missingId;
      }

      id = R.id.notpay_guide_guide_line;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.notpay_guide_image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.notpay_guide_middle_guide_line;
      Guideline middleGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (middleGuideLine == null) {
        break missingId;
      }

      id = R.id.notpay_guide_origin_price;
      TextView originPrice = ViewBindings.findChildViewById(rootView, id);
      if (originPrice == null) {
        break missingId;
      }

      id = R.id.notpay_guide_price_view;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.notpay_guide_title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.notpay_guide_top_guide_line;
      Guideline topGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (topGuideLine == null) {
        break missingId;
      }

      id = R.id.notpay_guide_unit_view;
      TextView unitView = ViewBindings.findChildViewById(rootView, id);
      if (unitView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other type throws
      // ClassCastException even after all fourteen children were found.
      return new NotPayGuideBinding((ConstraintLayout) rootView, bottomButtonLine, bottomGuideLine,
          closeView, couponContainer, couponTextView, everyDayPriceView, guideLine, imageView,
          middleGuideLine, originPrice, priceView, titleTextView, topGuideLine, unitView);
    }
    // Reached only through a break, with id left at the failing lookup; getResourceName turns it
    // into a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
