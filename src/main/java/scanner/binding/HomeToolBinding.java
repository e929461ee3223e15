/*
 * Holds references to the root LinearLayout and six child views of the scanner_fragment_home_tool
 * layout. The inflate overloads inflate that layout and pass its root to bind. bind finds each
 * child by id in field order, stops at the first one absent, and only then calls the constructor.
 * Three of the children share the type HomeToolToolsView and are kept as separate fields, one per
 * id.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnevan.jbui.alpha.JBUIAlphaConstraintLayout;
import com.zalnevan.scanner.R;
import com.zalnevan.scanner.home.module.tool.widget.HomeToolToolsView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class HomeToolBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView homeToolsTitleView;

  /**
   * Declared as plain View, so bind does no cast for it and accepts any view class at
   * tool_status_view_holder.
   */
  @NonNull
  public final View toolStatusViewHolder;

  @NonNull
  public final HomeToolToolsView toolsFormatCvtView;

  @NonNull
  public final HomeToolToolsView toolsMeasureCountView;

  @NonNull
  public final HomeToolToolsView toolsScanToolsView;

  @NonNull
  public final JBUIAlphaConstraintLayout toolsTopBannerView;

  public HomeToolBinding(@NonNull LinearLayout rootView, @NonNull TextView homeToolsTitleView,
      @NonNull View toolStatusViewHolder, @NonNull HomeToolToolsView toolsFormatCvtView,
      @NonNull HomeToolToolsView toolsMeasureCountView,
      @NonNull HomeToolToolsView toolsScanToolsView,
      @NonNull JBUIAlphaConstraintLayout toolsTopBannerView) {
    this.rootView = rootView;
    this.homeToolsTitleView = homeToolsTitleView;
    this.toolStatusViewHolder = toolStatusViewHolder;
    this.toolsFormatCvtView = toolsFormatCvtView;
    this.toolsMeasureCountView = toolsMeasureCountView;
    this.toolsScanToolsView = toolsScanToolsView;
    this.toolsTopBannerView = toolsTopBannerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeToolBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so on a break it names the missing view; when all
    // six are found it is not used.
    int id;
    missingId: {
      id = R.id.home_tools_title_view;
      TextView homeToolsTitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (homeToolsTitleView == null) {
        break missingId;
      }

      id = R.id.tool_status_view_holder;
      // No cast here, matching the View field type, so only a null result can make this step fail.
      View toolStatusViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (toolStatusViewHolder == null) {
        break missingId;
      }

      id = R.id.tools_format_cvt_view;
      HomeToolToolsView toolsFormatCvtView = (HomeToolToolsView) ViewBindings.findChildViewById(rootView, id);
      if (toolsFormatCvtView == null) {
        break missingId;
      }

      id = R.id.tools_measure_count_view;
      HomeToolToolsView toolsMeasureCountView = (HomeToolToolsView) ViewBindings.findChildViewById(rootView, id);
      if (toolsMeasureCountView == null) {
        break missingId;
      }

      id = R.id.tools_scan_tools_view;
      HomeToolToolsView toolsScanToolsView = (HomeToolToolsView) ViewBindings.findChildViewById(rootView, id);
      if (toolsScanToolsView == null) {
        break missingId;
      }

      id = R.id.tools_top_banner_view;
      JBUIAlphaConstraintLayout toolsTopBannerView = (JBUIAlphaConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolsTopBannerView == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the LinearLayout cast of rootView is
      // the last check that can fail.
      return new HomeToolBinding((LinearLayout) rootView, homeToolsTitleView, toolStatusViewHolder,
          toolsFormatCvtView, toolsMeasureCountView, toolsScanToolsView, toolsTopBannerView);
    }
    // For example, a layout without tools_top_banner_view passes the first five lookups and breaks
    // on the sixth, so the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HomeToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the root view is returned; any attaching happens below
    // through addView.
    View root = inflater.inflate(R.layout.scanner_fragment_home_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return HomeToolBinding.bind(root);
  }
}
