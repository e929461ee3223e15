package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.scanner.R;
import com.zalnevan.scanner.module.pdfview.ScannerXlxsView;
import com.zalnevan.scanner.usual.widget.ScannerUsualEmptyView;

import e.l0_2;
import e.n0_2;
import w2.c_2;
import w2.d_2;

/**
 * Binding for scanner_activity_table_detail: a LinearLayout root and twelve required children
 * covering the tab bar, the excel and image views, the failure view, the title bar and the tools
 * area.
 */
public final class TableDetailActivityBinding implements c_2 {
  @l0_2
  public final LinearLayout rootView;

  @l0_2
  public final JBUIRoundTextView scanTableDetailExcelTab;

  @l0_2
  public final ScannerXlxsView scanTableDetailExcelView;

  @l0_2
  public final ScannerUsualEmptyView scanTableDetailFailureView;

  @l0_2
  public final JBUIRoundTextView scanTableDetailImageTab;

  @l0_2
  public final ImageView scanTableDetailImageView;

  @l0_2
  public final JBUIAlphaImageView scanTableDetailMoreView;

  @l0_2
  public final View scanTableDetailStatusBar;

  @l0_2
  public final JBUIRoundLinearLayout scanTableDetailTabContainer;

  @l0_2
  public final JBUIAlphaImageView scanTableDetailTitleBack;

  @l0_2
  public final TextView scanTableDetailTitleView;

  @l0_2
  public final FrameLayout scanTableDetailToolsContainer;

  @l0_2
  public final JBUIRoundTextView scanTableDetailToolsShare;

  public TableDetailActivityBinding(@l0_2 LinearLayout rootView,
      @l0_2 JBUIRoundTextView scanTableDetailExcelTab,
      @l0_2 ScannerXlxsView scanTableDetailExcelView,
      @l0_2 ScannerUsualEmptyView scanTableDetailFailureView,
      @l0_2 JBUIRoundTextView scanTableDetailImageTab, @l0_2 ImageView scanTableDetailImageView,
      @l0_2 JBUIAlphaImageView scanTableDetailMoreView, @l0_2 View scanTableDetailStatusBar,
      @l0_2 JBUIRoundLinearLayout scanTableDetailTabContainer,
      @l0_2 JBUIAlphaImageView scanTableDetailTitleBack, @l0_2 TextView scanTableDetailTitleView,
      @l0_2 FrameLayout scanTableDetailToolsContainer,
      @l0_2 JBUIRoundTextView scanTableDetailToolsShare) {
    this.rootView = rootView;
    this.scanTableDetailExcelTab = scanTableDetailExcelTab;
    this.scanTableDetailExcelView = scanTableDetailExcelView;
    this.scanTableDetailFailureView = scanTableDetailFailureView;
    this.scanTableDetailImageTab = scanTableDetailImageTab;
    this.scanTableDetailImageView = scanTableDetailImageView;
    this.scanTableDetailMoreView = scanTableDetailMoreView;
    this.scanTableDetailStatusBar = scanTableDetailStatusBar;
    this.scanTableDetailTabContainer = scanTableDetailTabContainer;
    this.scanTableDetailTitleBack = scanTableDetailTitleBack;
    this.scanTableDetailTitleView = scanTableDetailTitleView;
    this.scanTableDetailToolsContainer = scanTableDetailToolsContainer;
    this.scanTableDetailToolsShare = scanTableDetailToolsShare;
  }

  @Override
  @l0_2
  public LinearLayout a() {
    // Returns the LinearLayout root held since construction, never a fresh lookup.
    return rootView;
  }

  @l0_2
  public static TableDetailActivityBinding inflate(@l0_2 LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes produce no LayoutParams until the view is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @l0_2
  public static TableDetailActivityBinding inflate(@l0_2 LayoutInflater inflater,
      @n0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false in every case, so the value handed to bind is the LinearLayout
    // root and not the parent.
    View root = inflater.inflate(R.layout.scanner_activity_table_detail, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @l0_2
  public static TableDetailActivityBinding bind(@l0_2 View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The checks run top to bottom and the first missing view stops the rest. A layout lacking
      // both the excel tab and the image tab reports only the excel tab.
      id = R.ViewIds.scan_table_detail_excel_tab;
      JBUIRoundTextView scanTableDetailExcelTab = d_2.a(rootView, R.ViewIds.scan_table_detail_excel_tab);
      if (scanTableDetailExcelTab == null) {
        break missingId;
      }

      id = R.ViewIds.scan_table_detail_excel_view;
      ScannerXlxsView scanTableDetailExcelView = d_2.a(rootView, R.ViewIds.scan_table_detail_excel_view);
      if (scanTableDetailExcelView == null) {
        break missingId;
      }

      id = R.ViewIds.scan_table_detail_failure_view;
      ScannerUsualEmptyView scanTableDetailFailureView = d_2.a(rootView, R.ViewIds.scan_table_detail_failure_view);
      if (scanTableDetailFailureView == null) {
        break missingId;
      }

      id = R.ViewIds.scan_table_detail_image_tab;
      JBUIRoundTextView scanTableDetailImageTab = d_2.a(rootView, R.ViewIds.scan_table_detail_image_tab);
      if (scanTableDetailImageTab == null) {
        break missingId;
      }

      id = R.ViewIds.scan_table_detail_image_view;
      ImageView scanTableDetailImageView = d_2.a(rootView, R.ViewIds.scan_table_detail_image_view);
      if (scanTableDetailImageView == null) {
        break missingId;
      }

      id = R.ViewIds.scan_table_detail_more_view;
      JBUIAlphaImageView scanTableDetailMoreView = d_2.a(rootView, R.ViewIds.scan_table_detail_more_view);
      if (scanTableDetailMoreView == null) {
        break missingId;
      }

      id = R.ViewIds.scan_table_detail_status_bar;
      View scanTableDetailStatusBar = d_2.a(rootView, R.ViewIds.scan_table_detail_status_bar);
      if (scanTableDetailStatusBar == null) {
        break missingId;
      }

      id = R.ViewIds.scan_table_detail_tab_container;
      JBUIRoundLinearLayout scanTableDetailTabContainer = d_2.a(rootView, R.ViewIds.scan_table_detail_tab_container);
      if (scanTableDetailTabContainer == null) {
        break missingId;
      }

      id = R.ViewIds.scan_table_detail_title_back;
      JBUIAlphaImageView scanTableDetailTitleBack = d_2.a(rootView, R.ViewIds.scan_table_detail_title_back);
      if (scanTableDetailTitleBack == null) {
        break missingId;
      }

      id = R.ViewIds.scan_table_detail_title_view;
      TextView scanTableDetailTitleView = d_2.a(rootView, R.ViewIds.scan_table_detail_title_view);
      if (scanTableDetailTitleView == null) {
        break missingId;
      }

      id = R.ViewIds.scan_table_detail_tools_container;
      FrameLayout scanTableDetailToolsContainer = d_2.a(rootView, R.ViewIds.scan_table_detail_tools_container);
      if (scanTableDetailToolsContainer == null) {
        break missingId;
      }

      id = R.ViewIds.scan_table_detail_tools_share;
      JBUIRoundTextView scanTableDetailToolsShare = d_2.a(rootView, R.ViewIds.scan_table_detail_tools_share);
      if (scanTableDetailToolsShare == null) {
        break missingId;
      }

      // Built only after all twelve children are found. The root cast throws ClassCastException if
      // the layout's top element is not a LinearLayout.
      return new TableDetailActivityBinding((LinearLayout) rootView, scanTableDetailExcelTab,
          scanTableDetailExcelView, scanTableDetailFailureView, scanTableDetailImageTab,
          scanTableDetailImageView, scanTableDetailMoreView, scanTableDetailStatusBar,
          scanTableDetailTabContainer, scanTableDetailTitleBack, scanTableDetailTitleView,
          scanTableDetailToolsContainer, scanTableDetailToolsShare);
    }
    // getResourceName turns the numeric id into package:type/name text for the message. It throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
