/*
 * Binds a layout that holds one cropped-image view under a FrameLayout root. inflate builds the
 * layout without attaching it, optionally adds it to the parent, then calls bind. bind looks up
 * the child by its ID and wraps it together with the root. If the child is missing, bind throws a
 * NullPointerException that names the resource, so callers get either a complete binding or an
 * exception.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zalnevan.scanner.R;
import com.zalnevan.scanner.home.widget.ScannerCroppedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class EditCropItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ScannerCroppedImageView cropImageView;

  public EditCropItemBinding(@NonNull FrameLayout rootView,
      @NonNull ScannerCroppedImageView editCropItemImageView) {
    this.rootView = rootView;
    this.cropImageView = editCropItemImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditCropItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is the single exit for a failed lookup: breaking out skips the return,
    // and id still holds the ID that was not found.
    missingId: {
      id = R.id.edit_crop_item_image_view;
      ScannerCroppedImageView editCropItemImageView = (ScannerCroppedImageView) ViewBindings.findChildViewById(rootView, id);
      if (editCropItemImageView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new EditCropItemBinding((FrameLayout) rootView, editCropItemImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EditCropItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditCropItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the returned view is the layout root, not the parent;
    // the parent is still passed so the root's layout params are built for it.
    View root = inflater.inflate(R.layout.scanner_item_image_edit_crop, parent, false);
    // Attaching by hand needs a non-null parent; calling with true and a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
