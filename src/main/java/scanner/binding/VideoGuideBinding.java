/*
 * Binds a screen layout whose LinearLayout root holds two LinearLayout containers, a status bar
 * view, a back image view, a title text view and four image views numbered one to four. inflate
 * creates the layout without attaching it, optionally adds it to the parent, then calls bind. bind
 * resolves the nine children in a fixed order, containers first and the four image views last. It
 * throws a NullPointerException that names the first ID it cannot find, so a returned binding has
 * every field set.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.scanner.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class VideoGuideBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The two containers are separate fields only because the layout gives them separate IDs; which
   * image views sit in which container is decided by the layout, not by this class.
   */
  @NonNull
  public final LinearLayout guideContainer1;

  @NonNull
  public final LinearLayout guideContainer2;

  /**
   * Typed as a plain View because bind does no cast on this lookup, so any view type under this ID
   * is accepted.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final JBUIAlphaImageView titleBack;

  @NonNull
  public final TextView titleView;

  /**
   * The four image views share one type, so IDs swapped in the layout would bind without error and
   * put each view in another numbered field.
   */
  @NonNull
  public final ImageView video1;

  @NonNull
  public final ImageView video2;

  @NonNull
  public final ImageView video3;

  @NonNull
  public final ImageView video4;

  public VideoGuideBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout videoGuideContainer1, @NonNull LinearLayout videoGuideContainer2,
      @NonNull View videoGuideStatusBar, @NonNull JBUIAlphaImageView videoGuideTitleBack,
      @NonNull TextView videoGuideTitleView, @NonNull ImageView videoGuideVideo1,
      @NonNull ImageView videoGuideVideo2, @NonNull ImageView videoGuideVideo3,
      @NonNull ImageView videoGuideVideo4) {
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
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With nine lookups in sequence, a layout missing the first container and the fourth image
      // view reports only the container, since binding stops at the first break.
      id = R.id.video_guide_container_1;
      LinearLayout videoGuideContainer1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoGuideContainer1 == null) {
        break missingId;
      }

      id = R.id.video_guide_container_2;
      LinearLayout videoGuideContainer2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoGuideContainer2 == null) {
        break missingId;
      }

      id = R.id.video_guide_status_bar;
      View videoGuideStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (videoGuideStatusBar == null) {
        break missingId;
      }

      id = R.id.video_guide_title_back;
      JBUIAlphaImageView videoGuideTitleBack = (JBUIAlphaImageView) ViewBindings.findChildViewById(rootView, id);
      if (videoGuideTitleBack == null) {
        break missingId;
      }

      id = R.id.video_guide_title_view;
      TextView videoGuideTitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoGuideTitleView == null) {
        break missingId;
      }

      id = R.id.video_guide_video_1;
      ImageView videoGuideVideo1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (videoGuideVideo1 == null) {
        break missingId;
      }

      id = R.id.video_guide_video_2;
      ImageView videoGuideVideo2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (videoGuideVideo2 == null) {
        break missingId;
      }

      id = R.id.video_guide_video_3;
      ImageView videoGuideVideo3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (videoGuideVideo3 == null) {
        break missingId;
      }

      id = R.id.video_guide_video_4;
      ImageView videoGuideVideo4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (videoGuideVideo4 == null) {
        break missingId;
      }

      // The root is cast only after all nine children are found; the cast fails with
      // ClassCastException if the view given to bind is not a LinearLayout.
      return new VideoGuideBinding((LinearLayout) rootView, videoGuideContainer1,
          videoGuideContainer2, videoGuideStatusBar, videoGuideTitleBack, videoGuideTitleView,
          videoGuideVideo1, videoGuideVideo2, videoGuideVideo3, videoGuideVideo4);
    }
    // getResourceName throws Resources.NotFoundException instead if the recorded ID is not present
    // in the view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static VideoGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes of the root element are not turned into layout params
    // and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so root is the layout's own top view rather than the parent.
    View root = inflater.inflate(R.layout.scanner_activity_video_guide, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }
}
