/*
 * Binds a banner item whose ConstraintLayout root contains one ImageView. inflate turns the layout
 * resource into views and hands them to bind, which either finds the image or throws naming its
 * id.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnevan.scanner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MireRenTopBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The field name and the looked-up id differ: this field is filled from
   * vip_charge_banner_image_view, so search the layout for that id, not for the field name.
   */
  @NonNull
  public final ImageView mireRenBannerImageView;

  public MireRenTopBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mireRenBannerImageView) {
    this.rootView = rootView;
    this.mireRenBannerImageView = mireRenBannerImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MireRenTopBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MireRenTopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned root equal to the banner's ConstraintLayout, even when
    // a parent is given.
    View root = inflater.inflate(R.layout.scanner_item_vip_charge_top_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MireRenTopBannerBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.vip_charge_banner_image_view;
      ImageView mireRenBannerImageView = ViewBindings.findChildViewById(rootView, R.id.vip_charge_banner_image_view);
      if (mireRenBannerImageView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is another layout type. Only the root is cast here;
      // the child's class was checked when it was assigned.
      return new MireRenTopBannerBinding((ConstraintLayout) rootView, mireRenBannerImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
