package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.scanner.R;
import com.zalnevan.scanner.usual.widget.ScannerUsualEmptyView;
import com.zalnevan.scanner.usual.widget.ScannerUsualLoadingView;

import e.l0_2;
import e.n0_2;
import w2.c_2;
import w2.d_2;

/**
 * Binding for {@code scanner_activity_image_picker.xml}.
 */
public final class ImagePickerBinding implements c_2 {
  @l0_2
  public final LinearLayout root;

  @l0_2
  public final RecyclerView albumView;

  @l0_2
  public final ScannerUsualEmptyView emptyView;

  @l0_2
  public final ScannerUsualLoadingView loadingView;

  @l0_2
  public final RecyclerView recyclerView;

  @l0_2
  public final View statusHolder;

  @l0_2
  public final ConstraintLayout titleBar;

  @l0_2
  public final JBUIAlphaImageView titleBackView;

  @l0_2
  public final JBUIRoundTextView titleNextView;

  @l0_2
  public final JBUIAlphaTextView titleTitleView;

  /**
   * Stores the views as passed; bind checks each of them for null before calling this constructor.
   */
  public ImagePickerBinding(@l0_2 LinearLayout rootView,
      @l0_2 RecyclerView imagePickerAlbumView,
      @l0_2 ScannerUsualEmptyView imagePickerEmptyView,
      @l0_2 ScannerUsualLoadingView imagePickerLoadingView,
      @l0_2 RecyclerView imagePickerRecyclerView, @l0_2 View imagePickerStatusHolder,
      @l0_2 ConstraintLayout imagePickerTitleBar,
      @l0_2 JBUIAlphaImageView imagePickerTitlebarBackView,
      @l0_2 JBUIRoundTextView imagePickerTitlebarNextView,
      @l0_2 JBUIAlphaTextView imagePickerTitlebarTitleView) {
    this.root = rootView;
    this.albumView = imagePickerAlbumView;
    this.emptyView = imagePickerEmptyView;
    this.loadingView = imagePickerLoadingView;
    this.recyclerView = imagePickerRecyclerView;
    this.statusHolder = imagePickerStatusHolder;
    this.titleBar = imagePickerTitleBar;
    this.titleBackView = imagePickerTitlebarBackView;
    this.titleNextView = imagePickerTitlebarNextView;
    this.titleTitleView = imagePickerTitlebarTitleView;
  }

  /**
   * Returns the LinearLayout root that was given to the constructor.
   */
  @Override
  @l0_2
  public LinearLayout a() {
    return root;
  }

  @l0_2
  public static ImagePickerBinding inflate(@l0_2 LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved and the view is left
    // detached.
    return inflate(inflater, null, false);
  }

  @l0_2
  public static ImagePickerBinding inflate(@l0_2 LayoutInflater inflater,
      @n0_2 ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of inflate so the parent only provides layout params; addView below
    // does the attaching. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.scanner_activity_image_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @l0_2
  public static ImagePickerBinding bind(@l0_2 View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups run in this order and stop at the first null, so the exception names only the
    // earliest missing view. Reordering them changes which id gets reported.
    missingId: {
      id = R.id.image_picker_album_view;
      RecyclerView albumView = (RecyclerView) d_2.a(rootView, id);
      if (albumView == null) {
        break missingId;
      }

      id = R.id.image_picker_empty_view;
      ScannerUsualEmptyView emptyView = (ScannerUsualEmptyView) d_2.a(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.image_picker_loading_view;
      ScannerUsualLoadingView loadingView = (ScannerUsualLoadingView) d_2.a(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.image_picker_recycler_view;
      RecyclerView recyclerView = (RecyclerView) d_2.a(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.image_picker_status_holder;
      // The status holder is kept as a plain View with no cast, so only a missing id can fail
      // here.
      View statusHolder = d_2.a(rootView, id);
      if (statusHolder == null) {
        break missingId;
      }

      id = R.id.image_picker_title_bar;
      ConstraintLayout titleBar = (ConstraintLayout) d_2.a(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.image_picker_titlebar_back_view;
      JBUIAlphaImageView titleBackView = (JBUIAlphaImageView) d_2.a(rootView, id);
      if (titleBackView == null) {
        break missingId;
      }

      id = R.id.image_picker_titlebar_next_view;
      JBUIRoundTextView titleNextView = (JBUIRoundTextView) d_2.a(rootView, id);
      if (titleNextView == null) {
        break missingId;
      }

      id = R.id.image_picker_titlebar_title_view;
      JBUIAlphaTextView titleTitleView = (JBUIAlphaTextView) d_2.a(rootView, id);
      if (titleTitleView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or a ClassCastException is thrown here after all nine
      // views were found.
      return new ImagePickerBinding((LinearLayout) rootView, albumView, emptyView, loadingView,
          recyclerView, statusHolder, titleBar, titleBackView, titleNextView, titleTitleView);
    }
    // Reached only from a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
