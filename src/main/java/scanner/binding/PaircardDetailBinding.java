package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.scanner.R;

import w2.c_2;
import w2.d_2;

/**
 * Holds the views of the paircard detail screen: image, title bar, more button and the edit,
 * export and share tools. bind only builds one after all eight lookups succeed.
 */
public final class PaircardDetailBinding implements c_2 {
  @e.l0_2
  public final LinearLayout rootView;

  @e.l0_2
  public final ImageView imageView;

  @e.l0_2
  public final JBUIAlphaImageView moreView;

  @e.l0_2
  public final View statusBar;

  @e.l0_2
  public final JBUIAlphaImageView titleBack;

  @e.l0_2
  public final TextView titleView;

  @e.l0_2
  public final JBUIAlphaTextView toolsEdit;

  @e.l0_2
  public final JBUIAlphaTextView toolsExport;

  @e.l0_2
  public final JBUIAlphaTextView toolsShare;

  public PaircardDetailBinding(@e.l0_2 LinearLayout rootView,
      @e.l0_2 ImageView paircardDetailImageView,
      @e.l0_2 JBUIAlphaImageView paircardDetailMoreView,
      @e.l0_2 View paircardDetailStatusBar,
      @e.l0_2 JBUIAlphaImageView paircardDetailTitleBack,
      @e.l0_2 TextView paircardDetailTitleView,
      @e.l0_2 JBUIAlphaTextView paircardDetailToolsEdit,
      @e.l0_2 JBUIAlphaTextView paircardDetailToolsExport,
      @e.l0_2 JBUIAlphaTextView paircardDetailToolsShare) {
    this.rootView = rootView;
    this.imageView = paircardDetailImageView;
    this.moreView = paircardDetailMoreView;
    this.statusBar = paircardDetailStatusBar;
    this.titleBack = paircardDetailTitleBack;
    this.titleView = paircardDetailTitleView;
    this.toolsEdit = paircardDetailToolsEdit;
    this.toolsExport = paircardDetailToolsExport;
    this.toolsShare = paircardDetailToolsShare;
  }

  @Override
  @e.l0_2
  public LinearLayout a() {
    return rootView;
  }

  @e.l0_2
  public static PaircardDetailBinding bind(@e.l0_2 View rootView) {
    // id is updated before every lookup, so the error names the first view in this order that was
    // not found.
    int id;
    missingId: {
      // The order below fixes which id is reported when more than one view is missing.
      id = R.id.paircard_detail_image_view;
      ImageView paircardDetailImageView = (ImageView) d_2.a(rootView, id);
      if (paircardDetailImageView == null) {
        break missingId;
      }

      id = R.id.paircard_detail_more_view;
      JBUIAlphaImageView paircardDetailMoreView = (JBUIAlphaImageView) d_2.a(rootView, id);
      if (paircardDetailMoreView == null) {
        break missingId;
      }

      id = R.id.paircard_detail_status_bar;
      View paircardDetailStatusBar = d_2.a(rootView, id);
      if (paircardDetailStatusBar == null) {
        break missingId;
      }

      id = R.id.paircard_detail_title_back;
      JBUIAlphaImageView paircardDetailTitleBack = (JBUIAlphaImageView) d_2.a(rootView, id);
      if (paircardDetailTitleBack == null) {
        break missingId;
      }

      id = R.id.paircard_detail_title_view;
      TextView paircardDetailTitleView = (TextView) d_2.a(rootView, id);
      if (paircardDetailTitleView == null) {
        break missingId;
      }

      id = R.id.paircard_detail_tools_edit;
      JBUIAlphaTextView paircardDetailToolsEdit = (JBUIAlphaTextView) d_2.a(rootView, id);
      if (paircardDetailToolsEdit == null) {
        break missingId;
      }

      id = R.id.paircard_detail_tools_export;
      JBUIAlphaTextView paircardDetailToolsExport = (JBUIAlphaTextView) d_2.a(rootView, id);
      if (paircardDetailToolsExport == null) {
        break missingId;
      }

      id = R.id.paircard_detail_tools_share;
      JBUIAlphaTextView paircardDetailToolsShare = (JBUIAlphaTextView) d_2.a(rootView, id);
      if (paircardDetailToolsShare == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. Any other root type throws ClassCastException, not the
      // missing-view error.
      return new PaircardDetailBinding((LinearLayout) rootView, paircardDetailImageView,
          paircardDetailMoreView, paircardDetailStatusBar, paircardDetailTitleBack,
          paircardDetailTitleView, paircardDetailToolsEdit, paircardDetailToolsExport,
          paircardDetailToolsShare);
    }
    // The message carries the full resource name in "package:id/entry" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @e.l0_2
  public static PaircardDetailBinding inflate(@e.l0_2 LayoutInflater inflater) {
    // With a null parent, layout params from the XML root are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @e.l0_2
  public static PaircardDetailBinding inflate(@e.l0_2 LayoutInflater inflater,
      @e.n0_2 ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching is left to the step below so the
    // layout root is what gets bound.
    View root = inflater.inflate(R.layout.scanner_activity_paircard_detail, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
