package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnevan.jbui.round.JBUIRoundConstraintLayout;
import com.zalnevan.scanner.R;
import w2.c_2;
import w2.d_2;

public final class DialogCommonTipsBinding implements c_2 {
  @e.l0_2
  public final JBUIRoundConstraintLayout rootView;

  @e.l0_2
  public final TextView dialogCommonContentView;

  @e.l0_2
  public final TextView dialogCommonTitleView;

  public DialogCommonTipsBinding(@e.l0_2 JBUIRoundConstraintLayout rootView,
      @e.l0_2 TextView dialogCommonContentView, @e.l0_2 TextView dialogCommonTitleView) {
    this.rootView = rootView;
    this.dialogCommonContentView = dialogCommonContentView;
    this.dialogCommonTitleView = dialogCommonTitleView;
  }

  @Override
  @e.l0_2
  public JBUIRoundConstraintLayout a() {
    return rootView;
  }

  @e.l0_2
  public static DialogCommonTipsBinding bind(@e.l0_2 View rootView) {
    int id;
    // id is assigned before each check, so a break leaves it naming the first view not found.
    // Content is checked before title.
    missingId: {
      id = R.ViewIds.dialog_common_content_view;
      TextView dialogCommonContentView = (TextView) d_2.a(rootView, id);
      if (dialogCommonContentView == null) {
        break missingId;
      }

      id = R.ViewIds.dialog_common_title_view;
      TextView dialogCommonTitleView = (TextView) d_2.a(rootView, id);
      if (dialogCommonTitleView == null) {
        break missingId;
      }

      // The root must be a JBUIRoundConstraintLayout, otherwise this cast throws
      // ClassCastException.
      return new DialogCommonTipsBinding((JBUIRoundConstraintLayout) rootView,
          dialogCommonContentView, dialogCommonTitleView);
    }
    // Only reached through a break; the message names the missing view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @e.l0_2
  public static DialogCommonTipsBinding inflate(@e.l0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @e.l0_2
  public static DialogCommonTipsBinding inflate(@e.l0_2 LayoutInflater inflater, @e.n0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scanner_dialog_common_tips, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return DialogCommonTipsBinding.bind(root);
  }
}
