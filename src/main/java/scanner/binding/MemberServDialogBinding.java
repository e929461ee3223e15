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

import e.l0_2;
import e.n0_2;
import w2.c_2;
import w2.d_2;

/**
 * Binding for scanner_dialog_member_serv: a JBUIRoundLinearLayout root plus four required
 * children. bind creates one only once all four have been found.
 */
public final class MemberServDialogBinding implements c_2 {
  @l0_2
  public final JBUIRoundLinearLayout rootView;

  @l0_2
  public final JBUIRoundTextView memberServButtonView;

  @l0_2
  public final ImageView memberServCloseView;

  @l0_2
  public final TextView memberServTitleView;

  @l0_2
  public final WebView memberServWebView;

  public MemberServDialogBinding(@l0_2 JBUIRoundLinearLayout rootView,
      @l0_2 JBUIRoundTextView memberServButtonView, @l0_2 ImageView memberServCloseView,
      @l0_2 TextView memberServTitleView, @l0_2 WebView memberServWebView) {
    this.rootView = rootView;
    this.memberServButtonView = memberServButtonView;
    this.memberServCloseView = memberServCloseView;
    this.memberServTitleView = memberServTitleView;
    this.memberServWebView = memberServWebView;
  }

  @Override
  @l0_2
  public JBUIRoundLinearLayout a() {
    return rootView;
  }

  @l0_2
  public static MemberServDialogBinding inflate(@l0_2 LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams until some parent adds
    // the view.
    return inflate(inflater, null, false);
  }

  @l0_2
  public static MemberServDialogBinding inflate(@l0_2 LayoutInflater inflater,
      @n0_2 ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the value handed to bind is this layout's root and not the
    // parent. A given parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.scanner_dialog_member_serv, parent, false);
    // If attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @l0_2
  public static MemberServDialogBinding bind(@l0_2 View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first missing view, so only that one's id is
      // reported.
      id = R.ViewIds.member_serv_button_view;
      JBUIRoundTextView memberServButtonView = d_2.a(rootView, R.ViewIds.member_serv_button_view);
      if (memberServButtonView == null) {
        break missingId;
      }

      id = R.ViewIds.member_serv_close_view;
      ImageView memberServCloseView = d_2.a(rootView, R.ViewIds.member_serv_close_view);
      if (memberServCloseView == null) {
        break missingId;
      }

      id = R.ViewIds.member_serv_title_view;
      TextView memberServTitleView = d_2.a(rootView, R.ViewIds.member_serv_title_view);
      if (memberServTitleView == null) {
        break missingId;
      }

      id = R.ViewIds.member_serv_web_view;
      WebView memberServWebView = d_2.a(rootView, R.ViewIds.member_serv_web_view);
      if (memberServWebView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a
      // JBUIRoundLinearLayout.
      return new MemberServDialogBinding((JBUIRoundLinearLayout) rootView, memberServButtonView,
          memberServCloseView, memberServTitleView, memberServWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
