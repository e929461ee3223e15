/*
 * Binds the scanner_view_prev_funcs_guide views, which are inflated straight into a
 * caller-supplied container instead of forming a standalone root. inflate adds the layout's
 * contents to that parent and then binds the parent itself. bind finds the button, container,
 * text, image, Lottie animation and tip views by id and throws on the first one missing. There is
 * no parentless or optional-attach inflate, because the views must live inside a parent.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.scanner.R;

import java.util.Objects;

public final class PrevFuncGuideBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is the container the views were inflated into, not a view
   * defined by this layout.
   */
  @NonNull
  public final View root;

  @NonNull
  public final JBUIRoundTextView prevFuncGuideButton;

  @NonNull
  public final FrameLayout prevFuncGuideContainer;

  @NonNull
  public final TextView prevFuncGuideDesc;

  @NonNull
  public final ImageView prevFuncGuideImage;

  @NonNull
  public final LottieAnimationView prevFuncGuideLottie;

  @NonNull
  public final TextView prevFuncGuideNoMoreTips;

  @NonNull
  public final TextView prevFuncGuideTitle;

  public PrevFuncGuideBinding(@NonNull View rootView,
      @NonNull JBUIRoundTextView prevFuncGuideButton,
      @NonNull FrameLayout prevFuncGuideContainer, @NonNull TextView prevFuncGuideDesc,
      @NonNull ImageView prevFuncGuideImage, @NonNull LottieAnimationView prevFuncGuideLottie,
      @NonNull TextView prevFuncGuideNoMoreTips, @NonNull TextView prevFuncGuideTitle) {
    this.root = rootView;
    this.prevFuncGuideButton = prevFuncGuideButton;
    this.prevFuncGuideContainer = prevFuncGuideContainer;
    this.prevFuncGuideDesc = prevFuncGuideDesc;
    this.prevFuncGuideImage = prevFuncGuideImage;
    this.prevFuncGuideLottie = prevFuncGuideLottie;
    this.prevFuncGuideNoMoreTips = prevFuncGuideNoMoreTips;
    this.prevFuncGuideTitle = prevFuncGuideTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static PrevFuncGuideBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating, so a null parent fails at once with the message "parent" instead
    // of inside the inflater.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to a non-null parent, so the layout's views become
    // children of parent.
    inflater.inflate(R.layout.scanner_view_prev_funcs_guide, parent);
    // Binding parent rather than the inflate result makes parent the root. The lookups then search
    // the views just added to it.
    return bind(parent);
  }

  @NonNull
  public static PrevFuncGuideBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, so a null jumps to the error path with the
    // failing id still set.
    missingId: {
      id = R.id.prev_func_guide_button;
      JBUIRoundTextView prevFuncGuideButton = ViewBindings.findChildViewById(rootView, id);
      if (prevFuncGuideButton == null) {
        break missingId;
      }

      id = R.id.prev_func_guide_container;
      FrameLayout prevFuncGuideContainer = ViewBindings.findChildViewById(rootView, id);
      if (prevFuncGuideContainer == null) {
        break missingId;
      }

      id = R.id.prev_func_guide_desc;
      TextView prevFuncGuideDesc = ViewBindings.findChildViewById(rootView, id);
      if (prevFuncGuideDesc == null) {
        break missingId;
      }

      id = R.id.prev_func_guide_image;
      ImageView prevFuncGuideImage = ViewBindings.findChildViewById(rootView, id);
      if (prevFuncGuideImage == null) {
        break missingId;
      }

      id = R.id.prev_func_guide_lottie;
      // The Lottie animation view is required like the others, so a layout without it makes bind
      // throw.
      LottieAnimationView prevFuncGuideLottie = ViewBindings.findChildViewById(rootView, id);
      if (prevFuncGuideLottie == null) {
        break missingId;
      }

      id = R.id.prev_func_guide_no_more_tips;
      TextView prevFuncGuideNoMoreTips = ViewBindings.findChildViewById(rootView, id);
      if (prevFuncGuideNoMoreTips == null) {
        break missingId;
      }

      id = R.id.prev_func_guide_title;
      TextView prevFuncGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (prevFuncGuideTitle == null) {
        break missingId;
      }

      // No cast is needed for the root, since any View is accepted; only the seven children's
      // types are checked.
      return new PrevFuncGuideBinding(rootView, prevFuncGuideButton, prevFuncGuideContainer,
          prevFuncGuideDesc, prevFuncGuideImage, prevFuncGuideLottie, prevFuncGuideNoMoreTips,
          prevFuncGuideTitle);
    }
    // The failing id becomes its resource name in the NullPointerException message, which
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
