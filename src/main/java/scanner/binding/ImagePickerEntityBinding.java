/*
 * Binds the two child views of R.layout.scanner_view_image_picker_entity, which is inflated
 * straight into a caller-supplied parent instead of a root of its own. The parent then serves as
 * the binding's root, so getRoot returns the caller's view group. bind searches it for the image
 * and select views and throws with the resource name of the first one it cannot find.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.scanner.R;

import java.util.Objects;

public final class ImagePickerEntityBinding implements ViewBinding {

  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView imagePickerEntityImageView;

  @NonNull
  public final JBUIRoundTextView imagePickerEntitySelectView;

  public ImagePickerEntityBinding(@NonNull View rootView,
      @NonNull ImageView imagePickerEntityImageView,
      @NonNull JBUIRoundTextView imagePickerEntitySelectView) {
    this.rootView = rootView;
    this.imagePickerEntityImageView = imagePickerEntityImageView;
    this.imagePickerEntitySelectView = imagePickerEntitySelectView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePickerEntityBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException whose message is "parent", before any
    // inflation takes place.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate adds the inflated views to parent, so parent itself, not a separate
    // root, is bound below; the search therefore covers all of parent's children, not only the
    // ones just added.
    inflater.inflate(R.layout.scanner_view_image_picker_entity, parent);
    return bind(parent);
  }

  @NonNull
  public static ImagePickerEntityBinding bind(@NonNull View rootView) {
    // Leaving the block reports the ID of the first view that was not found.
    int id;
    missingId: {
      id = R.id.image_picker_entity_image_view;
      ImageView imagePickerEntityImageView = ViewBindings.findChildViewById(rootView, id);
      if (imagePickerEntityImageView == null) {
        break missingId;
      }

      id = R.id.image_picker_entity_select_view;
      JBUIRoundTextView imagePickerEntitySelectView = ViewBindings.findChildViewById(rootView, id);
      if (imagePickerEntitySelectView == null) {
        break missingId;
      }

      // No cast is needed because rootView is kept as a plain View, so any view group passed to
      // bind is accepted as root.
      return new ImagePickerEntityBinding(rootView, imagePickerEntityImageView,
          imagePickerEntitySelectView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
