/*
 * Wraps a screen layout with a LinearLayout root and sixteen required child views. These include
 * title bar controls, an origin image, a scrollable content area with a text container, empty,
 * loading and retry views, copy and export actions, and three language views. Both inflate
 * overloads build the root and pass it to bind, which looks up every child by id in declaration
 * order. A binding is returned only when all sixteen are found. Otherwise bind throws a
 * NullPointerException naming the first missing id. The public final fields are set once in the
 * constructor and are how callers reach each view.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.jbui.widget.JBUILoadingView;
import com.zalnevan.scanner.R;

public final class TextTransDetailBinding implements ViewBinding {
  /**
   * Same instance that getRoot returns; bind casts the inflated root to LinearLayout to obtain it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final JBUIRoundTextView textTransDetailCompareView;

  @NonNull
  public final NestedScrollView textTransDetailContentView;

  @NonNull
  public final LinearLayout textTransDetailEmptyView;

  @NonNull
  public final JBUILoadingView textTransDetailLoadingView;

  @NonNull
  public final JBUIAlphaImageView textTransDetailMoreView;

  @NonNull
  public final ImageView textTransDetailOriginImage;

  @NonNull
  public final JBUIRoundTextView textTransDetailRetryView;

  @NonNull
  public final TextView textTransDetailShowView;

  /**
   * Held as a plain View, so any View subclass with this id satisfies the lookup.
   */
  @NonNull
  public final View textTransDetailStatusBar;

  @NonNull
  public final LinearLayout textTransDetailTextContainer;

  @NonNull
  public final JBUIAlphaImageView textTransDetailTitleBack;

  @NonNull
  public final JBUIAlphaTextView textTransDetailToolsCopy;

  @NonNull
  public final JBUIAlphaTextView textTransDetailToolsExport;

  @NonNull
  public final ImageView textTransLanguageArrow;

  @NonNull
  public final TextView textTransLanguageFrom;

  @NonNull
  public final TextView textTransLanguageTo;

  /**
   * Copies each reference into its field without checking it. The NonNull annotations are only a
   * contract, and bind is the path that ensures every argument was found.
   */
  public TextTransDetailBinding(@NonNull LinearLayout rootView,
      @NonNull JBUIRoundTextView textTransDetailCompareView,
      @NonNull NestedScrollView textTransDetailContentView,
      @NonNull LinearLayout textTransDetailEmptyView,
      @NonNull JBUILoadingView textTransDetailLoadingView,
      @NonNull JBUIAlphaImageView textTransDetailMoreView,
      @NonNull ImageView textTransDetailOriginImage,
      @NonNull JBUIRoundTextView textTransDetailRetryView, @NonNull TextView textTransDetailShowView,
      @NonNull View textTransDetailStatusBar, @NonNull LinearLayout textTransDetailTextContainer,
      @NonNull JBUIAlphaImageView textTransDetailTitleBack,
      @NonNull JBUIAlphaTextView textTransDetailToolsCopy,
      @NonNull JBUIAlphaTextView textTransDetailToolsExport,
      @NonNull ImageView textTransLanguageArrow, @NonNull TextView textTransLanguageFrom,
      @NonNull TextView textTransLanguageTo) {
    this.rootView = rootView;
    this.textTransDetailCompareView = textTransDetailCompareView;
    this.textTransDetailContentView = textTransDetailContentView;
    this.textTransDetailEmptyView = textTransDetailEmptyView;
    this.textTransDetailLoadingView = textTransDetailLoadingView;
    this.textTransDetailMoreView = textTransDetailMoreView;
    this.textTransDetailOriginImage = textTransDetailOriginImage;
    this.textTransDetailRetryView = textTransDetailRetryView;
    this.textTransDetailShowView = textTransDetailShowView;
    this.textTransDetailStatusBar = textTransDetailStatusBar;
    this.textTransDetailTextContainer = textTransDetailTextContainer;
    this.textTransDetailTitleBack = textTransDetailTitleBack;
    this.textTransDetailToolsCopy = textTransDetailToolsCopy;
    this.textTransDetailToolsExport = textTransDetailToolsExport;
    this.textTransLanguageArrow = textTransLanguageArrow;
    this.textTransLanguageFrom = textTransLanguageFrom;
    this.textTransLanguageTo = textTransLanguageTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextTransDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextTransDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. The parent only supplies layout
    // params, and the view is added by hand below so bind always gets this layout's own root. A
    // null parent with attachToParent set to true is not allowed.
    View root = inflater.inflate(R.layout.scanner_activity_text_trans_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextTransDetailBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its id in id, so a break leaves the id that failed. For example,
    // if the first five views exist but origin_image and retry_view are both missing, the search
    // stops at origin_image and only that name is reported.
    missingId: {
      id = R.id.text_trans_detail_compare_view;
      // The generic lookup casts its result to the declared type on assignment. A view that has
      // this id but another class throws ClassCastException instead of being reported as missing.
      JBUIRoundTextView textTransDetailCompareView = ViewBindings.findChildViewById(rootView, id);
      if (textTransDetailCompareView == null) {
        break missingId;
      }

      id = R.id.text_trans_detail_content_view;
      NestedScrollView textTransDetailContentView = ViewBindings.findChildViewById(rootView, id);
      if (textTransDetailContentView == null) {
        break missingId;
      }

      // None of the sixteen views is optional. A layout variant that lacks any of them, including
      // this one, the loading view or the retry view, cannot be bound at all.
      id = R.id.text_trans_detail_empty_view;
      LinearLayout textTransDetailEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (textTransDetailEmptyView == null) {
        break missingId;
      }

      id = R.id.text_trans_detail_loading_view;
      JBUILoadingView textTransDetailLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (textTransDetailLoadingView == null) {
        break missingId;
      }

      id = R.id.text_trans_detail_more_view;
      JBUIAlphaImageView textTransDetailMoreView = ViewBindings.findChildViewById(rootView, id);
      if (textTransDetailMoreView == null) {
        break missingId;
      }

      id = R.id.text_trans_detail_origin_image;
      ImageView textTransDetailOriginImage = ViewBindings.findChildViewById(rootView, id);
      if (textTransDetailOriginImage == null) {
        break missingId;
      }

      id = R.id.text_trans_detail_retry_view;
      JBUIRoundTextView textTransDetailRetryView = ViewBindings.findChildViewById(rootView, id);
      if (textTransDetailRetryView == null) {
        break missingId;
      }

      id = R.id.text_trans_detail_show_view;
      TextView textTransDetailShowView = ViewBindings.findChildViewById(rootView, id);
      if (textTransDetailShowView == null) {
        break missingId;
      }

      id = R.id.text_trans_detail_status_bar;
      View textTransDetailStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (textTransDetailStatusBar == null) {
        break missingId;
      }

      id = R.id.text_trans_detail_text_container;
      LinearLayout textTransDetailTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (textTransDetailTextContainer == null) {
        break missingId;
      }

      id = R.id.text_trans_detail_title_back;
      JBUIAlphaImageView textTransDetailTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (textTransDetailTitleBack == null) {
        break missingId;
      }

      id = R.id.text_trans_detail_tools_copy;
      JBUIAlphaTextView textTransDetailToolsCopy = ViewBindings.findChildViewById(rootView, id);
      if (textTransDetailToolsCopy == null) {
        break missingId;
      }

      id = R.id.text_trans_detail_tools_export;
      JBUIAlphaTextView textTransDetailToolsExport = ViewBindings.findChildViewById(rootView, id);
      if (textTransDetailToolsExport == null) {
        break missingId;
      }

      // The three language views come last in the lookup order, so a missing language id is
      // reported only when all thirteen detail views before it were found.
      id = R.id.text_trans_language_arrow;
      ImageView textTransLanguageArrow = ViewBindings.findChildViewById(rootView, id);
      if (textTransLanguageArrow == null) {
        break missingId;
      }

      id = R.id.text_trans_language_from;
      TextView textTransLanguageFrom = ViewBindings.findChildViewById(rootView, id);
      if (textTransLanguageFrom == null) {
        break missingId;
      }

      id = R.id.text_trans_language_to;
      TextView textTransLanguageTo = ViewBindings.findChildViewById(rootView, id);
      if (textTransLanguageTo == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException after all lookups have succeeded.
      return new TextTransDetailBinding((LinearLayout) rootView, textTransDetailCompareView,
          textTransDetailContentView, textTransDetailEmptyView, textTransDetailLoadingView,
          textTransDetailMoreView, textTransDetailOriginImage, textTransDetailRetryView,
          textTransDetailShowView, textTransDetailStatusBar, textTransDetailTextContainer,
          textTransDetailTitleBack, textTransDetailToolsCopy, textTransDetailToolsExport,
          textTransLanguageArrow, textTransLanguageFrom, textTransLanguageTo);
    }
    // getResourceName gives a name of the form package:id/entry, so the message identifies the
    // missing view by name rather than by its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
