/*
 * Holds typed references to the three child views of the R.layout.scanner_item_image_edit_show
 * layout and to its ConstraintLayout root. Callers either inflate that layout through one of the
 * inflate overloads, both of which end in bind, or pass an already inflated root straight to bind.
 * bind looks up each child by ID, stops at the first one that is absent and throws with that ID's
 * resource name, so a binding object exists only when every view was found.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.scanner.R;

public final class EditShowItemBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final JBUIAlphaImageView editShowItemDeleteView;

  @NonNull
  public final ImageView editShowItemImageView;

  @NonNull
  public final JBUIRoundTextView editShowItemNumberView;

  public EditShowItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull JBUIAlphaImageView editShowItemDeleteView,
      @NonNull ImageView editShowItemImageView,
      @NonNull JBUIRoundTextView editShowItemNumberView) {
    this.rootView = rootView;
    this.editShowItemDeleteView = editShowItemDeleteView;
    this.editShowItemImageView = editShowItemImageView;
    this.editShowItemNumberView = editShowItemNumberView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditShowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditShowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view; adding happens in the next step, so the root is attached before
    // bind runs.
    View root = inflater.inflate(R.layout.scanner_item_image_edit_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditShowItemBinding bind(@NonNull View rootView) {
    // Leaving the block reports the ID of the first view that was not found.
    int id;
    missingId: {
      id = R.id.edit_show_item_delete_view;
      JBUIAlphaImageView editShowItemDeleteView = ViewBindings.findChildViewById(rootView, id);
      if (editShowItemDeleteView == null) {
        break missingId;
      }

      id = R.id.edit_show_item_image_view;
      ImageView editShowItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (editShowItemImageView == null) {
        break missingId;
      }

      id = R.id.edit_show_item_number_view;
      JBUIRoundTextView editShowItemNumberView = ViewBindings.findChildViewById(rootView, id);
      if (editShowItemNumberView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root handed to bind is not a ConstraintLayout;
      // the child lookups never check the root's class.
      return new EditShowItemBinding((ConstraintLayout) rootView, editShowItemDeleteView,
          editShowItemImageView, editShowItemNumberView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
