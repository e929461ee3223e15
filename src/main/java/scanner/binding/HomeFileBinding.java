/*
 * Wraps the layout scanner_fragment_home_file so callers reach its views through typed fields.
 * inflate creates the tree from that layout and always finishes in bind. bind searches below the
 * given root for nine required views in a fixed order: the empty state, the loading view, the
 * list, the search close and input, the select, status and title views, and the vip view. It
 * builds the binding only when all nine exist; otherwise it reports the first missing one. The
 * fields are final, so every reference is fixed once bind returns.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.scanner.R;
import com.zalnevan.scanner.usual.widget.ScannerUsualLoadingView;

public final class HomeFileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout fileEmptyView;

  @NonNull
  public final ScannerUsualLoadingView fileLoadingView;

  @NonNull
  public final RecyclerView fileRecyclerView;

  @NonNull
  public final JBUIAlphaImageView fileSearchCloseText;

  @NonNull
  public final AppCompatEditText fileSearchEditText;

  @NonNull
  public final JBUIAlphaImageView fileSelectView;

  /**
   * Typed only as View, so any view class under this id is accepted.
   */
  @NonNull
  public final View fileStatusHolder;

  @NonNull
  public final TextView fileTitleView;

  @NonNull
  public final JBUIAlphaImageView fileVipView;

  public HomeFileBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout fileEmptyView,
      @NonNull ScannerUsualLoadingView fileLoadingView, @NonNull RecyclerView fileRecyclerView,
      @NonNull JBUIAlphaImageView fileSearchCloseText,
      @NonNull AppCompatEditText fileSearchEditText, @NonNull JBUIAlphaImageView fileSelectView,
      @NonNull View fileStatusHolder, @NonNull TextView fileTitleView,
      @NonNull JBUIAlphaImageView fileVipView) {
    this.rootView = rootView;
    this.fileEmptyView = fileEmptyView;
    this.fileLoadingView = fileLoadingView;
    this.fileRecyclerView = fileRecyclerView;
    this.fileSearchCloseText = fileSearchCloseText;
    this.fileSearchEditText = fileSearchEditText;
    this.fileSelectView = fileSelectView;
    this.fileStatusHolder = fileStatusHolder;
    this.fileTitleView = fileTitleView;
    this.fileVipView = fileVipView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater give the root layout parameters for that parent, while
    // false stops it from being added there. That way the attach step below runs the same way for
    // every caller.
    View root = inflater.inflate(R.layout.scanner_fragment_home_file, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, and it needs a non-null parent; the
      // one-argument inflate passes null with false, so it never reaches here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFileBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // ViewBindings.findChildViewById searches the root's children and their subtrees, not the root
    // itself, and returns null when nothing under it has the id. Each step stores its id first, so
    // breaking out leaves id on the view that failed. Example: if file_search_edit_text is
    // missing, the four earlier lookups succeed, id holds that id, and the later views are not
    // searched.
    missingId: {
      id = R.id.file_empty_view;
      // The lookup is generic, so the result is cast to the declared type on assignment; a view of
      // an unrelated class under this id throws ClassCastException here, not the missing-view
      // error.
      LinearLayout fileEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (fileEmptyView == null) {
        break missingId;
      }

      id = R.id.file_loading_view;
      ScannerUsualLoadingView fileLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (fileLoadingView == null) {
        break missingId;
      }

      id = R.id.file_recycler_view;
      RecyclerView fileRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fileRecyclerView == null) {
        break missingId;
      }

      id = R.id.file_search_close_text;
      JBUIAlphaImageView fileSearchCloseText = ViewBindings.findChildViewById(rootView, id);
      if (fileSearchCloseText == null) {
        break missingId;
      }

      id = R.id.file_search_edit_text;
      AppCompatEditText fileSearchEditText = ViewBindings.findChildViewById(rootView, id);
      if (fileSearchEditText == null) {
        break missingId;
      }

      id = R.id.file_select_view;
      JBUIAlphaImageView fileSelectView = ViewBindings.findChildViewById(rootView, id);
      if (fileSelectView == null) {
        break missingId;
      }

      id = R.id.file_status_holder;
      View fileStatusHolder = ViewBindings.findChildViewById(rootView, id);
      if (fileStatusHolder == null) {
        break missingId;
      }

      id = R.id.file_title_view;
      TextView fileTitleView = ViewBindings.findChildViewById(rootView, id);
      if (fileTitleView == null) {
        break missingId;
      }

      id = R.id.file_vip_view;
      JBUIAlphaImageView fileVipView = ViewBindings.findChildViewById(rootView, id);
      if (fileVipView == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a LinearLayout; this line runs only after
      // all nine lookups have returned a view.
      return new HomeFileBinding((LinearLayout) rootView, fileEmptyView, fileLoadingView,
          fileRecyclerView, fileSearchCloseText, fileSearchEditText, fileSelectView, fileStatusHolder,
          fileTitleView, fileVipView);
    }
    // The message gets the full resource name of the last id tried, which is the one whose view
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
