package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import com.zalnevan.jbui.round.JBUIRoundConstraintLayout;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.scanner.R;

import e.l0_2;
import e.n0_2;
import w2.c_2;
import w2.d_2;

/**
 * Binding for {@code scanner_dialog_once_trail_view.xml}.
 */
public final class TrailTipsDialogBinding implements c_2 {
  @l0_2
  public final JBUIRoundConstraintLayout root;

  @l0_2
  public final JBUIRoundTextView cancelView;

  @l0_2
  public final ImageView closeView;

  @l0_2
  public final JBUIRoundTextView confirmView;

  @l0_2
  public final TextView contentView;

  @l0_2
  public final Guideline guideView;

  @l0_2
  public final ImageView imageView;

  @l0_2
  public final TextView titleView;

  /**
   * Stores the views as passed; bind checks every one for null before it calls this constructor.
   */
  public TrailTipsDialogBinding(@l0_2 JBUIRoundConstraintLayout rootView,
      @l0_2 JBUIRoundTextView trailTipsCancelView, @l0_2 ImageView trailTipsCloseView,
      @l0_2 JBUIRoundTextView trailTipsConfirmView, @l0_2 TextView trailTipsContentView,
      @l0_2 Guideline trailTipsGuideView, @l0_2 ImageView trailTipsImageView,
      @l0_2 TextView trailTipsTitleView) {
    this.root = rootView;
    this.cancelView = trailTipsCancelView;
    this.closeView = trailTipsCloseView;
    this.confirmView = trailTipsConfirmView;
    this.contentView = trailTipsContentView;
    this.guideView = trailTipsGuideView;
    this.imageView = trailTipsImageView;
    this.titleView = trailTipsTitleView;
  }

  /**
   * Returns the same root layout that was passed to the constructor.
   */
  @Override
  @l0_2
  public JBUIRoundConstraintLayout a() {
    return root;
  }

  @l0_2
  public static TrailTipsDialogBinding inflate(@l0_2 LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to resolve against and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @l0_2
  public static TrailTipsDialogBinding inflate(@l0_2 LayoutInflater inflater,
      @n0_2 ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by hand below. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.scanner_dialog_once_trail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @l0_2
  public static TrailTipsDialogBinding bind(@l0_2 View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups run in this fixed order and the first null leaves the block, so only that one id is
    // reported even when several are missing.
    missingId: {
      id = R.id.trail_tips_cancel_view;
      JBUIRoundTextView cancelView = (JBUIRoundTextView) d_2.a(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.trail_tips_close_view;
      ImageView closeView = (ImageView) d_2.a(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.trail_tips_confirm_view;
      JBUIRoundTextView confirmView = (JBUIRoundTextView) d_2.a(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      id = R.id.trail_tips_content_view;
      TextView contentView = (TextView) d_2.a(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.trail_tips_guide_view;
      Guideline guideView = (Guideline) d_2.a(rootView, id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.trail_tips_image_view;
      ImageView imageView = (ImageView) d_2.a(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.trail_tips_title_view;
      TextView titleView = (TextView) d_2.a(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root must be a JBUIRoundConstraintLayout; any other root type fails here with a
      // ClassCastException.
      return new TrailTipsDialogBinding((JBUIRoundConstraintLayout) rootView, cancelView, closeView,
          confirmView, contentView, guideView, imageView, titleView);
    }
    // This is reached only after a lookup returned null, and id still holds that lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
