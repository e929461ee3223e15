/*
 * Holds typed references to the three child views of the life measure item layout: a detail text,
 * an image and a title under a ConstraintLayout root. Both inflate paths build the tree and call
 * bind. bind looks the children up by id in that order and throws a NullPointerException naming
 * the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.scanner.R;

/**
 * View binding for {@link R.layout#scanner_item_life_measure}.
 */
public final class LifeMeasureItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView lifeMeasureDetailView;

  @NonNull
  public final ImageView lifeMeasureImageView;

  @NonNull
  public final TextView lifeMeasureTitleView;

  public LifeMeasureItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView lifeMeasureDetailView, @NonNull ImageView lifeMeasureImageView,
      @NonNull TextView lifeMeasureTitleView) {
    this.rootView = rootView;
    this.lifeMeasureDetailView = lifeMeasureDetailView;
    this.lifeMeasureImageView = lifeMeasureImageView;
    this.lifeMeasureTitleView = lifeMeasureTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeMeasureItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static LifeMeasureItemBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent while
    // still returning the inflated view. The addView below then attaches it only on request, and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.scanner_item_life_measure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout. The cast at the return runs only after all three
   * lookups succeed, so a missing child yields the NullPointerException first. A root of the wrong
   * type with all children present throws ClassCastException.
   */
  @NonNull
  public static LifeMeasureItemBinding bind(@NonNull View rootView) {
    // Looks up every required child; the id of the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.life_measure_detail_view;
      TextView lifeMeasureDetailView = ViewBindings.findChildViewById(rootView, id);
      if (lifeMeasureDetailView == null) {
        break missingId;
      }

      id = R.id.life_measure_image_view;
      ImageView lifeMeasureImageView = ViewBindings.findChildViewById(rootView, id);
      if (lifeMeasureImageView == null) {
        break missingId;
      }

      id = R.id.life_measure_title_view;
      TextView lifeMeasureTitleView = ViewBindings.findChildViewById(rootView, id);
      if (lifeMeasureTitleView == null) {
        break missingId;
      }

      return new LifeMeasureItemBinding((ConstraintLayout) rootView, lifeMeasureDetailView,
          lifeMeasureImageView, lifeMeasureTitleView);
    }
    // The message carries the package:type/entry name of the id that failed, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
