/*
 * Binds a loading layout made of a progress view and a text view. Unlike the other bindings, the
 * root it keeps is the parent the layout was inflated into. inflateInto attaches the layout to the
 * given parent and then binds that parent, so both children must be found under it.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnevan.jbui.widget.JBUILoadingView;
import com.zalnevan.scanner.R;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

/**
 * Binding for {@code scanner_view_data_loading.xml}.
 */
public final class LoadingDataBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final JBUILoadingView progressBar;

  @NonNull
  public final TextView textView;

  public LoadingDataBinding(@NonNull View rootView,
      @NonNull JBUILoadingView loadingDataProgressBar, @NonNull TextView loadingDataTextView) {
    this.root = rootView;
    this.progressBar = loadingDataProgressBar;
    this.textView = loadingDataTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Inflates {@code scanner_view_data_loading.xml} as a child of {@code parent}.
   */
  @NonNull
  public static LoadingDataBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException whose message is "parent", before any
    // inflation happens.
    Objects.requireNonNull(parent, "parent");
    // This inflate overload attaches the inflated content to parent. Its return value is not used
    // because bind runs on parent itself.
    inflater.inflate(R.layout.scanner_view_data_loading, parent);
    return bind(parent);
  }

  @NonNull
  public static LoadingDataBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.loading_data_progress_bar;
      JBUILoadingView progressBar = (JBUILoadingView) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.loading_data_text_view;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is kept as a plain View with no cast, so any view type can serve as the bound
      // root.
      return new LoadingDataBinding(rootView, progressBar, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
