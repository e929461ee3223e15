/*
 * Gathers typed references to the seven child views that bind requires from the
 * scanner_fragment_image_edit_cropped layout, including a page indicator, a ViewPager2 and five
 * clickable text views. inflate builds the view tree and passes its root to bind, while bind can
 * also be used alone on a tree produced elsewhere. bind checks the views one at a time and either
 * returns a complete instance or throws with the resource name of the first view it could not
 * find. The fields are final, so one instance always describes the same views.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.scanner.R;
import com.zalnevan.scanner.module.imgedit.widget.ImageEditPageIndicator;

public final class ImageEditCroppedBinding implements ViewBinding {
  /**
   * The root LinearLayout given to bind; getRoot returns this same object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageEditPageIndicator imageEditCropIndicator;

  @NonNull
  public final ViewPager2 imageEditCropViewPager;

  @NonNull
  public final JBUIRoundTextView imgEditConfirmButton;

  @NonNull
  public final JBUIAlphaTextView imgEditToolSelectAll;

  @NonNull
  public final JBUIAlphaTextView imgEditToolSelectAuto;

  @NonNull
  public final JBUIAlphaTextView imgEditToolTurnLeft;

  @NonNull
  public final JBUIAlphaTextView imgEditToolTurnRight;

  /**
   * Plain field assignment without validation; callers other than bind are responsible for passing
   * real, non-null views.
   */
  public ImageEditCroppedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageEditPageIndicator imageEditCropIndicator,
      @NonNull ViewPager2 imageEditCropViewPager,
      @NonNull JBUIRoundTextView imgEditConfirmButton,
      @NonNull JBUIAlphaTextView imgEditToolSelectAll,
      @NonNull JBUIAlphaTextView imgEditToolSelectAuto,
      @NonNull JBUIAlphaTextView imgEditToolTurnLeft,
      @NonNull JBUIAlphaTextView imgEditToolTurnRight) {
    this.rootView = rootView;
    this.imageEditCropIndicator = imageEditCropIndicator;
    this.imageEditCropViewPager = imageEditCropViewPager;
    this.imgEditConfirmButton = imgEditConfirmButton;
    this.imgEditToolSelectAll = imgEditToolSelectAll;
    this.imgEditToolSelectAuto = imgEditToolSelectAuto;
    this.imgEditToolTurnLeft = imgEditToolTurnLeft;
    this.imgEditToolTurnRight = imgEditToolTurnRight;
  }

  /**
   * Covariant override of the ViewBinding method, returning LinearLayout so no cast is needed by
   * callers.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageEditCroppedBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the longer form with a null parent and false, which leaves the root
    // unattached and without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageEditCroppedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; the parent is passed only so the root's layout
    // parameters can be generated from it.
    View root = inflater.inflate(R.layout.scanner_fragment_image_edit_cropped, parent, false);
    // Attaching is done by hand; if attachToParent is true, parent must not be null even though
    // the annotation allows it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageEditCroppedBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, when the block is left early, it identifies exactly
    // which view was missing.
    int id;
    // Early exit on the first null result: for example, if the view pager is absent, the indicator
    // has already been found, the view pager's id is reported, and none of the five text views are
    // looked up.
    missingId: {
      id = R.id.image_edit_crop_indicator;
      ImageEditPageIndicator imageEditCropIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imageEditCropIndicator == null) {
        break missingId;
      }

      id = R.id.image_edit_crop_view_pager;
      ViewPager2 imageEditCropViewPager = ViewBindings.findChildViewById(rootView, id);
      if (imageEditCropViewPager == null) {
        break missingId;
      }

      id = R.id.img_edit_confirm_button;
      JBUIRoundTextView imgEditConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (imgEditConfirmButton == null) {
        break missingId;
      }

      id = R.id.img_edit_tool_select_all;
      JBUIAlphaTextView imgEditToolSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (imgEditToolSelectAll == null) {
        break missingId;
      }

      id = R.id.img_edit_tool_select_auto;
      JBUIAlphaTextView imgEditToolSelectAuto = ViewBindings.findChildViewById(rootView, id);
      if (imgEditToolSelectAuto == null) {
        break missingId;
      }

      id = R.id.img_edit_tool_turn_left;
      JBUIAlphaTextView imgEditToolTurnLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgEditToolTurnLeft == null) {
        break missingId;
      }

      id = R.id.img_edit_tool_turn_right;
      JBUIAlphaTextView imgEditToolTurnRight = ViewBindings.findChildViewById(rootView, id);
      if (imgEditToolTurnRight == null) {
        break missingId;
      }

      // Runs only when every lookup succeeded; the cast then requires the root to be a
      // LinearLayout, or a ClassCastException is thrown.
      return new ImageEditCroppedBinding((LinearLayout) rootView, imageEditCropIndicator,
          imageEditCropViewPager, imgEditConfirmButton, imgEditToolSelectAll, imgEditToolSelectAuto,
          imgEditToolTurnLeft, imgEditToolTurnRight);
    }
    // Resolves the id to its resource name for the exception message; the exception type is
    // NullPointerException, not a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
