/*
 * Binds a detail screen whose LinearLayout root holds an image view, a more button, a status bar,
 * a back button, a title and three action text views for edit, export and share. bind looks up the
 * eight children in a fixed order, recording each ID before its lookup so the shared failure path
 * can name the first missing one. It then builds the binding with the root cast to LinearLayout.
 * inflate builds the layout detached, optionally adds it to the parent and hands it to bind;
 * callers then use the public final fields directly.
 */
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class PaircardDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final JBUIAlphaImageView moreView;

  /**
   * Typed as a plain View because bind looks it up without a cast, so any view type under this ID
   * is accepted.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final JBUIAlphaImageView titleBack;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final JBUIAlphaTextView toolsEdit;

  @NonNull
  public final JBUIAlphaTextView toolsExport;

  @NonNull
  public final JBUIAlphaTextView toolsShare;

  public PaircardDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView paircardDetailImageView,
      @NonNull JBUIAlphaImageView paircardDetailMoreView,
      @NonNull View paircardDetailStatusBar,
      @NonNull JBUIAlphaImageView paircardDetailTitleBack,
      @NonNull TextView paircardDetailTitleView,
      @NonNull JBUIAlphaTextView paircardDetailToolsEdit,
      @NonNull JBUIAlphaTextView paircardDetailToolsExport,
      @NonNull JBUIAlphaTextView paircardDetailToolsShare) {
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
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaircardDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each of the eight lookups breaks out of this block on null, so only a run where all eight
    // are found reaches the return below.
    missingId: {
      id = R.id.paircard_detail_image_view;
      ImageView paircardDetailImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (paircardDetailImageView == null) {
        break missingId;
      }

      id = R.id.paircard_detail_more_view;
      JBUIAlphaImageView paircardDetailMoreView = (JBUIAlphaImageView) ViewBindings.findChildViewById(rootView, id);
      if (paircardDetailMoreView == null) {
        break missingId;
      }

      id = R.id.paircard_detail_status_bar;
      View paircardDetailStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (paircardDetailStatusBar == null) {
        break missingId;
      }

      id = R.id.paircard_detail_title_back;
      JBUIAlphaImageView paircardDetailTitleBack = (JBUIAlphaImageView) ViewBindings.findChildViewById(rootView, id);
      if (paircardDetailTitleBack == null) {
        break missingId;
      }

      id = R.id.paircard_detail_title_view;
      TextView paircardDetailTitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paircardDetailTitleView == null) {
        break missingId;
      }

      // The three action views share one type, so two swapped IDs in the layout would still bind
      // without a cast error; only the ID decides which field each view lands in.
      id = R.id.paircard_detail_tools_edit;
      JBUIAlphaTextView paircardDetailToolsEdit = (JBUIAlphaTextView) ViewBindings.findChildViewById(rootView, id);
      if (paircardDetailToolsEdit == null) {
        break missingId;
      }

      id = R.id.paircard_detail_tools_export;
      JBUIAlphaTextView paircardDetailToolsExport = (JBUIAlphaTextView) ViewBindings.findChildViewById(rootView, id);
      if (paircardDetailToolsExport == null) {
        break missingId;
      }

      id = R.id.paircard_detail_tools_share;
      JBUIAlphaTextView paircardDetailToolsShare = (JBUIAlphaTextView) ViewBindings.findChildViewById(rootView, id);
      if (paircardDetailToolsShare == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a layout with a missing child reports
      // the missing ID rather than a ClassCastException from a wrong root type.
      return new PaircardDetailBinding((LinearLayout) rootView, paircardDetailImageView,
          paircardDetailMoreView, paircardDetailStatusBar, paircardDetailTitleBack,
          paircardDetailTitleView, paircardDetailToolsEdit, paircardDetailToolsExport,
          paircardDetailToolsShare);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message;
    // if the ID is not in the resources it throws Resources.NotFoundException instead of the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PaircardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout_ attributes on the root element are not turned into layout
    // params and the root stays unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaircardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so root is the layout's own top view and is what bind
    // receives.
    View root = inflater.inflate(R.layout.scanner_activity_paircard_detail, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }
}
