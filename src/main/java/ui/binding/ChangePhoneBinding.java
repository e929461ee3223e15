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

/**
 * Binding for jbuser_activity_change_phone. After bind every field is non-null, and a() returns
 * the root LinearLayout.
 */
public final class ChangePhoneBinding implements w2.c_2 {

  @e.l0_2

  public final LinearLayout rootView;

  @e.l0_2
  public final JBUIRoundTextView confirmButton;

  @e.l0_2
  public final JBUserClearEditText phoneEditText;

  @e.l0_2
  public final AppCompatEditText smscodeEditText;

  @e.l0_2
  public final TextView smscodeGetView;

  @e.l0_2
  public final ConstraintLayout statusViewHolder;

  @e.l0_2
  public final JBUIAlphaImageView titleBackView;

  @e.l0_2
  public final TextView titleTitleView;

  /**
   * Unlike the field list, confirmButton follows titleTitleView here, and bind passes arguments in
   * this order. The two TextView parameters would still compile if swapped.
   */
  public ChangePhoneBinding(@e.l0_2 LinearLayout rootView,
      @e.l0_2 JBUserClearEditText phoneEditText, @e.l0_2 AppCompatEditText smscodeEditText,
      @e.l0_2 ConstraintLayout statusViewHolder, @e.l0_2 JBUIAlphaImageView titleBackView,
      @e.l0_2 TextView titleTitleView, @e.l0_2 JBUIRoundTextView confirmButton,
      @e.l0_2 TextView smscodeGetView) {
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
  @e.l0_2
  public LinearLayout a() {
    return rootView;
  }

  @e.l0_2
  public static ChangePhoneBinding inflate(@e.l0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @e.l0_2
  public static ChangePhoneBinding inflate(@e.l0_2 LayoutInflater inflater,
      @e.n0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the layout root. Attaching is done by
    // hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.jbuser_activity_change_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @e.l0_2
  public static ChangePhoneBinding bind(@e.l0_2 View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Lookups run in this order, so when several views are absent only the first one is named.
    missingId: {
      id = R.id.jbuser_change_phone_phone_edit_text;
      JBUserClearEditText phoneEditText = (JBUserClearEditText) w2.d_2.a(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.jbuser_change_phone_smscode_edit_text;
      AppCompatEditText smscodeEditText = (AppCompatEditText) w2.d_2.a(rootView, id);
      if (smscodeEditText == null) {
        break missingId;
      }

      id = R.id.jbuser_change_phone_status_view_holder;
      ConstraintLayout statusViewHolder = (ConstraintLayout) w2.d_2.a(rootView, id);
      if (statusViewHolder == null) {
        break missingId;
      }

      id = R.id.jbuser_change_phone_title_back_view;
      JBUIAlphaImageView titleBackView = (JBUIAlphaImageView) w2.d_2.a(rootView, id);
      if (titleBackView == null) {
        break missingId;
      }

      id = R.id.jbuser_change_phone_title_title_view;
      TextView titleTitleView = (TextView) w2.d_2.a(rootView, id);
      if (titleTitleView == null) {
        break missingId;
      }

      // The last two IDs carry the phone_change prefix rather than change_phone. The layout must
      // define them under exactly these names.
      id = R.id.jbuser_phone_change_confirm_button;
      JBUIRoundTextView confirmButton = (JBUIRoundTextView) w2.d_2.a(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.jbuser_phone_change_smscode_get_view;
      TextView smscodeGetView = (TextView) w2.d_2.a(rootView, id);
      if (smscodeGetView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, not with the
      // missing-view error below.
      return new ChangePhoneBinding((LinearLayout) rootView, phoneEditText, smscodeEditText,
          statusViewHolder, titleBackView, titleTitleView, confirmButton, smscodeGetView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
