package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.scanner.R;

import java.util.Objects;

import w2.c_2;
import w2.d_2;

/**
 * rootView is the parent passed to inflate, not a view created from the layout. The tab views are
 * looked up under that parent.
 */
public final class HomeTabletBinding implements c_2 {
  @e.l0_2
  public final View rootView;

  @e.l0_2
  public final JBUIAlphaImageView cameraView;

  @e.l0_2
  public final LinearLayout fileView;

  @e.l0_2
  public final LinearLayout homeView;

  @e.l0_2
  public final LinearLayout mineView;

  @e.l0_2
  public final LinearLayout tabContainer;

  @e.l0_2
  public final LinearLayout toolView;

  public HomeTabletBinding(@e.l0_2 View rootView,
      @e.l0_2 JBUIAlphaImageView homeTabCameraView, @e.l0_2 LinearLayout homeTabFileView,
      @e.l0_2 LinearLayout homeTabHomeView, @e.l0_2 LinearLayout homeTabMineView,
      @e.l0_2 LinearLayout homeTabTabContainer, @e.l0_2 LinearLayout homeTabToolView) {
    this.rootView = rootView;
    this.cameraView = homeTabCameraView;
    this.fileView = homeTabFileView;
    this.homeView = homeTabHomeView;
    this.mineView = homeTabMineView;
    this.tabContainer = homeTabTabContainer;
    this.toolView = homeTabToolView;
  }

  @Override
  @e.l0_2
  public View a() {
    return rootView;
  }

  @e.l0_2
  public static HomeTabletBinding bind(@e.l0_2 View rootView) {
    int id;
    missingId: {
      id = R.id.home_tab_camera_view;
      JBUIAlphaImageView homeTabCameraView = (JBUIAlphaImageView) d_2.a(rootView, id);
      if (homeTabCameraView == null) {
        break missingId;
      }

      id = R.id.home_tab_file_view;
      LinearLayout homeTabFileView = (LinearLayout) d_2.a(rootView, id);
      if (homeTabFileView == null) {
        break missingId;
      }

      id = R.id.home_tab_home_view;
      LinearLayout homeTabHomeView = (LinearLayout) d_2.a(rootView, id);
      if (homeTabHomeView == null) {
        break missingId;
      }

      id = R.id.home_tab_mine_view;
      LinearLayout homeTabMineView = (LinearLayout) d_2.a(rootView, id);
      if (homeTabMineView == null) {
        break missingId;
      }

      id = R.id.home_tab_tab_container;
      LinearLayout homeTabTabContainer = (LinearLayout) d_2.a(rootView, id);
      if (homeTabTabContainer == null) {
        break missingId;
      }

      id = R.id.home_tab_tool_view;
      LinearLayout homeTabToolView = (LinearLayout) d_2.a(rootView, id);
      if (homeTabToolView == null) {
        break missingId;
      }

      // No cast is applied, so any View type is accepted as the root.
      return new HomeTabletBinding(rootView, homeTabCameraView, homeTabFileView, homeTabHomeView,
          homeTabMineView, homeTabTabContainer, homeTabToolView);
    }
    // Reached only after a break, with id naming the missing tab view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @e.l0_2
  public static HomeTabletBinding inflate(@e.l0_2 LayoutInflater inflater,
      @e.l0_2 ViewGroup parent) {
    // Unlike the other bindings, a parent is required. A null parent throws NullPointerException
    // with the message "parent".
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no attach flag, inflate attaches the layout to parent and returns
    // parent. The layout's views therefore become children of parent.
    inflater.inflate(R.layout.scanner_view_home_tablet_view, parent);
    // bind receives parent itself, which becomes rootView. Calling this twice on one parent
    // inflates the layout into it a second time.
    return bind(parent);
  }
}
