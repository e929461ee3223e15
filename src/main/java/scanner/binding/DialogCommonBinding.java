/*
 * Gives typed access to the six child views that bind requires from the
 * scanner_dialog_common_usual layout, whose root is a ConstraintLayout. inflate creates the
 * layout, optionally attaches it to a parent, and passes the root to bind. bind looks up each
 * required view in a fixed order and either builds the instance or throws naming the first missing
 * id. Once built, the fields never change and all point into that single view tree.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.scanner.R;

public final class DialogCommonBinding implements ViewBinding {
  /**
   * The root that was handed to bind; bind fails with ClassCastException if it is not a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final JBUIRoundTextView dialogCommonCancelView;

  @NonNull
  public final JBUIRoundTextView dialogCommonConfirmView;

  @NonNull
  public final TextView dialogCommonContentView;

  @NonNull
  public final View dialogCommonHolderView;

  @NonNull
  public final TextView dialogCommonTitleView;

  @NonNull
  public final ImageView dialogCommonTopImageView;

  /**
   * Assigns the fields directly; nothing here checks for null, so the non-null guarantee comes
   * only from bind's lookups.
   */
  public DialogCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull JBUIRoundTextView dialogCommonCancelView,
      @NonNull JBUIRoundTextView dialogCommonConfirmView,
      @NonNull TextView dialogCommonContentView, @NonNull View dialogCommonHolderView,
      @NonNull TextView dialogCommonTitleView, @NonNull ImageView dialogCommonTopImageView) {
    this.rootView = rootView;
    this.dialogCommonCancelView = dialogCommonCancelView;
    this.dialogCommonConfirmView = dialogCommonConfirmView;
    this.dialogCommonContentView = dialogCommonContentView;
    this.dialogCommonHolderView = dialogCommonHolderView;
    this.dialogCommonTitleView = dialogCommonTitleView;
    this.dialogCommonTopImageView = dialogCommonTopImageView;
  }

  /**
   * Returns the root typed as ConstraintLayout rather than the plain View the interface declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the inflated root gets no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; attaching, if asked for, is done in the next
    // step so that both paths end up in bind.
    View root = inflater.inflate(R.layout.scanner_dialog_common_usual, parent, false);
    // A null parent together with attachToParent true fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below sets id first and breaks out of this block on null; reaching the return
    // means all six views were found, and falling out of the block means one was not.
    missingId: {
      id = R.id.dialog_common_cancel_view;
      JBUIRoundTextView dialogCommonCancelView = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonCancelView == null) {
        break missingId;
      }

      id = R.id.dialog_common_confirm_view;
      JBUIRoundTextView dialogCommonConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonConfirmView == null) {
        break missingId;
      }

      id = R.id.dialog_common_content_view;
      TextView dialogCommonContentView = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonContentView == null) {
        break missingId;
      }

      id = R.id.dialog_common_holder_view;
      View dialogCommonHolderView = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonHolderView == null) {
        break missingId;
      }

      id = R.id.dialog_common_title_view;
      TextView dialogCommonTitleView = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonTitleView == null) {
        break missingId;
      }

      id = R.id.dialog_common_top_image_view;
      ImageView dialogCommonTopImageView = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonTopImageView == null) {
        break missingId;
      }

      // Only at this point is the root cast, after every child has been confirmed present.
      return new DialogCommonBinding((ConstraintLayout) rootView, dialogCommonCancelView,
          dialogCommonConfirmView, dialogCommonContentView, dialogCommonHolderView,
          dialogCommonTitleView, dialogCommonTopImageView);
    }
    // Builds a readable name for the first missing id, such as the holder view's resource name,
    // and reports it as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
