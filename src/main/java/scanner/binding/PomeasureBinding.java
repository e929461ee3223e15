/*
 * Wraps the layout scanner_activity_pomeasure so callers reach its views through typed fields.
 * inflate builds the tree from that layout and passes the root to bind. bind resolves twenty
 * required views in a fixed order, from the bottom bar through the middle guides, the mode
 * buttons, the camera preview area, tips and top bar. It builds the binding only when every lookup
 * succeeds. On the first failure it throws an exception naming that view, so no binding exists
 * with a missing reference. All fields are final and set once in the constructor.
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
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.scanner.R;

public final class PomeasureBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView pomeasureBottomBackView;

  /**
   * A container in the layout, bound with its own type so callers can use ConstraintLayout
   * features on it directly.
   */
  @NonNull
  public final ConstraintLayout pomeasureBottomContainer;

  @NonNull
  public final TextView pomeasureBottomEditNameView;

  @NonNull
  public final JBUIRoundTextView pomeasureBottomEditView;

  /**
   * Declared as plain View, so bind accepts any view class for this id.
   */
  @NonNull
  public final View pomeasureBottomGuideView;

  @NonNull
  public final TextView pomeasureBottomIndicatorView;

  @NonNull
  public final ImageView pomeasureCaptureView;

  @NonNull
  public final ImageView pomeasureMidGuide1;

  @NonNull
  public final ImageView pomeasureMidLineView;

  @NonNull
  public final ImageView pomeasureMidTextView;

  @NonNull
  public final JBUIRoundTextView pomeasureModeOnGround;

  @NonNull
  public final JBUIRoundTextView pomeasureModeUnGround;

  @NonNull
  public final ConstraintLayout pomeasurePreviewArea;

  /**
   * A CameraX PreviewView, so the camera preview is shown in a view held by this binding.
   */
  @NonNull
  public final PreviewView pomeasurePreviewView;

  /**
   * Also declared as plain View, which accepts any view class under pomeasure_status_holder.
   */
  @NonNull
  public final View pomeasureStatusHolder;

  @NonNull
  public final ImageView pomeasureTipsCloseView;

  @NonNull
  public final LinearLayout pomeasureTipsContainer;

  @NonNull
  public final ConstraintLayout pomeasureTopBar;

  @NonNull
  public final ImageView pomeasureTopCloseView;

  @NonNull
  public final JBUIAlphaTextView pomeasureTopTipsView;

  /**
   * Parameter order must match the order bind passes its local views; any two arguments of the
   * same type could be swapped without a compile error.
   */
  public PomeasureBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView pomeasureBottomBackView, @NonNull ConstraintLayout pomeasureBottomContainer,
      @NonNull TextView pomeasureBottomEditNameView,
      @NonNull JBUIRoundTextView pomeasureBottomEditView, @NonNull View pomeasureBottomGuideView,
      @NonNull TextView pomeasureBottomIndicatorView, @NonNull ImageView pomeasureCaptureView,
      @NonNull ImageView pomeasureMidGuide1, @NonNull ImageView pomeasureMidLineView,
      @NonNull ImageView pomeasureMidTextView, @NonNull JBUIRoundTextView pomeasureModeOnGround,
      @NonNull JBUIRoundTextView pomeasureModeUnGround,
      @NonNull ConstraintLayout pomeasurePreviewArea,
      @NonNull PreviewView pomeasurePreviewView, @NonNull View pomeasureStatusHolder,
      @NonNull ImageView pomeasureTipsCloseView, @NonNull LinearLayout pomeasureTipsContainer,
      @NonNull ConstraintLayout pomeasureTopBar, @NonNull ImageView pomeasureTopCloseView,
      @NonNull JBUIAlphaTextView pomeasureTopTipsView) {
    this.rootView = rootView;
    this.pomeasureBottomBackView = pomeasureBottomBackView;
    this.pomeasureBottomContainer = pomeasureBottomContainer;
    this.pomeasureBottomEditNameView = pomeasureBottomEditNameView;
    this.pomeasureBottomEditView = pomeasureBottomEditView;
    this.pomeasureBottomGuideView = pomeasureBottomGuideView;
    this.pomeasureBottomIndicatorView = pomeasureBottomIndicatorView;
    this.pomeasureCaptureView = pomeasureCaptureView;
    this.pomeasureMidGuide1 = pomeasureMidGuide1;
    this.pomeasureMidLineView = pomeasureMidLineView;
    this.pomeasureMidTextView = pomeasureMidTextView;
    this.pomeasureModeOnGround = pomeasureModeOnGround;
    this.pomeasureModeUnGround = pomeasureModeUnGround;
    this.pomeasurePreviewArea = pomeasurePreviewArea;
    this.pomeasurePreviewView = pomeasurePreviewView;
    this.pomeasureStatusHolder = pomeasureStatusHolder;
    this.pomeasureTipsCloseView = pomeasureTipsCloseView;
    this.pomeasureTipsContainer = pomeasureTipsContainer;
    this.pomeasureTopBar = pomeasureTopBar;
    this.pomeasureTopCloseView = pomeasureTopCloseView;
    this.pomeasureTopTipsView = pomeasureTopTipsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PomeasureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PomeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout parameters; false means it is not
    // attached there, so attachToParent alone decides whether addView below runs.
    View root = inflater.inflate(R.layout.scanner_activity_pomeasure, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; the parent must then be non-null. The
      // one-argument inflate passes null with false, so it skips this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PomeasureBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The block is left by break at the first null lookup, or by return once all twenty views
    // exist. id is updated before each search, so after a break it holds the id whose view was
    // absent. Example: if pomeasure_preview_view is missing, the thirteen earlier lookups succeed,
    // id holds that id, and the last six are not searched.
    missingId: {
      id = R.id.pomeasure_bottom_back_view;
      // findChildViewById searches the root's descendants but not the root itself. Its generic
      // result is cast to the declared type here, so a view of an unrelated class under this id
      // throws ClassCastException rather than the missing-view error.
      TextView pomeasureBottomBackView = ViewBindings.findChildViewById(rootView, id);
      if (pomeasureBottomBackView == null) {
        break missingId;
      }

      id = R.id.pomeasure_bottom_container;
      ConstraintLayout pomeasureBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (pomeasureBottomContainer == null) {
        break missingId;
      }

      id = R.id.pomeasure_bottom_edit_name_view;
      TextView pomeasureBottomEditNameView = ViewBindings.findChildViewById(rootView, id);
      if (pomeasureBottomEditNameView == null) {
        break missingId;
      }

      id = R.id.pomeasure_bottom_edit_view;
      JBUIRoundTextView pomeasureBottomEditView = ViewBindings.findChildViewById(rootView, id);
      if (pomeasureBottomEditView == null) {
        break missingId;
      }

      id = R.id.pomeasure_bottom_guide_view;
      View pomeasureBottomGuideView = ViewBindings.findChildViewById(rootView, id);
      if (pomeasureBottomGuideView == null) {
        break missingId;
      }

      id = R.id.pomeasure_bottom_indicator_view;
      TextView pomeasureBottomIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (pomeasureBottomIndicatorView == null) {
        break missingId;
      }

      id = R.id.pomeasure_capture_view;
      ImageView pomeasureCaptureView = ViewBindings.findChildViewById(rootView, id);
      if (pomeasureCaptureView == null) {
        break missingId;
      }

      id = R.id.pomeasure_mid_guide_1;
      ImageView pomeasureMidGuide1 = ViewBindings.findChildViewById(rootView, id);
      if (pomeasureMidGuide1 == null) {
        break missingId;
      }

      id = R.id.pomeasure_mid_line_view;
      ImageView pomeasureMidLineView = ViewBindings.findChildViewById(rootView, id);
      if (pomeasureMidLineView == null) {
        break missingId;
      }

      id = R.id.pomeasure_mid_text_view;
      ImageView pomeasureMidTextView = ViewBindings.findChildViewById(rootView, id);
      if (pomeasureMidTextView == null) {
        break missingId;
      }

      id = R.id.pomeasure_mode_on_ground;
      JBUIRoundTextView pomeasureModeOnGround = ViewBindings.findChildViewById(rootView, id);
      if (pomeasureModeOnGround == null) {
        break missingId;
      }

      id = R.id.pomeasure_mode_un_ground;
      JBUIRoundTextView pomeasureModeUnGround = ViewBindings.findChildViewById(rootView, id);
      if (pomeasureModeUnGround == null) {
        break missingId;
      }

      id = R.id.pomeasure_preview_area;
      ConstraintLayout pomeasurePreviewArea = ViewBindings.findChildViewById(rootView, id);
      if (pomeasurePreviewArea == null) {
        break missingId;
      }

      id = R.id.pomeasure_preview_view;
      // The result must be a PreviewView or a subclass; a different view class with this id fails
      // at this assignment.
      PreviewView pomeasurePreviewView = ViewBindings.findChildViewById(rootView, id);
      if (pomeasurePreviewView == null) {
        break missingId;
      }

      id = R.id.pomeasure_status_holder;
      View pomeasureStatusHolder = ViewBindings.findChildViewById(rootView, id);
      if (pomeasureStatusHolder == null) {
        break missingId;
      }

      id = R.id.pomeasure_tips_close_view;
      ImageView pomeasureTipsCloseView = ViewBindings.findChildViewById(rootView, id);
      if (pomeasureTipsCloseView == null) {
        break missingId;
      }

      id = R.id.pomeasure_tips_container;
      LinearLayout pomeasureTipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (pomeasureTipsContainer == null) {
        break missingId;
      }

      id = R.id.pomeasure_top_bar;
      ConstraintLayout pomeasureTopBar = ViewBindings.findChildViewById(rootView, id);
      if (pomeasureTopBar == null) {
        break missingId;
      }

      id = R.id.pomeasure_top_close_view;
      ImageView pomeasureTopCloseView = ViewBindings.findChildViewById(rootView, id);
      if (pomeasureTopCloseView == null) {
        break missingId;
      }

      id = R.id.pomeasure_top_tips_view;
      JBUIAlphaTextView pomeasureTopTipsView = ViewBindings.findChildViewById(rootView, id);
      if (pomeasureTopTipsView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups pass; a root of another type
      // throws ClassCastException here. The twenty arguments follow the constructor's parameter
      // order.
      return new PomeasureBinding((ConstraintLayout) rootView, pomeasureBottomBackView,
          pomeasureBottomContainer, pomeasureBottomEditNameView, pomeasureBottomEditView,
          pomeasureBottomGuideView, pomeasureBottomIndicatorView, pomeasureCaptureView,
          pomeasureMidGuide1, pomeasureMidLineView, pomeasureMidTextView, pomeasureModeOnGround,
          pomeasureModeUnGround, pomeasurePreviewArea, pomeasurePreviewView,
          pomeasureStatusHolder, pomeasureTipsCloseView, pomeasureTipsContainer,
          pomeasureTopBar, pomeasureTopCloseView, pomeasureTopTipsView);
    }
    // getResourceName turns the saved id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
