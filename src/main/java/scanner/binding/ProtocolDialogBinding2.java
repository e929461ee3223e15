package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.scanner.R;

import w2.c_2;
import w2.d_2;

/**
 * Holds the views of the protocol dialog layout: title, content and the cancel and confirm
 * buttons. The root must be a JBUIRoundLinearLayout.
 */
public final class ProtocolDialogBinding2 implements c_2 {
  @e.l0_2
  public final JBUIRoundLinearLayout rootView;

  @e.l0_2
  public final JBUIRoundTextView cancelView;

  @e.l0_2
  public final JBUIRoundTextView confirmView;

  @e.l0_2
  public final TextView contentView;

  @e.l0_2
  public final TextView titleView;

  public ProtocolDialogBinding2(@e.l0_2 JBUIRoundLinearLayout rootView,
      @e.l0_2 JBUIRoundTextView protocolDialogCancelView,
      @e.l0_2 JBUIRoundTextView protocolDialogConfirmView,
      @e.l0_2 TextView protocolDialogContentView,
      @e.l0_2 TextView protocolDialogTitleView) {
    this.rootView = rootView;
    this.cancelView = protocolDialogCancelView;
    this.confirmView = protocolDialogConfirmView;
    this.contentView = protocolDialogContentView;
    this.titleView = protocolDialogTitleView;
  }

  @Override
  @e.l0_2
  public JBUIRoundLinearLayout a() {
    return rootView;
  }

  @e.l0_2
  public static ProtocolDialogBinding2 bind(@e.l0_2 View rootView) {
    // id tracks the current lookup so the thrown message can name whichever required view was
    // absent.
    int id;
    missingId: {
      id = R.id.protocol_dialog_cancel_view;
      JBUIRoundTextView protocolDialogCancelView = (JBUIRoundTextView) d_2.a(rootView, id);
      if (protocolDialogCancelView == null) {
        break missingId;
      }

      id = R.id.protocol_dialog_confirm_view;
      JBUIRoundTextView protocolDialogConfirmView = (JBUIRoundTextView) d_2.a(rootView, id);
      if (protocolDialogConfirmView == null) {
        break missingId;
      }

      id = R.id.protocol_dialog_content_view;
      TextView protocolDialogContentView = (TextView) d_2.a(rootView, id);
      if (protocolDialogContentView == null) {
        break missingId;
      }

      id = R.id.protocol_dialog_title_view;
      TextView protocolDialogTitleView = (TextView) d_2.a(rootView, id);
      if (protocolDialogTitleView == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a JBUIRoundLinearLayout.
      return new ProtocolDialogBinding2((JBUIRoundLinearLayout) rootView, protocolDialogCancelView,
          protocolDialogConfirmView, protocolDialogContentView, protocolDialogTitleView);
    }
    // Only reached through a break, so id is always one of the four ids above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @e.l0_2
  public static ProtocolDialogBinding2 inflate(@e.l0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @e.l0_2
  public static ProtocolDialogBinding2 inflate(@e.l0_2 LayoutInflater inflater,
      @e.n0_2 ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false and handled below, so the returned root is always the
    // dialog layout itself.
    View root = inflater.inflate(R.layout.scanner_dialog_protocol_stay, parent, false);
    // A null parent with attachToParent true fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
