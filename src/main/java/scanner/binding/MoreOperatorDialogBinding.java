package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.scanner.R;

import e.l0_2;
import e.n0_2;
import w2.c_2;
import w2.d_2;

/**
 * Binding for scanner_dialog_more_operator: a JBUIRoundLinearLayout root holding one required
 * RecyclerView.
 */
public final class MoreOperatorDialogBinding implements c_2 {
  @l0_2
  public final JBUIRoundLinearLayout rootView;

  @l0_2
  public final RecyclerView moreOperatorRecyclerView;

  public MoreOperatorDialogBinding(@l0_2 JBUIRoundLinearLayout rootView,
      @l0_2 RecyclerView moreOperatorRecyclerView) {
    this.rootView = rootView;
    this.moreOperatorRecyclerView = moreOperatorRecyclerView;
  }

  @Override
  @l0_2
  public JBUIRoundLinearLayout a() {
    return rootView;
  }

  @l0_2
  public static MoreOperatorDialogBinding inflate(@l0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @l0_2
  public static MoreOperatorDialogBinding inflate(@l0_2 LayoutInflater inflater,
      @n0_2 ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below, so bind always gets the inflated root, never the
    // parent.
    View root = inflater.inflate(R.layout.scanner_dialog_more_operator, parent, false);
    // A null parent with attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @l0_2
  public static MoreOperatorDialogBinding bind(@l0_2 View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.ViewIds.more_operator_recycler_view;
      RecyclerView moreOperatorRecyclerView = d_2.a(rootView, R.ViewIds.more_operator_recycler_view);
      if (moreOperatorRecyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a JBUIRoundLinearLayout.
      return new MoreOperatorDialogBinding((JBUIRoundLinearLayout) rootView,
          moreOperatorRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
