/*
 * Binds a FrameLayout-rooted layout to fourteen typed, final view references, among them text
 * views, round and alpha buttons, a ConstraintLayout, a LinearLayout, a ScannerCounterImageView
 * and a plain View. Both inflate overloads inflate the same layout and hand the root to bind,
 * which looks the fourteen ids up one by one and stops at the first that is absent. Only a
 * complete set reaches the constructor, so every field of a built binding refers to a found view.
 * A missing view is reported as a NullPointerException naming its resource id.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.scanner.R;
import com.zalnevan.scanner.home.widget.ScannerCounterImageView;

public final class ScanCountEditBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final JBUIAlphaTextView scanCountEditAddition;

  @NonNull
  public final JBUIRoundTextView scanCountEditConfirmButton;

  @NonNull
  public final JBUIAlphaTextView scanCountEditRetryView;

  @NonNull
  public final JBUIRoundTextView scanCountEditScanningCancel;

  @NonNull
  public final ConstraintLayout scanCountEditScanningView;

  @NonNull
  public final LinearLayout scanCountEditShowContainer;

  /**
   * Declared as the custom ScannerCounterImageView, so the view at this id must be that class or a
   * subclass of it for bind to succeed.
   */
  @NonNull
  public final ScannerCounterImageView scanCountEditShowImage;

  @NonNull
  public final TextView scanCountEditShowNumber;

  @NonNull
  public final TextView scanCountEditShowProvider;

  @NonNull
  public final TextView scanCountEditShowTime;

  @NonNull
  public final TextView scanCountEditShowUnit;

  /**
   * Typed as plain View, so any view class placed at this id passes the lookup without a cast
   * failure.
   */
  @NonNull
  public final View scanCountEditStatusBar;

  @NonNull
  public final JBUIAlphaImageView scanCountEditTitleBack;

  @NonNull
  public final TextView scanCountEditTitleView;

  /**
   * Assigns the fourteen references in parameter order with no checks; bind is the only caller
   * shown, and it passes only views it has already found.
   */
  public ScanCountEditBinding(@NonNull FrameLayout rootView,
      @NonNull JBUIAlphaTextView scanCountEditAddition,
      @NonNull JBUIRoundTextView scanCountEditConfirmButton,
      @NonNull JBUIAlphaTextView scanCountEditRetryView,
      @NonNull JBUIRoundTextView scanCountEditScanningCancel,
      @NonNull ConstraintLayout scanCountEditScanningView,
      @NonNull LinearLayout scanCountEditShowContainer,
      @NonNull ScannerCounterImageView scanCountEditShowImage,
      @NonNull TextView scanCountEditShowNumber, @NonNull TextView scanCountEditShowProvider,
      @NonNull TextView scanCountEditShowTime, @NonNull TextView scanCountEditShowUnit,
      @NonNull View scanCountEditStatusBar, @NonNull JBUIAlphaImageView scanCountEditTitleBack,
      @NonNull TextView scanCountEditTitleView) {
    this.rootView = rootView;
    this.scanCountEditAddition = scanCountEditAddition;
    this.scanCountEditConfirmButton = scanCountEditConfirmButton;
    this.scanCountEditRetryView = scanCountEditRetryView;
    this.scanCountEditScanningCancel = scanCountEditScanningCancel;
    this.scanCountEditScanningView = scanCountEditScanningView;
    this.scanCountEditShowContainer = scanCountEditShowContainer;
    this.scanCountEditShowImage = scanCountEditShowImage;
    this.scanCountEditShowNumber = scanCountEditShowNumber;
    this.scanCountEditShowProvider = scanCountEditShowProvider;
    this.scanCountEditShowTime = scanCountEditShowTime;
    this.scanCountEditShowUnit = scanCountEditShowUnit;
    this.scanCountEditStatusBar = scanCountEditStatusBar;
    this.scanCountEditTitleBack = scanCountEditTitleBack;
    this.scanCountEditTitleView = scanCountEditTitleView;
  }

  /**
   * Returns the FrameLayout root that bind cast, narrowing the View type the interface declares.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanCountEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root is inflated without layout params
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanCountEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root rather than
    // the parent; attaching, when asked, happens by hand next, and a null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.scanner_activity_scan_count_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanCountEditBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Each break leaves this block with id still set to the failed lookup and skips the return;
    // falling out of the block is the only path to the throw below.
    missingId: {
      id = R.id.scan_count_edit_addition;
      JBUIAlphaTextView scanCountEditAddition = ViewBindings.findChildViewById(rootView, id);
      if (scanCountEditAddition == null) {
        break missingId;
      }

      id = R.id.scan_count_edit_confirm_button;
      // The lookup order is fixed, so if both this id and a later one are absent, only this one is
      // named.
      JBUIRoundTextView scanCountEditConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (scanCountEditConfirmButton == null) {
        break missingId;
      }

      id = R.id.scan_count_edit_retry_view;
      JBUIAlphaTextView scanCountEditRetryView = ViewBindings.findChildViewById(rootView, id);
      if (scanCountEditRetryView == null) {
        break missingId;
      }

      id = R.id.scan_count_edit_scanning_cancel;
      JBUIRoundTextView scanCountEditScanningCancel = ViewBindings.findChildViewById(rootView, id);
      if (scanCountEditScanningCancel == null) {
        break missingId;
      }

      id = R.id.scan_count_edit_scanning_view;
      // A ConstraintLayout subclass at this id also satisfies the generic cast; any other class
      // throws ClassCastException here.
      ConstraintLayout scanCountEditScanningView = ViewBindings.findChildViewById(rootView, id);
      if (scanCountEditScanningView == null) {
        break missingId;
      }

      id = R.id.scan_count_edit_show_container;
      LinearLayout scanCountEditShowContainer = ViewBindings.findChildViewById(rootView, id);
      if (scanCountEditShowContainer == null) {
        break missingId;
      }

      id = R.id.scan_count_edit_show_image;
      ScannerCounterImageView scanCountEditShowImage = ViewBindings.findChildViewById(rootView, id);
      if (scanCountEditShowImage == null) {
        break missingId;
      }

      id = R.id.scan_count_edit_show_number;
      // TextView fields accept any TextView subclass at their ids, since the generic result is
      // only checked against TextView.
      TextView scanCountEditShowNumber = ViewBindings.findChildViewById(rootView, id);
      if (scanCountEditShowNumber == null) {
        break missingId;
      }

      id = R.id.scan_count_edit_show_provider;
      TextView scanCountEditShowProvider = ViewBindings.findChildViewById(rootView, id);
      if (scanCountEditShowProvider == null) {
        break missingId;
      }

      id = R.id.scan_count_edit_show_time;
      TextView scanCountEditShowTime = ViewBindings.findChildViewById(rootView, id);
      if (scanCountEditShowTime == null) {
        break missingId;
      }

      id = R.id.scan_count_edit_show_unit;
      TextView scanCountEditShowUnit = ViewBindings.findChildViewById(rootView, id);
      if (scanCountEditShowUnit == null) {
        break missingId;
      }

      id = R.id.scan_count_edit_status_bar;
      // Being plain View, this lookup fails only when the id is absent, never on the view's class.
      View scanCountEditStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (scanCountEditStatusBar == null) {
        break missingId;
      }

      id = R.id.scan_count_edit_title_back;
      JBUIAlphaImageView scanCountEditTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (scanCountEditTitleBack == null) {
        break missingId;
      }

      id = R.id.scan_count_edit_title_view;
      TextView scanCountEditTitleView = ViewBindings.findChildViewById(rootView, id);
      if (scanCountEditTitleView == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned views; casting the root throws
      // ClassCastException if the layout's root is not a FrameLayout.
      return new ScanCountEditBinding((FrameLayout) rootView, scanCountEditAddition,
          scanCountEditConfirmButton, scanCountEditRetryView, scanCountEditScanningCancel,
          scanCountEditScanningView, scanCountEditShowContainer, scanCountEditShowImage,
          scanCountEditShowNumber, scanCountEditShowProvider, scanCountEditShowTime,
          scanCountEditShowUnit, scanCountEditStatusBar, scanCountEditTitleBack,
          scanCountEditTitleView);
    }
    // getResourceName turns the stored int id into its package-qualified resource name, so the
    // message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
