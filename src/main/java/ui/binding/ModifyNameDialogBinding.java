/*
 * Binds the views of a dialog with a title, an edit field inside a container, and cancel and
 * confirm buttons. Callers either inflate the layout here or pass an existing root to bind. bind
 * checks the five children in the order cancel, confirm, container, edit field, title. It throws
 * naming the first one missing, so it never returns a partial binding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnevan.jbui.round.JBUIRoundConstraintLayout;
import com.zalnevan.jbui.round.JBUIRoundFrameLayout;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.uc.R;
import com.zalnevan.uc.widget.JBUserClearEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ModifyNameDialogBinding implements ViewBinding {
  @NonNull
  public final JBUIRoundConstraintLayout rootView;

  @NonNull
  public final JBUIRoundTextView cancelButton;

  @NonNull
  public final JBUIRoundTextView confirmButton;

  @NonNull
  public final JBUIRoundFrameLayout editContainer;

  /**
   * The lookup result is assigned to this type, so a view of another class under this id makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final JBUserClearEditText editText;

  @NonNull
  public final TextView titleView;

  public ModifyNameDialogBinding(@NonNull JBUIRoundConstraintLayout rootView,
      @NonNull JBUIRoundTextView cancelButton, @NonNull JBUIRoundTextView confirmButton,
      @NonNull JBUIRoundFrameLayout editContainer, @NonNull JBUserClearEditText editText,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.editContainer = editContainer;
    this.editText = editText;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public JBUIRoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyNameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and no attachment; the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyNameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root's layout attributes be read against that
    // parent, while addView below adds it only on request. A true flag with a null parent fails
    // there.
    View root = inflater.inflate(R.layout.jbuser_dialog_modify_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyNameDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.jbuser_profile_modify_cancel_view;
      JBUIRoundTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_modify_confirm_view;
      JBUIRoundTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_modify_edit_container;
      JBUIRoundFrameLayout editContainer = ViewBindings.findChildViewById(rootView, id);
      if (editContainer == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_modify_edit_view;
      JBUserClearEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_modify_title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Casting the root needs a JBUIRoundConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ModifyNameDialogBinding((JBUIRoundConstraintLayout) rootView, cancelButton,
          confirmButton, editContainer, editText, titleView);
    }
    // The readable name from getResources replaces the raw id in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
