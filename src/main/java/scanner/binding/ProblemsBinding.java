/*
 * Maps the scanner_activity_problems layout to typed fields under a LinearLayout root. The fields
 * are a content TextView inside a NestedScrollView, an empty-state view, a loading view, an export
 * text button, a status bar, a back image and a title. The inflate overloads build the layout and
 * always go through bind. bind checks each of the eight children by id and throws at the first one
 * that is missing. Every field of a binding that bind returns is therefore set.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.scanner.R;
import com.zalnevan.scanner.usual.widget.ScannerUsualEmptyView;
import com.zalnevan.scanner.usual.widget.ScannerUsualLoadingView;

public final class ProblemsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final NestedScrollView contentView;
    @NonNull
    public final ScannerUsualEmptyView emptyView;
    @NonNull
    public final JBUIAlphaTextView exportLogger;
    @NonNull
    public final ScannerUsualLoadingView loadingView;
    @NonNull
    public final View statusBar;
    @NonNull
    public final JBUIAlphaImageView titleBack;
    @NonNull
    public final TextView titleView;

    /**
     * Stores the eight children and the root exactly as passed, without searching or checking.
     */
    public ProblemsBinding(@NonNull LinearLayout rootView,
            @NonNull TextView problemsContentText, @NonNull NestedScrollView problemsContentView,
            @NonNull ScannerUsualEmptyView problemsEmptyView,
            @NonNull JBUIAlphaTextView problemsExportLogger,
            @NonNull ScannerUsualLoadingView problemsLoadingView, @NonNull View problemsStatusBar,
            @NonNull JBUIAlphaImageView problemsTitleBack, @NonNull TextView problemsTitleView) {
        this.root = rootView;
        this.contentText = problemsContentText;
        this.contentView = problemsContentView;
        this.emptyView = problemsEmptyView;
        this.exportLogger = problemsExportLogger;
        this.loadingView = problemsLoadingView;
        this.statusBar = problemsStatusBar;
        this.titleBack = problemsTitleBack;
        this.titleView = problemsTitleView;
    }

    /**
     * Returns the LinearLayout handed to bind, so the caller can add it or set it as content.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ProblemsBinding bind(@NonNull View rootView) {
        // id records the lookup in progress, so the failure path can name it.
        int id;
        // Breaking out of this label skips the constructor, and control only reaches the code
        // after the block when a child was not found.
        missingId:
        {
            // Lookups run in alphabetical order. With both problems_content_text and
            // problems_title_view missing, the message names problems_content_text, because it is
            // checked first.
            id = R.id.problems_content_text;
            TextView problemsContentText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (problemsContentText == null) {
                break missingId;
            }

            id = R.id.problems_content_view;
            NestedScrollView problemsContentView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (problemsContentView == null) {
                break missingId;
            }

            id = R.id.problems_empty_view;
            // The empty and loading widgets are matched by cast. A view of another class under
            // these ids throws ClassCastException and not the missing-view error.
            ScannerUsualEmptyView problemsEmptyView = (ScannerUsualEmptyView) ViewBindings.findChildViewById(rootView, id);
            if (problemsEmptyView == null) {
                break missingId;
            }

            id = R.id.problems_export_logger;
            JBUIAlphaTextView problemsExportLogger = (JBUIAlphaTextView) ViewBindings.findChildViewById(rootView, id);
            if (problemsExportLogger == null) {
                break missingId;
            }

            id = R.id.problems_loading_view;
            ScannerUsualLoadingView problemsLoadingView = (ScannerUsualLoadingView) ViewBindings.findChildViewById(rootView, id);
            if (problemsLoadingView == null) {
                break missingId;
            }

            id = R.id.problems_status_bar;
            View problemsStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (problemsStatusBar == null) {
                break missingId;
            }

            id = R.id.problems_title_back;
            JBUIAlphaImageView problemsTitleBack = (JBUIAlphaImageView) ViewBindings.findChildViewById(rootView, id);
            if (problemsTitleBack == null) {
                break missingId;
            }

            id = R.id.problems_title_view;
            TextView problemsTitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (problemsTitleView == null) {
                break missingId;
            }

            // rootView must be the layout's LinearLayout, since it is cast into the root field.
            return new ProblemsBinding((LinearLayout) rootView, problemsContentText, problemsContentView,
                    problemsEmptyView, problemsExportLogger, problemsLoadingView, problemsStatusBar,
                    problemsTitleBack, problemsTitleView);
        }
        // The id's resource name goes into the message instead of the raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ProblemsBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a detached root with no LayoutParams from a parent; the caller attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProblemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching during inflate keeps the returned view as the layout root, which bind
        // expects.
        View root = inflater.inflate(R.layout.scanner_activity_problems, parent, false);
        // This branch needs a non-null parent, because addView is called on it with no check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
