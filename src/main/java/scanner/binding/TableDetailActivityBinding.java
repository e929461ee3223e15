/*
 * Binds a screen layout with a LinearLayout root to twelve required child views of platform, JBUI
 * and scanner widget types. inflate produces the tree and passes it to bind. bind checks the
 * children one at a time in alphabetical id order; because every lookup must succeed, the binding
 * either holds all twelve or is never created. When several views are missing, the message names
 * only the earliest one in that order.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TableDetailActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final JBUIRoundTextView scanTableDetailExcelTab;

  /**
   * The lookup result is cast to ScannerXlxsView, so the view under this id must be that class or
   * a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final ScannerXlxsView scanTableDetailExcelView;

  @NonNull
  public final ScannerUsualEmptyView scanTableDetailFailureView;

  @NonNull
  public final JBUIRoundTextView scanTableDetailImageTab;

  @NonNull
  public final ImageView scanTableDetailImageView;

  @NonNull
  public final JBUIAlphaImageView scanTableDetailMoreView;

  /**
   * Typed as plain View, so any widget class under this id binds without a cast failure.
   */
  @NonNull
  public final View scanTableDetailStatusBar;

  @NonNull
  public final JBUIRoundLinearLayout scanTableDetailTabContainer;

  @NonNull
  public final JBUIAlphaImageView scanTableDetailTitleBack;

  @NonNull
  public final TextView scanTableDetailTitleView;

  @NonNull
  public final FrameLayout scanTableDetailToolsContainer;

  @NonNull
  public final JBUIRoundTextView scanTableDetailToolsShare;

  /**
   * Parameter order is alphabetical by id, matching bind. The views are taken as given and none is
   * checked, so code that builds a binding by hand must supply all thirteen non-null references
   * the annotations require.
   */
  public TableDetailActivityBinding(@NonNull LinearLayout rootView,
      @NonNull JBUIRoundTextView scanTableDetailExcelTab,
      @NonNull ScannerXlxsView scanTableDetailExcelView,
      @NonNull ScannerUsualEmptyView scanTableDetailFailureView,
      @NonNull JBUIRoundTextView scanTableDetailImageTab, @NonNull ImageView scanTableDetailImageView,
      @NonNull JBUIAlphaImageView scanTableDetailMoreView, @NonNull View scanTableDetailStatusBar,
      @NonNull JBUIRoundLinearLayout scanTableDetailTabContainer,
      @NonNull JBUIAlphaImageView scanTableDetailTitleBack, @NonNull TextView scanTableDetailTitleView,
      @NonNull FrameLayout scanTableDetailToolsContainer,
      @NonNull JBUIRoundTextView scanTableDetailToolsShare) {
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
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached, and the root's layout_ attributes in the resource have
    // no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the LinearLayout root rather than the
    // parent. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.scanner_activity_table_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableDetailActivityBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.scan_table_detail_excel_tab;
      JBUIRoundTextView scanTableDetailExcelTab = ViewBindings.findChildViewById(rootView, R.id.scan_table_detail_excel_tab);
      if (scanTableDetailExcelTab == null) {
        break missingId;
      }

      id = R.id.scan_table_detail_excel_view;
      ScannerXlxsView scanTableDetailExcelView = ViewBindings.findChildViewById(rootView, R.id.scan_table_detail_excel_view);
      if (scanTableDetailExcelView == null) {
        break missingId;
      }

      id = R.id.scan_table_detail_failure_view;
      ScannerUsualEmptyView scanTableDetailFailureView = ViewBindings.findChildViewById(rootView, R.id.scan_table_detail_failure_view);
      if (scanTableDetailFailureView == null) {
        break missingId;
      }

      id = R.id.scan_table_detail_image_tab;
      JBUIRoundTextView scanTableDetailImageTab = ViewBindings.findChildViewById(rootView, R.id.scan_table_detail_image_tab);
      if (scanTableDetailImageTab == null) {
        break missingId;
      }

      id = R.id.scan_table_detail_image_view;
      // A plain ImageView, unlike the JBUIAlphaImageView lookups, so any ImageView subclass under
      // this id is accepted.
      ImageView scanTableDetailImageView = ViewBindings.findChildViewById(rootView, R.id.scan_table_detail_image_view);
      if (scanTableDetailImageView == null) {
        break missingId;
      }

      id = R.id.scan_table_detail_more_view;
      JBUIAlphaImageView scanTableDetailMoreView = ViewBindings.findChildViewById(rootView, R.id.scan_table_detail_more_view);
      if (scanTableDetailMoreView == null) {
        break missingId;
      }

      id = R.id.scan_table_detail_status_bar;
      // This lookup needs no cast to a subclass, so it can fail only by the view being absent.
      View scanTableDetailStatusBar = ViewBindings.findChildViewById(rootView, R.id.scan_table_detail_status_bar);
      if (scanTableDetailStatusBar == null) {
        break missingId;
      }

      id = R.id.scan_table_detail_tab_container;
      // Each view is looked up from the root, not from a container bound earlier, so bind is
      // unaffected by where a view sits in the layout as long as its id stays.
      JBUIRoundLinearLayout scanTableDetailTabContainer = ViewBindings.findChildViewById(rootView, R.id.scan_table_detail_tab_container);
      if (scanTableDetailTabContainer == null) {
        break missingId;
      }

      id = R.id.scan_table_detail_title_back;
      JBUIAlphaImageView scanTableDetailTitleBack = ViewBindings.findChildViewById(rootView, R.id.scan_table_detail_title_back);
      if (scanTableDetailTitleBack == null) {
        break missingId;
      }

      id = R.id.scan_table_detail_title_view;
      TextView scanTableDetailTitleView = ViewBindings.findChildViewById(rootView, R.id.scan_table_detail_title_view);
      if (scanTableDetailTitleView == null) {
        break missingId;
      }

      id = R.id.scan_table_detail_tools_container;
      FrameLayout scanTableDetailToolsContainer = ViewBindings.findChildViewById(rootView, R.id.scan_table_detail_tools_container);
      if (scanTableDetailToolsContainer == null) {
        break missingId;
      }

      id = R.id.scan_table_detail_tools_share;
      JBUIRoundTextView scanTableDetailToolsShare = ViewBindings.findChildViewById(rootView, R.id.scan_table_detail_tools_share);
      if (scanTableDetailToolsShare == null) {
        break missingId;
      }

      // Only the root is cast here, throwing ClassCastException if the layout's top view is not a
      // LinearLayout. Every child has already passed its own typed lookup.
      return new TableDetailActivityBinding((LinearLayout) rootView, scanTableDetailExcelTab,
          scanTableDetailExcelView, scanTableDetailFailureView, scanTableDetailImageTab,
          scanTableDetailImageView, scanTableDetailMoreView, scanTableDetailStatusBar,
          scanTableDetailTabContainer, scanTableDetailTitleBack, scanTableDetailTitleView,
          scanTableDetailToolsContainer, scanTableDetailToolsShare);
    }
    // getResourceName yields the full package:type/entry name, so the message points directly at
    // the layout id that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
