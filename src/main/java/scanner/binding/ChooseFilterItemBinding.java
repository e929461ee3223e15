/*
 * Binds an item layout with a FrameLayout root to its container, image and text views, so callers
 * reach them as final fields instead of repeating lookups. inflate builds the view tree from the
 * layout resource and hands it to bind. bind can also be used on its own with a tree that already
 * exists. Lookups run container, image, text, and the first one that comes back null ends the
 * block and is reported by its resource name.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnevan.scanner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChooseFilterItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout chooseFilterContainer;

  @NonNull
  public final ImageView chooseFilterImageView;

  @NonNull
  public final TextView chooseFilterTextView;

  /**
   * All four references are stored as given, with no checks. bind is the path that ensures none of
   * them is null.
   */
  public ChooseFilterItemBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout chooseFilterContainer, @NonNull ImageView chooseFilterImageView,
      @NonNull TextView chooseFilterTextView) {
    this.rootView = rootView;
    this.chooseFilterContainer = chooseFilterContainer;
    this.chooseFilterImageView = chooseFilterImageView;
    this.chooseFilterTextView = chooseFilterTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: with no parent, the root's layout attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the returned view is always the inflated root itself.
    // Attaching happens on the next lines only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.scanner_item_choose_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseFilterItemBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.choose_filter_container;
      ConstraintLayout chooseFilterContainer = ViewBindings.findChildViewById(rootView, R.id.choose_filter_container);
      if (chooseFilterContainer == null) {
        break missingId;
      }

      id = R.id.choose_filter_image_view;
      ImageView chooseFilterImageView = ViewBindings.findChildViewById(rootView, R.id.choose_filter_image_view);
      if (chooseFilterImageView == null) {
        break missingId;
      }

      id = R.id.choose_filter_text_view;
      TextView chooseFilterTextView = ViewBindings.findChildViewById(rootView, R.id.choose_filter_text_view);
      if (chooseFilterTextView == null) {
        break missingId;
      }

      return new ChooseFilterItemBinding((FrameLayout) rootView, chooseFilterContainer,
          chooseFilterImageView, chooseFilterTextView);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
