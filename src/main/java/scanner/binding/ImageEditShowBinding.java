/*
 * Wraps one inflated view tree as a set of typed, final references: a page indicator, a
 * ViewPager2, a round confirm button and five alpha text views, all under a LinearLayout root.
 * Callers either inflate the layout through the two inflate overloads, which both end in bind, or
 * hand an existing tree straight to bind. bind resolves every id in a fixed order and calls the
 * constructor only when all eight views were found; otherwise it throws before any binding object
 * exists.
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

public final class ImageEditShowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageEditPageIndicator imageEditShowIndicator;

  @NonNull
  public final ViewPager2 imageEditShowViewPager;

  @NonNull
  public final JBUIRoundTextView imgEditConfirmButton;

  @NonNull
  public final JBUIAlphaTextView imgEditToolAdd;

  @NonNull
  public final JBUIAlphaTextView imgEditToolAddmark;

  @NonNull
  public final JBUIAlphaTextView imgEditToolCut;

  @NonNull
  public final JBUIAlphaTextView imgEditToolFilter;

  @NonNull
  public final JBUIAlphaTextView imgEditToolRecapture;

  public ImageEditShowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageEditPageIndicator imageEditShowIndicator,
      @NonNull ViewPager2 imageEditShowViewPager, @NonNull JBUIRoundTextView imgEditConfirmButton,
      @NonNull JBUIAlphaTextView imgEditToolAdd, @NonNull JBUIAlphaTextView imgEditToolAddmark,
      @NonNull JBUIAlphaTextView imgEditToolCut, @NonNull JBUIAlphaTextView imgEditToolFilter,
      @NonNull JBUIAlphaTextView imgEditToolRecapture) {
    this.rootView = rootView;
    this.imageEditShowIndicator = imageEditShowIndicator;
    this.imageEditShowViewPager = imageEditShowViewPager;
    this.imgEditConfirmButton = imgEditConfirmButton;
    this.imgEditToolAdd = imgEditToolAdd;
    this.imgEditToolAddmark = imgEditToolAddmark;
    this.imgEditToolCut = imgEditToolCut;
    this.imgEditToolFilter = imgEditToolFilter;
    this.imgEditToolRecapture = imgEditToolRecapture;
  }

  /**
   * Returns the same object bind cast to LinearLayout, typed more narrowly than the View the
   * ViewBinding interface declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageEditShowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent-derived layout params, and false keeps that null
    // parent from ever reaching addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageEditShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // always left off here and done by hand below, so attachToParent true with a null parent fails
    // at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.scanner_fragment_image_edit_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageEditShowBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.image_edit_show_indicator;
      // findChildViewById returns a generic type, so a view at this id that is not an
      // ImageEditPageIndicator surfaces as a ClassCastException on this assignment rather than as
      // a null.
      ImageEditPageIndicator imageEditShowIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imageEditShowIndicator == null) {
        break missingId;
      }

      id = R.id.image_edit_show_view_pager;
      ViewPager2 imageEditShowViewPager = ViewBindings.findChildViewById(rootView, id);
      if (imageEditShowViewPager == null) {
        break missingId;
      }

      id = R.id.img_edit_confirm_button;
      JBUIRoundTextView imgEditConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (imgEditConfirmButton == null) {
        break missingId;
      }

      id = R.id.img_edit_tool_add;
      JBUIAlphaTextView imgEditToolAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgEditToolAdd == null) {
        break missingId;
      }

      id = R.id.img_edit_tool_addmark;
      JBUIAlphaTextView imgEditToolAddmark = ViewBindings.findChildViewById(rootView, id);
      if (imgEditToolAddmark == null) {
        break missingId;
      }

      id = R.id.img_edit_tool_cut;
      JBUIAlphaTextView imgEditToolCut = ViewBindings.findChildViewById(rootView, id);
      if (imgEditToolCut == null) {
        break missingId;
      }

      id = R.id.img_edit_tool_filter;
      JBUIAlphaTextView imgEditToolFilter = ViewBindings.findChildViewById(rootView, id);
      if (imgEditToolFilter == null) {
        break missingId;
      }

      id = R.id.img_edit_tool_recapture;
      JBUIAlphaTextView imgEditToolRecapture = ViewBindings.findChildViewById(rootView, id);
      if (imgEditToolRecapture == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ImageEditShowBinding((LinearLayout) rootView, imageEditShowIndicator,
          imageEditShowViewPager, imgEditConfirmButton, imgEditToolAdd, imgEditToolAddmark,
          imgEditToolCut, imgEditToolFilter, imgEditToolRecapture);
    }
    // id still holds the lookup that failed, so getResourceName yields that view's
    // package-qualified resource name for the message; if several views are missing, only the
    // first in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
