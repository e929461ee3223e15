/*
 * Gives typed access to a dialog layout rooted at a JBUIRoundLinearLayout that holds a button, a
 * close image, a title text and a WebView. inflate builds the tree and always ends in bind. bind
 * looks up the four children in a fixed order, stops at the first one missing and throws with that
 * view's resource name. No view is configured here; callers only receive references.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.scanner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MemberServDialogBinding implements ViewBinding {
  @NonNull
  public final JBUIRoundLinearLayout rootView;

  @NonNull
  public final JBUIRoundTextView memberServButtonView;

  @NonNull
  public final ImageView memberServCloseView;

  @NonNull
  public final TextView memberServTitleView;

  @NonNull
  public final WebView memberServWebView;

  /**
   * Stores references only and validates nothing, so passing null here bypasses the guarantee that
   * bind gives.
   */
  public MemberServDialogBinding(@NonNull JBUIRoundLinearLayout rootView,
      @NonNull JBUIRoundTextView memberServButtonView, @NonNull ImageView memberServCloseView,
      @NonNull TextView memberServTitleView, @NonNull WebView memberServWebView) {
    this.rootView = rootView;
    this.memberServButtonView = memberServButtonView;
    this.memberServCloseView = memberServCloseView;
    this.memberServTitleView = memberServTitleView;
    this.memberServWebView = memberServWebView;
  }

  @Override
  @NonNull
  public JBUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberServDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberServDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent when one is given, but the inflater never attaches the
    // root. The binding's root is therefore always the dialog view, not the parent.
    View root = inflater.inflate(R.layout.scanner_dialog_member_serv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberServDialogBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.member_serv_button_view;
      // The result is cast to the declared local type, so a view of another class under this id
      // throws ClassCastException instead of reaching the null check.
      JBUIRoundTextView memberServButtonView = ViewBindings.findChildViewById(rootView, R.id.member_serv_button_view);
      if (memberServButtonView == null) {
        break missingId;
      }

      id = R.id.member_serv_close_view;
      ImageView memberServCloseView = ViewBindings.findChildViewById(rootView, R.id.member_serv_close_view);
      if (memberServCloseView == null) {
        break missingId;
      }

      id = R.id.member_serv_title_view;
      TextView memberServTitleView = ViewBindings.findChildViewById(rootView, R.id.member_serv_title_view);
      if (memberServTitleView == null) {
        break missingId;
      }

      id = R.id.member_serv_web_view;
      WebView memberServWebView = ViewBindings.findChildViewById(rootView, R.id.member_serv_web_view);
      if (memberServWebView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind receives a tree whose top view is not a
      // JBUIRoundLinearLayout.
      return new MemberServDialogBinding((JBUIRoundLinearLayout) rootView, memberServButtonView,
          memberServCloseView, memberServTitleView, memberServWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
