/*
 * Binds the jbuser_activity_profile layout, keeping its LinearLayout root and twelve child views
 * as final fields. inflate produces the root from the layout, attaches it to a parent only when
 * asked and passes it on to bind. bind resolves the children one id at a time and builds the
 * instance only after all of them are found. The first missing child aborts bind with a
 * NullPointerException carrying its resource name, and the class holds nothing besides these
 * references.
 */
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
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for jbuser_activity_profile. getRoot() returns the root LinearLayout, and bind guarantees
 * every field below is non-null.
 */
public final class ProfileBinding implements ViewBinding {

  /**
   * The view given to bind, cast to LinearLayout; a root of another class makes bind throw
   * ClassCastException.
   */
  @NonNull

  public final LinearLayout rootView;

  @NonNull
  public final JBUIAlphaLinearLayout avatarContainer;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView avatarText;

  /**
   * Despite its name this field is a JBUIAlphaTextView, not a layout, and bind casts the view
   * under jbuser_profile_logout_container to that class.
   */
  @NonNull
  public final JBUIAlphaTextView logoutContainer;

  @NonNull
  public final JBUIAlphaConstraintLayout revokeContainer;

  @NonNull
  public final ConstraintLayout statusViewHolder;

  @NonNull
  public final JBUIAlphaImageView titleBackView;

  @NonNull
  public final TextView titleTitleView;

  /**
   * A plain ConstraintLayout, unlike revokeContainer and usernameContainer, which are
   * JBUIAlphaConstraintLayout; bind's casts require the layout to use the matching class for each.
   */
  @NonNull
  public final ConstraintLayout useridContainer;

  @NonNull
  public final TextView useridTextView;

  @NonNull
  public final JBUIAlphaConstraintLayout usernameContainer;

  @NonNull
  public final TextView usernameTextView;

  /**
   * Parameters follow field order. useridContainer is a plain ConstraintLayout like
   * statusViewHolder. The TextView parameters avatarText, titleTitleView, useridTextView and
   * usernameTextView are interchangeable to the compiler, so a misordered call still compiles.
   */
  public ProfileBinding(@NonNull LinearLayout rootView,
      @NonNull JBUIAlphaLinearLayout avatarContainer, @NonNull ImageView avatarImage,
      @NonNull TextView avatarText, @NonNull JBUIAlphaTextView logoutContainer,
      @NonNull JBUIAlphaConstraintLayout revokeContainer,
      @NonNull ConstraintLayout statusViewHolder, @NonNull JBUIAlphaImageView titleBackView,
      @NonNull TextView titleTitleView, @NonNull ConstraintLayout useridContainer,
      @NonNull TextView useridTextView, @NonNull JBUIAlphaConstraintLayout usernameContainer,
      @NonNull TextView usernameTextView) {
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
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not parent, is returned and bound; a true
    // attachToParent then requires a non-null parent, otherwise addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.jbuser_activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Each null result breaks out to the throw below with id set to the id that failed. Ids are
    // tried in name order, so if the avatar image and the username text are both missing, only
    // jbuser_profile_avatar_image is reported.
    missingId: {
      id = R.id.jbuser_profile_avatar_container;
      JBUIAlphaLinearLayout avatarContainer = (JBUIAlphaLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_avatar_image;
      ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_avatar_text;
      TextView avatarText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avatarText == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_logout_container;
      JBUIAlphaTextView logoutContainer = (JBUIAlphaTextView) ViewBindings.findChildViewById(rootView, id);
      if (logoutContainer == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_revoke_container;
      JBUIAlphaConstraintLayout revokeContainer = (JBUIAlphaConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (revokeContainer == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_status_view_holder;
      ConstraintLayout statusViewHolder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (statusViewHolder == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_title_back_view;
      JBUIAlphaImageView titleBackView = (JBUIAlphaImageView) ViewBindings.findChildViewById(rootView, id);
      if (titleBackView == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_title_title_view;
      TextView titleTitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTitleView == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_userid_container;
      ConstraintLayout useridContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (useridContainer == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_userid_text_view;
      TextView useridTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (useridTextView == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_username_container;
      JBUIAlphaConstraintLayout usernameContainer = (JBUIAlphaConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (usernameContainer == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_username_text_view;
      TextView usernameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (usernameTextView == null) {
        break missingId;
      }

      // Runs only after all twelve children were found; the LinearLayout cast on the root happens
      // here.
      return new ProfileBinding((LinearLayout) rootView, avatarContainer, avatarImage, avatarText,
          logoutContainer, revokeContainer, statusViewHolder, titleBackView, titleTitleView,
          useridContainer, useridTextView, usernameContainer, usernameTextView);
    }
    // The resource name in the message is the full package:type/entry form of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
