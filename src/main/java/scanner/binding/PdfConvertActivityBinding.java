/*
 * Wraps the views of the scanner_activity_pdf_convert layout in typed, final public references, so
 * callers reach its root and nine child views without repeated lookups. Either inflate overload
 * builds the hierarchy from the layout resource and hands its root to bind. bind resolves the nine
 * child ids in a fixed order and builds the instance only when every one is found; otherwise it
 * throws, naming the first missing id. The root must be a LinearLayout because bind casts it, and
 * the instance holds no state beyond the references set once in the constructor.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.jbui.widget.JBUILoadingView;
import com.zalnevan.scanner.R;
import com.zalnevan.scanner.usual.widget.ScannerUsualEmptyView;
import com.zalnevan.scanner.usual.widget.ScannerUsualLoadingView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View Binding for {@code scanner_activity_pdf_convert.xml} layout file.
 */
public final class PdfConvertActivityBinding implements ViewBinding {
    /** The root layout view. */
    @NonNull
    public final LinearLayout rootView;

    /** The pdf convert confirm view. */
    @NonNull
    public final JBUIRoundTextView pdfConvertConfirmView;

    /** The pdf convert content view. */
    @NonNull
    public final LinearLayout pdfConvertContentView;

    /** The pdf convert empty view. */
    @NonNull
    public final ScannerUsualEmptyView pdfConvertEmptyView;

    /** The pdf convert loading view. */
    @NonNull
    public final ScannerUsualLoadingView pdfConvertLoadingView;

    /** The pdf convert result view. */
    @NonNull
    public final RecyclerView pdfConvertResultView;

    /** The pdf convert status bar. */
    @NonNull
    public final View pdfConvertStatusBar;

    /** The pdf convert title back. */
    @NonNull
    public final JBUIAlphaImageView pdfConvertTitleBack;

    /** The pdf convert title loading. */
    @NonNull
    public final JBUILoadingView pdfConvertTitleLoading;

    /** The pdf convert title view. */
    @NonNull
    public final TextView pdfConvertTitleView;

    /**
     * Takes views that are already resolved and checks none of them; bind is the path that
     * guarantees every argument is non-null and was found under the root.
     */
    public PdfConvertActivityBinding(@NonNull LinearLayout rootView,
                                     @NonNull JBUIRoundTextView pdfConvertConfirmView,
                                     @NonNull LinearLayout pdfConvertContentView,
                                     @NonNull ScannerUsualEmptyView pdfConvertEmptyView,
                                     @NonNull ScannerUsualLoadingView pdfConvertLoadingView,
                                     @NonNull RecyclerView pdfConvertResultView,
                                     @NonNull View pdfConvertStatusBar,
                                     @NonNull JBUIAlphaImageView pdfConvertTitleBack,
                                     @NonNull JBUILoadingView pdfConvertTitleLoading,
                                     @NonNull TextView pdfConvertTitleView) {
        this.rootView = rootView;
        this.pdfConvertConfirmView = pdfConvertConfirmView;
        this.pdfConvertContentView = pdfConvertContentView;
        this.pdfConvertEmptyView = pdfConvertEmptyView;
        this.pdfConvertLoadingView = pdfConvertLoadingView;
        this.pdfConvertResultView = pdfConvertResultView;
        this.pdfConvertStatusBar = pdfConvertStatusBar;
        this.pdfConvertTitleBack = pdfConvertTitleBack;
        this.pdfConvertTitleLoading = pdfConvertTitleLoading;
        this.pdfConvertTitleView = pdfConvertTitleView;
    }

    /**
     * Returns the LinearLayout type rather than View, so callers can use the root as a
     * LinearLayout without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates a new instance of {@link PdfConvertActivityBinding} from the layout inflater.
     */
    @NonNull
    public static PdfConvertActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root's layout_ attributes get no
        // LayoutParams from a container and the caller must place the returned root itself.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new instance of {@link PdfConvertActivityBinding} from the layout inflater.
     */
    @NonNull
    public static PdfConvertActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when a parent is given: the parent still
        // supplies LayoutParams for the root, and the call returns the layout's own root rather
        // than the parent, which is the view bind must receive.
        View root = inflater.inflate(R.layout.scanner_activity_pdf_convert, parent, false);
        // Attaching by hand here gives the same end result as attachToRoot true; passing true with
        // a null parent throws NullPointerException on this call.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a layout missing a view throws only after its root has
        // already been added to the parent.
        return bind(root);
    }

    /**
     * Binds an existing view hierarchy to a new {@link PdfConvertActivityBinding}.
     */
    @NonNull
    public static PdfConvertActivityBinding bind(@NonNull View root) {
        // id holds the last looked-up view id so a missing view can be reported by name
        int id;
        // The labeled block lets any failed lookup jump straight to the error path after it; only
        // the return at the end of the block leaves it normally.
        missingId: {
            // id is set before each lookup so that, on break, it still holds the id that failed;
            // e.g. if the empty view is absent, the first two lookups pass, id is
            // pdf_convert_empty_view, and the remaining six are never looked up.
            id = R.id.pdf_convert_confirm_view;
            JBUIRoundTextView pdfConvertConfirmView = ViewBindings.findChildViewById(root, id);
            if (pdfConvertConfirmView == null) {
                break missingId;
            }

            id = R.id.pdf_convert_content_view;
            LinearLayout pdfConvertContentView = ViewBindings.findChildViewById(root, id);
            if (pdfConvertContentView == null) {
                break missingId;
            }

            id = R.id.pdf_convert_empty_view;
            ScannerUsualEmptyView pdfConvertEmptyView = ViewBindings.findChildViewById(root, id);
            if (pdfConvertEmptyView == null) {
                break missingId;
            }

            id = R.id.pdf_convert_loading_view;
            ScannerUsualLoadingView pdfConvertLoadingView = ViewBindings.findChildViewById(root, id);
            if (pdfConvertLoadingView == null) {
                break missingId;
            }

            id = R.id.pdf_convert_result_view;
            RecyclerView pdfConvertResultView = ViewBindings.findChildViewById(root, id);
            if (pdfConvertResultView == null) {
                break missingId;
            }

            id = R.id.pdf_convert_status_bar;
            // Declared as plain View, so any widget with this id passes; the other lookups also
            // need the found view to match their declared type, or the assignment fails with
            // ClassCastException.
            View pdfConvertStatusBar = ViewBindings.findChildViewById(root, id);
            if (pdfConvertStatusBar == null) {
                break missingId;
            }

            id = R.id.pdf_convert_title_back;
            JBUIAlphaImageView pdfConvertTitleBack = ViewBindings.findChildViewById(root, id);
            if (pdfConvertTitleBack == null) {
                break missingId;
            }

            id = R.id.pdf_convert_title_loading;
            JBUILoadingView pdfConvertTitleLoading = ViewBindings.findChildViewById(root, id);
            if (pdfConvertTitleLoading == null) {
                break missingId;
            }

            id = R.id.pdf_convert_title_view;
            TextView pdfConvertTitleView = ViewBindings.findChildViewById(root, id);
            if (pdfConvertTitleView == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a LinearLayout; a root of another type
            // makes bind throw ClassCastException here even though all nine children were found.
            return new PdfConvertActivityBinding((LinearLayout) root, pdfConvertConfirmView,
                    pdfConvertContentView, pdfConvertEmptyView, pdfConvertLoadingView,
                    pdfConvertResultView, pdfConvertStatusBar, pdfConvertTitleBack,
                    pdfConvertTitleLoading, pdfConvertTitleView);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // "package:id/name" form for the message, e.g. "<package>:id/pdf_convert_title_view".
        String resourceName = root.getResources().getResourceName(id);
        // A layout that lacks a required view fails here with its resource name, instead of
        // yielding a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
