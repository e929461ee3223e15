/*
 * Holds typed references to the views of the scanner_dialog_all_tools layout, so callers can reach
 * them without repeated lookups. inflate builds the layout and hands its top view to bind. bind
 * finds the close icon, three recycler views and the title by id, throws if any is absent, and
 * otherwise passes them with the root to the constructor. Every reference is final and set once.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.scanner.R;

public final class AllToolsDialogBinding implements ViewBinding {
  /**
   * Top view of the inflated layout and the value getRoot returns; this is what a caller adds to a
   * window or container.
   */
  @NonNull
  public final JBUIRoundLinearLayout root;

  @NonNull
  public final ImageView allToolsCloseView;

  @NonNull
  public final RecyclerView allToolsRecycler1;

  @NonNull
  public final RecyclerView allToolsRecycler2;

  @NonNull
  public final RecyclerView allToolsRecycler3;

  @NonNull
  public final TextView allToolsTitleView;

  public AllToolsDialogBinding(@NonNull JBUIRoundLinearLayout rootView,
      @NonNull ImageView allToolsCloseView, @NonNull RecyclerView allToolsRecv1,
      @NonNull RecyclerView allToolsRecv2, @NonNull RecyclerView allToolsRecv3,
      @NonNull TextView allToolsTitleView) {
    this.root = rootView;
    this.allToolsCloseView = allToolsCloseView;
    this.allToolsRecycler1 = allToolsRecv1;
    this.allToolsRecycler2 = allToolsRecv2;
    this.allToolsRecycler3 = allToolsRecv3;
    this.allToolsTitleView = allToolsTitleView;
  }

  @Override
  @NonNull
  public JBUIRoundLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AllToolsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated views get no layout params from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllToolsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so the parent only supplies layout params and inflate returns
    // the layout's own top view instead of the parent. Attaching is then done by hand. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.scanner_dialog_all_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllToolsDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every failed lookup to one error path below. id always holds the id
    // being looked up, so the message names the first missing view in lookup order.
    missingId: {
      id = R.id.all_tools_close_view;
      ImageView allToolsCloseView = ViewBindings.findChildViewById(rootView, id);
      if (allToolsCloseView == null) {
        break missingId;
      }

      id = R.id.all_tools_recv_1;
      RecyclerView allToolsRecv1 = ViewBindings.findChildViewById(rootView, id);
      if (allToolsRecv1 == null) {
        break missingId;
      }

      id = R.id.all_tools_recv_2;
      RecyclerView allToolsRecv2 = ViewBindings.findChildViewById(rootView, id);
      if (allToolsRecv2 == null) {
        break missingId;
      }

      id = R.id.all_tools_recv_3;
      RecyclerView allToolsRecv3 = ViewBindings.findChildViewById(rootView, id);
      if (allToolsRecv3 == null) {
        break missingId;
      }

      id = R.id.all_tools_title_view;
      TextView allToolsTitleView = ViewBindings.findChildViewById(rootView, id);
      if (allToolsTitleView == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a JBUIRoundLinearLayout; any other root type
      // fails here with ClassCastException.
      return new AllToolsDialogBinding((JBUIRoundLinearLayout) rootView, allToolsCloseView,
          allToolsRecv1, allToolsRecv2, allToolsRecv3, allToolsTitleView);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
