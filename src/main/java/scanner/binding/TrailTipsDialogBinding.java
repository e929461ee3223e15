/*
 * Binds a dialog layout with a constraint-based root holding cancel, close and confirm views,
 * content and title text views, an image view and a guideline. The inflate overloads create the
 * view tree and pass it to bind, which looks up the seven children in a fixed order. It constructs
 * the binding only if every one is found. The first absent child stops the search, and its
 * resource name goes into the thrown NullPointerException.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for {@code scanner_dialog_once_trail_view.xml}.
 */
public final class TrailTipsDialogBinding implements ViewBinding {
  @NonNull
  public final JBUIRoundConstraintLayout root;

  @NonNull
  public final JBUIRoundTextView cancelView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final JBUIRoundTextView confirmView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final Guideline guideView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleView;

  public TrailTipsDialogBinding(@NonNull JBUIRoundConstraintLayout rootView,
      @NonNull JBUIRoundTextView trailTipsCancelView, @NonNull ImageView trailTipsCloseView,
      @NonNull JBUIRoundTextView trailTipsConfirmView, @NonNull TextView trailTipsContentView,
      @NonNull Guideline trailTipsGuideView, @NonNull ImageView trailTipsImageView,
      @NonNull TextView trailTipsTitleView) {
    this.root = rootView;
    this.cancelView = trailTipsCancelView;
    this.closeView = trailTipsCloseView;
    this.confirmView = trailTipsConfirmView;
    this.contentView = trailTipsContentView;
    this.guideView = trailTipsGuideView;
    this.imageView = trailTipsImageView;
    this.titleView = trailTipsTitleView;
  }

  @Override
  @NonNull
  public JBUIRoundConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TrailTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrailTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. parent only supplies layout params and addView below
    // attaches the root, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.scanner_dialog_once_trail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrailTipsDialogBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.trail_tips_cancel_view;
      // The cancel and confirm views share one type and are told apart only by their ids, so each
      // field gets whichever view carries its id.
      JBUIRoundTextView cancelView = (JBUIRoundTextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.trail_tips_close_view;
      ImageView closeView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.trail_tips_confirm_view;
      JBUIRoundTextView confirmView = (JBUIRoundTextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      id = R.id.trail_tips_content_view;
      TextView contentView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.trail_tips_guide_view;
      // The guideline is found by id like the visible children, so a layout without it fails
      // binding just as a missing button would.
      Guideline guideView = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.trail_tips_image_view;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.trail_tips_title_view;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root must be a JBUIRoundConstraintLayout; another root type throws ClassCastException
      // even after all lookups succeed.
      return new TrailTipsDialogBinding((JBUIRoundConstraintLayout) rootView, cancelView, closeView,
          confirmView, contentView, guideView, imageView, titleView);
    }
    // getResourceName yields the full package:type/entry name. So when the cancel view is found
    // but the close view is not, the message ends with id/trail_tips_close_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
