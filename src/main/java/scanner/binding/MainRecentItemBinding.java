/*
 * Gives typed access to the views of one recent-item row inflated from
 * scanner_item_main_recent_view. inflate creates the row and passes its top view to bind. bind
 * resolves ten child views by id in a fixed order and builds the binding only when all are found.
 * The constructor parameter names differ from the field names, so callers read the views through
 * the recent* fields. getRoot returns the row's constraint-layout container.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.jbui.round.JBUIRoundConstraintLayout;
import com.zalnevan.jbui.round.JBUIRoundFrameLayout;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.scanner.R;

public final class MainRecentItemBinding implements ViewBinding {
  /**
   * Row container, returned by getRoot; callers such as a list adapter hold the binding and use
   * this as the item view.
   */
  @NonNull
  public final JBUIRoundConstraintLayout root;

  @NonNull
  public final TextView recentDateView;

  /**
   * Typed as a plain View, so the lookup only requires that a view with this id exists, whatever
   * its class.
   */
  @NonNull
  public final View recentDividerView;

  @NonNull
  public final JBUIRoundFrameLayout recentImageContainer;

  @NonNull
  public final ImageView recentImageView;

  @NonNull
  public final TextView recentNameView;

  @NonNull
  public final TextView recentPagesView;

  @NonNull
  public final JBUIRoundTextView recentTagView;

  @NonNull
  public final JBUIAlphaTextView recentToolsDelete;

  @NonNull
  public final JBUIAlphaTextView recentToolsRename;

  @NonNull
  public final JBUIAlphaTextView recentToolsShare;

  public MainRecentItemBinding(@NonNull JBUIRoundConstraintLayout rootView,
      @NonNull TextView mainRecentDateView, @NonNull View mainRecentDividerView,
      @NonNull JBUIRoundFrameLayout mainRecentImageContainer,
      @NonNull ImageView mainRecentImageView, @NonNull TextView mainRecentNameView,
      @NonNull TextView mainRecentPagesView, @NonNull JBUIRoundTextView mainRecentTagView,
      @NonNull JBUIAlphaTextView mainRecentToolsDelete,
      @NonNull JBUIAlphaTextView mainRecentToolsRename,
      @NonNull JBUIAlphaTextView mainRecentToolsShare) {
    this.root = rootView;
    this.recentDateView = mainRecentDateView;
    this.recentDividerView = mainRecentDividerView;
    this.recentImageContainer = mainRecentImageContainer;
    this.recentImageView = mainRecentImageView;
    this.recentNameView = mainRecentNameView;
    this.recentPagesView = mainRecentPagesView;
    this.recentTagView = mainRecentTagView;
    this.recentToolsDelete = mainRecentToolsDelete;
    this.recentToolsRename = mainRecentToolsRename;
    this.recentToolsShare = mainRecentToolsShare;
  }

  @Override
  @NonNull
  public JBUIRoundConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MainRecentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach gives a detached row without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainRecentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the row itself and not the parent. Attaching
    // happens only on request, and a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.scanner_item_main_recent_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainRecentItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. id keeps the failing one so the error below can name it;
    // later views are not searched.
    missingId: {
      id = R.id.main_recent_date_view;
      TextView mainRecentDateView = ViewBindings.findChildViewById(rootView, id);
      if (mainRecentDateView == null) {
        break missingId;
      }

      id = R.id.main_recent_divider_view;
      View mainRecentDividerView = ViewBindings.findChildViewById(rootView, id);
      if (mainRecentDividerView == null) {
        break missingId;
      }

      id = R.id.main_recent_image_container;
      // The declared type fixes the cast done inside findChildViewById, so a view with this id but
      // a different class fails with ClassCastException rather than returning null.
      JBUIRoundFrameLayout mainRecentImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainRecentImageContainer == null) {
        break missingId;
      }

      id = R.id.main_recent_image_view;
      ImageView mainRecentImageView = ViewBindings.findChildViewById(rootView, id);
      if (mainRecentImageView == null) {
        break missingId;
      }

      id = R.id.main_recent_name_view;
      TextView mainRecentNameView = ViewBindings.findChildViewById(rootView, id);
      if (mainRecentNameView == null) {
        break missingId;
      }

      id = R.id.main_recent_pages_view;
      TextView mainRecentPagesView = ViewBindings.findChildViewById(rootView, id);
      if (mainRecentPagesView == null) {
        break missingId;
      }

      id = R.id.main_recent_tag_view;
      JBUIRoundTextView mainRecentTagView = ViewBindings.findChildViewById(rootView, id);
      if (mainRecentTagView == null) {
        break missingId;
      }

      // The delete, rename and share actions are three separate required views. Removing any one
      // from the layout makes bind throw for that id.
      id = R.id.main_recent_tools_delete;
      JBUIAlphaTextView mainRecentToolsDelete = ViewBindings.findChildViewById(rootView, id);
      if (mainRecentToolsDelete == null) {
        break missingId;
      }

      id = R.id.main_recent_tools_rename;
      JBUIAlphaTextView mainRecentToolsRename = ViewBindings.findChildViewById(rootView, id);
      if (mainRecentToolsRename == null) {
        break missingId;
      }

      id = R.id.main_recent_tools_share;
      JBUIAlphaTextView mainRecentToolsShare = ViewBindings.findChildViewById(rootView, id);
      if (mainRecentToolsShare == null) {
        break missingId;
      }

      // Reaching here means all ten lookups succeeded. The root cast requires the row's top view
      // to be a JBUIRoundConstraintLayout.
      return new MainRecentItemBinding((JBUIRoundConstraintLayout) rootView, mainRecentDateView,
          mainRecentDividerView, mainRecentImageContainer, mainRecentImageView, mainRecentNameView,
          mainRecentPagesView, mainRecentTagView, mainRecentToolsDelete, mainRecentToolsRename,
          mainRecentToolsShare);
    }
    // Builds a message like "Missing required view with ID: " followed by the resource name, and
    // throws it as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
