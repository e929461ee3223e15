/*
 * Binds the scanner_activity_webview layout, giving callers typed access to its root and ten child
 * views, among them a WebView, a ScannerWebProgressBar and the empty and loading views. Inflation
 * delegates to bind, which finds each child under the root in a fixed order, stops at the first
 * missing one and throws, naming it. Only when all ten are present does it cast the root to
 * LinearLayout and build the binding. All references are final and set once in the constructor.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.scanner.R;
import com.zalnevan.scanner.module.webview.widget.ScannerWebProgressBar;
import com.zalnevan.scanner.usual.widget.ScannerUsualEmptyView;
import com.zalnevan.scanner.usual.widget.ScannerUsualLoadingView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View Binding for {@code scanner_activity_webview.xml} layout file.
 */
public final class WebviewActivityBinding implements ViewBinding {
    /** The root layout view. */
    @NonNull
    public final LinearLayout rootView;

    /** The webview close container. */
    @NonNull
    public final LinearLayout webviewCloseContainer;

    /** The webview close view. */
    @NonNull
    public final JBUIAlphaImageView webviewCloseView;

    /** The webview data empty. */
    @NonNull
    public final ScannerUsualEmptyView webviewDataEmpty;

    /** The webview data loading. */
    @NonNull
    public final ScannerUsualLoadingView webviewDataLoading;

    /** The webview progress bar. */
    @NonNull
    public final ScannerWebProgressBar webviewProgressBar;

    /** The webview status bar. */
    @NonNull
    public final View webviewStatusBar;

    /** The webview title back. */
    @NonNull
    public final JBUIAlphaImageView webviewTitleBack;

    /** The webview title refresh. */
    @NonNull
    public final JBUIAlphaImageView webviewTitleRefresh;

    /** The webview title view. */
    @NonNull
    public final TextView webviewTitleView;

    /** The webview webview. */
    @NonNull
    public final WebView webviewWebview;

    /**
     * Eleven arguments: the root first, then the children in the same id order bind resolves them;
     * three are JBUIAlphaImageView, so passing those in the wrong positions still compiles.
     */
    public WebviewActivityBinding(@NonNull LinearLayout rootView,
                                  @NonNull LinearLayout webviewCloseContainer,
                                  @NonNull JBUIAlphaImageView webviewCloseView,
                                  @NonNull ScannerUsualEmptyView webviewDataEmpty,
                                  @NonNull ScannerUsualLoadingView webviewDataLoading,
                                  @NonNull ScannerWebProgressBar webviewProgressBar,
                                  @NonNull View webviewStatusBar,
                                  @NonNull JBUIAlphaImageView webviewTitleBack,
                                  @NonNull JBUIAlphaImageView webviewTitleRefresh,
                                  @NonNull TextView webviewTitleView,
                                  @NonNull WebView webviewWebview) {
        this.rootView = rootView;
        this.webviewCloseContainer = webviewCloseContainer;
        this.webviewCloseView = webviewCloseView;
        this.webviewDataEmpty = webviewDataEmpty;
        this.webviewDataLoading = webviewDataLoading;
        this.webviewProgressBar = webviewProgressBar;
        this.webviewStatusBar = webviewStatusBar;
        this.webviewTitleBack = webviewTitleBack;
        this.webviewTitleRefresh = webviewTitleRefresh;
        this.webviewTitleView = webviewTitleView;
        this.webviewWebview = webviewWebview;
    }

    /**
     * The covariant return lets callers treat the root as a LinearLayout directly.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates a new instance of {@link WebviewActivityBinding} from the layout inflater.
     */
    @NonNull
    public static WebviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates a detached root with no parent, so its layout_ attributes are not turned into
        // LayoutParams until it is placed in a container.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new instance of {@link WebviewActivityBinding} from the layout inflater.
     */
    @NonNull
    public static WebviewActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, is used only to build LayoutParams for the root; attaching is
        // done below, so the view handed to bind is always the layout's root.
        View root = inflater.inflate(R.layout.scanner_activity_webview, parent, false);
        // With attachToParent true and a null parent, this call throws NullPointerException before
        // bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing view throws only after the root has already
        // been added to the parent.
        return bind(root);
    }

    /**
     * Binds an existing view hierarchy to a new {@link WebviewActivityBinding}.
     */
    @NonNull
    public static WebviewActivityBinding bind(@NonNull View root) {
        // id holds the last looked-up view id so a missing view can be reported by name
        int id;
        // Leaving this block by break skips the constructor and falls through to the throw; no
        // partial binding is ever returned.
        missingId: {
            // The first lookup; id is overwritten before every later lookup, so at the throw it
            // names exactly the view that was missing.
            id = R.id.webview_close_container;
            LinearLayout webviewCloseContainer = ViewBindings.findChildViewById(root, id);
            if (webviewCloseContainer == null) {
                break missingId;
            }

            id = R.id.webview_close_view;
            JBUIAlphaImageView webviewCloseView = ViewBindings.findChildViewById(root, id);
            if (webviewCloseView == null) {
                break missingId;
            }

            id = R.id.webview_data_empty;
            ScannerUsualEmptyView webviewDataEmpty = ViewBindings.findChildViewById(root, id);
            if (webviewDataEmpty == null) {
                break missingId;
            }

            id = R.id.webview_data_loading;
            ScannerUsualLoadingView webviewDataLoading = ViewBindings.findChildViewById(root, id);
            if (webviewDataLoading == null) {
                break missingId;
            }

            id = R.id.webview_progress_bar;
            ScannerWebProgressBar webviewProgressBar = ViewBindings.findChildViewById(root, id);
            if (webviewProgressBar == null) {
                break missingId;
            }

            id = R.id.webview_status_bar;
            // Declared as plain View, so any widget with this id passes; the other lookups need
            // the found view to match their declared type, or the assignment fails with
            // ClassCastException.
            View webviewStatusBar = ViewBindings.findChildViewById(root, id);
            if (webviewStatusBar == null) {
                break missingId;
            }

            id = R.id.webview_title_back;
            JBUIAlphaImageView webviewTitleBack = ViewBindings.findChildViewById(root, id);
            if (webviewTitleBack == null) {
                break missingId;
            }

            id = R.id.webview_title_refresh;
            JBUIAlphaImageView webviewTitleRefresh = ViewBindings.findChildViewById(root, id);
            if (webviewTitleRefresh == null) {
                break missingId;
            }

            id = R.id.webview_title_view;
            TextView webviewTitleView = ViewBindings.findChildViewById(root, id);
            if (webviewTitleView == null) {
                break missingId;
            }

            id = R.id.webview_webview;
            // The WebView is the last lookup, so it is checked only when the nine before it were
            // all found; e.g. a layout without webview_webview gets through nine lookups and then
            // reports this id.
            WebView webviewWebview = ViewBindings.findChildViewById(root, id);
            if (webviewWebview == null) {
                break missingId;
            }

            // The cast means bind must receive the layout's LinearLayout root; a different root
            // type throws ClassCastException after all ten lookups succeed.
            return new WebviewActivityBinding((LinearLayout) root, webviewCloseContainer,
                    webviewCloseView, webviewDataEmpty, webviewDataLoading,
                    webviewProgressBar, webviewStatusBar, webviewTitleBack,
                    webviewTitleRefresh, webviewTitleView, webviewWebview);
        }
        // Converts the failing numeric id to its entry name, e.g.
        // "<package>:id/webview_title_refresh", so the message is readable.
        String resourceName = root.getResources().getResourceName(id);
        // A missing view fails at bind time with its name, rather than later when a null field is
        // used.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
