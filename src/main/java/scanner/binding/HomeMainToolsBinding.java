/*
 * Wraps a layout whose root is a ConstraintLayout holding one ImageView and one TextView, and
 * exposes typed references to all three. Both inflate overloads build the root and pass it to
 * bind. bind looks up each child by id in a fixed order and stops with a NullPointerException that
 * names the first id it cannot find.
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

public final class HomeMainToolsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView homeMainToolsImageView;

  @NonNull
  public final TextView homeMainToolsTitleView;

  public HomeMainToolsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView homeMainToolsImageView, @NonNull TextView homeMainToolsTitleView) {
    this.rootView = rootView;
    this.homeMainToolsImageView = homeMainToolsImageView;
    this.homeMainToolsTitleView = homeMainToolsTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static HomeMainToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMainToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and bind always
    // receives the layout's own root. When attachToParent is true, the view is added by hand just
    // below, which means parent must then be non-null.
    View root = inflater.inflate(R.layout.scanner_item_home_main_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMainToolsBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it still holds the id whose lookup came
    // back null. For example, if the image is found but the title is not, the message names
    // home_main_tools_title_view.
    missingId: {
      id = R.id.home_main_tools_image_view;
      ImageView homeMainToolsImageView = ViewBindings.findChildViewById(rootView, id);
      if (homeMainToolsImageView == null) {
        break missingId;
      }

      id = R.id.home_main_tools_title_view;
      TextView homeMainToolsTitleView = ViewBindings.findChildViewById(rootView, id);
      if (homeMainToolsTitleView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new HomeMainToolsBinding((ConstraintLayout) rootView, homeMainToolsImageView,
          homeMainToolsTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
