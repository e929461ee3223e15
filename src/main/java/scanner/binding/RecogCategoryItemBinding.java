/*
 * Binds the scanner_item_recog_category layout, rooted at a ConstraintLayout, and exposes its
 * detail text, image and title text views as final fields. Both inflate overloads end in bind.
 * bind checks the three ids in that order and throws for the first one absent before any binding
 * object exists.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnevan.scanner.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class RecogCategoryItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView recogCatDetailView;

  @NonNull
  public final ImageView recogCatImageView;

  @NonNull
  public final TextView recogCatTitleView;

  public RecogCategoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView recogCatDetailView, @NonNull ImageView recogCatImageView,
      @NonNull TextView recogCatTitleView) {
    this.rootView = rootView;
    this.recogCatDetailView = recogCatDetailView;
    this.recogCatImageView = recogCatImageView;
    this.recogCatTitleView = recogCatTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecogCategoryItemBinding bind(@NonNull View rootView) {
    // Set before every lookup so the error path after the block reports the id that returned null.
    int id;
    missingId: {
      id = R.id.recog_cat_detail_view;
      TextView recogCatDetailView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recogCatDetailView == null) {
        break missingId;
      }

      id = R.id.recog_cat_image_view;
      ImageView recogCatImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (recogCatImageView == null) {
        break missingId;
      }

      id = R.id.recog_cat_title_view;
      TextView recogCatTitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recogCatTitleView == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of the wrong type is reported
      // as ClassCastException, not as a missing view.
      return new RecogCategoryItemBinding((ConstraintLayout) rootView, recogCatDetailView,
          recogCatImageView, recogCatTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecogCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent makes LayoutInflater ignore the root's layout_ attributes from the
    // XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecogCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scanner_item_recog_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return RecogCategoryItemBinding.bind(root);
  }
}
