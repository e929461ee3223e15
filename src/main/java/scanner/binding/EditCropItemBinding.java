package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zalnevan.scanner.R;
import com.zalnevan.scanner.home.widget.ScannerCroppedImageView;

import w2.c_2;
import w2.d_2;

/**
 * Holds the single image view of a crop edit item. The root must be a FrameLayout.
 */
public final class EditCropItemBinding implements c_2 {
  @e.l0_2
  public final FrameLayout rootView;

  @e.l0_2
  public final ScannerCroppedImageView cropImageView;

  public EditCropItemBinding(@e.l0_2 FrameLayout rootView,
      @e.l0_2 ScannerCroppedImageView editCropItemImageView) {
    this.rootView = rootView;
    this.cropImageView = editCropItemImageView;
  }

  @Override
  @e.l0_2
  public FrameLayout a() {
    return rootView;
  }

  @e.l0_2
  public static EditCropItemBinding bind(@e.l0_2 View rootView) {
    int id;
    missingId: {
      // If this lookup returns null, the exception below names this id.
      id = R.id.edit_crop_item_image_view;
      ScannerCroppedImageView editCropItemImageView = (ScannerCroppedImageView) d_2.a(rootView, id);
      if (editCropItemImageView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new EditCropItemBinding((FrameLayout) rootView, editCropItemImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @e.l0_2
  public static EditCropItemBinding inflate(@e.l0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @e.l0_2
  public static EditCropItemBinding inflate(@e.l0_2 LayoutInflater inflater,
      @e.n0_2 ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind always gets the item's own root. Attaching, if
    // asked for, happens next.
    View root = inflater.inflate(R.layout.scanner_item_image_edit_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
