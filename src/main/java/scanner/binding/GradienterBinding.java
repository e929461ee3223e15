/*
 * Binds an activity layout with a RelativeLayout root holding a camera PreviewView, a mask view, a
 * custom gradienter widget, a text view, a status bar view and a title bar made of a container, a
 * back image and a title. inflate builds the root detached, adds it to a parent only on request,
 * and passes it to bind. bind resolves eight children by id in a fixed order and throws on the
 * first one missing, naming its resource. The binding only keeps references; it neither starts the
 * camera nor configures any view.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.scanner.R;
import com.zalnevan.scanner.module.lifemeasure.module.gradienter.widget.ScannerGradienterWidget;

public final class GradienterBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ScannerGradienterWidget gradienterWidget;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final TextView showView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final JBUIAlphaImageView titleBack;

  @NonNull
  public final ConstraintLayout titleContainer;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final View previewMask;

  public GradienterBinding(@NonNull RelativeLayout rootView,
      @NonNull ScannerGradienterWidget gradienterWidget, @NonNull PreviewView previewView,
      @NonNull TextView showView, @NonNull View statusBar, @NonNull JBUIAlphaImageView titleBack,
      @NonNull ConstraintLayout titleContainer, @NonNull TextView titleView,
      @NonNull View previewMask) {
    this.rootView = rootView;
    this.gradienterWidget = gradienterWidget;
    this.previewView = previewView;
    this.showView = showView;
    this.statusBar = statusBar;
    this.titleBack = titleBack;
    this.titleContainer = titleContainer;
    this.titleView = titleView;
    this.previewMask = previewMask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GradienterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root comes back detached and gets its
    // layout params from whatever adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradienterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added afterwards only if asked, so bind always
    // receives the layout's own root. attachToParent true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.scanner_activity_gradienter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradienterBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so when the labeled block is left early it names the view
    // that failed, not the last one in the list.
    int id;
    missingId: {
      id = R.id.gradienter_gradienter_view;
      ScannerGradienterWidget gradienterWidget = ViewBindings.findChildViewById(rootView, id);
      if (gradienterWidget == null) {
        break missingId;
      }

      id = R.id.gradienter_preview_view;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.gradienter_show_view;
      TextView showView = ViewBindings.findChildViewById(rootView, id);
      if (showView == null) {
        break missingId;
      }

      id = R.id.gradienter_status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.gradienter_title_back;
      JBUIAlphaImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.gradienter_title_container;
      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.gradienter_title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // This lookup uses the resource id radienter_preview_mask, so the layout must declare
      // exactly that id for bind to succeed.
      id = R.id.radienter_preview_mask;
      View previewMask = ViewBindings.findChildViewById(rootView, id);
      if (previewMask == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout, or ClassCastException
      // is thrown after every lookup has passed.
      return new GradienterBinding((RelativeLayout) rootView, gradienterWidget, previewView,
          showView, statusBar, titleBack, titleContainer, titleView, previewMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
