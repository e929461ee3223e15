/*
 * Binds a small layout whose FrameLayout root holds one required text view. The inflate overloads
 * create the tree and hand it to bind. bind builds the binding when the text view is found and
 * otherwise throws a NullPointerException naming the missing id.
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

/**
 * Binding for {@code scanner_view_func_select_view.xml}.
 */
public final class ViewFuncSelectBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView selectText;

  public ViewFuncSelectBinding(@NonNull FrameLayout rootView,
      @NonNull TextView viewFuncSelectText) {
    this.root = rootView;
    this.selectText = viewFuncSelectText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewFuncSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFuncSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. parent only shapes layout params and addView
    // attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.scanner_view_func_select_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFuncSelectBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.view_func_select_text;
      // A view with this id that is not a TextView throws ClassCastException here instead of the
      // missing-view error.
      TextView selectText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectText == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise ClassCastException is thrown.
      return new ViewFuncSelectBinding((FrameLayout) rootView, selectText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
