/*
 * Wraps a layout whose only bound view is its root FrameLayout, so bind does no child lookup and
 * cannot fail on a missing id. It only rejects a null root, or a root that is not a FrameLayout.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zalnevan.scanner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.Objects;
import androidx.viewbinding.ViewBinding;

public final class DocDetailActivityBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout docDetailFragContainer;

  public DocDetailActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout docDetailFragContainer) {
    this.rootView = rootView;
    this.docDetailFragContainer = docDetailFragContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scanner_activity_doc_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocDetailActivityBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    // The container is the root itself, so docDetailFragContainer and rootView refer to the same
    // object, and views added through either field land in the same FrameLayout.
    FrameLayout docDetailFragContainer = (FrameLayout) rootView;

    // The cast repeats the one above; a non-FrameLayout root has already thrown ClassCastException
    // by this point.
    return new DocDetailActivityBinding((FrameLayout) rootView, docDetailFragContainer);
  }
}
