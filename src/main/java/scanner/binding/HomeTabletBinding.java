/*
 * Binds a home tab layout whose views are inflated straight into a caller-supplied parent rather
 * than under a root of their own. inflate adds the layout's children to that parent and then binds
 * against the parent, so rootView is the parent and is typed as a plain View. bind looks up one
 * camera image view and five LinearLayout tab views in a fixed order. It stops at the first
 * missing view and throws a NullPointerException that names that view's resource.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.scanner.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;

public final class HomeTabletBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view was given to bind, not a view created by
   * this layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final JBUIAlphaImageView cameraView;

  @NonNull
  public final LinearLayout fileView;

  @NonNull
  public final LinearLayout homeView;

  @NonNull
  public final LinearLayout mineView;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final LinearLayout toolView;

  public HomeTabletBinding(@NonNull View rootView,
      @NonNull JBUIAlphaImageView homeTabCameraView, @NonNull LinearLayout homeTabFileView,
      @NonNull LinearLayout homeTabHomeView, @NonNull LinearLayout homeTabMineView,
      @NonNull LinearLayout homeTabTabContainer, @NonNull LinearLayout homeTabToolView) {
    this.rootView = rootView;
    this.cameraView = homeTabCameraView;
    this.fileView = homeTabFileView;
    this.homeView = homeTabHomeView;
    this.mineView = homeTabMineView;
    this.tabContainer = homeTabTabContainer;
    this.toolView = homeTabToolView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTabletBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break reports the first missing view:
    // with the camera view found but the file view absent, the message names the file view's
    // resource and the later four are never searched.
    missingId: {
      id = R.id.home_tab_camera_view;
      JBUIAlphaImageView homeTabCameraView = (JBUIAlphaImageView) ViewBindings.findChildViewById(rootView, id);
      if (homeTabCameraView == null) {
        break missingId;
      }

      id = R.id.home_tab_file_view;
      LinearLayout homeTabFileView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (homeTabFileView == null) {
        break missingId;
      }

      id = R.id.home_tab_home_view;
      LinearLayout homeTabHomeView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (homeTabHomeView == null) {
        break missingId;
      }

      id = R.id.home_tab_mine_view;
      LinearLayout homeTabMineView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (homeTabMineView == null) {
        break missingId;
      }

      id = R.id.home_tab_tab_container;
      LinearLayout homeTabTabContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (homeTabTabContainer == null) {
        break missingId;
      }

      id = R.id.home_tab_tool_view;
      LinearLayout homeTabToolView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (homeTabToolView == null) {
        break missingId;
      }

      // No cast of rootView is needed here, unlike the bindings whose root is typed as a specific
      // layout class.
      return new HomeTabletBinding(rootView, homeTabCameraView, homeTabFileView, homeTabHomeView,
          homeTabMineView, homeTabTabContainer, homeTabToolView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HomeTabletBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout's views are attached to it and it becomes the
    // binding root; a null parent fails here with the message "parent".
    Objects.requireNonNull(parent, "parent");
    // This overload attaches the inflated content to parent, so its return value is not kept; bind
    // then searches every child of parent, including views the parent already held before this
    // call.
    inflater.inflate(R.layout.scanner_view_home_tablet_view, parent);
    return bind(parent);
  }
}
