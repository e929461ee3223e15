/*
 * Gives typed access to the views of the scanner_activity_paper_clean_detail layout: a
 * LinearLayout root and twelve descendants found by id. Both inflate overloads inflate the layout
 * and pass the root to bind. bind looks up each required child in a fixed order. It either passes
 * all of them to the constructor or throws an exception naming the first id it could not find.
 * Every reference is final and set once, so one binding describes one inflated view tree and holds
 * no other state.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.scanner.R;
import com.zalnevan.scanner.module.imgedit.widget.ImageEditPageIndicator;

public final class PaperCleanDetailBinding2 implements ViewBinding {
  /**
   * Outermost view of the tree. bind casts the view it is given to LinearLayout, so the layout's
   * root must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final JBUIAlphaImageView addView;

  @NonNull
  public final ImageEditPageIndicator indicator;

  @NonNull
  public final JBUIAlphaImageView moreView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final JBUIAlphaImageView titleBack;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final JBUIAlphaTextView toolsAddmark;

  @NonNull
  public final JBUIAlphaTextView toolsEdit;

  @NonNull
  public final JBUIAlphaTextView toolsExport;

  @NonNull
  public final JBUIAlphaTextView toolsRetry;

  @NonNull
  public final JBUIAlphaTextView toolsShare;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores the references without checking them. The NonNull promise holds because bind calls this
   * only after every lookup returned a view, so code calling it directly must supply non-null
   * views from the same tree.
   */
  public PaperCleanDetailBinding2(@NonNull LinearLayout rootView,
      @NonNull JBUIAlphaImageView addView, @NonNull ImageEditPageIndicator indicator,
      @NonNull JBUIAlphaImageView moreView, @NonNull View statusBar,
      @NonNull JBUIAlphaImageView titleBack, @NonNull TextView titleView,
      @NonNull JBUIAlphaTextView toolsAddmark, @NonNull JBUIAlphaTextView toolsEdit,
      @NonNull JBUIAlphaTextView toolsExport, @NonNull JBUIAlphaTextView toolsRetry,
      @NonNull JBUIAlphaTextView toolsShare, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.addView = addView;
    this.indicator = indicator;
    this.moreView = moreView;
    this.statusBar = statusBar;
    this.titleBack = titleBack;
    this.titleView = titleView;
    this.toolsAddmark = toolsAddmark;
    this.toolsEdit = toolsEdit;
    this.toolsExport = toolsExport;
    this.toolsRetry = toolsRetry;
    this.toolsShare = toolsShare;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaperCleanDetailBinding2 bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, and the remaining
    // lookups never run. Because the checks run in this order, a tree missing both the indicator
    // and the title view reports only the indicator's id.
    missingId: {
      id = R.id.paper_clean_detl_add_view;
      JBUIAlphaImageView addView = ViewBindings.findChildViewById(rootView, id);
      if (addView == null) {
        break missingId;
      }

      id = R.id.paper_clean_detl_indicator;
      ImageEditPageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.paper_clean_detl_more_view;
      JBUIAlphaImageView moreView = ViewBindings.findChildViewById(rootView, id);
      if (moreView == null) {
        break missingId;
      }

      id = R.id.paper_clean_detl_status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.paper_clean_detl_title_back;
      JBUIAlphaImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.paper_clean_detl_title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.paper_clean_detl_tools_addmark;
      JBUIAlphaTextView toolsAddmark = ViewBindings.findChildViewById(rootView, id);
      if (toolsAddmark == null) {
        break missingId;
      }

      id = R.id.paper_clean_detl_tools_edit;
      JBUIAlphaTextView toolsEdit = ViewBindings.findChildViewById(rootView, id);
      if (toolsEdit == null) {
        break missingId;
      }

      id = R.id.paper_clean_detl_tools_export;
      JBUIAlphaTextView toolsExport = ViewBindings.findChildViewById(rootView, id);
      if (toolsExport == null) {
        break missingId;
      }

      id = R.id.paper_clean_detl_tools_retry;
      JBUIAlphaTextView toolsRetry = ViewBindings.findChildViewById(rootView, id);
      if (toolsRetry == null) {
        break missingId;
      }

      id = R.id.paper_clean_detl_tools_share;
      JBUIAlphaTextView toolsShare = ViewBindings.findChildViewById(rootView, id);
      if (toolsShare == null) {
        break missingId;
      }

      id = R.id.paper_clean_detl_view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast is where the root's type is checked: a root that is not a LinearLayout fails here
      // with ClassCastException even when all twelve children were found.
      return new PaperCleanDetailBinding2((LinearLayout) rootView, addView, indicator, moreView,
          statusBar, titleBack, titleView, toolsAddmark, toolsEdit, toolsExport, toolsRetry,
          toolsShare, viewPager);
    }
    // Reached only through a break, with id still holding the failing lookup's resource.
    // getResourceName gives the full name in package:type/entry form, so the message ends in
    // something like ...:id/paper_clean_detl_view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PaperCleanDetailBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller is left to
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaperCleanDetailBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent lets the inflater build the root's layout params from its XML attributes.
    // Attaching is deferred to the step below so that inflate returns the layout's own root, not
    // the parent, for bind to cast.
    View root = inflater.inflate(R.layout.scanner_activity_paper_clean_detail, parent, false);
    if (attachToParent) {
      // When attachToParent is true, the parent must be non-null because this call dereferences
      // it. The root is attached before bind runs, so a lookup failure still leaves it inside the
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }
}
