package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zalnevan.scanner.R;

import e.l0_2;
import e.n0_2;
import w2.c_2;
import w2.d_2;

/**
 * Binding for scanner_item_vip_product_view: a ConstraintLayout root and eight required children:
 * a content container, a guideline, five text views and a recommend image.
 */
public final class VipProductItemBinding implements c_2 {
  @l0_2
  public final ConstraintLayout rootView;

  @l0_2
  public final ConstraintLayout vipProductContentView;

  @l0_2
  public final Guideline vipProductItemGuideView;

  @l0_2
  public final TextView vipProductItemOriginPriceView;

  @l0_2
  public final TextView vipProductItemPriceView;

  @l0_2
  public final TextView vipProductItemSuffixView;

  @l0_2
  public final TextView vipProductItemTitleView;

  @l0_2
  public final TextView vipProductItemUnitView;

  @l0_2
  public final ImageView vipProductRecommendView;

  public VipProductItemBinding(@l0_2 ConstraintLayout rootView,
      @l0_2 ConstraintLayout vipProductContentView, @l0_2 Guideline vipProductItemGuideView,
      @l0_2 TextView vipProductItemOriginPriceView, @l0_2 TextView vipProductItemPriceView,
      @l0_2 TextView vipProductItemSuffixView, @l0_2 TextView vipProductItemTitleView,
      @l0_2 TextView vipProductItemUnitView, @l0_2 ImageView vipProductRecommendView) {
    this.rootView = rootView;
    this.vipProductContentView = vipProductContentView;
    this.vipProductItemGuideView = vipProductItemGuideView;
    this.vipProductItemOriginPriceView = vipProductItemOriginPriceView;
    this.vipProductItemPriceView = vipProductItemPriceView;
    this.vipProductItemSuffixView = vipProductItemSuffixView;
    this.vipProductItemTitleView = vipProductItemTitleView;
    this.vipProductItemUnitView = vipProductItemUnitView;
    this.vipProductRecommendView = vipProductRecommendView;
  }

  @Override
  @l0_2
  public ConstraintLayout a() {
    // Returns the root captured at construction.
    return rootView;
  }

  @l0_2
  public static VipProductItemBinding inflate(@l0_2 LayoutInflater inflater) {
    // No parent means the root's layout_ attributes give no LayoutParams. The three-argument form
    // with a parent keeps them.
    return inflate(inflater, null, false);
  }

  @l0_2
  public static VipProductItemBinding inflate(@l0_2 LayoutInflater inflater,
      @n0_2 ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the view passed to bind is this layout's root, not the
    // parent.
    View root = inflater.inflate(R.layout.scanner_item_vip_product_view, parent, false);
    // attachToParent true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @l0_2
  public static VipProductItemBinding bind(@l0_2 View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The first missing view stops the sequence. With both the price view and the unit view
      // gone, only the price view's id is reported.
      id = R.ViewIds.vip_product_content_view;
      ConstraintLayout vipProductContentView = d_2.a(rootView, R.ViewIds.vip_product_content_view);
      if (vipProductContentView == null) {
        break missingId;
      }

      // The Guideline is required too. It must carry this id in the layout, or bind fails even
      // though a Guideline draws nothing.
      id = R.ViewIds.vip_product_item_guide_view;
      Guideline vipProductItemGuideView = d_2.a(rootView, R.ViewIds.vip_product_item_guide_view);
      if (vipProductItemGuideView == null) {
        break missingId;
      }

      id = R.ViewIds.vip_product_item_origin_price_view;
      TextView vipProductItemOriginPriceView = d_2.a(rootView, R.ViewIds.vip_product_item_origin_price_view);
      if (vipProductItemOriginPriceView == null) {
        break missingId;
      }

      id = R.ViewIds.vip_product_item_price_view;
      TextView vipProductItemPriceView = d_2.a(rootView, R.ViewIds.vip_product_item_price_view);
      if (vipProductItemPriceView == null) {
        break missingId;
      }

      id = R.ViewIds.vip_product_item_suffix_view;
      TextView vipProductItemSuffixView = d_2.a(rootView, R.ViewIds.vip_product_item_suffix_view);
      if (vipProductItemSuffixView == null) {
        break missingId;
      }

      id = R.ViewIds.vip_product_item_title_view;
      TextView vipProductItemTitleView = d_2.a(rootView, R.ViewIds.vip_product_item_title_view);
      if (vipProductItemTitleView == null) {
        break missingId;
      }

      id = R.ViewIds.vip_product_item_unit_view;
      TextView vipProductItemUnitView = d_2.a(rootView, R.ViewIds.vip_product_item_unit_view);
      if (vipProductItemUnitView == null) {
        break missingId;
      }

      id = R.ViewIds.vip_product_recommend_view;
      ImageView vipProductRecommendView = d_2.a(rootView, R.ViewIds.vip_product_recommend_view);
      if (vipProductRecommendView == null) {
        break missingId;
      }

      // Built only after all eight children resolve. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new VipProductItemBinding((ConstraintLayout) rootView, vipProductContentView,
          vipProductItemGuideView, vipProductItemOriginPriceView, vipProductItemPriceView,
          vipProductItemSuffixView, vipProductItemTitleView, vipProductItemUnitView,
          vipProductRecommendView);
    }
    // getResourceName gives package:type/name text and throws Resources.NotFoundException for an
    // id without a name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
