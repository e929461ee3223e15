/*
 * Gives typed access to the views of a dialog layout holding a title, content text, top image,
 * placeholder view and cancel and confirm buttons. The inflate methods build the view tree and
 * hand its root to bind, and bind can also be called on a tree inflated elsewhere. bind resolves
 * every child by id and either returns a binding with all six found or throws.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.uc.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommonDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final JBUIRoundTextView cancelButton;

  @NonNull
  public final JBUIRoundTextView confirmButton;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView topImageView;

  @NonNull
  public final View holderView;

  public CommonDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull JBUIRoundTextView cancelButton, @NonNull JBUIRoundTextView confirmButton,
      @NonNull TextView contentView, @NonNull TextView titleView, @NonNull ImageView topImageView,
      @NonNull View holderView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.contentView = contentView;
    this.titleView = titleView;
    this.topImageView = topImageView;
    this.holderView = holderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to inflate with attach off, so the root still gets layout parameters from it
    // while adding is done separately. An attachToParent of true therefore needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.jbuser_dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // If the content view is absent, the cancel and confirm lookups succeed and id holds the
    // content id at the break. The title, image and holder lookups never run, so the message names
    // only the first gap.
    missingId: {
      id = R.id.jbuser_common_dialog_cancel_view;
      JBUIRoundTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.jbuser_common_dialog_confirm_view;
      JBUIRoundTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.jbuser_common_dialog_content_view;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.jbuser_common_dialog_title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.jbuser_common_top_image_view;
      ImageView topImageView = ViewBindings.findChildViewById(rootView, id);
      if (topImageView == null) {
        break missingId;
      }

      id = R.id.jbuser_dialog_common_holder_view;
      View holderView = ViewBindings.findChildViewById(rootView, id);
      if (holderView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when every child was
      // found.
      return new CommonDialogBinding((ConstraintLayout) rootView, cancelButton, confirmButton,
          contentView, titleView, topImageView, holderView);
    }
    // getResourceName turns the numeric id into a readable name so the message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
