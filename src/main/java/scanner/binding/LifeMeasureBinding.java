/*
 * Binds a screen layout whose LinearLayout root holds a RecyclerView, a status bar view, a back
 * image view and a title text view. inflate builds the layout without attaching it, optionally
 * adds it to the parent, then calls bind. bind resolves the four children in a fixed order and
 * casts the root to LinearLayout. A missing child ends binding at the first gap with a
 * NullPointerException naming that resource, so a returned binding has all four child fields set.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.scanner.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LifeMeasureBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * No cast is applied to this view in bind, so the layout may declare any view type under its ID.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final JBUIAlphaImageView titleBack;

  @NonNull
  public final TextView titleView;

  public LifeMeasureBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView chooseLmToolsRecyclerView, @NonNull View chooseLmToolsStatusBar,
      @NonNull JBUIAlphaImageView chooseLmToolsTitleBack,
      @NonNull TextView chooseLmToolsTitleView) {
    this.rootView = rootView;
    this.recyclerView = chooseLmToolsRecyclerView;
    this.statusBar = chooseLmToolsStatusBar;
    this.titleBack = chooseLmToolsTitleBack;
    this.titleView = chooseLmToolsTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeMeasureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order decides which ID the error reports when several views are missing: the
      // list view is checked first, then the status bar, back view and title.
      id = R.id.choose_lm_tools_recycler_view;
      RecyclerView chooseLmToolsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (chooseLmToolsRecyclerView == null) {
        break missingId;
      }

      id = R.id.choose_lm_tools_status_bar;
      View chooseLmToolsStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (chooseLmToolsStatusBar == null) {
        break missingId;
      }

      id = R.id.choose_lm_tools_title_back;
      JBUIAlphaImageView chooseLmToolsTitleBack = (JBUIAlphaImageView) ViewBindings.findChildViewById(rootView, id);
      if (chooseLmToolsTitleBack == null) {
        break missingId;
      }

      id = R.id.choose_lm_tools_title_view;
      TextView chooseLmToolsTitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chooseLmToolsTitleView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the view handed to bind is not a LinearLayout,
      // which callers passing their own view to bind must keep in mind.
      return new LifeMeasureBinding((LinearLayout) rootView, chooseLmToolsRecyclerView,
          chooseLmToolsStatusBar, chooseLmToolsTitleBack, chooseLmToolsTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LifeMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scanner_activity_life_measure, parent, false);
    // Passing true with a null parent throws NullPointerException on the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
