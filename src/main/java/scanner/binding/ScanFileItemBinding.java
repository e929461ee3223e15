/*
 * Binds a layout rooted in a JBUIRoundConstraintLayout to ten typed, final view references: date,
 * name, pages and tag text, a divider, an image inside a round frame container, and delete, rename
 * and share alpha text views. The inflate overloads inflate one fixed layout and pass its root to
 * bind, which checks all ten ids in order and constructs the binding only when every one resolves.
 * The first missing id ends the lookups and is reported in a NullPointerException by its resource
 * name.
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

public final class ScanFileItemBinding implements ViewBinding {
  @NonNull
  public final JBUIRoundConstraintLayout rootView;

  @NonNull
  public final TextView scanFileItemDateView;

  /**
   * Declared as plain View, so only the id's presence is checked for the divider, not its class.
   */
  @NonNull
  public final View scanFileItemDividerView;

  /**
   * The container and the image view below are looked up separately by id, so bind does not check
   * that one sits inside the other.
   */
  @NonNull
  public final JBUIRoundFrameLayout scanFileItemImageContainer;

  @NonNull
  public final ImageView scanFileItemImageView;

  @NonNull
  public final TextView scanFileItemNameView;

  @NonNull
  public final TextView scanFileItemPagesView;

  @NonNull
  public final JBUIRoundTextView scanFileItemTagView;

  @NonNull
  public final JBUIAlphaTextView scanFileItemToolsDelete;

  @NonNull
  public final JBUIAlphaTextView scanFileItemToolsRename;

  @NonNull
  public final JBUIAlphaTextView scanFileItemToolsShare;

  /**
   * Keeps the references exactly as passed; nothing here checks for null or ties a view to the
   * root, so direct callers carry that duty.
   */
  public ScanFileItemBinding(@NonNull JBUIRoundConstraintLayout rootView,
      @NonNull TextView scanFileItemDateView, @NonNull View scanFileItemDividerView,
      @NonNull JBUIRoundFrameLayout scanFileItemImageContainer,
      @NonNull ImageView scanFileItemImageView, @NonNull TextView scanFileItemNameView,
      @NonNull TextView scanFileItemPagesView, @NonNull JBUIRoundTextView scanFileItemTagView,
      @NonNull JBUIAlphaTextView scanFileItemToolsDelete,
      @NonNull JBUIAlphaTextView scanFileItemToolsRename,
      @NonNull JBUIAlphaTextView scanFileItemToolsShare) {
    this.rootView = rootView;
    this.scanFileItemDateView = scanFileItemDateView;
    this.scanFileItemDividerView = scanFileItemDividerView;
    this.scanFileItemImageContainer = scanFileItemImageContainer;
    this.scanFileItemImageView = scanFileItemImageView;
    this.scanFileItemNameView = scanFileItemNameView;
    this.scanFileItemPagesView = scanFileItemPagesView;
    this.scanFileItemTagView = scanFileItemTagView;
    this.scanFileItemToolsDelete = scanFileItemToolsDelete;
    this.scanFileItemToolsRename = scanFileItemToolsRename;
    this.scanFileItemToolsShare = scanFileItemToolsShare;
  }

  /**
   * Returns the root bind cast to JBUIRoundConstraintLayout, narrowing the View type the interface
   * declares.
   */
  @Override
  @NonNull
  public JBUIRoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanFileItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the root without layout params from a
    // container until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; false keeps the inflater from attaching, so the
    // returned view is the layout root and a caller that passes a parent with attachToParent false
    // keeps control of when it is added.
    View root = inflater.inflate(R.layout.scanner_item_scan_file_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanFileItemBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Lookup order decides which id appears in the exception when more than one view is missing;
    // each break skips the return below and falls through to the throw.
    missingId: {
      id = R.id.scan_file_item_date_view;
      TextView scanFileItemDateView = ViewBindings.findChildViewById(rootView, id);
      if (scanFileItemDateView == null) {
        break missingId;
      }

      id = R.id.scan_file_item_divider_view;
      View scanFileItemDividerView = ViewBindings.findChildViewById(rootView, id);
      if (scanFileItemDividerView == null) {
        break missingId;
      }

      id = R.id.scan_file_item_image_container;
      // A view of another class at this id throws ClassCastException on assignment, since the
      // generic result is only checked when stored as JBUIRoundFrameLayout.
      JBUIRoundFrameLayout scanFileItemImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (scanFileItemImageContainer == null) {
        break missingId;
      }

      id = R.id.scan_file_item_image_view;
      ImageView scanFileItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (scanFileItemImageView == null) {
        break missingId;
      }

      id = R.id.scan_file_item_name_view;
      TextView scanFileItemNameView = ViewBindings.findChildViewById(rootView, id);
      if (scanFileItemNameView == null) {
        break missingId;
      }

      id = R.id.scan_file_item_pages_view;
      TextView scanFileItemPagesView = ViewBindings.findChildViewById(rootView, id);
      if (scanFileItemPagesView == null) {
        break missingId;
      }

      id = R.id.scan_file_item_tag_view;
      JBUIRoundTextView scanFileItemTagView = ViewBindings.findChildViewById(rootView, id);
      if (scanFileItemTagView == null) {
        break missingId;
      }

      id = R.id.scan_file_item_tools_delete;
      JBUIAlphaTextView scanFileItemToolsDelete = ViewBindings.findChildViewById(rootView, id);
      if (scanFileItemToolsDelete == null) {
        break missingId;
      }

      id = R.id.scan_file_item_tools_rename;
      JBUIAlphaTextView scanFileItemToolsRename = ViewBindings.findChildViewById(rootView, id);
      if (scanFileItemToolsRename == null) {
        break missingId;
      }

      id = R.id.scan_file_item_tools_share;
      JBUIAlphaTextView scanFileItemToolsShare = ViewBindings.findChildViewById(rootView, id);
      if (scanFileItemToolsShare == null) {
        break missingId;
      }

      // Reached only when all ten lookups found views; the root cast throws ClassCastException if
      // the layout's root is not a JBUIRoundConstraintLayout.
      return new ScanFileItemBinding((JBUIRoundConstraintLayout) rootView, scanFileItemDateView,
          scanFileItemDividerView, scanFileItemImageContainer, scanFileItemImageView,
          scanFileItemNameView, scanFileItemPagesView, scanFileItemTagView,
          scanFileItemToolsDelete, scanFileItemToolsRename, scanFileItemToolsShare);
    }
    // id is still the value of the failed lookup, so its resource name identifies exactly which
    // view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
