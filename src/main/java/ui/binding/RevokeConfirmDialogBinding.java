/*
 * Gives typed fields for a dialog layout with a title, a description, an smsCodeEditText and
 * smsCodeButton inside smsCodeContainer, and cancel and confirm buttons. The inflate methods build
 * the tree and pass the root to bind. bind looks up all seven children by id, in the order the
 * fields are declared, before building the binding. The first absent child ends bind with a
 * NullPointerException naming its id, so no returned binding lacks a view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.jbui.round.JBUIRoundConstraintLayout;
import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.uc.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RevokeConfirmDialogBinding implements ViewBinding {
  @NonNull
  public final JBUIRoundConstraintLayout rootView;

  @NonNull
  public final JBUIRoundTextView cancelButton;

  @NonNull
  public final JBUIRoundTextView confirmButton;

  @NonNull
  public final TextView descView;

  @NonNull
  public final JBUIAlphaTextView smsCodeButton;

  @NonNull
  public final JBUIRoundLinearLayout smsCodeContainer;

  /**
   * Typed as AppCompatEditText; any other view class under this id makes the assignment in bind
   * throw ClassCastException.
   */
  @NonNull
  public final AppCompatEditText smsCodeEditText;

  @NonNull
  public final TextView titleView;

  public RevokeConfirmDialogBinding(@NonNull JBUIRoundConstraintLayout rootView,
      @NonNull JBUIRoundTextView cancelButton, @NonNull JBUIRoundTextView confirmButton,
      @NonNull TextView descView, @NonNull JBUIAlphaTextView smsCodeButton,
      @NonNull JBUIRoundLinearLayout smsCodeContainer, @NonNull AppCompatEditText smsCodeEditText,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.descView = descView;
    this.smsCodeButton = smsCodeButton;
    this.smsCodeContainer = smsCodeContainer;
    this.smsCodeEditText = smsCodeEditText;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public JBUIRoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RevokeConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's own layout attributes are not applied against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RevokeConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by inflate here; addView below does it when asked, and then parent
    // must not be null.
    View root = inflater.inflate(R.layout.jbuser_dialog_revoke_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RevokeConfirmDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // If the container is missing, the first four lookups succeed and the break comes with id set
    // to the container's id. The edit field and title are never looked up, and the message names
    // the container.
    missingId: {
      id = R.id.jbuser_revoke_confirm_cancel_view;
      JBUIRoundTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.jbuser_revoke_confirm_confirm_view;
      JBUIRoundTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.jbuser_revoke_confirm_desc_view;
      TextView descView = ViewBindings.findChildViewById(rootView, id);
      if (descView == null) {
        break missingId;
      }

      id = R.id.jbuser_revoke_confirm_smscode_button;
      JBUIAlphaTextView smsCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeButton == null) {
        break missingId;
      }

      id = R.id.jbuser_revoke_confirm_smscode_container;
      JBUIRoundLinearLayout smsCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeContainer == null) {
        break missingId;
      }

      id = R.id.jbuser_revoke_confirm_smscode_edittext;
      AppCompatEditText smsCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeEditText == null) {
        break missingId;
      }

      id = R.id.jbuser_revoke_confirm_title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Requires a JBUIRoundConstraintLayout root; otherwise the cast throws ClassCastException.
      return new RevokeConfirmDialogBinding((JBUIRoundConstraintLayout) rootView, cancelButton,
          confirmButton, descView, smsCodeButton, smsCodeContainer, smsCodeEditText, titleView);
    }
    // getResourceName gives the readable name of whichever id was last assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
