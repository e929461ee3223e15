/*
 * Holds the views of the jbuser_activity_change_phone layout: the root plus seven children, each
 * exposed as a final field. inflate inflates the layout, optionally adds it to a parent and passes
 * the root to bind. bind resolves every child by id and only then calls the constructor. A missing
 * child ends bind with a NullPointerException naming its id, and the instance stores nothing but
 * the references it receives.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.uc.R;
import com.zalnevan.uc.widget.JBUserClearEditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for jbuser_activity_change_phone. After bind every field is non-null, and getRoot() returns
 * the root LinearLayout.
 */
public final class ChangePhoneBinding implements ViewBinding {

  @NonNull

  public final LinearLayout rootView;

  @NonNull
  public final JBUIRoundTextView confirmButton;

  @NonNull
  public final JBUserClearEditText phoneEditText;

  @NonNull
  public final AppCompatEditText smscodeEditText;

  @NonNull
  public final TextView smscodeGetView;

  @NonNull
  public final ConstraintLayout statusViewHolder;

  @NonNull
  public final JBUIAlphaImageView titleBackView;

  @NonNull
  public final TextView titleTitleView;

  /**
   * Argument order differs from field order and from the lookup order in bind: confirmButton comes
   * after titleTitleView. titleTitleView and smscodeGetView share the TextView type, so swapping
   * them compiles and crosses the two fields.
   */
  public ChangePhoneBinding(@NonNull LinearLayout rootView,
      @NonNull JBUserClearEditText phoneEditText, @NonNull AppCompatEditText smscodeEditText,
      @NonNull ConstraintLayout statusViewHolder, @NonNull JBUIAlphaImageView titleBackView,
      @NonNull TextView titleTitleView, @NonNull JBUIRoundTextView confirmButton,
      @NonNull TextView smscodeGetView) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.phoneEditText = phoneEditText;
    this.smscodeEditText = smscodeEditText;
    this.statusViewHolder = statusViewHolder;
    this.titleBackView = titleBackView;
    this.titleTitleView = titleTitleView;
    this.smscodeGetView = smscodeGetView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; a true attachToParent with a
    // null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.jbuser_activity_change_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePhoneBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // The five jbuser_change_phone ids are tried first and the two jbuser_phone_change ids last.
      // So when the phone field and the confirm button are both absent, the error names the phone
      // field.
      id = R.id.jbuser_change_phone_phone_edit_text;
      // A view that exists under this id but is not a JBUserClearEditText makes the cast throw
      // ClassCastException, bypassing the missing-view message.
      JBUserClearEditText phoneEditText = (JBUserClearEditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.jbuser_change_phone_smscode_edit_text;
      AppCompatEditText smscodeEditText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (smscodeEditText == null) {
        break missingId;
      }

      id = R.id.jbuser_change_phone_status_view_holder;
      ConstraintLayout statusViewHolder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (statusViewHolder == null) {
        break missingId;
      }

      id = R.id.jbuser_change_phone_title_back_view;
      JBUIAlphaImageView titleBackView = (JBUIAlphaImageView) ViewBindings.findChildViewById(rootView, id);
      if (titleBackView == null) {
        break missingId;
      }

      id = R.id.jbuser_change_phone_title_title_view;
      TextView titleTitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTitleView == null) {
        break missingId;
      }

      id = R.id.jbuser_phone_change_confirm_button;
      JBUIRoundTextView confirmButton = (JBUIRoundTextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.jbuser_phone_change_smscode_get_view;
      TextView smscodeGetView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (smscodeGetView == null) {
        break missingId;
      }

      // Reached only after all seven lookups found a view; rootView must also be a LinearLayout
      // for this cast to succeed.
      return new ChangePhoneBinding((LinearLayout) rootView, phoneEditText, smscodeEditText,
          statusViewHolder, titleBackView, titleTitleView, confirmButton, smscodeGetView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
