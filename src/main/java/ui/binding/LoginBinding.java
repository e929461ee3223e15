/*
 * Maps the jbuser_activity_login layout to one object holding its ConstraintLayout root and
 * eighteen child views. The usual path is inflate, which inflates the layout, attaches it to a
 * parent only on request and hands the root to bind; bind can also be called alone on a view
 * inflated elsewhere. bind resolves each child by id, stops at the first one absent and throws a
 * NullPointerException naming it, so bind reaches the constructor only with every view in hand. No
 * state is kept beyond the final references.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.uc.R;
import com.zalnevan.uc.widget.JBUserClearEditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for jbuser_activity_login. Unlike the phone and profile screens, its root is a
 * ConstraintLayout. Every field is non-null after bind, and getRoot() returns that root.
 */
public final class LoginBinding implements ViewBinding {

  /**
   * Set from the view passed to bind after a cast to ConstraintLayout; a layout whose root is any
   * other class makes bind throw ClassCastException.
   */
  @NonNull

  public final ConstraintLayout rootView;

  @NonNull
  public final JBUIRoundTextView loginButton;

  @NonNull
  public final LinearLayout otherLoginContainer;

  /**
   * Typed as plain View, so any widget class under jbuser_login_phone_edit_line is accepted; the
   * same holds for smscodeEditLine, and these are the only two fields bind fills without a cast.
   */
  @NonNull
  public final View phoneEditLine;

  @NonNull
  public final JBUserClearEditText phoneEditText;

  @NonNull
  public final AppCompatCheckBox protocolCheckbox;

  @NonNull
  public final LinearLayout protocolContainer;

  @NonNull
  public final TextView protocolView;

  @NonNull
  public final JBUIAlphaTextView smscodeButtonView;

  @NonNull
  public final View smscodeEditLine;

  @NonNull
  public final AppCompatEditText smscodeEditText;

  @NonNull
  public final ConstraintLayout statusViewHolder;

  @NonNull
  public final JBUIAlphaImageView titleBackView;

  @NonNull
  public final TextView titleTitleView;

  @NonNull
  public final JBUIAlphaTextView typeOnekeyView;

  @NonNull
  public final LinearLayout typeOtherContainer;

  @NonNull
  public final JBUIAlphaTextView typeWechatView;

  @NonNull
  public final TextView welcomeDesc;

  @NonNull
  public final TextView welcomeLogin;

  /**
   * Takes the root and eighteen views in this exact order, which matches field order here. Several
   * parameters share a type, such as the three JBUIAlphaTextView views, the three LinearLayout
   * containers and the two plain View lines, so a misordered call compiles and silently stores
   * views in the wrong fields.
   */
  public LoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull JBUIRoundTextView loginButton, @NonNull LinearLayout otherLoginContainer,
      @NonNull View phoneEditLine, @NonNull JBUserClearEditText phoneEditText,
      @NonNull AppCompatCheckBox protocolCheckbox, @NonNull LinearLayout protocolContainer,
      @NonNull TextView protocolView, @NonNull JBUIAlphaTextView smscodeButtonView,
      @NonNull View smscodeEditLine, @NonNull AppCompatEditText smscodeEditText,
      @NonNull ConstraintLayout statusViewHolder, @NonNull JBUIAlphaImageView titleBackView,
      @NonNull TextView titleTitleView, @NonNull JBUIAlphaTextView typeOnekeyView,
      @NonNull LinearLayout typeOtherContainer, @NonNull JBUIAlphaTextView typeWechatView,
      @NonNull TextView welcomeDesc, @NonNull TextView welcomeLogin) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.otherLoginContainer = otherLoginContainer;
    this.phoneEditLine = phoneEditLine;
    this.phoneEditText = phoneEditText;
    this.protocolCheckbox = protocolCheckbox;
    this.protocolContainer = protocolContainer;
    this.protocolView = protocolView;
    this.smscodeButtonView = smscodeButtonView;
    this.smscodeEditLine = smscodeEditLine;
    this.smscodeEditText = smscodeEditText;
    this.statusViewHolder = statusViewHolder;
    this.titleBackView = titleBackView;
    this.titleTitleView = titleTitleView;
    this.typeOnekeyView = typeOnekeyView;
    this.typeOtherContainer = typeOtherContainer;
    this.typeWechatView = typeWechatView;
    this.welcomeDesc = welcomeDesc;
    this.welcomeLogin = welcomeLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root instead of parent, while parent still
    // supplies layout params. The optional addView below is the only attachment, and it needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.jbuser_activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // The labeled block turns each null lookup into a jump past the return to the throw, and id
    // always holds the id last tried. Lookups run in id-name order, so if both
    // jbuser_login_login_button and jbuser_login_welcome_login are missing, the login button's id
    // is the one reported.
    missingId: {
      id = R.id.jbuser_login_login_button;
      JBUIRoundTextView loginButton = (JBUIRoundTextView) ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.jbuser_login_other_login_container;
      LinearLayout otherLoginContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (otherLoginContainer == null) {
        break missingId;
      }

      id = R.id.jbuser_login_phone_edit_line;
      // No cast is needed because findChildViewById already returns View; only a missing id can
      // fail this step.
      View phoneEditLine = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditLine == null) {
        break missingId;
      }

      id = R.id.jbuser_login_phone_edit_text;
      JBUserClearEditText phoneEditText = (JBUserClearEditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.jbuser_login_protocol_checkbox;
      // A view under this id whose class is not AppCompatCheckBox fails the cast with
      // ClassCastException rather than reaching the missing-view message.
      AppCompatCheckBox protocolCheckbox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (protocolCheckbox == null) {
        break missingId;
      }

      id = R.id.jbuser_login_protocol_container;
      LinearLayout protocolContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (protocolContainer == null) {
        break missingId;
      }

      id = R.id.jbuser_login_protocol_view;
      TextView protocolView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (protocolView == null) {
        break missingId;
      }

      id = R.id.jbuser_login_smscode_button_view;
      JBUIAlphaTextView smscodeButtonView = (JBUIAlphaTextView) ViewBindings.findChildViewById(rootView, id);
      if (smscodeButtonView == null) {
        break missingId;
      }

      id = R.id.jbuser_login_smscode_edit_line;
      View smscodeEditLine = ViewBindings.findChildViewById(rootView, id);
      if (smscodeEditLine == null) {
        break missingId;
      }

      id = R.id.jbuser_login_smscode_edit_text;
      AppCompatEditText smscodeEditText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (smscodeEditText == null) {
        break missingId;
      }

      id = R.id.jbuser_login_status_view_holder;
      ConstraintLayout statusViewHolder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (statusViewHolder == null) {
        break missingId;
      }

      id = R.id.jbuser_login_title_back_view;
      JBUIAlphaImageView titleBackView = (JBUIAlphaImageView) ViewBindings.findChildViewById(rootView, id);
      if (titleBackView == null) {
        break missingId;
      }

      id = R.id.jbuser_login_title_title_view;
      TextView titleTitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTitleView == null) {
        break missingId;
      }

      id = R.id.jbuser_login_type_onekey_view;
      JBUIAlphaTextView typeOnekeyView = (JBUIAlphaTextView) ViewBindings.findChildViewById(rootView, id);
      if (typeOnekeyView == null) {
        break missingId;
      }

      id = R.id.jbuser_login_type_other_container;
      LinearLayout typeOtherContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (typeOtherContainer == null) {
        break missingId;
      }

      id = R.id.jbuser_login_type_wechat_view;
      JBUIAlphaTextView typeWechatView = (JBUIAlphaTextView) ViewBindings.findChildViewById(rootView, id);
      if (typeWechatView == null) {
        break missingId;
      }

      id = R.id.jbuser_login_welcome_desc;
      TextView welcomeDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (welcomeDesc == null) {
        break missingId;
      }

      id = R.id.jbuser_login_welcome_login;
      TextView welcomeLogin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (welcomeLogin == null) {
        break missingId;
      }

      // Reached only once all eighteen lookups succeeded; the root cast happens here, after the
      // children were found.
      return new LoginBinding((ConstraintLayout) rootView, loginButton, otherLoginContainer,
          phoneEditLine, phoneEditText, protocolCheckbox, protocolContainer, protocolView,
          smscodeButtonView, smscodeEditLine, smscodeEditText, statusViewHolder, titleBackView,
          titleTitleView, typeOnekeyView, typeOtherContainer, typeWechatView, welcomeDesc,
          welcomeLogin);
    }
    // The full package:type/entry resource name identifies which id failed; getResourceName itself
    // throws if the id is unknown to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
