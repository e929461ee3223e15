package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.scanner.R;

import w2.c_2;
import w2.d_2;

/**
 * Holds the views of the life measure screen. bind only builds one after every required view has
 * been found. The constructor does no checks of its own.
 */
public final class LifeMeasureBinding implements c_2 {
  @e.l0_2
  public final LinearLayout rootView;

  @e.l0_2
  public final RecyclerView recyclerView;

  @e.l0_2
  public final View statusBar;

  @e.l0_2
  public final JBUIAlphaImageView titleBack;

  @e.l0_2
  public final TextView titleView;

  public LifeMeasureBinding(@e.l0_2 LinearLayout rootView,
      @e.l0_2 RecyclerView chooseLmToolsRecyclerView, @e.l0_2 View chooseLmToolsStatusBar,
      @e.l0_2 JBUIAlphaImageView chooseLmToolsTitleBack,
      @e.l0_2 TextView chooseLmToolsTitleView) {
    this.rootView = rootView;
    this.recyclerView = chooseLmToolsRecyclerView;
    this.statusBar = chooseLmToolsStatusBar;
    this.titleBack = chooseLmToolsTitleBack;
    this.titleView = chooseLmToolsTitleView;
  }

  @Override
  @e.l0_2
  public LinearLayout a() {
    return rootView;
  }

  @e.l0_2
  public static LifeMeasureBinding bind(@e.l0_2 View rootView) {
    // id is set before each lookup. After a break it still names the view that was not found, so
    // the exception reports that one.
    int id;
    missingId: {
      id = R.id.choose_lm_tools_recycler_view;
      RecyclerView chooseLmToolsRecyclerView = (RecyclerView) d_2.a(rootView, id);
      if (chooseLmToolsRecyclerView == null) {
        break missingId;
      }

      id = R.id.choose_lm_tools_status_bar;
      View chooseLmToolsStatusBar = d_2.a(rootView, id);
      if (chooseLmToolsStatusBar == null) {
        break missingId;
      }

      id = R.id.choose_lm_tools_title_back;
      JBUIAlphaImageView chooseLmToolsTitleBack = (JBUIAlphaImageView) d_2.a(rootView, id);
      if (chooseLmToolsTitleBack == null) {
        break missingId;
      }

      id = R.id.choose_lm_tools_title_view;
      TextView chooseLmToolsTitleView = (TextView) d_2.a(rootView, id);
      if (chooseLmToolsTitleView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new LifeMeasureBinding((LinearLayout) rootView, chooseLmToolsRecyclerView,
          chooseLmToolsStatusBar, chooseLmToolsTitleBack, chooseLmToolsTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @e.l0_2
  public static LifeMeasureBinding inflate(@e.l0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @e.l0_2
  public static LifeMeasureBinding inflate(@e.l0_2 LayoutInflater inflater,
      @e.n0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the layout's own root comes back rather than the parent. The
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.scanner_activity_life_measure, parent, false);
    // parent must not be null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
