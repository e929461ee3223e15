package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.scanner.R;

import w2.c_2;
import w2.d_2;

/**
 * Holds the views of the video guide screen: two containers, the title bar and four image views.
 * bind only builds one after all nine lookups succeed.
 */
public final class VideoGuideBinding implements c_2 {
  @e.l0_2
  public final LinearLayout rootView;

  @e.l0_2
  public final LinearLayout guideContainer1;

  @e.l0_2
  public final LinearLayout guideContainer2;

  @e.l0_2
  public final View statusBar;

  @e.l0_2
  public final JBUIAlphaImageView titleBack;

  @e.l0_2
  public final TextView titleView;

  @e.l0_2
  public final ImageView video1;

  @e.l0_2
  public final ImageView video2;

  @e.l0_2
  public final ImageView video3;

  @e.l0_2
  public final ImageView video4;

  public VideoGuideBinding(@e.l0_2 LinearLayout rootView,
      @e.l0_2 LinearLayout videoGuideContainer1, @e.l0_2 LinearLayout videoGuideContainer2,
      @e.l0_2 View videoGuideStatusBar, @e.l0_2 JBUIAlphaImageView videoGuideTitleBack,
      @e.l0_2 TextView videoGuideTitleView, @e.l0_2 ImageView videoGuideVideo1,
      @e.l0_2 ImageView videoGuideVideo2, @e.l0_2 ImageView videoGuideVideo3,
      @e.l0_2 ImageView videoGuideVideo4) {
    this.rootView = rootView;
    this.guideContainer1 = videoGuideContainer1;
    this.guideContainer2 = videoGuideContainer2;
    this.statusBar = videoGuideStatusBar;
    this.titleBack = videoGuideTitleBack;
    this.titleView = videoGuideTitleView;
    this.video1 = videoGuideVideo1;
    this.video2 = videoGuideVideo2;
    this.video3 = videoGuideVideo3;
    this.video4 = videoGuideVideo4;
  }

  @Override
  @e.l0_2
  public LinearLayout a() {
    return rootView;
  }

  @e.l0_2
  public static VideoGuideBinding bind(@e.l0_2 View rootView) {
    // Holds the id of the lookup in progress. After a break it is the id of the first view that
    // came back null.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null. If several views are missing, only
      // the earliest is reported.
      id = R.id.video_guide_container_1;
      LinearLayout videoGuideContainer1 = (LinearLayout) d_2.a(rootView, id);
      if (videoGuideContainer1 == null) {
        break missingId;
      }

      id = R.id.video_guide_container_2;
      LinearLayout videoGuideContainer2 = (LinearLayout) d_2.a(rootView, id);
      if (videoGuideContainer2 == null) {
        break missingId;
      }

      id = R.id.video_guide_status_bar;
      View videoGuideStatusBar = d_2.a(rootView, id);
      if (videoGuideStatusBar == null) {
        break missingId;
      }

      id = R.id.video_guide_title_back;
      JBUIAlphaImageView videoGuideTitleBack = (JBUIAlphaImageView) d_2.a(rootView, id);
      if (videoGuideTitleBack == null) {
        break missingId;
      }

      id = R.id.video_guide_title_view;
      TextView videoGuideTitleView = (TextView) d_2.a(rootView, id);
      if (videoGuideTitleView == null) {
        break missingId;
      }

      id = R.id.video_guide_video_1;
      ImageView videoGuideVideo1 = (ImageView) d_2.a(rootView, id);
      if (videoGuideVideo1 == null) {
        break missingId;
      }

      id = R.id.video_guide_video_2;
      ImageView videoGuideVideo2 = (ImageView) d_2.a(rootView, id);
      if (videoGuideVideo2 == null) {
        break missingId;
      }

      id = R.id.video_guide_video_3;
      ImageView videoGuideVideo3 = (ImageView) d_2.a(rootView, id);
      if (videoGuideVideo3 == null) {
        break missingId;
      }

      id = R.id.video_guide_video_4;
      ImageView videoGuideVideo4 = (ImageView) d_2.a(rootView, id);
      if (videoGuideVideo4 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here. Any other root type throws ClassCastException
      // instead of the missing-view error.
      return new VideoGuideBinding((LinearLayout) rootView, videoGuideContainer1,
          videoGuideContainer2, videoGuideStatusBar, videoGuideTitleBack, videoGuideTitleView,
          videoGuideVideo1, videoGuideVideo2, videoGuideVideo3, videoGuideVideo4);
    }
    // getResourceName gives the "package:id/entry" form, so the message shows the full resource
    // name rather than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @e.l0_2
  public static VideoGuideBinding inflate(@e.l0_2 LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @e.l0_2
  public static VideoGuideBinding inflate(@e.l0_2 LayoutInflater inflater,
      @e.n0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scanner_activity_video_guide, parent, false);
    // Attaching is done here, after inflation, so that bind receives the layout root and not the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
