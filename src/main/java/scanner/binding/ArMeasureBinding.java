/*
 * Gives typed, non-null references to the views of the scanner_activity_ar_measure layout, whose
 * root is a LinearLayout. Either inflate overload inflates the layout and hands the root to bind.
 * bind looks up twelve child views by resource id in a fixed order and passes them, with the root,
 * to the constructor. The fields are final and never reassigned, and a missing view stops bind
 * with an exception naming the first id not found.
 */
package scanner.binding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.scanner.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ArMeasureBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView arMeasureAddPointView;

  @NonNull
  public final TextView arMeasureBackPointView;

  @NonNull
  public final TextView arMeasureDeletePointView;

  @NonNull
  public final JBUIRoundTextView arMeasureGlCalareaText;

  @NonNull
  public final LinearLayout arMeasureGlCalareaView;

  @NonNull
  public final ImageView arMeasureGlCloseView;

  @NonNull
  public final LinearLayout arMeasureGlGuideView;

  @NonNull
  public final JBUIRoundTextView arMeasureGlIndicateView;

  @NonNull
  public final ImageView arMeasureGlIntroView;

  @NonNull
  public final GLSurfaceView arMeasureGlSurfaceView;

  @NonNull
  public final ImageView arMeasureGlVideoView;

  @NonNull
  public final FrameLayout arMeasureGuideContainer;

  /**
   * The constructor only stores its arguments and does no lookups or checks, so a caller using it
   * directly instead of bind must pass views that match the layout.
   */
  public ArMeasureBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arMeasureAddPointView, @NonNull TextView arMeasureBackPointView,
      @NonNull TextView arMeasureDeletePointView,
      @NonNull JBUIRoundTextView arMeasureGlCalareaText,
      @NonNull LinearLayout arMeasureGlCalareaView, @NonNull ImageView arMeasureGlCloseView,
      @NonNull LinearLayout arMeasureGlGuideView,
      @NonNull JBUIRoundTextView arMeasureGlIndicateView,
      @NonNull ImageView arMeasureGlIntroView, @NonNull GLSurfaceView arMeasureGlSurfaceView,
      @NonNull ImageView arMeasureGlVideoView,
      @NonNull FrameLayout arMeasureGuideContainer) {
    this.rootView = rootView;
    this.arMeasureAddPointView = arMeasureAddPointView;
    this.arMeasureBackPointView = arMeasureBackPointView;
    this.arMeasureDeletePointView = arMeasureDeletePointView;
    this.arMeasureGlCalareaText = arMeasureGlCalareaText;
    this.arMeasureGlCalareaView = arMeasureGlCalareaView;
    this.arMeasureGlCloseView = arMeasureGlCloseView;
    this.arMeasureGlGuideView = arMeasureGlGuideView;
    this.arMeasureGlIndicateView = arMeasureGlIndicateView;
    this.arMeasureGlIntroView = arMeasureGlIntroView;
    this.arMeasureGlSurfaceView = arMeasureGlSurfaceView;
    this.arMeasureGlVideoView = arMeasureGlVideoView;
    this.arMeasureGuideContainer = arMeasureGuideContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArMeasureBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the resource id
    // whose lookup just returned null.
    int id;
    // Each step sets id, looks the view up, then breaks out of this block on null. The return runs
    // only when all twelve are found, so the code after the block is reached only for a missing
    // view.
    missingId: {
      id = R.id.ar_measure_add_point_view;
      // findChildViewById searches the views under rootView, and the cast runs on its result. A
      // view of another class at this id throws ClassCastException here rather than the
      // missing-view exception.
      ImageView arMeasureAddPointView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arMeasureAddPointView == null) {
        break missingId;
      }

      // Order decides which id is reported: with add_point found but back_point absent, id holds
      // R.id.ar_measure_back_point_view at the break, and the later lookups never run.
      id = R.id.ar_measure_back_point_view;
      TextView arMeasureBackPointView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (arMeasureBackPointView == null) {
        break missingId;
      }

      id = R.id.ar_measure_delete_point_view;
      TextView arMeasureDeletePointView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (arMeasureDeletePointView == null) {
        break missingId;
      }

      id = R.id.ar_measure_gl_calarea_text;
      JBUIRoundTextView arMeasureGlCalareaText = (JBUIRoundTextView) ViewBindings.findChildViewById(rootView, id);
      if (arMeasureGlCalareaText == null) {
        break missingId;
      }

      id = R.id.ar_measure_gl_calarea_view;
      LinearLayout arMeasureGlCalareaView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (arMeasureGlCalareaView == null) {
        break missingId;
      }

      id = R.id.ar_measure_gl_close_view;
      ImageView arMeasureGlCloseView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arMeasureGlCloseView == null) {
        break missingId;
      }

      id = R.id.ar_measure_gl_guide_view;
      LinearLayout arMeasureGlGuideView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (arMeasureGlGuideView == null) {
        break missingId;
      }

      id = R.id.ar_measure_gl_indicate_view;
      JBUIRoundTextView arMeasureGlIndicateView = (JBUIRoundTextView) ViewBindings.findChildViewById(rootView, id);
      if (arMeasureGlIndicateView == null) {
        break missingId;
      }

      id = R.id.ar_measure_gl_intro_view;
      ImageView arMeasureGlIntroView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arMeasureGlIntroView == null) {
        break missingId;
      }

      id = R.id.ar_measure_gl_surface_view;
      GLSurfaceView arMeasureGlSurfaceView = (GLSurfaceView) ViewBindings.findChildViewById(rootView, id);
      if (arMeasureGlSurfaceView == null) {
        break missingId;
      }

      id = R.id.ar_measure_gl_video_view;
      ImageView arMeasureGlVideoView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arMeasureGlVideoView == null) {
        break missingId;
      }

      id = R.id.ar_measure_guide_container;
      FrameLayout arMeasureGuideContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (arMeasureGuideContainer == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if bind is given a root that is not a
      // LinearLayout, even after all twelve children were found.
      return new ArMeasureBinding((LinearLayout) rootView, arMeasureAddPointView,
          arMeasureBackPointView, arMeasureDeletePointView, arMeasureGlCalareaText,
          arMeasureGlCalareaView, arMeasureGlCloseView, arMeasureGlGuideView,
          arMeasureGlIndicateView, arMeasureGlIntroView, arMeasureGlSurfaceView,
          arMeasureGlVideoView, arMeasureGuideContainer);
    }
    // getResourceName turns the saved id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ArMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater ignores the root's layout_ attributes from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArMeasureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches (third argument false), so it returns the layout root rather
    // than the parent; parent is still passed so the root gets layout params from it.
    View root = inflater.inflate(R.layout.scanner_activity_ar_measure, parent, false);
    // Attaching is done here instead, and it needs a non-null parent whenever attachToParent is
    // true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root whether or not it was attached, so getRoot returns the same
    // view that may now sit inside parent.
    return ArMeasureBinding.bind(root);
  }
}
