package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalnevan.scanner.R;

import e.l0_2;
import e.n0_2;
import w2.c_2;
import w2.d_2;

/**
 * Binding for {@code scanner_view_func_select_view.xml}.
 */
public final class ViewFuncSelectBinding implements c_2 {
  @l0_2
  public final FrameLayout root;

  @l0_2
  public final TextView selectText;

  public ViewFuncSelectBinding(@l0_2 FrameLayout rootView,
      @l0_2 TextView viewFuncSelectText) {
    this.root = rootView;
    this.selectText = viewFuncSelectText;
  }

  @Override
  @l0_2
  public FrameLayout a() {
    return root;
  }

  @l0_2
  public static ViewFuncSelectBinding inflate(@l0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @l0_2
  public static ViewFuncSelectBinding inflate(@l0_2 LayoutInflater inflater,
      @n0_2 ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params and addView attaches the view. A true attachToParent
    // with a null parent fails there.
    View root = inflater.inflate(R.layout.scanner_view_func_select_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @l0_2
  public static ViewFuncSelectBinding bind(@l0_2 View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Only the text view is required, and its id is reported when it is missing.
    missingId: {
      id = R.id.view_func_select_text;
      TextView selectText = (TextView) d_2.a(rootView, id);
      if (selectText == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws.
      return new ViewFuncSelectBinding((FrameLayout) rootView, selectText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
