/*
 * Binds the scanner_dialog_common_tips layout, whose root is a JBUIRoundConstraintLayout, to two
 * TextView references. inflate builds the view tree, bind looks up the content view and then the
 * title view by id, and the constructor stores them with the root.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnevan.jbui.round.JBUIRoundConstraintLayout;
import com.zalnevan.scanner.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DialogCommonTipsBinding implements ViewBinding {
  @NonNull
  public final JBUIRoundConstraintLayout rootView;

  @NonNull
  public final TextView dialogCommonContentView;

  @NonNull
  public final TextView dialogCommonTitleView;

  public DialogCommonTipsBinding(@NonNull JBUIRoundConstraintLayout rootView,
      @NonNull TextView dialogCommonContentView, @NonNull TextView dialogCommonTitleView) {
    this.rootView = rootView;
    this.dialogCommonContentView = dialogCommonContentView;
    this.dialogCommonTitleView = dialogCommonTitleView;
  }

  @Override
  @NonNull
  public JBUIRoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the content view is missing, the title view is never looked up, and the exception names
      // dialog_common_content_view because id is set before each lookup.
      id = R.id.dialog_common_content_view;
      TextView dialogCommonContentView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonContentView == null) {
        break missingId;
      }

      id = R.id.dialog_common_title_view;
      TextView dialogCommonTitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonTitleView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind gets a view of another type, such as a
      // root inflated from a different layout.
      return new DialogCommonTipsBinding((JBUIRoundConstraintLayout) rootView,
          dialogCommonContentView, dialogCommonTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogCommonTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout root, not parent, comes back; parent only supplies
    // layout params and may be null when attachToParent is false.
    View root = inflater.inflate(R.layout.scanner_dialog_common_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return DialogCommonTipsBinding.bind(root);
  }
}
