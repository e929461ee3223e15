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

/**
 * Binding for jbuser_activity_login. Unlike the phone and profile screens, its root is a
 * ConstraintLayout. Every field is non-null after bind, and a() returns that root.
 */
public final class LoginBinding implements w2.c_2 {

  @e.l0_2

  public final ConstraintLayout rootView;

  @e.l0_2
  public final JBUIRoundTextView loginButton;

  @e.l0_2
  public final LinearLayout otherLoginContainer;

  @e.l0_2
  public final View phoneEditLine;

  @e.l0_2
  public final JBUserClearEditText phoneEditText;

  @e.l0_2
  public final AppCompatCheckBox protocolCheckbox;

  @e.l0_2
  public final LinearLayout protocolContainer;

  @e.l0_2
  public final TextView protocolView;

  @e.l0_2
  public final JBUIAlphaTextView smscodeButtonView;

  @e.l0_2
  public final View smscodeEditLine;

  @e.l0_2
  public final AppCompatEditText smscodeEditText;

  @e.l0_2
  public final ConstraintLayout statusViewHolder;

  @e.l0_2
  public final JBUIAlphaImageView titleBackView;

  @e.l0_2
  public final TextView titleTitleView;

  @e.l0_2
  public final JBUIAlphaTextView typeOnekeyView;

  @e.l0_2
  public final LinearLayout typeOtherContainer;

  @e.l0_2
  public final JBUIAlphaTextView typeWechatView;

  @e.l0_2
  public final TextView welcomeDesc;

  @e.l0_2
  public final TextView welcomeLogin;

  /**
   * Nineteen views, taken in the same order bind passes them. Many parameters share a type: four
   * TextViews, three JBUIAlphaTextViews, three LinearLayouts, two Views and two ConstraintLayouts.
   * Reordering one side without the other compiles and attaches the wrong view.
   */
  public LoginBinding(@e.l0_2 ConstraintLayout rootView,
      @e.l0_2 JBUIRoundTextView loginButton, @e.l0_2 LinearLayout otherLoginContainer,
      @e.l0_2 View phoneEditLine, @e.l0_2 JBUserClearEditText phoneEditText,
      @e.l0_2 AppCompatCheckBox protocolCheckbox, @e.l0_2 LinearLayout protocolContainer,
      @e.l0_2 TextView protocolView, @e.l0_2 JBUIAlphaTextView smscodeButtonView,
      @e.l0_2 View smscodeEditLine, @e.l0_2 AppCompatEditText smscodeEditText,
      @e.l0_2 ConstraintLayout statusViewHolder, @e.l0_2 JBUIAlphaImageView titleBackView,
      @e.l0_2 TextView titleTitleView, @e.l0_2 JBUIAlphaTextView typeOnekeyView,
      @e.l0_2 LinearLayout typeOtherContainer, @e.l0_2 JBUIAlphaTextView typeWechatView,
      @e.l0_2 TextView welcomeDesc, @e.l0_2 TextView welcomeLogin) {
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
  @e.l0_2
  public ConstraintLayout a() {
    return rootView;
  }

  @e.l0_2
  public static LoginBinding inflate(@e.l0_2 LayoutInflater inflater) {
    // The root is inflated with no parent, so its layout_* attributes are not applied to any
    // container.
    return inflate(inflater, null, false);
  }

  @e.l0_2
  public static LoginBinding inflate(@e.l0_2 LayoutInflater inflater,
      @e.n0_2 ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and the add happens below, so bind receives the layout root
    // itself. Requesting attachment with a null parent throws in addView.
    View root = inflater.inflate(R.layout.jbuser_activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @e.l0_2
  public static LoginBinding bind(@e.l0_2 View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Children are checked in declaration order. A missing view stops the search, and id then
    // holds the first absent ID.
    missingId: {
      id = R.id.jbuser_login_login_button;
      JBUIRoundTextView loginButton = (JBUIRoundTextView) w2.d_2.a(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.jbuser_login_other_login_container;
      LinearLayout otherLoginContainer = (LinearLayout) w2.d_2.a(rootView, id);
      if (otherLoginContainer == null) {
        break missingId;
      }

      // Kept as a plain View with no cast, so any widget type at this ID passes. Only its absence
      // fails the bind.
      id = R.id.jbuser_login_phone_edit_line;
      View phoneEditLine = w2.d_2.a(rootView, id);
      if (phoneEditLine == null) {
        break missingId;
      }

      id = R.id.jbuser_login_phone_edit_text;
      JBUserClearEditText phoneEditText = (JBUserClearEditText) w2.d_2.a(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.jbuser_login_protocol_checkbox;
      AppCompatCheckBox protocolCheckbox = (AppCompatCheckBox) w2.d_2.a(rootView, id);
      if (protocolCheckbox == null) {
        break missingId;
      }

      id = R.id.jbuser_login_protocol_container;
      LinearLayout protocolContainer = (LinearLayout) w2.d_2.a(rootView, id);
      if (protocolContainer == null) {
        break missingId;
      }

      id = R.id.jbuser_login_protocol_view;
      TextView protocolView = (TextView) w2.d_2.a(rootView, id);
      if (protocolView == null) {
        break missingId;
      }

      id = R.id.jbuser_login_smscode_button_view;
      JBUIAlphaTextView smscodeButtonView = (JBUIAlphaTextView) w2.d_2.a(rootView, id);
      if (smscodeButtonView == null) {
        break missingId;
      }

      // Also untyped, like the phone line: a wrong widget type here is accepted, and only a
      // missing view stops the bind.
      id = R.id.jbuser_login_smscode_edit_line;
      View smscodeEditLine = w2.d_2.a(rootView, id);
      if (smscodeEditLine == null) {
        break missingId;
      }

      id = R.id.jbuser_login_smscode_edit_text;
      AppCompatEditText smscodeEditText = (AppCompatEditText) w2.d_2.a(rootView, id);
      if (smscodeEditText == null) {
        break missingId;
      }

      id = R.id.jbuser_login_status_view_holder;
      ConstraintLayout statusViewHolder = (ConstraintLayout) w2.d_2.a(rootView, id);
      if (statusViewHolder == null) {
        break missingId;
      }

      id = R.id.jbuser_login_title_back_view;
      JBUIAlphaImageView titleBackView = (JBUIAlphaImageView) w2.d_2.a(rootView, id);
      if (titleBackView == null) {
        break missingId;
      }

      id = R.id.jbuser_login_title_title_view;
      TextView titleTitleView = (TextView) w2.d_2.a(rootView, id);
      if (titleTitleView == null) {
        break missingId;
      }

      id = R.id.jbuser_login_type_onekey_view;
      JBUIAlphaTextView typeOnekeyView = (JBUIAlphaTextView) w2.d_2.a(rootView, id);
      if (typeOnekeyView == null) {
        break missingId;
      }

      id = R.id.jbuser_login_type_other_container;
      LinearLayout typeOtherContainer = (LinearLayout) w2.d_2.a(rootView, id);
      if (typeOtherContainer == null) {
        break missingId;
      }

      id = R.id.jbuser_login_type_wechat_view;
      JBUIAlphaTextView typeWechatView = (JBUIAlphaTextView) w2.d_2.a(rootView, id);
      if (typeWechatView == null) {
        break missingId;
      }

      id = R.id.jbuser_login_welcome_desc;
      TextView welcomeDesc = (TextView) w2.d_2.a(rootView, id);
      if (welcomeDesc == null) {
        break missingId;
      }

      id = R.id.jbuser_login_welcome_login;
      TextView welcomeLogin = (TextView) w2.d_2.a(rootView, id);
      if (welcomeLogin == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root type throws ClassCastException here,
      // after all nineteen lookups have succeeded.
      return new LoginBinding((ConstraintLayout) rootView, loginButton, otherLoginContainer,
          phoneEditLine, phoneEditText, protocolCheckbox, protocolContainer, protocolView,
          smscodeButtonView, smscodeEditLine, smscodeEditText, statusViewHolder, titleBackView,
          titleTitleView, typeOnekeyView, typeOtherContainer, typeWechatView, welcomeDesc,
          welcomeLogin);
    }
    // The message carries the resource name of the first absent view, in the form
    // package:id/entry, rather than its numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
