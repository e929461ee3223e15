/*
 * Wraps a screen layout with a LinearLayout root that holds twelve required child views: title bar
 * controls, two tab views inside a tab container, two image views, and three action text views.
 * Both inflate overloads produce the root and pass it to bind. bind looks up every child by id in
 * declaration order and returns a binding only when all twelve are found. Otherwise it throws a
 * NullPointerException carrying the resource name of the first id that was missing. Callers reach
 * the views through the public final fields, which are assigned once in the constructor and never
 * change.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.scanner.R;

public final class ImageRepairDetailBinding implements ViewBinding {
  /**
   * Same LinearLayout instance that getRoot returns; bind casts the inflated root to this type.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final JBUIAlphaImageView imageRepairDetlMoreView;

  @NonNull
  public final JBUIRoundTextView imageRepairDetlOriginTab;

  @NonNull
  public final ImageView imageRepairDetlOriginView;

  @NonNull
  public final ImageView imageRepairDetlRepairView;

  @NonNull
  public final JBUIRoundTextView imageRepairDetlRepairedTab;

  @NonNull
  public final JBUIAlphaTextView imageRepairDetlSaveToAlbum;

  /**
   * Held as a plain View, so any View subclass carrying this id satisfies the lookup.
   */
  @NonNull
  public final View imageRepairDetlStatusBar;

  @NonNull
  public final JBUIRoundLinearLayout imageRepairDetlTabContainer;

  @NonNull
  public final JBUIAlphaImageView imageRepairDetlTitleBack;

  @NonNull
  public final TextView imageRepairDetlTitleView;

  @NonNull
  public final JBUIAlphaTextView imageRepairDetlToolsRepair;

  @NonNull
  public final JBUIAlphaTextView imageRepairDetlToolsShare;

  /**
   * Stores the given references as they are. The NonNull annotations document the contract but
   * perform no check, so only bind guarantees that every field is filled.
   */
  public ImageRepairDetailBinding(@NonNull LinearLayout rootView,
      @NonNull JBUIAlphaImageView imageRepairDetlMoreView,
      @NonNull JBUIRoundTextView imageRepairDetlOriginTab, @NonNull ImageView imageRepairDetlOriginView,
      @NonNull ImageView imageRepairDetlRepairView,
      @NonNull JBUIRoundTextView imageRepairDetlRepairedTab,
      @NonNull JBUIAlphaTextView imageRepairDetlSaveToAlbum, @NonNull View imageRepairDetlStatusBar,
      @NonNull JBUIRoundLinearLayout imageRepairDetlTabContainer,
      @NonNull JBUIAlphaImageView imageRepairDetlTitleBack, @NonNull TextView imageRepairDetlTitleView,
      @NonNull JBUIAlphaTextView imageRepairDetlToolsRepair,
      @NonNull JBUIAlphaTextView imageRepairDetlToolsShare) {
    this.rootView = rootView;
    this.imageRepairDetlMoreView = imageRepairDetlMoreView;
    this.imageRepairDetlOriginTab = imageRepairDetlOriginTab;
    this.imageRepairDetlOriginView = imageRepairDetlOriginView;
    this.imageRepairDetlRepairView = imageRepairDetlRepairView;
    this.imageRepairDetlRepairedTab = imageRepairDetlRepairedTab;
    this.imageRepairDetlSaveToAlbum = imageRepairDetlSaveToAlbum;
    this.imageRepairDetlStatusBar = imageRepairDetlStatusBar;
    this.imageRepairDetlTabContainer = imageRepairDetlTabContainer;
    this.imageRepairDetlTitleBack = imageRepairDetlTitleBack;
    this.imageRepairDetlTitleView = imageRepairDetlTitleView;
    this.imageRepairDetlToolsRepair = imageRepairDetlToolsRepair;
    this.imageRepairDetlToolsShare = imageRepairDetlToolsShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageRepairDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageRepairDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. The parent only provides layout
    // params, and the view is added by hand below so that bind always gets the layout's own root.
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.scanner_activity_image_repair_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageRepairDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so on break it holds the first id that came back null.
    // For example, if the views up to the repaired tab are present but both save_to_album and
    // title_view are absent, the loop stops at save_to_album and the message names only that id.
    missingId: {
      id = R.id.image_repair_detl_more_view;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // view with the right id but a different class throws ClassCastException here rather than
      // being reported as missing.
      JBUIAlphaImageView imageRepairDetlMoreView = ViewBindings.findChildViewById(rootView, id);
      if (imageRepairDetlMoreView == null) {
        break missingId;
      }

      id = R.id.image_repair_detl_origin_tab;
      JBUIRoundTextView imageRepairDetlOriginTab = ViewBindings.findChildViewById(rootView, id);
      if (imageRepairDetlOriginTab == null) {
        break missingId;
      }

      id = R.id.image_repair_detl_origin_view;
      ImageView imageRepairDetlOriginView = ViewBindings.findChildViewById(rootView, id);
      if (imageRepairDetlOriginView == null) {
        break missingId;
      }

      id = R.id.image_repair_detl_repair_view;
      ImageView imageRepairDetlRepairView = ViewBindings.findChildViewById(rootView, id);
      if (imageRepairDetlRepairView == null) {
        break missingId;
      }

      id = R.id.image_repair_detl_repaired_tab;
      JBUIRoundTextView imageRepairDetlRepairedTab = ViewBindings.findChildViewById(rootView, id);
      if (imageRepairDetlRepairedTab == null) {
        break missingId;
      }

      id = R.id.image_repair_detl_save_to_album;
      JBUIAlphaTextView imageRepairDetlSaveToAlbum = ViewBindings.findChildViewById(rootView, id);
      if (imageRepairDetlSaveToAlbum == null) {
        break missingId;
      }

      id = R.id.image_repair_detl_status_bar;
      View imageRepairDetlStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (imageRepairDetlStatusBar == null) {
        break missingId;
      }

      id = R.id.image_repair_detl_tab_container;
      JBUIRoundLinearLayout imageRepairDetlTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageRepairDetlTabContainer == null) {
        break missingId;
      }

      id = R.id.image_repair_detl_title_back;
      JBUIAlphaImageView imageRepairDetlTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (imageRepairDetlTitleBack == null) {
        break missingId;
      }

      id = R.id.image_repair_detl_title_view;
      TextView imageRepairDetlTitleView = ViewBindings.findChildViewById(rootView, id);
      if (imageRepairDetlTitleView == null) {
        break missingId;
      }

      id = R.id.image_repair_detl_tools_repair;
      JBUIAlphaTextView imageRepairDetlToolsRepair = ViewBindings.findChildViewById(rootView, id);
      if (imageRepairDetlToolsRepair == null) {
        break missingId;
      }

      id = R.id.image_repair_detl_tools_share;
      JBUIAlphaTextView imageRepairDetlToolsShare = ViewBindings.findChildViewById(rootView, id);
      if (imageRepairDetlToolsShare == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException before a binding exists.
      return new ImageRepairDetailBinding((LinearLayout) rootView, imageRepairDetlMoreView,
          imageRepairDetlOriginTab, imageRepairDetlOriginView, imageRepairDetlRepairView,
          imageRepairDetlRepairedTab, imageRepairDetlSaveToAlbum, imageRepairDetlStatusBar,
          imageRepairDetlTabContainer, imageRepairDetlTitleBack, imageRepairDetlTitleView,
          imageRepairDetlToolsRepair, imageRepairDetlToolsShare);
    }
    // getResourceName returns the full name, in the form package:id/entry, so the message shows
    // which id is missing rather than an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
