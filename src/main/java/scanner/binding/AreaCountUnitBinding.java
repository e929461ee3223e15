/*
 * Wraps an item layout whose FrameLayout root holds a single TextView, giving typed access to both
 * views. Callers either inflate a fresh copy through inflate, which always ends in bind, or pass
 * an existing root straight to bind. bind looks up the text view once and throws if it is absent.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalnevan.scanner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AreaCountUnitBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView siacuTextView;

  public AreaCountUnitBinding(@NonNull FrameLayout rootView, @NonNull TextView siacuTextView) {
    this.rootView = rootView;
    this.siacuTextView = siacuTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AreaCountUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AreaCountUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false and attaching is done by hand below, so attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.scanner_item_area_count_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AreaCountUnitBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.siacu_text_view;
      TextView siacuTextView = ViewBindings.findChildViewById(rootView, R.id.siacu_text_view);
      if (siacuTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout. The child's class was
      // already checked when the lookup result was assigned.
      return new AreaCountUnitBinding((FrameLayout) rootView, siacuTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
