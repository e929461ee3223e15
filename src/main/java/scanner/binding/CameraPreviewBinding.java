/*
 * Holds typed references to the views of the camera preview screen layout, so callers reach each
 * child through a field instead of repeated id lookups. Both inflate paths build the layout's view
 * tree and pass its root to bind. bind also accepts a tree inflated elsewhere. It finds each
 * required child by id, casts the root to ConstraintLayout and passes everything to the
 * constructor. A missing child makes bind throw a NullPointerException naming that child's id, so
 * an instance that bind returns has every field set, and no field is reassigned after
 * construction.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.scanner.R;
import com.zalnevan.scanner.module.scanprev.widget.PreviewEdgeDetectView;
import com.zalnevan.scanner.module.scanprev.widget.PreviewFuncSelectView;
import com.zalnevan.scanner.module.scanprev.widget.PreviewMultiTableView;

/**
 * View binding for {@link R.layout#scanner_fragment_camera_preview}.
 */
public final class CameraPreviewBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot. When built by bind, it is the same object as
   * cameraPreviewStatusHolder.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cameraCapprevContainer;

  @NonNull
  public final JBUIRoundTextView cameraCapprevCounter;

  @NonNull
  public final ImageView cameraCapprevPrevimage;

  /**
   * Declared as a plain View, so any view class carrying this id satisfies the lookup in bind.
   */
  @NonNull
  public final View cameraPreviewAdapterView;

  @NonNull
  public final TextView cameraPreviewAlbum;

  @NonNull
  public final TextView cameraPreviewBack;

  @NonNull
  public final ImageView cameraPreviewCapture;

  @NonNull
  public final ImageView cameraPreviewClose;

  @NonNull
  public final PreviewEdgeDetectView cameraPreviewEdgeDetectView;

  @NonNull
  public final ImageView cameraPreviewFlashImage;

  @NonNull
  public final TextView cameraPreviewFlashText;

  @NonNull
  public final FrameLayout cameraPreviewFuncSelectContainer;

  @NonNull
  public final FrameLayout cameraPreviewGuideContainer;

  @NonNull
  public final ImageView cameraPreviewIndicatorView;

  @NonNull
  public final TextView cameraPreviewMore;

  @NonNull
  public final PreviewMultiTableView cameraPreviewMultiTabView;

  @NonNull
  public final ConstraintLayout cameraPreviewPreviewArea;

  @NonNull
  public final PreviewView cameraPreviewPreviewView;

  @NonNull
  public final RecyclerView cameraPreviewSecondSelectView;

  @NonNull
  public final PreviewFuncSelectView cameraPreviewSelectView;

  /**
   * Refers to the same ConstraintLayout as rootView, so changes made through either field affect
   * one view.
   */
  @NonNull
  public final ConstraintLayout cameraPreviewStatusHolder;

  @NonNull
  public final TextView cameraPreviewTabShowView;

  @NonNull
  public final ConstraintLayout cameraPreviewTopBar;

  /**
   * Stores each view as given, without checks. bind calls this only after every lookup has
   * succeeded, while a direct caller must supply matching views of one tree itself.
   */
  public CameraPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cameraCapprevContainer,
      @NonNull JBUIRoundTextView cameraCapprevCounter, @NonNull ImageView cameraCapprevPrevimage,
      @NonNull View cameraPreviewAdapterView, @NonNull TextView cameraPreviewAlbum,
      @NonNull TextView cameraPreviewBack, @NonNull ImageView cameraPreviewCapture,
      @NonNull ImageView cameraPreviewClose,
      @NonNull PreviewEdgeDetectView cameraPreviewEdgeDetectView,
      @NonNull ImageView cameraPreviewFlashImage, @NonNull TextView cameraPreviewFlashText,
      @NonNull FrameLayout cameraPreviewFuncSelectContainer,
      @NonNull FrameLayout cameraPreviewGuideContainer,
      @NonNull ImageView cameraPreviewIndicatorView, @NonNull TextView cameraPreviewMore,
      @NonNull PreviewMultiTableView cameraPreviewMultiTabView,
      @NonNull ConstraintLayout cameraPreviewPreviewArea,
      @NonNull PreviewView cameraPreviewPreviewView,
      @NonNull RecyclerView cameraPreviewSecondSelectView,
      @NonNull PreviewFuncSelectView cameraPreviewSelectView,
      @NonNull ConstraintLayout cameraPreviewStatusHolder,
      @NonNull TextView cameraPreviewTabShowView, @NonNull ConstraintLayout cameraPreviewTopBar) {
    this.rootView = rootView;
    this.cameraCapprevContainer = cameraCapprevContainer;
    this.cameraCapprevCounter = cameraCapprevCounter;
    this.cameraCapprevPrevimage = cameraCapprevPrevimage;
    this.cameraPreviewAdapterView = cameraPreviewAdapterView;
    this.cameraPreviewAlbum = cameraPreviewAlbum;
    this.cameraPreviewBack = cameraPreviewBack;
    this.cameraPreviewCapture = cameraPreviewCapture;
    this.cameraPreviewClose = cameraPreviewClose;
    this.cameraPreviewEdgeDetectView = cameraPreviewEdgeDetectView;
    this.cameraPreviewFlashImage = cameraPreviewFlashImage;
    this.cameraPreviewFlashText = cameraPreviewFlashText;
    this.cameraPreviewFuncSelectContainer = cameraPreviewFuncSelectContainer;
    this.cameraPreviewGuideContainer = cameraPreviewGuideContainer;
    this.cameraPreviewIndicatorView = cameraPreviewIndicatorView;
    this.cameraPreviewMore = cameraPreviewMore;
    this.cameraPreviewMultiTabView = cameraPreviewMultiTabView;
    this.cameraPreviewPreviewArea = cameraPreviewPreviewArea;
    this.cameraPreviewPreviewView = cameraPreviewPreviewView;
    this.cameraPreviewSecondSelectView = cameraPreviewSecondSelectView;
    this.cameraPreviewSelectView = cameraPreviewSelectView;
    this.cameraPreviewStatusHolder = cameraPreviewStatusHolder;
    this.cameraPreviewTabShowView = cameraPreviewTabShowView;
    this.cameraPreviewTopBar = cameraPreviewTopBar;
  }

  /**
   * Returns the ConstraintLayout stored at construction. When built by bind, this is the view
   * passed to bind, cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no container to build params
   * from, and the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static CameraPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  /**
   * Gives parent to the inflater so the root receives layout params suited to that parent, but
   * leaves it unattached until the check below. A null parent is allowed only with attachToParent
   * false, because addView is called on parent otherwise.
   */
  @NonNull
  public static CameraPreviewBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scanner_fragment_camera_preview, parent, false);
    // Attaching here, rather than through the inflater's attach flag, keeps the inflated layout as
    // the view handed to bind; an attaching inflate would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order inside the missingId block. Each failed lookup leaves
   * id holding the id just tried and breaks out, skipping the return. rootView must be a
   * ConstraintLayout; that cast is first checked after camera_preview_select_view is found.
   */
  @NonNull
  public static CameraPreviewBinding bind(@NonNull View rootView) {
    // Looks up every required child; the id of the first missing one is reported below.
    int id;
    // The labeled block lets every lookup leave for one shared error path without flags. The only
    // normal exit is the return at its end.
    missingId: {
      id = R.id.camera_capprev_container;
      ConstraintLayout cameraCapprevContainer = ViewBindings.findChildViewById(rootView, id);
      if (cameraCapprevContainer == null) {
        break missingId;
      }

      // Example: if the tree holds every child except camera_capprev_counter, the first lookup
      // succeeds, id becomes R.id.camera_capprev_counter, this lookup returns null, and control
      // jumps past the block with that id still set.
      id = R.id.camera_capprev_counter;
      JBUIRoundTextView cameraCapprevCounter = ViewBindings.findChildViewById(rootView, id);
      if (cameraCapprevCounter == null) {
        break missingId;
      }

      id = R.id.camera_capprev_previmage;
      ImageView cameraCapprevPrevimage = ViewBindings.findChildViewById(rootView, id);
      if (cameraCapprevPrevimage == null) {
        break missingId;
      }

      id = R.id.camera_preview_adapter_view;
      View cameraPreviewAdapterView = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreviewAdapterView == null) {
        break missingId;
      }

      id = R.id.camera_preview_album;
      TextView cameraPreviewAlbum = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreviewAlbum == null) {
        break missingId;
      }

      id = R.id.camera_preview_back;
      TextView cameraPreviewBack = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreviewBack == null) {
        break missingId;
      }

      id = R.id.camera_preview_capture;
      ImageView cameraPreviewCapture = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreviewCapture == null) {
        break missingId;
      }

      id = R.id.camera_preview_close;
      ImageView cameraPreviewClose = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreviewClose == null) {
        break missingId;
      }

      id = R.id.camera_preview_edge_detect_view;
      PreviewEdgeDetectView cameraPreviewEdgeDetectView = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreviewEdgeDetectView == null) {
        break missingId;
      }

      id = R.id.camera_preview_flash_image;
      ImageView cameraPreviewFlashImage = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreviewFlashImage == null) {
        break missingId;
      }

      id = R.id.camera_preview_flash_text;
      TextView cameraPreviewFlashText = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreviewFlashText == null) {
        break missingId;
      }

      id = R.id.camera_preview_func_select_container;
      FrameLayout cameraPreviewFuncSelectContainer = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreviewFuncSelectContainer == null) {
        break missingId;
      }

      id = R.id.camera_preview_guide_container;
      FrameLayout cameraPreviewGuideContainer = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreviewGuideContainer == null) {
        break missingId;
      }

      id = R.id.camera_preview_indicator_view;
      ImageView cameraPreviewIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreviewIndicatorView == null) {
        break missingId;
      }

      id = R.id.camera_preview_more;
      TextView cameraPreviewMore = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreviewMore == null) {
        break missingId;
      }

      id = R.id.camera_preview_multi_tab_view;
      PreviewMultiTableView cameraPreviewMultiTabView = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreviewMultiTabView == null) {
        break missingId;
      }

      id = R.id.camera_preview_preview_area;
      ConstraintLayout cameraPreviewPreviewArea = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreviewPreviewArea == null) {
        break missingId;
      }

      id = R.id.camera_preview_preview_view;
      PreviewView cameraPreviewPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreviewPreviewView == null) {
        break missingId;
      }

      id = R.id.camera_preview_second_select_view;
      RecyclerView cameraPreviewSecondSelectView = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreviewSecondSelectView == null) {
        break missingId;
      }

      id = R.id.camera_preview_select_view;
      PreviewFuncSelectView cameraPreviewSelectView = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreviewSelectView == null) {
        break missingId;
      }

      // The status holder is the root layout itself.
      ConstraintLayout cameraPreviewStatusHolder = (ConstraintLayout) rootView;

      // Reaching this lookup means the root cast just above succeeded. A root of another type
      // throws ClassCastException there, not the missing-id error, even if later children are
      // absent.
      id = R.id.camera_preview_tab_show_view;
      TextView cameraPreviewTabShowView = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreviewTabShowView == null) {
        break missingId;
      }

      id = R.id.camera_preview_top_bar;
      ConstraintLayout cameraPreviewTopBar = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreviewTopBar == null) {
        break missingId;
      }

      // Casts the root again and passes the same object as both rootView and
      // cameraPreviewStatusHolder.
      return new CameraPreviewBinding((ConstraintLayout) rootView, cameraCapprevContainer,
          cameraCapprevCounter, cameraCapprevPrevimage, cameraPreviewAdapterView,
          cameraPreviewAlbum, cameraPreviewBack, cameraPreviewCapture, cameraPreviewClose,
          cameraPreviewEdgeDetectView, cameraPreviewFlashImage, cameraPreviewFlashText,
          cameraPreviewFuncSelectContainer, cameraPreviewGuideContainer, cameraPreviewIndicatorView,
          cameraPreviewMore, cameraPreviewMultiTabView, cameraPreviewPreviewArea,
          cameraPreviewPreviewView, cameraPreviewSecondSelectView, cameraPreviewSelectView,
          cameraPreviewStatusHolder, cameraPreviewTabShowView, cameraPreviewTopBar);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull promise of bind on every return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
