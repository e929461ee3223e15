/*
 * Wraps the layout scanner_view_usual_footer, a ConstraintLayout root holding a loading indicator
 * and a text view. inflate creates the tree and hands it to bind. bind looks up the two children,
 * the loading view first, and stores all three views in final fields. If either child is missing,
 * it throws an exception naming that child.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.widget.JBUILoadingView;
import com.zalnevan.scanner.R;

public final class UsualFooterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final JBUILoadingView loadingFooterLoadingView;

  @NonNull
  public final TextView loadingFooterTextView;

  public UsualFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull JBUILoadingView loadingFooterLoadingView,
      @NonNull TextView loadingFooterTextView) {
    this.rootView = rootView;
    this.loadingFooterLoadingView = loadingFooterLoadingView;
    this.loadingFooterTextView = loadingFooterTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsualFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsualFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only for layout parameters and does not attach the root.
    // Attaching happens just below when requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.scanner_view_usual_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsualFooterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // id tracks the lookup in progress, so a break leaves it on the child that was not found; if
    // loading_footer_loading_view is absent, the text view is never searched.
    missingId: {
      id = R.id.loading_footer_loading_view;
      // Only the root's descendants are searched, and the generic result is cast to
      // JBUILoadingView here, so a view of another class under this id throws ClassCastException.
      JBUILoadingView loadingFooterLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingFooterLoadingView == null) {
        break missingId;
      }

      id = R.id.loading_footer_text_view;
      TextView loadingFooterTextView = ViewBindings.findChildViewById(rootView, id);
      if (loadingFooterTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new UsualFooterBinding((ConstraintLayout) rootView, loadingFooterLoadingView,
          loadingFooterTextView);
    }
    // The exception message carries the full resource name of the missing child's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
