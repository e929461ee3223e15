package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnevan.scanner.R;
import w2.c_2;
import w2.d_2;

public final class RecogCategoryItemBinding implements c_2 {
  @e.l0_2
  public final ConstraintLayout rootView;

  @e.l0_2
  public final TextView recogCatDetailView;

  @e.l0_2
  public final ImageView recogCatImageView;

  @e.l0_2
  public final TextView recogCatTitleView;

  public RecogCategoryItemBinding(@e.l0_2 ConstraintLayout rootView,
      @e.l0_2 TextView recogCatDetailView, @e.l0_2 ImageView recogCatImageView,
      @e.l0_2 TextView recogCatTitleView) {
    this.rootView = rootView;
    this.recogCatDetailView = recogCatDetailView;
    this.recogCatImageView = recogCatImageView;
    this.recogCatTitleView = recogCatTitleView;
  }

  @Override
  @e.l0_2
  public ConstraintLayout a() {
    return rootView;
  }

  @e.l0_2
  public static RecogCategoryItemBinding bind(@e.l0_2 View rootView) {
    int id;
    // id is set before each check, so a break leaves it holding the first view not found. Detail
    // is checked before image and title.
    missingId: {
      id = R.ViewIds.recog_cat_detail_view;
      TextView recogCatDetailView = (TextView) d_2.a(rootView, id);
      if (recogCatDetailView == null) {
        break missingId;
      }

      id = R.ViewIds.recog_cat_image_view;
      ImageView recogCatImageView = (ImageView) d_2.a(rootView, id);
      if (recogCatImageView == null) {
        break missingId;
      }

      id = R.ViewIds.recog_cat_title_view;
      TextView recogCatTitleView = (TextView) d_2.a(rootView, id);
      if (recogCatTitleView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new RecogCategoryItemBinding((ConstraintLayout) rootView, recogCatDetailView,
          recogCatImageView, recogCatTitleView);
    }
    // Only reached through a break; the message names the absent view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @e.l0_2
  public static RecogCategoryItemBinding inflate(@e.l0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @e.l0_2
  public static RecogCategoryItemBinding inflate(@e.l0_2 LayoutInflater inflater, @e.n0_2 ViewGroup parent, boolean attachToParent) {
    // Forced false so the inflated root is returned; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.scanner_item_recog_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return RecogCategoryItemBinding.bind(root);
  }
}
