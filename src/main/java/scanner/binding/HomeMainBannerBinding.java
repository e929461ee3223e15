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
 * Binding for {@code scanner_item_home_main_banner.xml}.
 */
public final class HomeMainBannerBinding implements c_2 {
  @l0_2
  public final ConstraintLayout root;

  @l0_2
  public final ImageView bannerImageView;

  public HomeMainBannerBinding(@l0_2 ConstraintLayout rootView,
      @l0_2 ImageView homeMainBannerImageView) {
    this.root = rootView;
    this.bannerImageView = homeMainBannerImageView;
  }

  @Override
  @l0_2
  public ConstraintLayout a() {
    return root;
  }

  @l0_2
  public static HomeMainBannerBinding inflate(@l0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @l0_2
  public static HomeMainBannerBinding inflate(@l0_2 LayoutInflater inflater,
      @n0_2 ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below. A true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.scanner_item_home_main_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @l0_2
  public static HomeMainBannerBinding bind(@l0_2 View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // The banner image is the only required view, and its id is reported if it is absent.
    missingId: {
      id = R.id.home_main_banner_image_view;
      ImageView bannerImageView = (ImageView) d_2.a(rootView, id);
      if (bannerImageView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new HomeMainBannerBinding((ConstraintLayout) rootView, bannerImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
