/*
 * Binds a section whose views are inflated straight into a container the caller supplies, not into
 * a root of their own. inflate attaches the layout to that container and then binds the container
 * itself, so getRoot returns the caller's parent. bind checks four child ids in a fixed order and
 * throws a NullPointerException naming the first one that is missing.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.scanner.R;

import java.util.Objects;

public final class HomeToolsViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final JBUIAlphaTextView homeToolsViewMore;

  @NonNull
  public final RecyclerView homeToolsViewRecyclerView;

  @NonNull
  public final TextView homeToolsViewTitle;

  @NonNull
  public final ConstraintLayout homeToolsViewTitleContainer;

  public HomeToolsViewBinding(@NonNull View rootView,
      @NonNull JBUIAlphaTextView homeToolsViewMore,
      @NonNull RecyclerView homeToolsViewRecyclerView, @NonNull TextView homeToolsViewTitle,
      @NonNull ConstraintLayout homeToolsViewTitleContainer) {
    this.rootView = rootView;
    this.homeToolsViewMore = homeToolsViewMore;
    this.homeToolsViewRecyclerView = homeToolsViewRecyclerView;
    this.homeToolsViewTitle = homeToolsViewTitle;
    this.homeToolsViewTitleContainer = homeToolsViewTitleContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeToolsViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with a NullPointerException whose message is "parent" before anything is inflated.
    // This class has no inflate overload without a parent, so a container is required.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent when parent is non-null, so
    // the lookups in bind below find them among parent's descendants.
    inflater.inflate(R.layout.scanner_view_home_main_tools, parent);
    return bind(parent);
  }

  @NonNull
  public static HomeToolsViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: more, recycler view, title, title container. If more and the
    // recycler view are present but the title is missing, id still holds home_tools_view_title
    // when the block breaks, and that name goes into the message.
    missingId: {
      id = R.id.home_tools_view_more;
      JBUIAlphaTextView homeToolsViewMore = ViewBindings.findChildViewById(rootView, id);
      if (homeToolsViewMore == null) {
        break missingId;
      }

      id = R.id.home_tools_view_recycler_view;
      RecyclerView homeToolsViewRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (homeToolsViewRecyclerView == null) {
        break missingId;
      }

      id = R.id.home_tools_view_title;
      TextView homeToolsViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeToolsViewTitle == null) {
        break missingId;
      }

      id = R.id.home_tools_view_title_container;
      ConstraintLayout homeToolsViewTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeToolsViewTitleContainer == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so any container holding all four ids can
      // be bound.
      return new HomeToolsViewBinding(rootView, homeToolsViewMore, homeToolsViewRecyclerView,
          homeToolsViewTitle, homeToolsViewTitleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
