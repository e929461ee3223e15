/*
 * Binds a dialog layout whose rounded LinearLayout root holds two rounded text views for cancel
 * and confirm and two plain text views for a title and content. inflate builds the layout
 * detached, optionally adds it to the parent, then passes it to bind. bind resolves cancel,
 * confirm, content and title in that order, stops at the first missing one and throws a
 * NullPointerException naming its resource. On success the root is cast to the rounded layout type
 * and stored along with the four children.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.scanner.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ProtocolDialogBinding2 implements ViewBinding {
  /**
   * The root keeps its rounded layout type so callers can use that class's own members without
   * casting.
   */
  @NonNull
  public final JBUIRoundLinearLayout rootView;

  @NonNull
  public final JBUIRoundTextView cancelView;

  @NonNull
  public final JBUIRoundTextView confirmView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView titleView;

  public ProtocolDialogBinding2(@NonNull JBUIRoundLinearLayout rootView,
      @NonNull JBUIRoundTextView protocolDialogCancelView,
      @NonNull JBUIRoundTextView protocolDialogConfirmView,
      @NonNull TextView protocolDialogContentView,
      @NonNull TextView protocolDialogTitleView) {
    this.rootView = rootView;
    this.cancelView = protocolDialogCancelView;
    this.confirmView = protocolDialogConfirmView;
    this.contentView = protocolDialogContentView;
    this.titleView = protocolDialogTitleView;
  }

  @Override
  @NonNull
  public JBUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProtocolDialogBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cancel view is checked first, so a layout missing both action views reports only the
      // cancel view's ID.
      id = R.id.protocol_dialog_cancel_view;
      JBUIRoundTextView protocolDialogCancelView = (JBUIRoundTextView) ViewBindings.findChildViewById(rootView, id);
      if (protocolDialogCancelView == null) {
        break missingId;
      }

      id = R.id.protocol_dialog_confirm_view;
      JBUIRoundTextView protocolDialogConfirmView = (JBUIRoundTextView) ViewBindings.findChildViewById(rootView, id);
      if (protocolDialogConfirmView == null) {
        break missingId;
      }

      id = R.id.protocol_dialog_content_view;
      TextView protocolDialogContentView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (protocolDialogContentView == null) {
        break missingId;
      }

      id = R.id.protocol_dialog_title_view;
      TextView protocolDialogTitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (protocolDialogTitleView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view given to bind is not that rounded
      // LinearLayout type.
      return new ProtocolDialogBinding2((JBUIRoundLinearLayout) rootView, protocolDialogCancelView,
          protocolDialogConfirmView, protocolDialogContentView, protocolDialogTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ProtocolDialogBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProtocolDialogBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource name differs from the class name; this layout resource is the one bind expects,
    // and another layout without these four IDs fails in bind.
    View root = inflater.inflate(R.layout.scanner_dialog_protocol_stay, parent, false);
    if (attachToParent) {
      // Passing true requires a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }
}
