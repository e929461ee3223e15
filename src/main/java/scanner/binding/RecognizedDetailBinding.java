/*
 * Gives typed access to the root LinearLayout and fourteen child views of the
 * scanner_activity_recognized_detail layout. inflate creates the view tree and calls bind. bind
 * looks up each child by resource id in the order of the fields and breaks out of a labeled block
 * on the first null; otherwise it hands all fourteen to the constructor. The fields are final and
 * set only in the constructor, and the error path converts the saved id to a resource name and
 * throws.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.scanner.R;
import com.zalnevan.scanner.usual.widget.ScannerUsualLoadingView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class RecognizedDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView recognizedDetlImageView;

  @NonNull
  public final JBUIAlphaImageView recognizedDetlMoreView;

  @NonNull
  public final ImageView recognizedDetlPannelArrow;

  @NonNull
  public final LinearLayout recognizedDetlPannelError;

  @NonNull
  public final JBUIRoundTextView recognizedDetlPannelErrorButton;

  @NonNull
  public final TextView recognizedDetlPannelErrorText;

  @NonNull
  public final ScannerUsualLoadingView recognizedDetlPannelLoading;

  @NonNull
  public final NestedScrollView recognizedDetlPannelSuccess;

  @NonNull
  public final TextView recognizedDetlPannelSuccessDetail;

  @NonNull
  public final TextView recognizedDetlPannelSuccessText;

  @NonNull
  public final JBUIRoundLinearLayout recognizedDetlPannelView;

  /**
   * Declared as plain View; bind takes whatever view has this id without casting.
   */
  @NonNull
  public final View recognizedDetlStatusBar;

  @NonNull
  public final JBUIAlphaImageView recognizedDetlTitleBack;

  @NonNull
  public final TextView recognizedDetlTitleView;

  public RecognizedDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView recognizedDetlImageView,
      @NonNull JBUIAlphaImageView recognizedDetlMoreView,
      @NonNull ImageView recognizedDetlPannelArrow,
      @NonNull LinearLayout recognizedDetlPannelError,
      @NonNull JBUIRoundTextView recognizedDetlPannelErrorButton,
      @NonNull TextView recognizedDetlPannelErrorText,
      @NonNull ScannerUsualLoadingView recognizedDetlPannelLoading,
      @NonNull NestedScrollView recognizedDetlPannelSuccess,
      @NonNull TextView recognizedDetlPannelSuccessDetail,
      @NonNull TextView recognizedDetlPannelSuccessText,
      @NonNull JBUIRoundLinearLayout recognizedDetlPannelView,
      @NonNull View recognizedDetlStatusBar,
      @NonNull JBUIAlphaImageView recognizedDetlTitleBack,
      @NonNull TextView recognizedDetlTitleView) {
    this.rootView = rootView;
    this.recognizedDetlImageView = recognizedDetlImageView;
    this.recognizedDetlMoreView = recognizedDetlMoreView;
    this.recognizedDetlPannelArrow = recognizedDetlPannelArrow;
    this.recognizedDetlPannelError = recognizedDetlPannelError;
    this.recognizedDetlPannelErrorButton = recognizedDetlPannelErrorButton;
    this.recognizedDetlPannelErrorText = recognizedDetlPannelErrorText;
    this.recognizedDetlPannelLoading = recognizedDetlPannelLoading;
    this.recognizedDetlPannelSuccess = recognizedDetlPannelSuccess;
    this.recognizedDetlPannelSuccessDetail = recognizedDetlPannelSuccessDetail;
    this.recognizedDetlPannelSuccessText = recognizedDetlPannelSuccessText;
    this.recognizedDetlPannelView = recognizedDetlPannelView;
    this.recognizedDetlStatusBar = recognizedDetlStatusBar;
    this.recognizedDetlTitleBack = recognizedDetlTitleBack;
    this.recognizedDetlTitleView = recognizedDetlTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecognizedDetailBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so it survives the break and identifies the failed lookup.
    int id;
    missingId: {
      id = R.id.recognized_detl_image_view;
      // Each step is lookup, cast, then null check, so a view of the wrong class throws
      // ClassCastException from the cast before the null check is reached.
      ImageView recognizedDetlImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (recognizedDetlImageView == null) {
        break missingId;
      }

      id = R.id.recognized_detl_more_view;
      JBUIAlphaImageView recognizedDetlMoreView = (JBUIAlphaImageView) ViewBindings.findChildViewById(rootView, id);
      if (recognizedDetlMoreView == null) {
        break missingId;
      }

      id = R.id.recognized_detl_pannel_arrow;
      ImageView recognizedDetlPannelArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (recognizedDetlPannelArrow == null) {
        break missingId;
      }

      // The panel views and their inner views are looked up separately under rootView, so every id
      // must be present in the tree regardless of its visibility.
      id = R.id.recognized_detl_pannel_error;
      LinearLayout recognizedDetlPannelError = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (recognizedDetlPannelError == null) {
        break missingId;
      }

      id = R.id.recognized_detl_pannel_error_button;
      JBUIRoundTextView recognizedDetlPannelErrorButton = (JBUIRoundTextView) ViewBindings.findChildViewById(rootView, id);
      if (recognizedDetlPannelErrorButton == null) {
        break missingId;
      }

      id = R.id.recognized_detl_pannel_error_text;
      TextView recognizedDetlPannelErrorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recognizedDetlPannelErrorText == null) {
        break missingId;
      }

      id = R.id.recognized_detl_pannel_loading;
      ScannerUsualLoadingView recognizedDetlPannelLoading = (ScannerUsualLoadingView) ViewBindings.findChildViewById(rootView, id);
      if (recognizedDetlPannelLoading == null) {
        break missingId;
      }

      id = R.id.recognized_detl_pannel_success;
      NestedScrollView recognizedDetlPannelSuccess = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (recognizedDetlPannelSuccess == null) {
        break missingId;
      }

      id = R.id.recognized_detl_pannel_success_detail;
      TextView recognizedDetlPannelSuccessDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recognizedDetlPannelSuccessDetail == null) {
        break missingId;
      }

      id = R.id.recognized_detl_pannel_success_text;
      TextView recognizedDetlPannelSuccessText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recognizedDetlPannelSuccessText == null) {
        break missingId;
      }

      id = R.id.recognized_detl_pannel_view;
      JBUIRoundLinearLayout recognizedDetlPannelView = (JBUIRoundLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (recognizedDetlPannelView == null) {
        break missingId;
      }

      id = R.id.recognized_detl_status_bar;
      // No cast, so any view class at recognized_detl_status_bar passes.
      View recognizedDetlStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (recognizedDetlStatusBar == null) {
        break missingId;
      }

      id = R.id.recognized_detl_title_back;
      JBUIAlphaImageView recognizedDetlTitleBack = (JBUIAlphaImageView) ViewBindings.findChildViewById(rootView, id);
      if (recognizedDetlTitleBack == null) {
        break missingId;
      }

      // Last lookup: a tree lacking only recognized_detl_title_view runs thirteen successful
      // lookups and then breaks with id set to this one.
      id = R.id.recognized_detl_title_view;
      TextView recognizedDetlTitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recognizedDetlTitleView == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; several arguments share the
      // TextView type, so swapping them would still compile and bind the wrong views.
      return new RecognizedDetailBinding((LinearLayout) rootView, recognizedDetlImageView,
          recognizedDetlMoreView, recognizedDetlPannelArrow, recognizedDetlPannelError,
          recognizedDetlPannelErrorButton, recognizedDetlPannelErrorText, recognizedDetlPannelLoading,
          recognizedDetlPannelSuccess, recognizedDetlPannelSuccessDetail,
          recognizedDetlPannelSuccessText, recognizedDetlPannelView, recognizedDetlStatusBar,
          recognizedDetlTitleBack, recognizedDetlTitleView);
    }
    // Resolves the id through rootView's resources, giving a package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecognizedDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; LayoutInflater then ignores the
    // root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecognizedDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false here makes inflate return the layout root; the parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.scanner_activity_recognized_detail, parent, false);
    // Attaching by hand needs a non-null parent whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the root whether or not it was attached, so the binding's root is the view
    // that may now sit inside parent.
    return RecognizedDetailBinding.bind(root);
  }
}
