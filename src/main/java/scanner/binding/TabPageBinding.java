/*
 * Binds a FrameLayout page holding a content container FrameLayout and a home tab layout. inflate
 * creates the root detached, adds it to a parent only on request, and passes it to bind. bind
 * looks up the content container first and then the tab layout, and throws naming the first
 * missing id.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.scanner.R;
import com.zalnevan.scanner.home.tablet.ScannerHomeTabLayout;

public final class TabPageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final ScannerHomeTabLayout tabContainer;

  public TabPageBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentContainer,
      @NonNull ScannerHomeTabLayout tabContainer) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.tabContainer = tabContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so bind gets the page's own root. attachToParent
    // true requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.scanner_activity_tabpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPageBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each lookup, a missing tab layout is reported as
    // tab_page_tab_container only after the content container was found.
    missingId: {
      id = R.id.tab_page_content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.tab_page_tab_container;
      ScannerHomeTabLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a FrameLayout; otherwise
      // ClassCastException is thrown after both lookups succeed.
      return new TabPageBinding((FrameLayout) rootView, contentContainer, tabContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
