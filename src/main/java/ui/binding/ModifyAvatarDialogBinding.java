/*
 * Binds a dialog layout's cancel, pick-picture and take-picture text views to typed fields under a
 * JBUIRoundLinearLayout root. inflate builds the layout and passes its root to bind. bind looks up
 * the three views in a fixed order and throws on the first that is absent, so a binding from bind
 * holds all three.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.uc.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ModifyAvatarDialogBinding implements ViewBinding {
  @NonNull
  public final JBUIRoundLinearLayout rootView;

  @NonNull
  public final JBUIAlphaTextView cancelButton;

  @NonNull
  public final JBUIAlphaTextView pickPictureButton;

  @NonNull
  public final JBUIAlphaTextView takePictureButton;

  public ModifyAvatarDialogBinding(@NonNull JBUIRoundLinearLayout rootView,
      @NonNull JBUIAlphaTextView cancelButton, @NonNull JBUIAlphaTextView pickPictureButton,
      @NonNull JBUIAlphaTextView takePictureButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.pickPictureButton = pickPictureButton;
    this.takePictureButton = takePictureButton;
  }

  @Override
  @NonNull
  public JBUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyAvatarDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not resolved against a container and
    // the caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyAvatarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches here; addView below does it only when asked, and bind runs on the
    // root either way.
    View root = inflater.inflate(R.layout.jbuser_dialog_modify_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyAvatarDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The same id name is used in ModifyNameDialogBinding, but the search only covers
      // descendants of this rootView, so the two layouts do not interfere.
      id = R.id.jbuser_profile_modify_cancel_view;
      JBUIAlphaTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_pick_picture;
      JBUIAlphaTextView pickPictureButton = ViewBindings.findChildViewById(rootView, id);
      if (pickPictureButton == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_take_picture;
      JBUIAlphaTextView takePictureButton = ViewBindings.findChildViewById(rootView, id);
      if (takePictureButton == null) {
        break missingId;
      }

      // The root must be a JBUIRoundLinearLayout or this cast throws ClassCastException.
      return new ModifyAvatarDialogBinding((JBUIRoundLinearLayout) rootView, cancelButton,
          pickPictureButton, takePictureButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
