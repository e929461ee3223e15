/*
 * Binds a product item layout with a ConstraintLayout root to eight children: an inner
 * ConstraintLayout, a Guideline, five TextViews and an ImageView. inflate creates the tree from
 * the layout resource and always passes it to bind. bind must find all eight children, in a fixed
 * order, before it constructs anything. The binding only stores references; text, prices and
 * visibility are not touched here.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zalnevan.scanner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VipProductItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout vipProductContentView;

  /**
   * A Guideline is a ConstraintLayout helper that draws nothing, yet it is bound like the others,
   * and a missing one fails bind the same way.
   */
  @NonNull
  public final Guideline vipProductItemGuideView;

  @NonNull
  public final TextView vipProductItemOriginPriceView;

  @NonNull
  public final TextView vipProductItemPriceView;

  @NonNull
  public final TextView vipProductItemSuffixView;

  @NonNull
  public final TextView vipProductItemTitleView;

  @NonNull
  public final TextView vipProductItemUnitView;

  @NonNull
  public final ImageView vipProductRecommendView;

  public VipProductItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout vipProductContentView, @NonNull Guideline vipProductItemGuideView,
      @NonNull TextView vipProductItemOriginPriceView, @NonNull TextView vipProductItemPriceView,
      @NonNull TextView vipProductItemSuffixView, @NonNull TextView vipProductItemTitleView,
      @NonNull TextView vipProductItemUnitView, @NonNull ImageView vipProductRecommendView) {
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
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false gives the root layout params from the parent
    // without adding it. Adding is done next, only when attachToParent is true, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.scanner_item_vip_product_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipProductItemBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.vip_product_content_view;
      ConstraintLayout vipProductContentView = ViewBindings.findChildViewById(rootView, R.id.vip_product_content_view);
      if (vipProductContentView == null) {
        break missingId;
      }

      id = R.id.vip_product_item_guide_view;
      // The result is cast to Guideline on assignment, so a different view class under this id
      // throws ClassCastException rather than reaching the null check.
      Guideline vipProductItemGuideView = ViewBindings.findChildViewById(rootView, R.id.vip_product_item_guide_view);
      if (vipProductItemGuideView == null) {
        break missingId;
      }

      id = R.id.vip_product_item_origin_price_view;
      // Lookups stop at the first null. If both price views were missing, only the origin price
      // id, which is checked first, would appear in the message.
      TextView vipProductItemOriginPriceView = ViewBindings.findChildViewById(rootView, R.id.vip_product_item_origin_price_view);
      if (vipProductItemOriginPriceView == null) {
        break missingId;
      }

      id = R.id.vip_product_item_price_view;
      TextView vipProductItemPriceView = ViewBindings.findChildViewById(rootView, R.id.vip_product_item_price_view);
      if (vipProductItemPriceView == null) {
        break missingId;
      }

      id = R.id.vip_product_item_suffix_view;
      TextView vipProductItemSuffixView = ViewBindings.findChildViewById(rootView, R.id.vip_product_item_suffix_view);
      if (vipProductItemSuffixView == null) {
        break missingId;
      }

      id = R.id.vip_product_item_title_view;
      TextView vipProductItemTitleView = ViewBindings.findChildViewById(rootView, R.id.vip_product_item_title_view);
      if (vipProductItemTitleView == null) {
        break missingId;
      }

      id = R.id.vip_product_item_unit_view;
      TextView vipProductItemUnitView = ViewBindings.findChildViewById(rootView, R.id.vip_product_item_unit_view);
      if (vipProductItemUnitView == null) {
        break missingId;
      }

      id = R.id.vip_product_recommend_view;
      ImageView vipProductRecommendView = ViewBindings.findChildViewById(rootView, R.id.vip_product_recommend_view);
      if (vipProductRecommendView == null) {
        break missingId;
      }

      // Only the root cast can fail here, with ClassCastException if bind is given a tree whose
      // top view is not a ConstraintLayout.
      return new VipProductItemBinding((ConstraintLayout) rootView, vipProductContentView,
          vipProductItemGuideView, vipProductItemOriginPriceView, vipProductItemPriceView,
          vipProductItemSuffixView, vipProductItemTitleView, vipProductItemUnitView,
          vipProductRecommendView);
    }
    // Runs only after a break, when id holds the failed view's resource id. getResourceName itself
    // throws Resources.NotFoundException if the root's resources do not know that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
