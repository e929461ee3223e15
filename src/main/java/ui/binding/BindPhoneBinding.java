/*
 * Wraps the view tree of the jbuser_activity_bind_phone layout and exposes the root plus ten
 * children as final fields. Callers either use inflate or pass an already inflated root straight
 * to bind; inflate inflates the layout, optionally adds it to a parent and then calls bind. bind
 * resolves every child by resource id before the constructor runs, so bind never builds an
 * instance around a missing view. The first absent id is thrown as a NullPointerException instead.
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
 * Holds the views of jbuser_activity_bind_phone. Once built through bind every field is non-null,
 * and getRoot() returns the root LinearLayout that the others sit under.
 */
public final class BindPhoneBinding implements ViewBinding {

  /**
   * The same View object given to bind, cast to LinearLayout there; if the layout's root is
   * another type, bind fails with ClassCastException before any instance exists.
   */
  @NonNull

  public final LinearLayout rootView;

  @NonNull
  public final JBUIRoundTextView confirmButton;

  @NonNull
  public final LinearLayout hasBindContainer;

  @NonNull
  public final LinearLayout noBindContainer;

  @NonNull
  public final JBUserClearEditText phoneEditText;

  @NonNull
  public final TextView phoneTextView;

  @NonNull
  public final AppCompatEditText smscodeEditText;

  /**
   * Looked up under jbuser_phone_change_smscode_get_view, not a jbuser_bind_phone id;
   * ChangePhoneBinding resolves its field of the same name through that same id.
   */
  @NonNull
  public final TextView smscodeGetView;

  @NonNull
  public final ConstraintLayout statusViewHolder;

  @NonNull
  public final JBUIAlphaImageView titleBackView;

  @NonNull
  public final TextView titleTitleView;

  /**
   * Arguments follow this list rather than field order, with smscodeGetView last. phoneTextView,
   * titleTitleView and smscodeGetView are all TextView, so a call that misorders them still
   * compiles and stores the wrong views.
   */
  public BindPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull JBUIRoundTextView confirmButton, @NonNull LinearLayout hasBindContainer,
      @NonNull LinearLayout noBindContainer, @NonNull JBUserClearEditText phoneEditText,
      @NonNull TextView phoneTextView, @NonNull AppCompatEditText smscodeEditText,
      @NonNull ConstraintLayout statusViewHolder, @NonNull JBUIAlphaImageView titleBackView,
      @NonNull TextView titleTitleView, @NonNull TextView smscodeGetView) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.hasBindContainer = hasBindContainer;
    this.noBindContainer = noBindContainer;
    this.phoneEditText = phoneEditText;
    this.phoneTextView = phoneTextView;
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
  public static BindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a root with no parent: no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate hands back the layout's own root rather than
    // parent, while parent still lets the inflater build matching layout params. Attaching is done
    // by hand below, which requires a non-null parent whenever attachToParent is true, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.jbuser_activity_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindPhoneBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below, with id still
    // holding the id that failed. Ids are tried in a fixed order, so if both the confirm button
    // and the title view are missing, only the confirm button's id is reported.
    missingId: {
      id = R.id.jbuser_bind_phone_confirm_button;
      JBUIRoundTextView confirmButton = (JBUIRoundTextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.jbuser_bind_phone_has_bind_container;
      LinearLayout hasBindContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (hasBindContainer == null) {
        break missingId;
      }

      id = R.id.jbuser_bind_phone_no_bind_container;
      LinearLayout noBindContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (noBindContainer == null) {
        break missingId;
      }

      id = R.id.jbuser_bind_phone_phone_edit_text;
      JBUserClearEditText phoneEditText = (JBUserClearEditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.jbuser_bind_phone_phone_text_view;
      TextView phoneTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneTextView == null) {
        break missingId;
      }

      id = R.id.jbuser_bind_phone_smscode_edit_text;
      AppCompatEditText smscodeEditText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (smscodeEditText == null) {
        break missingId;
      }

      id = R.id.jbuser_bind_phone_status_view_holder;
      ConstraintLayout statusViewHolder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (statusViewHolder == null) {
        break missingId;
      }

      id = R.id.jbuser_bind_phone_title_back_view;
      JBUIAlphaImageView titleBackView = (JBUIAlphaImageView) ViewBindings.findChildViewById(rootView, id);
      if (titleBackView == null) {
        break missingId;
      }

      id = R.id.jbuser_bind_phone_title_title_view;
      TextView titleTitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTitleView == null) {
        break missingId;
      }

      id = R.id.jbuser_phone_change_smscode_get_view;
      TextView smscodeGetView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (smscodeGetView == null) {
        break missingId;
      }

      return new BindPhoneBinding((LinearLayout) rootView, confirmButton, hasBindContainer,
          noBindContainer, phoneEditText, phoneTextView, smscodeEditText, statusViewHolder,
          titleBackView, titleTitleView, smscodeGetView);
    }
    // getResourceName returns the full package:type/entry name, so the message names the exact
    // missing id; an id unknown to these resources makes it throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
