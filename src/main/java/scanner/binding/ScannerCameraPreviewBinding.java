/*
 * Binds a layout whose FrameLayout root is also its only exposed container: bind performs no id
 * lookups and passes the same object for both fields after a null check. The inflate overloads
 * inflate the layout and end in bind, like the other bindings.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnevan.scanner.R;

public final class ScannerCameraPreviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout scannerCameraPreviewContainer;

  public ScannerCameraPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout scannerCameraPreviewContainer) {
    this.rootView = rootView;
    this.scannerCameraPreviewContainer = scannerCameraPreviewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScannerCameraPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScannerCameraPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater; attachToParent true with a null parent fails at
    // addView below.
    View root = inflater.inflate(R.layout.scanner_activity_camera_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScannerCameraPreviewBinding bind(@NonNull View rootView) {
    // With no lookup to dereference rootView, a null would pass both casts unnoticed and yield a
    // binding with two null fields; this check throws first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root layout is itself the preview container.
    return new ScannerCameraPreviewBinding((FrameLayout) rootView, (FrameLayout) rootView);
  }
}
