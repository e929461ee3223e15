/*
 * Binds the permission screen layout to typed fields: a root, a title bar, a status bar view and
 * two matching groups of views, one for the camera and one for storage, each with container,
 * title, description, status text and arrow. inflate creates the layout, may add it to a parent
 * and calls bind. bind finds the thirteen child views by id in declared order; if one is missing
 * it throws with that view's resource name instead of returning a partly filled binding.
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

import com.zalnevan.jbui.alpha.JBUIAlphaConstraintLayout;
import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.scanner.R;

public final class PermissionActivityBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so the layout resource must have a LinearLayout at
   * its top.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView permissionCameraArrow;

  /**
   * A JBUIAlphaConstraintLayout under this id is required; a view of another class makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final JBUIAlphaConstraintLayout permissionCameraContainer;

  @NonNull
  public final TextView permissionCameraDesc;

  @NonNull
  public final TextView permissionCameraStatus;

  @NonNull
  public final TextView permissionCameraTitle;

  /**
   * Held as a plain View, so the lookup accepts any view class for this id.
   */
  @NonNull
  public final View permissionStatusBar;

  @NonNull
  public final ImageView permissionStorageArrow;

  @NonNull
  public final JBUIAlphaConstraintLayout permissionStorageContainer;

  @NonNull
  public final TextView permissionStorageDesc;

  @NonNull
  public final TextView permissionStorageStatus;

  @NonNull
  public final TextView permissionStorageTitle;

  @NonNull
  public final JBUIAlphaImageView permissionTitleBack;

  @NonNull
  public final TextView permissionTitleView;

  /**
   * Assigns the views directly; null checks happen in bind, not here.
   */
  public PermissionActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView permissionCameraArrow,
      @NonNull JBUIAlphaConstraintLayout permissionCameraContainer,
      @NonNull TextView permissionCameraDesc, @NonNull TextView permissionCameraStatus,
      @NonNull TextView permissionCameraTitle, @NonNull View permissionStatusBar,
      @NonNull ImageView permissionStorageArrow,
      @NonNull JBUIAlphaConstraintLayout permissionStorageContainer,
      @NonNull TextView permissionStorageDesc, @NonNull TextView permissionStorageStatus,
      @NonNull TextView permissionStorageTitle,
      @NonNull JBUIAlphaImageView permissionTitleBack, @NonNull TextView permissionTitleView) {
    this.rootView = rootView;
    this.permissionCameraArrow = permissionCameraArrow;
    this.permissionCameraContainer = permissionCameraContainer;
    this.permissionCameraDesc = permissionCameraDesc;
    this.permissionCameraStatus = permissionCameraStatus;
    this.permissionCameraTitle = permissionCameraTitle;
    this.permissionStatusBar = permissionStatusBar;
    this.permissionStorageArrow = permissionStorageArrow;
    this.permissionStorageContainer = permissionStorageContainer;
    this.permissionStorageDesc = permissionStorageDesc;
    this.permissionStorageStatus = permissionStorageStatus;
    this.permissionStorageTitle = permissionStorageTitle;
    this.permissionTitleBack = permissionTitleBack;
    this.permissionTitleView = permissionTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root view given to bind.
    return rootView;
  }

  @NonNull
  public static PermissionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attach as false so inflate returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.scanner_activity_permission, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionActivityBinding bind(@NonNull View rootView) {
    int id;
    // Before each search the id is stored, so on a break it still holds the id that was not found
    // and the throw after the block can name it.
    missingId: {
      id = R.id.permission_camera_arrow;
      // findChildViewById looks through the root's descendants, not the root itself.
      ImageView permissionCameraArrow = ViewBindings.findChildViewById(rootView, id);
      if (permissionCameraArrow == null) {
        break missingId;
      }

      id = R.id.permission_camera_container;
      JBUIAlphaConstraintLayout permissionCameraContainer = ViewBindings.findChildViewById(rootView, id);
      if (permissionCameraContainer == null) {
        break missingId;
      }

      id = R.id.permission_camera_desc;
      TextView permissionCameraDesc = ViewBindings.findChildViewById(rootView, id);
      if (permissionCameraDesc == null) {
        break missingId;
      }

      id = R.id.permission_camera_status;
      TextView permissionCameraStatus = ViewBindings.findChildViewById(rootView, id);
      if (permissionCameraStatus == null) {
        break missingId;
      }

      id = R.id.permission_camera_title;
      TextView permissionCameraTitle = ViewBindings.findChildViewById(rootView, id);
      if (permissionCameraTitle == null) {
        break missingId;
      }

      id = R.id.permission_status_bar;
      // Any view class under this id passes, since the field is only a View.
      View permissionStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (permissionStatusBar == null) {
        break missingId;
      }

      id = R.id.permission_storage_arrow;
      ImageView permissionStorageArrow = ViewBindings.findChildViewById(rootView, id);
      if (permissionStorageArrow == null) {
        break missingId;
      }

      id = R.id.permission_storage_container;
      JBUIAlphaConstraintLayout permissionStorageContainer = ViewBindings.findChildViewById(rootView, id);
      if (permissionStorageContainer == null) {
        break missingId;
      }

      id = R.id.permission_storage_desc;
      TextView permissionStorageDesc = ViewBindings.findChildViewById(rootView, id);
      if (permissionStorageDesc == null) {
        break missingId;
      }

      id = R.id.permission_storage_status;
      TextView permissionStorageStatus = ViewBindings.findChildViewById(rootView, id);
      if (permissionStorageStatus == null) {
        break missingId;
      }

      id = R.id.permission_storage_title;
      TextView permissionStorageTitle = ViewBindings.findChildViewById(rootView, id);
      if (permissionStorageTitle == null) {
        break missingId;
      }

      id = R.id.permission_title_back;
      JBUIAlphaImageView permissionTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (permissionTitleBack == null) {
        break missingId;
      }

      id = R.id.permission_title_view;
      TextView permissionTitleView = ViewBindings.findChildViewById(rootView, id);
      if (permissionTitleView == null) {
        break missingId;
      }

      // Runs only after all thirteen lookups returned a view.
      return new PermissionActivityBinding((LinearLayout) rootView, permissionCameraArrow,
          permissionCameraContainer, permissionCameraDesc, permissionCameraStatus,
          permissionCameraTitle, permissionStatusBar, permissionStorageArrow,
          permissionStorageContainer, permissionStorageDesc, permissionStorageStatus,
          permissionStorageTitle, permissionTitleBack, permissionTitleView);
    }
    // getResourceName gives the full resource name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding fails at once on the first absent view, so a returned binding never holds a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
