/*
 * Holds typed references to every view that bind requires from the scanner_activity_area_count
 * layout, so callers can reach them without repeated id lookups. Callers either use inflate, which
 * builds the layout and then hands its root to bind, or call bind directly on a view tree inflated
 * elsewhere. bind resolves the eleven child views by id and returns a fully populated instance, or
 * throws if any is absent. Each reference is final and set once, so an instance stays tied to the
 * one view tree it was built from.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.scanner.R;
import com.zalnevan.scanner.home.widget.ScannerCalAreaImageView;

public final class AreaCountBinding implements ViewBinding {
  /**
   * The top-level view of the layout; it is the same object that was passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView areaCountEditBackward;

  @NonNull
  public final JBUIAlphaTextView areaCountEditClear;

  @NonNull
  public final JBUIRoundTextView areaCountEditConfirmButton;

  @NonNull
  public final TextView areaCountEditForward;

  @NonNull
  public final LottieAnimationView areaCountEditShowGuide1;

  @NonNull
  public final LottieAnimationView areaCountEditShowGuide2;

  @NonNull
  public final ScannerCalAreaImageView areaCountEditShowImage;

  @NonNull
  public final View areaCountEditStatusBar;

  @NonNull
  public final TextView areaCountEditTipsView;

  @NonNull
  public final JBUIAlphaImageView areaCountEditTitleBack;

  @NonNull
  public final TextView areaCountEditTitleView;

  public AreaCountBinding(@NonNull LinearLayout rootView,
      @NonNull TextView areaCountEditBackward,
      @NonNull JBUIAlphaTextView areaCountEditClear,
      @NonNull JBUIRoundTextView areaCountEditConfirmButton,
      @NonNull TextView areaCountEditForward,
      @NonNull LottieAnimationView areaCountEditShowGuide1,
      @NonNull LottieAnimationView areaCountEditShowGuide2,
      @NonNull ScannerCalAreaImageView areaCountEditShowImage, @NonNull View areaCountEditStatusBar,
      @NonNull TextView areaCountEditTipsView, @NonNull JBUIAlphaImageView areaCountEditTitleBack,
      @NonNull TextView areaCountEditTitleView) {
    this.rootView = rootView;
    this.areaCountEditBackward = areaCountEditBackward;
    this.areaCountEditClear = areaCountEditClear;
    this.areaCountEditConfirmButton = areaCountEditConfirmButton;
    this.areaCountEditForward = areaCountEditForward;
    this.areaCountEditShowGuide1 = areaCountEditShowGuide1;
    this.areaCountEditShowGuide2 = areaCountEditShowGuide2;
    this.areaCountEditShowImage = areaCountEditShowImage;
    this.areaCountEditStatusBar = areaCountEditStatusBar;
    this.areaCountEditTipsView = areaCountEditTipsView;
    this.areaCountEditTitleBack = areaCountEditTitleBack;
    this.areaCountEditTitleView = areaCountEditTitleView;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout, so callers can use LinearLayout
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent and no attaching, the root's layout parameters are not generated from any
   * container; use the three-argument form when the parent is known.
   */
  @NonNull
  public static AreaCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AreaCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here and attaches separately below; the parent, if any, still supplies
    // layout parameters, while adding the view stays under this method's control.
    View root = inflater.inflate(R.layout.scanner_activity_area_count, parent, false);
    // Although parent is marked @Nullable, it must be non-null whenever attachToParent is true, or
    // addView fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AreaCountBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup, so after a break it still holds the id of the view that
    // was not found.
    int id;
    // Labelled block: a failed lookup breaks out to the error path after the block, while full
    // success returns from inside it, so the code after the block runs only on failure. Lookups
    // run in a fixed order, so if both the clear and forward views were absent, only the clear
    // view's id would be reported.
    missingId: {
      id = R.id.area_count_edit_backward;
      TextView areaCountEditBackward = ViewBindings.findChildViewById(rootView, id);
      if (areaCountEditBackward == null) {
        break missingId;
      }

      id = R.id.area_count_edit_clear;
      JBUIAlphaTextView areaCountEditClear = ViewBindings.findChildViewById(rootView, id);
      if (areaCountEditClear == null) {
        break missingId;
      }

      id = R.id.area_count_edit_confirm_button;
      JBUIRoundTextView areaCountEditConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (areaCountEditConfirmButton == null) {
        break missingId;
      }

      id = R.id.area_count_edit_forward;
      TextView areaCountEditForward = ViewBindings.findChildViewById(rootView, id);
      if (areaCountEditForward == null) {
        break missingId;
      }

      id = R.id.area_count_edit_show_guide1;
      LottieAnimationView areaCountEditShowGuide1 = ViewBindings.findChildViewById(rootView, id);
      if (areaCountEditShowGuide1 == null) {
        break missingId;
      }

      id = R.id.area_count_edit_show_guide2;
      LottieAnimationView areaCountEditShowGuide2 = ViewBindings.findChildViewById(rootView, id);
      if (areaCountEditShowGuide2 == null) {
        break missingId;
      }

      id = R.id.area_count_edit_show_image;
      ScannerCalAreaImageView areaCountEditShowImage = ViewBindings.findChildViewById(rootView, id);
      if (areaCountEditShowImage == null) {
        break missingId;
      }

      id = R.id.area_count_edit_status_bar;
      View areaCountEditStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (areaCountEditStatusBar == null) {
        break missingId;
      }

      id = R.id.area_count_edit_tips_view;
      TextView areaCountEditTipsView = ViewBindings.findChildViewById(rootView, id);
      if (areaCountEditTipsView == null) {
        break missingId;
      }

      id = R.id.area_count_edit_title_back;
      JBUIAlphaImageView areaCountEditTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (areaCountEditTitleBack == null) {
        break missingId;
      }

      id = R.id.area_count_edit_title_view;
      TextView areaCountEditTitleView = ViewBindings.findChildViewById(rootView, id);
      if (areaCountEditTitleView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout; it runs only
      // after all eleven lookups have succeeded.
      return new AreaCountBinding((LinearLayout) rootView, areaCountEditBackward,
          areaCountEditClear, areaCountEditConfirmButton, areaCountEditForward,
          areaCountEditShowGuide1, areaCountEditShowGuide2, areaCountEditShowImage,
          areaCountEditStatusBar, areaCountEditTipsView, areaCountEditTitleBack,
          areaCountEditTitleView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the missing view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
