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
 * Binding for scanner_item_area_count_unit: a FrameLayout root with one required text view.
 */
public final class AreaCountUnitBinding implements c_2 {
  @l0_2
  public final FrameLayout rootView;

  @l0_2
  public final TextView siacuTextView;

  public AreaCountUnitBinding(@l0_2 FrameLayout rootView, @l0_2 TextView siacuTextView) {
    this.rootView = rootView;
    this.siacuTextView = siacuTextView;
  }

  @Override
  @l0_2
  public FrameLayout a() {
    return rootView;
  }

  @l0_2
  public static AreaCountUnitBinding inflate(@l0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @l0_2
  public static AreaCountUnitBinding inflate(@l0_2 LayoutInflater inflater,
      @n0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the item root itself. A parent only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.scanner_item_area_count_unit, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @l0_2
  public static AreaCountUnitBinding bind(@l0_2 View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.ViewIds.siacu_text_view;
      TextView siacuTextView = d_2.a(rootView, R.ViewIds.siacu_text_view);
      if (siacuTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new AreaCountUnitBinding((FrameLayout) rootView, siacuTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
