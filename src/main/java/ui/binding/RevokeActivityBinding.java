/*
 * Gives typed fields for a screen layout under a LinearLayout root: a back image, a title, a
 * risk-tip text, a RecyclerView of reasons, a status holder and a confirm button. The inflate
 * methods build the tree and pass its root to bind, which resolves all six children by id before
 * constructing the binding. A missing child stops bind at that lookup with a NullPointerException
 * naming its id, so callers get either a full binding or an exception.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.uc.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RevokeActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final JBUIRoundTextView revokeConfirmButton;

  /**
   * Only the RecyclerView itself is exposed; no adapter or layout manager is set here, and the
   * caller must supply both before any rows appear.
   */
  @NonNull
  public final RecyclerView reasonRecyclerView;

  @NonNull
  public final ConstraintLayout statusViewHolder;

  @NonNull
  public final JBUIAlphaImageView titleBackView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView riskTipView;

  public RevokeActivityBinding(@NonNull LinearLayout rootView,
      @NonNull JBUIRoundTextView revokeConfirmButton,
      @NonNull RecyclerView reasonRecyclerView, @NonNull ConstraintLayout statusViewHolder,
      @NonNull JBUIAlphaImageView titleBackView, @NonNull TextView titleView,
      @NonNull TextView riskTipView) {
    this.rootView = rootView;
    this.revokeConfirmButton = revokeConfirmButton;
    this.reasonRecyclerView = reasonRecyclerView;
    this.statusViewHolder = statusViewHolder;
    this.titleBackView = titleBackView;
    this.titleView = titleView;
    this.riskTipView = riskTipView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RevokeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RevokeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation. Attaching is left to addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.jbuser_activity_revoke, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RevokeActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The six lookups run in this fixed order. With the reason list and the risk tip both absent,
    // bind stops at the reason list and never checks the risk tip.
    missingId: {
      id = R.id.jbuser_revoke_confirm_button;
      JBUIRoundTextView revokeConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (revokeConfirmButton == null) {
        break missingId;
      }

      id = R.id.jbuser_revoke_reason_recycler_view;
      RecyclerView reasonRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (reasonRecyclerView == null) {
        break missingId;
      }

      id = R.id.jbuser_revoke_status_view_holder;
      ConstraintLayout statusViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (statusViewHolder == null) {
        break missingId;
      }

      id = R.id.jbuser_revoke_title_back_view;
      JBUIAlphaImageView titleBackView = ViewBindings.findChildViewById(rootView, id);
      if (titleBackView == null) {
        break missingId;
      }

      id = R.id.jbuser_revoke_title_title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.jbuser_revoke_tv_risk_tip;
      TextView riskTipView = ViewBindings.findChildViewById(rootView, id);
      if (riskTipView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new RevokeActivityBinding((LinearLayout) rootView, revokeConfirmButton,
          reasonRecyclerView, statusViewHolder, titleBackView, titleView, riskTipView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
