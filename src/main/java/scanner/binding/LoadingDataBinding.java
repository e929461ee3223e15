package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnevan.jbui.widget.JBUILoadingView;
import com.zalnevan.scanner.R;

import e.l0_2;
import w2.c_2;
import w2.d_2;

import java.util.Objects;

/**
 * Binding for {@code scanner_view_data_loading.xml}.
 */
public final class LoadingDataBinding implements c_2 {
  @l0_2
  public final View root;

  @l0_2
  public final JBUILoadingView progressBar;

  @l0_2
  public final TextView textView;

  public LoadingDataBinding(@l0_2 View rootView,
      @l0_2 JBUILoadingView loadingDataProgressBar, @l0_2 TextView loadingDataTextView) {
    this.root = rootView;
    this.progressBar = loadingDataProgressBar;
    this.textView = loadingDataTextView;
  }

  @Override
  @l0_2
  public View a() {
    return root;
  }

  /**
   * Inflates {@code scanner_view_data_loading.xml} as a child of {@code parent}.
   */
  @l0_2
  public static LoadingDataBinding inflateInto(@l0_2 LayoutInflater inflater,
      @l0_2 ViewGroup parent) {
    // A null parent fails here with the message "parent" before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent.
    inflater.inflate(R.layout.scanner_view_data_loading, parent);
    // Binding runs on parent, so root is the parent itself and both ids must be found beneath it.
    return bind(parent);
  }

  @l0_2
  public static LoadingDataBinding bind(@l0_2 View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.loading_data_progress_bar;
      JBUILoadingView progressBar = (JBUILoadingView) d_2.a(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.loading_data_text_view;
      TextView textView = (TextView) d_2.a(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // There is no cast here, so root may be any View.
      return new LoadingDataBinding(rootView, progressBar, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
