package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnevan.jbui.alpha.JBUIAlphaConstraintLayout;
import com.zalnevan.scanner.R;
import com.zalnevan.scanner.home.module.tool.widget.HomeToolToolsView;
import w2.c_2;
import w2.d_2;

/**
 * bind returns an instance only when all six child views exist.
 */
public final class HomeToolBinding implements c_2 {
  @e.l0_2
  public final LinearLayout rootView;

  @e.l0_2
  public final TextView homeToolsTitleView;

  @e.l0_2
  public final View toolStatusViewHolder;

  @e.l0_2
  public final HomeToolToolsView toolsFormatCvtView;

  @e.l0_2
  public final HomeToolToolsView toolsMeasureCountView;

  @e.l0_2
  public final HomeToolToolsView toolsScanToolsView;

  @e.l0_2
  public final JBUIAlphaConstraintLayout toolsTopBannerView;

  public HomeToolBinding(@e.l0_2 LinearLayout rootView, @e.l0_2 TextView homeToolsTitleView,
      @e.l0_2 View toolStatusViewHolder, @e.l0_2 HomeToolToolsView toolsFormatCvtView,
      @e.l0_2 HomeToolToolsView toolsMeasureCountView,
      @e.l0_2 HomeToolToolsView toolsScanToolsView,
      @e.l0_2 JBUIAlphaConstraintLayout toolsTopBannerView) {
    this.rootView = rootView;
    this.homeToolsTitleView = homeToolsTitleView;
    this.toolStatusViewHolder = toolStatusViewHolder;
    this.toolsFormatCvtView = toolsFormatCvtView;
    this.toolsMeasureCountView = toolsMeasureCountView;
    this.toolsScanToolsView = toolsScanToolsView;
    this.toolsTopBannerView = toolsTopBannerView;
  }

  @Override
  @e.l0_2
  public LinearLayout a() {
    return rootView;
  }

  @e.l0_2
  public static HomeToolBinding bind(@e.l0_2 View rootView) {
    int id;
    // id is updated before each check, so after a break it holds the first view not found, in the
    // order listed here.
    missingId: {
      id = R.ViewIds.home_tools_title_view;
      TextView homeToolsTitleView = (TextView) d_2.a(rootView, id);
      if (homeToolsTitleView == null) {
        break missingId;
      }

      id = R.ViewIds.tool_status_view_holder;
      // The status holder stays a plain View with no cast, so any view type with this ID is
      // accepted.
      View toolStatusViewHolder = d_2.a(rootView, id);
      if (toolStatusViewHolder == null) {
        break missingId;
      }

      id = R.ViewIds.tools_format_cvt_view;
      HomeToolToolsView toolsFormatCvtView = (HomeToolToolsView) d_2.a(rootView, id);
      if (toolsFormatCvtView == null) {
        break missingId;
      }

      id = R.ViewIds.tools_measure_count_view;
      HomeToolToolsView toolsMeasureCountView = (HomeToolToolsView) d_2.a(rootView, id);
      if (toolsMeasureCountView == null) {
        break missingId;
      }

      id = R.ViewIds.tools_scan_tools_view;
      HomeToolToolsView toolsScanToolsView = (HomeToolToolsView) d_2.a(rootView, id);
      if (toolsScanToolsView == null) {
        break missingId;
      }

      id = R.ViewIds.tools_top_banner_view;
      JBUIAlphaConstraintLayout toolsTopBannerView = (JBUIAlphaConstraintLayout) d_2.a(rootView, id);
      if (toolsTopBannerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after every child
      // view was found.
      return new HomeToolBinding((LinearLayout) rootView, homeToolsTitleView, toolStatusViewHolder,
          toolsFormatCvtView, toolsMeasureCountView, toolsScanToolsView, toolsTopBannerView);
    }
    // Reached only via a break, so the reported name is that of the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @e.l0_2
  public static HomeToolBinding inflate(@e.l0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @e.l0_2
  public static HomeToolBinding inflate(@e.l0_2 LayoutInflater inflater, @e.n0_2 ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so the inflated root, not the parent, is returned.
    // parent can still supply layout parameters.
    View root = inflater.inflate(R.layout.scanner_fragment_home_tool, parent, false);
    // parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return HomeToolBinding.bind(root);
  }
}
