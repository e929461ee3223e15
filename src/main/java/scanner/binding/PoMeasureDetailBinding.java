/*
 * Holds the views of the scanner_activity_po_measure_detail screen: an image, a title bar with
 * back and more icons, a status-bar view and three tool buttons. inflate creates the layout and
 * bind resolves all eight children by id, throwing on the first one absent. The constructor copies
 * the looked-up views into final fields whose names use Detail where the ids and parameters use
 * Detl. The root is a LinearLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.scanner.R;

public final class PoMeasureDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView poMeasureDetailImageView;

  @NonNull
  public final JBUIAlphaImageView poMeasureDetailMoreView;

  /**
   * Typed as a plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View poMeasureDetailStatusBar;

  @NonNull
  public final JBUIAlphaImageView poMeasureDetailTitleBack;

  @NonNull
  public final TextView poMeasureDetailTitleView;

  @NonNull
  public final JBUIAlphaTextView poMeasureDetailToolsAlbum;

  @NonNull
  public final JBUIAlphaTextView poMeasureDetailToolsCopy;

  @NonNull
  public final JBUIAlphaTextView poMeasureDetailToolsShare;

  /**
   * Arguments are taken by position, matching the order bind resolves them. Passing them out of
   * order compiles when the types match, such as the two JBUIAlphaImageView or three
   * JBUIAlphaTextView slots, but stores them in the wrong fields.
   */
  public PoMeasureDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView poMeasureDetlImageView,
      @NonNull JBUIAlphaImageView poMeasureDetlMoreView, @NonNull View poMeasureDetlStatusBar,
      @NonNull JBUIAlphaImageView poMeasureDetlTitleBack,
      @NonNull TextView poMeasureDetlTitleView,
      @NonNull JBUIAlphaTextView poMeasureDetlToolsAlbum,
      @NonNull JBUIAlphaTextView poMeasureDetlToolsCopy,
      @NonNull JBUIAlphaTextView poMeasureDetlToolsShare) {
    this.root = rootView;
    this.poMeasureDetailImageView = poMeasureDetlImageView;
    this.poMeasureDetailMoreView = poMeasureDetlMoreView;
    this.poMeasureDetailStatusBar = poMeasureDetlStatusBar;
    this.poMeasureDetailTitleBack = poMeasureDetlTitleBack;
    this.poMeasureDetailTitleView = poMeasureDetlTitleView;
    this.poMeasureDetailToolsAlbum = poMeasureDetlToolsAlbum;
    this.poMeasureDetailToolsCopy = poMeasureDetlToolsCopy;
    this.poMeasureDetailToolsShare = poMeasureDetlToolsShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PoMeasureDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoMeasureDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the screen's own LinearLayout. attachToParent then adds it
    // by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.scanner_activity_po_measure_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoMeasureDetailBinding bind(@NonNull View rootView) {
    int id;
    // A single labelled block holds all eight lookups. Any null jumps past the constructor call,
    // leaving id set to the view that failed.
    missingId: {
      id = R.id.po_measure_detl_image_view;
      ImageView poMeasureDetlImageView = ViewBindings.findChildViewById(rootView, id);
      if (poMeasureDetlImageView == null) {
        break missingId;
      }

      id = R.id.po_measure_detl_more_view;
      JBUIAlphaImageView poMeasureDetlMoreView = ViewBindings.findChildViewById(rootView, id);
      if (poMeasureDetlMoreView == null) {
        break missingId;
      }

      // The view for this id is required even though it is typed only as View; a layout without it
      // makes bind throw.
      id = R.id.po_measure_detl_status_bar;
      View poMeasureDetlStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (poMeasureDetlStatusBar == null) {
        break missingId;
      }

      id = R.id.po_measure_detl_title_back;
      JBUIAlphaImageView poMeasureDetlTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (poMeasureDetlTitleBack == null) {
        break missingId;
      }

      id = R.id.po_measure_detl_title_view;
      TextView poMeasureDetlTitleView = ViewBindings.findChildViewById(rootView, id);
      if (poMeasureDetlTitleView == null) {
        break missingId;
      }

      id = R.id.po_measure_detl_tools_album;
      JBUIAlphaTextView poMeasureDetlToolsAlbum = ViewBindings.findChildViewById(rootView, id);
      if (poMeasureDetlToolsAlbum == null) {
        break missingId;
      }

      id = R.id.po_measure_detl_tools_copy;
      JBUIAlphaTextView poMeasureDetlToolsCopy = ViewBindings.findChildViewById(rootView, id);
      if (poMeasureDetlToolsCopy == null) {
        break missingId;
      }

      id = R.id.po_measure_detl_tools_share;
      JBUIAlphaTextView poMeasureDetlToolsShare = ViewBindings.findChildViewById(rootView, id);
      if (poMeasureDetlToolsShare == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed. The root cast fails with ClassCastException if
      // the top view is not a LinearLayout.
      return new PoMeasureDetailBinding((LinearLayout) rootView, poMeasureDetlImageView,
          poMeasureDetlMoreView, poMeasureDetlStatusBar, poMeasureDetlTitleBack,
          poMeasureDetlTitleView, poMeasureDetlToolsAlbum, poMeasureDetlToolsCopy,
          poMeasureDetlToolsShare);
    }
    // Resolves the failing id to its resource name so the thrown NullPointerException says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
