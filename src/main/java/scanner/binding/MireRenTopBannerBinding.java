package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnevan.scanner.R;

import e.l0_2;
import e.n0_2;
import w2.c_2;
import w2.d_2;

/**
 * Binding for scanner_item_vip_charge_top_banner: a ConstraintLayout root with one required banner
 * image.
 */
public final class MireRenTopBannerBinding implements c_2 {
  @l0_2
  public final ConstraintLayout rootView;

  @l0_2
  public final ImageView mireRenBannerImageView;

  public MireRenTopBannerBinding(@l0_2 ConstraintLayout rootView,
      @l0_2 ImageView mireRenBannerImageView) {
    this.rootView = rootView;
    this.mireRenBannerImageView = mireRenBannerImageView;
  }

  @Override
  @l0_2
  public ConstraintLayout a() {
    return rootView;
  }

  @l0_2
  public static MireRenTopBannerBinding inflate(@l0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @l0_2
  public static MireRenTopBannerBinding inflate(@l0_2 LayoutInflater inflater,
      @n0_2 ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.scanner_item_vip_charge_top_banner, parent, false);
    // A null parent with attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @l0_2
  public static MireRenTopBannerBinding bind(@l0_2 View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // If this image is absent, the exception below reports its resource name.
      id = R.ViewIds.vip_charge_banner_image_view;
      ImageView mireRenBannerImageView = d_2.a(rootView, R.ViewIds.vip_charge_banner_image_view);
      if (mireRenBannerImageView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws.
      return new MireRenTopBannerBinding((ConstraintLayout) rootView, mireRenBannerImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
