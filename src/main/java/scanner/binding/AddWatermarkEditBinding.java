/*
 * Holds direct references to the views of the watermark edit dialog layout, so callers need no id
 * lookups of their own. inflate builds the layout from its resource, optionally adds it to a
 * parent and hands the root to bind. bind looks up each required child by id, then either builds
 * the binding or throws, naming the first id it could not find. All references are fixed at
 * construction, and the binding keeps no other state.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.round.JBUIRoundConstraintLayout;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.scanner.R;

public final class AddWatermarkEditBinding implements ViewBinding {
  /**
   * bind casts the view it is given to this type, so the layout's top element must be a
   * JBUIRoundConstraintLayout.
   */
  @NonNull
  public final JBUIRoundConstraintLayout rootView;

  @NonNull
  public final LinearLayout addWmarkEditApplyAllContainer;

  @NonNull
  public final LinearLayout addWmarkEditButtonContainer;

  @NonNull
  public final JBUIRoundTextView addWmarkEditCancelView;

  @NonNull
  public final JBUIAlphaImageView addWmarkEditClearView;

  @NonNull
  public final ImageView addWmarkEditCloseView;

  @NonNull
  public final JBUIRoundTextView addWmarkEditConfirmView;

  @NonNull
  public final ConstraintLayout addWmarkEditContainer;

  @NonNull
  public final AppCompatEditText addWmarkEditEditView;

  @NonNull
  public final TextView addWmarkEditTitleView;

  /**
   * Takes views that are already resolved; bind is the path that checks each one is present before
   * calling this.
   */
  public AddWatermarkEditBinding(@NonNull JBUIRoundConstraintLayout rootView,
      @NonNull LinearLayout addWmarkEditApplyAllContainer,
      @NonNull LinearLayout addWmarkEditButtonContainer,
      @NonNull JBUIRoundTextView addWmarkEditCancelView,
      @NonNull JBUIAlphaImageView addWmarkEditClearView,
      @NonNull ImageView addWmarkEditCloseView,
      @NonNull JBUIRoundTextView addWmarkEditConfirmView,
      @NonNull ConstraintLayout addWmarkEditContainer,
      @NonNull AppCompatEditText addWmarkEditEditView, @NonNull TextView addWmarkEditTitleView) {
    this.rootView = rootView;
    this.addWmarkEditApplyAllContainer = addWmarkEditApplyAllContainer;
    this.addWmarkEditButtonContainer = addWmarkEditButtonContainer;
    this.addWmarkEditCancelView = addWmarkEditCancelView;
    this.addWmarkEditClearView = addWmarkEditClearView;
    this.addWmarkEditCloseView = addWmarkEditCloseView;
    this.addWmarkEditConfirmView = addWmarkEditConfirmView;
    this.addWmarkEditContainer = addWmarkEditContainer;
    this.addWmarkEditEditView = addWmarkEditEditView;
    this.addWmarkEditTitleView = addWmarkEditTitleView;
  }

  @Override
  @NonNull
  public JBUIRoundConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, which is the one a caller attaches or
    // displays.
    return rootView;
  }

  @NonNull
  public static AddWatermarkEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddWatermarkEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is wanted, so inflate returns the
    // layout root rather than the parent, and bind receives the right view.
    View root = inflater.inflate(R.layout.scanner_dialog_add_water_mark_edit, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddWatermarkEditBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so when a search returns null the break leaves id
    // holding that missing view's id for the message below.
    missingId: {
      id = R.id.add_wmark_edit_apply_all_container;
      // findChildViewById searches only the root's descendants, so a view with this id on the root
      // itself would not be found.
      LinearLayout addWmarkEditApplyAllContainer = ViewBindings.findChildViewById(rootView, id);
      if (addWmarkEditApplyAllContainer == null) {
        break missingId;
      }

      id = R.id.add_wmark_edit_button_container;
      LinearLayout addWmarkEditButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (addWmarkEditButtonContainer == null) {
        break missingId;
      }

      id = R.id.add_wmark_edit_cancel_view;
      JBUIRoundTextView addWmarkEditCancelView = ViewBindings.findChildViewById(rootView, id);
      if (addWmarkEditCancelView == null) {
        break missingId;
      }

      id = R.id.add_wmark_edit_clear_view;
      JBUIAlphaImageView addWmarkEditClearView = ViewBindings.findChildViewById(rootView, id);
      if (addWmarkEditClearView == null) {
        break missingId;
      }

      id = R.id.add_wmark_edit_close_view;
      ImageView addWmarkEditCloseView = ViewBindings.findChildViewById(rootView, id);
      if (addWmarkEditCloseView == null) {
        break missingId;
      }

      id = R.id.add_wmark_edit_confirm_view;
      JBUIRoundTextView addWmarkEditConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (addWmarkEditConfirmView == null) {
        break missingId;
      }

      id = R.id.add_wmark_edit_container;
      ConstraintLayout addWmarkEditContainer = ViewBindings.findChildViewById(rootView, id);
      if (addWmarkEditContainer == null) {
        break missingId;
      }

      id = R.id.add_wmark_edit_edit_view;
      AppCompatEditText addWmarkEditEditView = ViewBindings.findChildViewById(rootView, id);
      if (addWmarkEditEditView == null) {
        break missingId;
      }

      id = R.id.add_wmark_edit_title_view;
      TextView addWmarkEditTitleView = ViewBindings.findChildViewById(rootView, id);
      if (addWmarkEditTitleView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded.
      return new AddWatermarkEditBinding((JBUIRoundConstraintLayout) rootView,
          addWmarkEditApplyAllContainer, addWmarkEditButtonContainer, addWmarkEditCancelView,
          addWmarkEditClearView, addWmarkEditCloseView, addWmarkEditConfirmView,
          addWmarkEditContainer, addWmarkEditEditView, addWmarkEditTitleView);
    }
    // Turns the numeric id into its full resource name so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any of the nine ids fails here, at bind time, rather than later when a
    // field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
