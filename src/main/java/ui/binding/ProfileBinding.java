package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnevan.jbui.alpha.JBUIAlphaConstraintLayout;
import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.alpha.JBUIAlphaLinearLayout;
import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.uc.R;

/**
 * Binding for jbuser_activity_profile. a() returns the root LinearLayout, and bind guarantees
 * every field below is non-null.
 */
public final class ProfileBinding implements w2.c_2 {

  @e.l0_2

  public final LinearLayout rootView;

  @e.l0_2
  public final JBUIAlphaLinearLayout avatarContainer;

  @e.l0_2
  public final ImageView avatarImage;

  @e.l0_2
  public final TextView avatarText;

  @e.l0_2
  public final JBUIAlphaTextView logoutContainer;

  @e.l0_2
  public final JBUIAlphaConstraintLayout revokeContainer;

  @e.l0_2
  public final ConstraintLayout statusViewHolder;

  @e.l0_2
  public final JBUIAlphaImageView titleBackView;

  @e.l0_2
  public final TextView titleTitleView;

  @e.l0_2
  public final ConstraintLayout useridContainer;

  @e.l0_2
  public final TextView useridTextView;

  @e.l0_2
  public final JBUIAlphaConstraintLayout usernameContainer;

  @e.l0_2
  public final TextView usernameTextView;

  /**
   * Thirteen views in the order bind supplies them. Four TextView parameters (avatarText,
   * titleTitleView, useridTextView, usernameTextView) and two ConstraintLayouts can be swapped
   * without a compile error.
   */
  public ProfileBinding(@e.l0_2 LinearLayout rootView,
      @e.l0_2 JBUIAlphaLinearLayout avatarContainer, @e.l0_2 ImageView avatarImage,
      @e.l0_2 TextView avatarText, @e.l0_2 JBUIAlphaTextView logoutContainer,
      @e.l0_2 JBUIAlphaConstraintLayout revokeContainer,
      @e.l0_2 ConstraintLayout statusViewHolder, @e.l0_2 JBUIAlphaImageView titleBackView,
      @e.l0_2 TextView titleTitleView, @e.l0_2 ConstraintLayout useridContainer,
      @e.l0_2 TextView useridTextView, @e.l0_2 JBUIAlphaConstraintLayout usernameContainer,
      @e.l0_2 TextView usernameTextView) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.avatarImage = avatarImage;
    this.avatarText = avatarText;
    this.logoutContainer = logoutContainer;
    this.revokeContainer = revokeContainer;
    this.statusViewHolder = statusViewHolder;
    this.titleBackView = titleBackView;
    this.titleTitleView = titleTitleView;
    this.useridContainer = useridContainer;
    this.useridTextView = useridTextView;
    this.usernameContainer = usernameContainer;
    this.usernameTextView = usernameTextView;
  }

  @Override
  @e.l0_2
  public LinearLayout a() {
    return rootView;
  }

  @e.l0_2
  public static ProfileBinding inflate(@e.l0_2 LayoutInflater inflater) {
    // Null parent: the root's layout_* attributes are not applied to any container.
    return inflate(inflater, null, false);
  }

  @e.l0_2
  public static ProfileBinding inflate(@e.l0_2 LayoutInflater inflater,
      @e.n0_2 ViewGroup parent, boolean attachToParent) {
    // Attach is false during inflation, so bind gets the layout root. A true attachToParent with a
    // null parent fails in addView.
    View root = inflater.inflate(R.layout.jbuser_activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @e.l0_2
  public static ProfileBinding bind(@e.l0_2 View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Lookups run in this order and stop at the first absent view. Later views are not checked, so
    // fixing one missing ID can reveal the next.
    missingId: {
      id = R.id.jbuser_profile_avatar_container;
      JBUIAlphaLinearLayout avatarContainer = (JBUIAlphaLinearLayout) w2.d_2.a(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_avatar_image;
      ImageView avatarImage = (ImageView) w2.d_2.a(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_avatar_text;
      TextView avatarText = (TextView) w2.d_2.a(rootView, id);
      if (avatarText == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_logout_container;
      // The view at this ID must be a JBUIAlphaTextView despite the field's name. Another type
      // throws ClassCastException instead of the missing-view error.
      JBUIAlphaTextView logoutContainer = (JBUIAlphaTextView) w2.d_2.a(rootView, id);
      if (logoutContainer == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_revoke_container;
      JBUIAlphaConstraintLayout revokeContainer = (JBUIAlphaConstraintLayout) w2.d_2.a(rootView, id);
      if (revokeContainer == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_status_view_holder;
      ConstraintLayout statusViewHolder = (ConstraintLayout) w2.d_2.a(rootView, id);
      if (statusViewHolder == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_title_back_view;
      JBUIAlphaImageView titleBackView = (JBUIAlphaImageView) w2.d_2.a(rootView, id);
      if (titleBackView == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_title_title_view;
      TextView titleTitleView = (TextView) w2.d_2.a(rootView, id);
      if (titleTitleView == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_userid_container;
      // Any ConstraintLayout passes this cast. The username and revoke rows, by contrast, must be
      // the JBUIAlphaConstraintLayout type.
      ConstraintLayout useridContainer = (ConstraintLayout) w2.d_2.a(rootView, id);
      if (useridContainer == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_userid_text_view;
      TextView useridTextView = (TextView) w2.d_2.a(rootView, id);
      if (useridTextView == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_username_container;
      JBUIAlphaConstraintLayout usernameContainer = (JBUIAlphaConstraintLayout) w2.d_2.a(rootView, id);
      if (usernameContainer == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_username_text_view;
      TextView usernameTextView = (TextView) w2.d_2.a(rootView, id);
      if (usernameTextView == null) {
        break missingId;
      }

      // The profile root must be a LinearLayout. A different root type throws ClassCastException
      // here.
      return new ProfileBinding((LinearLayout) rootView, avatarContainer, avatarImage, avatarText,
          logoutContainer, revokeContainer, statusViewHolder, titleBackView, titleTitleView,
          useridContainer, useridTextView, usernameContainer, usernameTextView);
    }
    // The error names the first absent view by resource name, for example
    // package:id/jbuser_profile_avatar_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
