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
import w2.c_2;
import w2.d_2;

/**
 * bind returns an instance only when the root and all fourteen child views were found, so a bound
 * instance has no null field.
 */
public final class RecognizedDetailBinding implements c_2 {
  @e.l0_2
  public final LinearLayout rootView;

  @e.l0_2
  public final ImageView recognizedDetlImageView;

  @e.l0_2
  public final JBUIAlphaImageView recognizedDetlMoreView;

  @e.l0_2
  public final ImageView recognizedDetlPannelArrow;

  @e.l0_2
  public final LinearLayout recognizedDetlPannelError;

  @e.l0_2
  public final JBUIRoundTextView recognizedDetlPannelErrorButton;

  @e.l0_2
  public final TextView recognizedDetlPannelErrorText;

  @e.l0_2
  public final ScannerUsualLoadingView recognizedDetlPannelLoading;

  @e.l0_2
  public final NestedScrollView recognizedDetlPannelSuccess;

  @e.l0_2
  public final TextView recognizedDetlPannelSuccessDetail;

  @e.l0_2
  public final TextView recognizedDetlPannelSuccessText;

  @e.l0_2
  public final JBUIRoundLinearLayout recognizedDetlPannelView;

  @e.l0_2
  public final View recognizedDetlStatusBar;

  @e.l0_2
  public final JBUIAlphaImageView recognizedDetlTitleBack;

  @e.l0_2
  public final TextView recognizedDetlTitleView;

  public RecognizedDetailBinding(@e.l0_2 LinearLayout rootView,
      @e.l0_2 ImageView recognizedDetlImageView,
      @e.l0_2 JBUIAlphaImageView recognizedDetlMoreView,
      @e.l0_2 ImageView recognizedDetlPannelArrow,
      @e.l0_2 LinearLayout recognizedDetlPannelError,
      @e.l0_2 JBUIRoundTextView recognizedDetlPannelErrorButton,
      @e.l0_2 TextView recognizedDetlPannelErrorText,
      @e.l0_2 ScannerUsualLoadingView recognizedDetlPannelLoading,
      @e.l0_2 NestedScrollView recognizedDetlPannelSuccess,
      @e.l0_2 TextView recognizedDetlPannelSuccessDetail,
      @e.l0_2 TextView recognizedDetlPannelSuccessText,
      @e.l0_2 JBUIRoundLinearLayout recognizedDetlPannelView,
      @e.l0_2 View recognizedDetlStatusBar,
      @e.l0_2 JBUIAlphaImageView recognizedDetlTitleBack,
      @e.l0_2 TextView recognizedDetlTitleView) {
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
  @e.l0_2
  public LinearLayout a() {
    // Returns the same LinearLayout that bind received as its root.
    return rootView;
  }

  @e.l0_2
  public static RecognizedDetailBinding bind(@e.l0_2 View rootView) {
    int id;
    // Each lookup writes its ID into id before the null check. A break out of this block therefore
    // leaves id naming the first view that was not found, and the throw below relies on that order
    // of assignment.
    missingId: {
      id = R.ViewIds.recognized_detl_image_view;
      ImageView recognizedDetlImageView = (ImageView) d_2.a(rootView, id);
      if (recognizedDetlImageView == null) {
        break missingId;
      }

      id = R.ViewIds.recognized_detl_more_view;
      JBUIAlphaImageView recognizedDetlMoreView = (JBUIAlphaImageView) d_2.a(rootView, id);
      if (recognizedDetlMoreView == null) {
        break missingId;
      }

      id = R.ViewIds.recognized_detl_pannel_arrow;
      ImageView recognizedDetlPannelArrow = (ImageView) d_2.a(rootView, id);
      if (recognizedDetlPannelArrow == null) {
        break missingId;
      }

      id = R.ViewIds.recognized_detl_pannel_error;
      LinearLayout recognizedDetlPannelError = (LinearLayout) d_2.a(rootView, id);
      if (recognizedDetlPannelError == null) {
        break missingId;
      }

      id = R.ViewIds.recognized_detl_pannel_error_button;
      JBUIRoundTextView recognizedDetlPannelErrorButton = (JBUIRoundTextView) d_2.a(rootView, id);
      if (recognizedDetlPannelErrorButton == null) {
        break missingId;
      }

      id = R.ViewIds.recognized_detl_pannel_error_text;
      TextView recognizedDetlPannelErrorText = (TextView) d_2.a(rootView, id);
      if (recognizedDetlPannelErrorText == null) {
        break missingId;
      }

      id = R.ViewIds.recognized_detl_pannel_loading;
      ScannerUsualLoadingView recognizedDetlPannelLoading = (ScannerUsualLoadingView) d_2.a(rootView, id);
      if (recognizedDetlPannelLoading == null) {
        break missingId;
      }

      id = R.ViewIds.recognized_detl_pannel_success;
      NestedScrollView recognizedDetlPannelSuccess = (NestedScrollView) d_2.a(rootView, id);
      if (recognizedDetlPannelSuccess == null) {
        break missingId;
      }

      id = R.ViewIds.recognized_detl_pannel_success_detail;
      TextView recognizedDetlPannelSuccessDetail = (TextView) d_2.a(rootView, id);
      if (recognizedDetlPannelSuccessDetail == null) {
        break missingId;
      }

      id = R.ViewIds.recognized_detl_pannel_success_text;
      TextView recognizedDetlPannelSuccessText = (TextView) d_2.a(rootView, id);
      if (recognizedDetlPannelSuccessText == null) {
        break missingId;
      }

      id = R.ViewIds.recognized_detl_pannel_view;
      JBUIRoundLinearLayout recognizedDetlPannelView = (JBUIRoundLinearLayout) d_2.a(rootView, id);
      if (recognizedDetlPannelView == null) {
        break missingId;
      }

      id = R.ViewIds.recognized_detl_status_bar;
      // Kept as a plain View with no cast, so a view of any type carrying this ID is accepted.
      View recognizedDetlStatusBar = d_2.a(rootView, id);
      if (recognizedDetlStatusBar == null) {
        break missingId;
      }

      id = R.ViewIds.recognized_detl_title_back;
      JBUIAlphaImageView recognizedDetlTitleBack = (JBUIAlphaImageView) d_2.a(rootView, id);
      if (recognizedDetlTitleBack == null) {
        break missingId;
      }

      id = R.ViewIds.recognized_detl_title_view;
      TextView recognizedDetlTitleView = (TextView) d_2.a(rootView, id);
      if (recognizedDetlTitleView == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other top-level type throws ClassCastException here,
      // after all fourteen child views were already found.
      return new RecognizedDetailBinding((LinearLayout) rootView, recognizedDetlImageView,
          recognizedDetlMoreView, recognizedDetlPannelArrow, recognizedDetlPannelError,
          recognizedDetlPannelErrorButton, recognizedDetlPannelErrorText, recognizedDetlPannelLoading,
          recognizedDetlPannelSuccess, recognizedDetlPannelSuccessDetail,
          recognizedDetlPannelSuccessText, recognizedDetlPannelView, recognizedDetlStatusBar,
          recognizedDetlTitleBack, recognizedDetlTitleView);
    }
    // Reached only through a break, so id holds the first absent view's ID in the order checked
    // above, and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @e.l0_2
  public static RecognizedDetailBinding inflate(@e.l0_2 LayoutInflater inflater) {
    // With no parent given, the inflated root receives no layout parameters from a parent and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @e.l0_2
  public static RecognizedDetailBinding inflate(@e.l0_2 LayoutInflater inflater, @e.n0_2 ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here whatever the caller asked for. The inflater can still
    // use parent for layout parameters but returns the inflated root itself rather than the
    // parent. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.scanner_activity_recognized_detail, parent, false);
    // parent must not be null when attachToParent is true, or addView fails before bind is ever
    // reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return RecognizedDetailBinding.bind(root);
  }
}
