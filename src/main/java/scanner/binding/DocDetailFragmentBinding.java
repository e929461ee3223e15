/*
 * Gives typed access to the fifteen views of the document detail fragment layout: the root plus
 * fourteen children found by id. inflate creates the layout, optionally adds it to a parent and
 * passes the root to bind. bind resolves the children in a fixed order and stops at the first one
 * that is absent, throwing with that id's resource name. Once built, every field refers to a view
 * inside this one hierarchy and never changes.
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

public final class DocDetailFragmentBinding implements ViewBinding {
  /**
   * The root passed to bind is cast to LinearLayout, so the layout's top element must be that
   * class or a subclass.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final JBUIAlphaImageView docDetailFragDetlAddView;

  /**
   * If the view under this id is of a different class, the assignment in bind throws
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ImageEditPageIndicator docDetailFragDetlIndicator;

  @NonNull
  public final JBUIAlphaImageView docDetailFragDetlMoreView;

  /**
   * Typed as a plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View docDetailFragDetlStatusBar;

  @NonNull
  public final JBUIAlphaImageView docDetailFragDetlTitleBack;

  @NonNull
  public final TextView docDetailFragDetlTitleView;

  @NonNull
  public final JBUIAlphaTextView docDetailFragDetlToolAddmark;

  @NonNull
  public final JBUIAlphaTextView docDetailFragDetlToolsEdit;

  @NonNull
  public final JBUIAlphaTextView docDetailFragDetlToolsExport;

  @NonNull
  public final JBUIAlphaImageView docDetailFragDetlToolsRecotext;

  @NonNull
  public final JBUIAlphaTextView docDetailFragDetlToolsShare;

  @NonNull
  public final JBUIAlphaTextView docDetailFragDetlToolsSign;

  @NonNull
  public final JBUIAlphaImageView docDetailFragDetlToolsTranslate;

  @NonNull
  public final ViewPager2 docDetailFragDetlViewPager;

  /**
   * Stores the views as given without checking them; bind is the path that guarantees none is
   * null.
   */
  public DocDetailFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull JBUIAlphaImageView docDetailFragDetlAddView,
      @NonNull ImageEditPageIndicator docDetailFragDetlIndicator,
      @NonNull JBUIAlphaImageView docDetailFragDetlMoreView,
      @NonNull View docDetailFragDetlStatusBar,
      @NonNull JBUIAlphaImageView docDetailFragDetlTitleBack,
      @NonNull TextView docDetailFragDetlTitleView,
      @NonNull JBUIAlphaTextView docDetailFragDetlToolAddmark,
      @NonNull JBUIAlphaTextView docDetailFragDetlToolsEdit,
      @NonNull JBUIAlphaTextView docDetailFragDetlToolsExport,
      @NonNull JBUIAlphaImageView docDetailFragDetlToolsRecotext,
      @NonNull JBUIAlphaTextView docDetailFragDetlToolsShare,
      @NonNull JBUIAlphaTextView docDetailFragDetlToolsSign,
      @NonNull JBUIAlphaImageView docDetailFragDetlToolsTranslate,
      @NonNull ViewPager2 docDetailFragDetlViewPager) {
    this.rootView = rootView;
    this.docDetailFragDetlAddView = docDetailFragDetlAddView;
    this.docDetailFragDetlIndicator = docDetailFragDetlIndicator;
    this.docDetailFragDetlMoreView = docDetailFragDetlMoreView;
    this.docDetailFragDetlStatusBar = docDetailFragDetlStatusBar;
    this.docDetailFragDetlTitleBack = docDetailFragDetlTitleBack;
    this.docDetailFragDetlTitleView = docDetailFragDetlTitleView;
    this.docDetailFragDetlToolAddmark = docDetailFragDetlToolAddmark;
    this.docDetailFragDetlToolsEdit = docDetailFragDetlToolsEdit;
    this.docDetailFragDetlToolsExport = docDetailFragDetlToolsExport;
    this.docDetailFragDetlToolsRecotext = docDetailFragDetlToolsRecotext;
    this.docDetailFragDetlToolsShare = docDetailFragDetlToolsShare;
    this.docDetailFragDetlToolsSign = docDetailFragDetlToolsSign;
    this.docDetailFragDetlToolsTranslate = docDetailFragDetlToolsTranslate;
    this.docDetailFragDetlViewPager = docDetailFragDetlViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that was inflated or passed to bind, for the caller to display or attach.
    return rootView;
  }

  @NonNull
  public static DocDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that the returned view is the layout root; attaching, when
    // requested, happens on the next line.
    View root = inflater.inflate(R.layout.scanner_fragment_doc_detail_detl, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise addView is called on
      // null and throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocDetailFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break from this block leaves it naming the view that
    // was not found, which the code after the block reports.
    missingId: {
      id = R.id.doc_detail_frag_detl_add_view;
      // Searches the root's descendants only; a match on the root view itself is not returned.
      JBUIAlphaImageView docDetailFragDetlAddView = ViewBindings.findChildViewById(rootView, id);
      if (docDetailFragDetlAddView == null) {
        break missingId;
      }

      id = R.id.doc_detail_frag_detl_indicator;
      // The generic lookup is cast to ImageEditPageIndicator on assignment, so a view of another
      // class under this id fails with ClassCastException here.
      ImageEditPageIndicator docDetailFragDetlIndicator = ViewBindings.findChildViewById(rootView, id);
      if (docDetailFragDetlIndicator == null) {
        break missingId;
      }

      id = R.id.doc_detail_frag_detl_more_view;
      JBUIAlphaImageView docDetailFragDetlMoreView = ViewBindings.findChildViewById(rootView, id);
      if (docDetailFragDetlMoreView == null) {
        break missingId;
      }

      id = R.id.doc_detail_frag_detl_status_bar;
      // Any view class is accepted for this id, since it is held only as View.
      View docDetailFragDetlStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (docDetailFragDetlStatusBar == null) {
        break missingId;
      }

      id = R.id.doc_detail_frag_detl_title_back;
      JBUIAlphaImageView docDetailFragDetlTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (docDetailFragDetlTitleBack == null) {
        break missingId;
      }

      id = R.id.doc_detail_frag_detl_title_view;
      TextView docDetailFragDetlTitleView = ViewBindings.findChildViewById(rootView, id);
      if (docDetailFragDetlTitleView == null) {
        break missingId;
      }

      id = R.id.doc_detail_frag_detl_tool_addmark;
      JBUIAlphaTextView docDetailFragDetlToolAddmark = ViewBindings.findChildViewById(rootView, id);
      if (docDetailFragDetlToolAddmark == null) {
        break missingId;
      }

      id = R.id.doc_detail_frag_detl_tools_edit;
      JBUIAlphaTextView docDetailFragDetlToolsEdit = ViewBindings.findChildViewById(rootView, id);
      if (docDetailFragDetlToolsEdit == null) {
        break missingId;
      }

      id = R.id.doc_detail_frag_detl_tools_export;
      JBUIAlphaTextView docDetailFragDetlToolsExport = ViewBindings.findChildViewById(rootView, id);
      if (docDetailFragDetlToolsExport == null) {
        break missingId;
      }

      id = R.id.doc_detail_frag_detl_tools_recotext;
      JBUIAlphaImageView docDetailFragDetlToolsRecotext = ViewBindings.findChildViewById(rootView, id);
      if (docDetailFragDetlToolsRecotext == null) {
        break missingId;
      }

      id = R.id.doc_detail_frag_detl_tools_share;
      JBUIAlphaTextView docDetailFragDetlToolsShare = ViewBindings.findChildViewById(rootView, id);
      if (docDetailFragDetlToolsShare == null) {
        break missingId;
      }

      id = R.id.doc_detail_frag_detl_tools_sign;
      JBUIAlphaTextView docDetailFragDetlToolsSign = ViewBindings.findChildViewById(rootView, id);
      if (docDetailFragDetlToolsSign == null) {
        break missingId;
      }

      id = R.id.doc_detail_frag_detl_tools_translate;
      JBUIAlphaImageView docDetailFragDetlToolsTranslate = ViewBindings.findChildViewById(rootView, id);
      if (docDetailFragDetlToolsTranslate == null) {
        break missingId;
      }

      id = R.id.doc_detail_frag_detl_view_pager;
      // Last of the fourteen lookups; the order of the checks decides which id is named when
      // several are missing.
      ViewPager2 docDetailFragDetlViewPager = ViewBindings.findChildViewById(rootView, id);
      if (docDetailFragDetlViewPager == null) {
        break missingId;
      }

      // Reached only when every lookup found its view.
      return new DocDetailFragmentBinding((LinearLayout) rootView, docDetailFragDetlAddView,
          docDetailFragDetlIndicator, docDetailFragDetlMoreView, docDetailFragDetlStatusBar,
          docDetailFragDetlTitleBack, docDetailFragDetlTitleView, docDetailFragDetlToolAddmark,
          docDetailFragDetlToolsEdit, docDetailFragDetlToolsExport, docDetailFragDetlToolsRecotext,
          docDetailFragDetlToolsShare, docDetailFragDetlToolsSign, docDetailFragDetlToolsTranslate,
          docDetailFragDetlViewPager);
    }
    // Converts the numeric id held since the last assignment into its resource name for the error
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing child view fails binding immediately, so no field of a built binding is ever
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
