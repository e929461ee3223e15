/*
 * Wraps the layout scanner_dialog_ar_introduce so callers reach its views through typed fields.
 * inflate builds the view tree and passes its root to bind, which finds the confirm button and
 * content text and stores them with the root in final fields. Callers then read the views from
 * those fields and from getRoot.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.scanner.R;

public final class ArIntroduceBinding implements ViewBinding {
  @NonNull
  public final JBUIRoundLinearLayout rootView;

  @NonNull
  public final JBUIRoundTextView arIntroduceConfirmButton;

  @NonNull
  public final TextView arIntroduceContentView;

  public ArIntroduceBinding(@NonNull JBUIRoundLinearLayout rootView,
      @NonNull JBUIRoundTextView arIntroduceConfirmButton,
      @NonNull TextView arIntroduceContentView) {
    this.rootView = rootView;
    this.arIntroduceConfirmButton = arIntroduceConfirmButton;
    this.arIntroduceContentView = arIntroduceContentView;
  }

  @Override
  @NonNull
  public JBUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout parameters that suit it, but false keeps it
    // detached; it is added just below only on request, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.scanner_dialog_ar_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArIntroduceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each step sets id before its search, so leaving this block early leaves id on the first view
    // not found, and later views are never searched.
    missingId: {
      id = R.id.ar_introduce_confirm_button;
      JBUIRoundTextView arIntroduceConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (arIntroduceConfirmButton == null) {
        break missingId;
      }

      id = R.id.ar_introduce_content_view;
      TextView arIntroduceContentView = ViewBindings.findChildViewById(rootView, id);
      if (arIntroduceContentView == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a JBUIRoundLinearLayout; any other root type
      // throws ClassCastException here, not the missing-view error.
      return new ArIntroduceBinding((JBUIRoundLinearLayout) rootView,
          arIntroduceConfirmButton, arIntroduceContentView);
    }
    // getResourceName turns the integer id into its full resource name, so the message names the
    // view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
