package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zalnevan.scanner.R;

import e.l0_2;
import e.n0_2;
import java.util.Objects;
import w2.c_2;

/**
 * The root is itself the fragment container, so both fields refer to the same FrameLayout.
 */
public final class DocDetailActivityBinding implements c_2 {
  @l0_2
  public final FrameLayout rootView;

  @l0_2
  public final FrameLayout docDetailFragContainer;

  public DocDetailActivityBinding(@l0_2 FrameLayout rootView,
      @l0_2 FrameLayout docDetailFragContainer) {
    this.rootView = rootView;
    this.docDetailFragContainer = docDetailFragContainer;
  }

  @Override
  @l0_2
  public FrameLayout a() {
    return rootView;
  }

  @l0_2
  public static DocDetailActivityBinding inflate(@l0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @l0_2
  public static DocDetailActivityBinding inflate(@l0_2 LayoutInflater inflater,
      @n0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scanner_activity_doc_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @l0_2
  public static DocDetailActivityBinding bind(@l0_2 View rootView) {
    // No child lookup happens here, so a null root is the only failure reported, with the message
    // "rootView".
    Objects.requireNonNull(rootView, "rootView");
    // The layout root doubles as the container. Anything but a FrameLayout throws
    // ClassCastException.
    FrameLayout docDetailFragContainer = (FrameLayout) rootView;

    return new DocDetailActivityBinding((FrameLayout) rootView, docDetailFragContainer);
  }
}
