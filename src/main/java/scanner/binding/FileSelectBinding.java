/*
 * Binds a selection screen layout with a LinearLayout root: a title bar with a back image and a
 * title, a select-all text, a RecyclerView, a status bar view and four tool text views for delete,
 * rename, save-to-album and share. inflate creates the root detached, adds it to a parent only on
 * request, and hands it to bind. bind resolves nine children by id in a fixed order and stops at
 * the first one missing, throwing a NullPointerException that carries its resource name. The built
 * binding only holds final references and does not configure any view.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.scanner.R;

public final class FileSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView selectAllView;

  @NonNull
  public final RecyclerView selectRecyclerView;

  @NonNull
  public final View selectStatusBar;

  @NonNull
  public final JBUIAlphaImageView selectTitleBack;

  @NonNull
  public final TextView selectTitleView;

  @NonNull
  public final JBUIAlphaTextView selectToolsDelete;

  @NonNull
  public final JBUIAlphaTextView selectToolsRename;

  @NonNull
  public final JBUIAlphaTextView selectToolsSaveAlbum;

  @NonNull
  public final JBUIAlphaTextView selectToolsShare;

  public FileSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView selectAllView,
      @NonNull RecyclerView selectRecyclerView, @NonNull View selectStatusBar,
      @NonNull JBUIAlphaImageView selectTitleBack, @NonNull TextView selectTitleView,
      @NonNull JBUIAlphaTextView selectToolsDelete, @NonNull JBUIAlphaTextView selectToolsRename,
      @NonNull JBUIAlphaTextView selectToolsSaveAlbum, @NonNull JBUIAlphaTextView selectToolsShare) {
    this.rootView = rootView;
    this.selectAllView = selectAllView;
    this.selectRecyclerView = selectRecyclerView;
    this.selectStatusBar = selectStatusBar;
    this.selectTitleBack = selectTitleBack;
    this.selectTitleView = selectTitleView;
    this.selectToolsDelete = selectToolsDelete;
    this.selectToolsRename = selectToolsRename;
    this.selectToolsSaveAlbum = selectToolsSaveAlbum;
    this.selectToolsShare = selectToolsShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout attributes are not turned into LayoutParams during
    // inflation; whoever adds the view later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached here, so root is always the layout's top view and bind works on
    // it the same way in both cases. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.scanner_activity_file_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileSelectBinding bind(@NonNull View rootView) {
    // id tracks the current lookup. Breaking out of the labeled block leaves it at the failing id,
    // which is turned into a name of the form package:id/entry for the message.
    int id;
    missingId: {
      id = R.id.file_select_all_view;
      TextView selectAllView = ViewBindings.findChildViewById(rootView, id);
      if (selectAllView == null) {
        break missingId;
      }

      id = R.id.file_select_recycler_view;
      RecyclerView selectRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (selectRecyclerView == null) {
        break missingId;
      }

      id = R.id.file_select_status_bar;
      View selectStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (selectStatusBar == null) {
        break missingId;
      }

      id = R.id.file_select_title_back;
      JBUIAlphaImageView selectTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (selectTitleBack == null) {
        break missingId;
      }

      id = R.id.file_select_title_view;
      TextView selectTitleView = ViewBindings.findChildViewById(rootView, id);
      if (selectTitleView == null) {
        break missingId;
      }

      id = R.id.file_select_tools_delete;
      JBUIAlphaTextView selectToolsDelete = ViewBindings.findChildViewById(rootView, id);
      if (selectToolsDelete == null) {
        break missingId;
      }

      id = R.id.file_select_tools_rename;
      JBUIAlphaTextView selectToolsRename = ViewBindings.findChildViewById(rootView, id);
      if (selectToolsRename == null) {
        break missingId;
      }

      id = R.id.file_select_tools_save_album;
      JBUIAlphaTextView selectToolsSaveAlbum = ViewBindings.findChildViewById(rootView, id);
      if (selectToolsSaveAlbum == null) {
        break missingId;
      }

      id = R.id.file_select_tools_share;
      JBUIAlphaTextView selectToolsShare = ViewBindings.findChildViewById(rootView, id);
      if (selectToolsShare == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; otherwise
      // ClassCastException is thrown here even though all nine children were found.
      return new FileSelectBinding((LinearLayout) rootView, selectAllView, selectRecyclerView,
          selectStatusBar, selectTitleBack, selectTitleView, selectToolsDelete, selectToolsRename,
          selectToolsSaveAlbum, selectToolsShare);
    }
    // Reached only through a break. If the id is unknown to these resources, getResourceName
    // throws Resources.NotFoundException instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
