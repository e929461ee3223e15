/*
 * Binds the image picker screen layout, whose LinearLayout root holds two recycler views, empty
 * and loading views, a status holder, and a title bar with back, next and title views. The inflate
 * overloads build the tree and hand it to bind, which looks up the nine children in a fixed order.
 * It constructs the binding only if every lookup succeeds. The first missing child stops the
 * lookups and is reported by its resource name in a NullPointerException.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for {@code scanner_activity_image_picker.xml}.
 */
public final class ImagePickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView albumView;

  @NonNull
  public final ScannerUsualEmptyView emptyView;

  @NonNull
  public final ScannerUsualLoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View statusHolder;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final JBUIAlphaImageView titleBackView;

  @NonNull
  public final JBUIRoundTextView titleNextView;

  @NonNull
  public final JBUIAlphaTextView titleTitleView;

  /**
   * The constructor keeps each reference as passed and does no lookups or null checks of its own,
   * so a binding built directly, not through bind, carries whatever it was given.
   */
  public ImagePickerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView imagePickerAlbumView,
      @NonNull ScannerUsualEmptyView imagePickerEmptyView,
      @NonNull ScannerUsualLoadingView imagePickerLoadingView,
      @NonNull RecyclerView imagePickerRecyclerView, @NonNull View imagePickerStatusHolder,
      @NonNull ConstraintLayout imagePickerTitleBar,
      @NonNull JBUIAlphaImageView imagePickerTitlebarBackView,
      @NonNull JBUIRoundTextView imagePickerTitlebarNextView,
      @NonNull JBUIAlphaTextView imagePickerTitlebarTitleView) {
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. parent is used only for layout params and the
    // explicit addView does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.scanner_activity_image_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePickerBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.image_picker_album_view;
      // Each lookup searches the tree under rootView by id. A view with that id but a different
      // class throws ClassCastException at the cast instead of reaching the null check.
      RecyclerView albumView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (albumView == null) {
        break missingId;
      }

      id = R.id.image_picker_empty_view;
      ScannerUsualEmptyView emptyView = (ScannerUsualEmptyView) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.image_picker_loading_view;
      ScannerUsualLoadingView loadingView = (ScannerUsualLoadingView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.image_picker_recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The status holder is kept as a plain View, so any view type with this id is accepted here.
      id = R.id.image_picker_status_holder;
      View statusHolder = ViewBindings.findChildViewById(rootView, id);
      if (statusHolder == null) {
        break missingId;
      }

      id = R.id.image_picker_title_bar;
      ConstraintLayout titleBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.image_picker_titlebar_back_view;
      // Order decides the message: if both the title bar and the back view are missing, the search
      // stops at the title bar and only its id is reported.
      JBUIAlphaImageView titleBackView = (JBUIAlphaImageView) ViewBindings.findChildViewById(rootView, id);
      if (titleBackView == null) {
        break missingId;
      }

      id = R.id.image_picker_titlebar_next_view;
      JBUIRoundTextView titleNextView = (JBUIRoundTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleNextView == null) {
        break missingId;
      }

      id = R.id.image_picker_titlebar_title_view;
      JBUIAlphaTextView titleTitleView = (JBUIAlphaTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTitleView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another type fails with
      // ClassCastException after all nine children are found.
      return new ImagePickerBinding((LinearLayout) rootView, albumView, emptyView, loadingView,
          recyclerView, statusHolder, titleBar, titleBackView, titleNextView, titleTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
