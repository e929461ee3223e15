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
import w2.c_2;
import w2.d_2;

/**
 * bind returns an instance only when all twelve child views were found, so a bound instance has no
 * null field.
 */
public final class ArMeasureBinding implements c_2 {
  @e.l0_2
  public final LinearLayout rootView;

  @e.l0_2
  public final ImageView arMeasureAddPointView;

  @e.l0_2
  public final TextView arMeasureBackPointView;

  @e.l0_2
  public final TextView arMeasureDeletePointView;

  @e.l0_2
  public final JBUIRoundTextView arMeasureGlCalareaText;

  @e.l0_2
  public final LinearLayout arMeasureGlCalareaView;

  @e.l0_2
  public final ImageView arMeasureGlCloseView;

  @e.l0_2
  public final LinearLayout arMeasureGlGuideView;

  @e.l0_2
  public final JBUIRoundTextView arMeasureGlIndicateView;

  @e.l0_2
  public final ImageView arMeasureGlIntroView;

  @e.l0_2
  public final GLSurfaceView arMeasureGlSurfaceView;

  @e.l0_2
  public final ImageView arMeasureGlVideoView;

  @e.l0_2
  public final FrameLayout arMeasureGuideContainer;

  public ArMeasureBinding(@e.l0_2 LinearLayout rootView,
      @e.l0_2 ImageView arMeasureAddPointView, @e.l0_2 TextView arMeasureBackPointView,
      @e.l0_2 TextView arMeasureDeletePointView,
      @e.l0_2 JBUIRoundTextView arMeasureGlCalareaText,
      @e.l0_2 LinearLayout arMeasureGlCalareaView, @e.l0_2 ImageView arMeasureGlCloseView,
      @e.l0_2 LinearLayout arMeasureGlGuideView,
      @e.l0_2 JBUIRoundTextView arMeasureGlIndicateView,
      @e.l0_2 ImageView arMeasureGlIntroView, @e.l0_2 GLSurfaceView arMeasureGlSurfaceView,
      @e.l0_2 ImageView arMeasureGlVideoView,
      @e.l0_2 FrameLayout arMeasureGuideContainer) {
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
  @e.l0_2
  public LinearLayout a() {
    // Returns the same LinearLayout that bind received as its root.
    return rootView;
  }

  @e.l0_2
  public static ArMeasureBinding bind(@e.l0_2 View rootView) {
    int id;
    // Every lookup assigns id before its null check. A break out of this block therefore leaves id
    // naming the first missing view, in the order written here. Reordering the lookups changes
    // which ID is reported when several are absent.
    missingId: {
      id = R.ViewIds.ar_measure_add_point_view;
      ImageView arMeasureAddPointView = (ImageView) d_2.a(rootView, id);
      if (arMeasureAddPointView == null) {
        break missingId;
      }

      id = R.ViewIds.ar_measure_back_point_view;
      TextView arMeasureBackPointView = (TextView) d_2.a(rootView, id);
      if (arMeasureBackPointView == null) {
        break missingId;
      }

      id = R.ViewIds.ar_measure_delete_point_view;
      TextView arMeasureDeletePointView = (TextView) d_2.a(rootView, id);
      if (arMeasureDeletePointView == null) {
        break missingId;
      }

      id = R.ViewIds.ar_measure_gl_calarea_text;
      JBUIRoundTextView arMeasureGlCalareaText = (JBUIRoundTextView) d_2.a(rootView, id);
      if (arMeasureGlCalareaText == null) {
        break missingId;
      }

      id = R.ViewIds.ar_measure_gl_calarea_view;
      LinearLayout arMeasureGlCalareaView = (LinearLayout) d_2.a(rootView, id);
      if (arMeasureGlCalareaView == null) {
        break missingId;
      }

      id = R.ViewIds.ar_measure_gl_close_view;
      ImageView arMeasureGlCloseView = (ImageView) d_2.a(rootView, id);
      if (arMeasureGlCloseView == null) {
        break missingId;
      }

      id = R.ViewIds.ar_measure_gl_guide_view;
      LinearLayout arMeasureGlGuideView = (LinearLayout) d_2.a(rootView, id);
      if (arMeasureGlGuideView == null) {
        break missingId;
      }

      id = R.ViewIds.ar_measure_gl_indicate_view;
      JBUIRoundTextView arMeasureGlIndicateView = (JBUIRoundTextView) d_2.a(rootView, id);
      if (arMeasureGlIndicateView == null) {
        break missingId;
      }

      id = R.ViewIds.ar_measure_gl_intro_view;
      ImageView arMeasureGlIntroView = (ImageView) d_2.a(rootView, id);
      if (arMeasureGlIntroView == null) {
        break missingId;
      }

      id = R.ViewIds.ar_measure_gl_surface_view;
      GLSurfaceView arMeasureGlSurfaceView = (GLSurfaceView) d_2.a(rootView, id);
      if (arMeasureGlSurfaceView == null) {
        break missingId;
      }

      id = R.ViewIds.ar_measure_gl_video_view;
      ImageView arMeasureGlVideoView = (ImageView) d_2.a(rootView, id);
      if (arMeasureGlVideoView == null) {
        break missingId;
      }

      id = R.ViewIds.ar_measure_guide_container;
      FrameLayout arMeasureGuideContainer = (FrameLayout) d_2.a(rootView, id);
      if (arMeasureGuideContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other type throws ClassCastException here, after all
      // twelve child views were already found.
      return new ArMeasureBinding((LinearLayout) rootView, arMeasureAddPointView,
          arMeasureBackPointView, arMeasureDeletePointView, arMeasureGlCalareaText,
          arMeasureGlCalareaView, arMeasureGlCloseView, arMeasureGlGuideView,
          arMeasureGlIndicateView, arMeasureGlIntroView, arMeasureGlSurfaceView,
          arMeasureGlVideoView, arMeasureGuideContainer);
    }
    // Reached only through a break, so id is the first absent view's ID and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @e.l0_2
  public static ArMeasureBinding inflate(@e.l0_2 LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a parent and stays unattached.
    return inflate(inflater, null, false);
  }

  @e.l0_2
  public static ArMeasureBinding inflate(@e.l0_2 LayoutInflater inflater, @e.n0_2 ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false regardless of the caller, so the inflated root is returned
    // rather than the parent. parent can still provide layout parameters.
    View root = inflater.inflate(R.layout.scanner_activity_ar_measure, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView fails before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return ArMeasureBinding.bind(root);
  }
}
