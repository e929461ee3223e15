package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.scanner.R;

import e.l0_2;
import e.n0_2;
import w2.c_2;
import w2.d_2;

/**
 * Binding for {@code scanner_dialog_pom_onground_tip.xml}.
 */
public final class PoMeasureTipBinding implements c_2 {
  @l0_2
  public final JBUIRoundLinearLayout root;

  @l0_2
  public final JBUIRoundTextView confirmButton;

  public PoMeasureTipBinding(@l0_2 JBUIRoundLinearLayout rootView,
      @l0_2 JBUIRoundTextView poMeasureConfirmButton) {
    this.root = rootView;
    this.confirmButton = poMeasureConfirmButton;
  }

  @Override
  @l0_2
  public JBUIRoundLinearLayout a() {
    return root;
  }

  @l0_2
  public static PoMeasureTipBinding inflate(@l0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @l0_2
  public static PoMeasureTipBinding inflate(@l0_2 LayoutInflater inflater,
      @n0_2 ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below. A true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.scanner_dialog_pom_onground_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @l0_2
  public static PoMeasureTipBinding bind(@l0_2 View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Only one view is required, so its id is the one reported when it is missing.
    missingId: {
      id = R.id.po_measure_confirm_button;
      JBUIRoundTextView confirmButton = (JBUIRoundTextView) d_2.a(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The root must be a JBUIRoundLinearLayout, or this cast throws.
      return new PoMeasureTipBinding((JBUIRoundLinearLayout) rootView, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
