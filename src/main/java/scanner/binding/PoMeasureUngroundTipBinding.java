/*
 * Wraps a small layout whose JBUIRoundLinearLayout root holds a single required JBUIRoundTextView.
 * Either inflate overload produces the root and passes it to bind. bind fails with a
 * NullPointerException naming the button's id if that view is absent.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.scanner.R;

public final class PoMeasureUngroundTipBinding implements ViewBinding {
  @NonNull
  public final JBUIRoundLinearLayout rootView;

  @NonNull
  public final JBUIRoundTextView poMeasureConfirmButton;

  public PoMeasureUngroundTipBinding(@NonNull JBUIRoundLinearLayout rootView,
      @NonNull JBUIRoundTextView poMeasureConfirmButton) {
    this.rootView = rootView;
    this.poMeasureConfirmButton = poMeasureConfirmButton;
  }

  @Override
  @NonNull
  public JBUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoMeasureUngroundTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoMeasureUngroundTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params. The view is added
    // by hand below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.scanner_dialog_pom_unground_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoMeasureUngroundTipBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, any break leaves id at po_measure_confirm_button, so that is the only
    // name the message can carry.
    missingId: {
      id = R.id.po_measure_confirm_button;
      JBUIRoundTextView poMeasureConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (poMeasureConfirmButton == null) {
        break missingId;
      }

      // The root must be a JBUIRoundLinearLayout; any other root type throws ClassCastException
      // here.
      return new PoMeasureUngroundTipBinding((JBUIRoundLinearLayout) rootView,
          poMeasureConfirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
