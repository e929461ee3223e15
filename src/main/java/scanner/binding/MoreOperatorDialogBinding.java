/*
 * Wraps a dialog layout rooted at a JBUIRoundLinearLayout with one RecyclerView inside. Both
 * inflate overloads end in bind, which finds the list view below the root and either returns the
 * binding or throws NullPointerException naming the absent id. Nothing here sets an adapter or
 * layout manager on the list.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.scanner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MoreOperatorDialogBinding implements ViewBinding {
  @NonNull
  public final JBUIRoundLinearLayout rootView;

  @NonNull
  public final RecyclerView moreOperatorRecyclerView;

  public MoreOperatorDialogBinding(@NonNull JBUIRoundLinearLayout rootView,
      @NonNull RecyclerView moreOperatorRecyclerView) {
    this.rootView = rootView;
    this.moreOperatorRecyclerView = moreOperatorRecyclerView;
  }

  @Override
  @NonNull
  public JBUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreOperatorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: nothing is attached, and the root's layout_ attributes in
    // the resource have no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreOperatorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scanner_dialog_more_operator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreOperatorDialogBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.more_operator_recycler_view;
      // The RecyclerView cast happens on assignment, so a different view class under this id
      // throws ClassCastException, not the missing-view error.
      RecyclerView moreOperatorRecyclerView = ViewBindings.findChildViewById(rootView, R.id.more_operator_recycler_view);
      if (moreOperatorRecyclerView == null) {
        break missingId;
      }

      return new MoreOperatorDialogBinding((JBUIRoundLinearLayout) rootView,
          moreOperatorRecyclerView);
    }
    // Reachable only when the recycler lookup has failed, since id is set just before the single
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
