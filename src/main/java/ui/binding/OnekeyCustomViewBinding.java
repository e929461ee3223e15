/*
 * Gives typed fields for a custom view holding a close image, two linear layouts, and the
 * phoneTypeView and wechatTypeView text views, all under a RelativeLayout root. inflate builds the
 * tree and calls bind. bind finds the five children by id in declaration order and throws on the
 * first absent one, so a binding it returns has every field set.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.uc.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OnekeyCustomViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final LinearLayout otherContainer;

  /**
   * Typed as LinearLayout despite its name, so it has no setText of its own.
   */
  @NonNull
  public final LinearLayout otherTitle;

  @NonNull
  public final JBUIAlphaTextView phoneTypeView;

  @NonNull
  public final JBUIAlphaTextView wechatTypeView;

  public OnekeyCustomViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeView,
      @NonNull LinearLayout otherContainer, @NonNull LinearLayout otherTitle,
      @NonNull JBUIAlphaTextView phoneTypeView, @NonNull JBUIAlphaTextView wechatTypeView) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.otherContainer = otherContainer;
    this.otherTitle = otherTitle;
    this.phoneTypeView = phoneTypeView;
    this.wechatTypeView = wechatTypeView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnekeyCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller owns placement of the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnekeyCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so that attaching happens at most once, through addView below.
    // An attachToParent of true with a null parent makes that call throw.
    View root = inflater.inflate(R.layout.jbuser_onekey_custom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnekeyCustomViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // If only wechatTypeView is missing, four lookups succeed, id holds its id at the break, and
    // the exception names that id; no binding object is created.
    missingId: {
      id = R.id.jbuser_onekey_close_view;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.jbuser_onekey_other_container;
      LinearLayout otherContainer = ViewBindings.findChildViewById(rootView, id);
      if (otherContainer == null) {
        break missingId;
      }

      id = R.id.jbuser_onekey_other_title;
      LinearLayout otherTitle = ViewBindings.findChildViewById(rootView, id);
      if (otherTitle == null) {
        break missingId;
      }

      id = R.id.jbuser_onekey_type_phone_view;
      JBUIAlphaTextView phoneTypeView = ViewBindings.findChildViewById(rootView, id);
      if (phoneTypeView == null) {
        break missingId;
      }

      id = R.id.jbuser_onekey_type_wechat_view;
      JBUIAlphaTextView wechatTypeView = ViewBindings.findChildViewById(rootView, id);
      if (wechatTypeView == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a RelativeLayout.
      return new OnekeyCustomViewBinding((RelativeLayout) rootView, closeView, otherContainer,
          otherTitle, phoneTypeView, wechatTypeView);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
