/*
 * Binds a dialog layout with a single required confirm button under its root. The inflate
 * overloads create the view tree and pass it to bind. bind returns a binding when the button is
 * found and otherwise throws naming its id.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.scanner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for {@code scanner_dialog_pom_onground_tip.xml}.
 */
public final class PoMeasureTipBinding implements ViewBinding {
  @NonNull
  public final JBUIRoundLinearLayout root;

  @NonNull
  public final JBUIRoundTextView confirmButton;

  public PoMeasureTipBinding(@NonNull JBUIRoundLinearLayout rootView,
      @NonNull JBUIRoundTextView poMeasureConfirmButton) {
    this.root = rootView;
    this.confirmButton = poMeasureConfirmButton;
  }

  @Override
  @NonNull
  public JBUIRoundLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PoMeasureTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoMeasureTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. parent only supplies layout params and addView
    // below attaches the root, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.scanner_dialog_pom_onground_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoMeasureTipBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.po_measure_confirm_button;
      // The cast throws ClassCastException if the view with this id is of another class, so only a
      // truly absent view reaches the null check below.
      JBUIRoundTextView confirmButton = (JBUIRoundTextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The root must be a JBUIRoundLinearLayout; another root type throws ClassCastException.
      return new PoMeasureTipBinding((JBUIRoundLinearLayout) rootView, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
