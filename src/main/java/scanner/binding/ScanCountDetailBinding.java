/*
 * Inflates the scanner_activity_scancount_detail layout or binds an existing copy, giving final
 * access to its more and back images, shown ImageView, status bar, title text, and edit and share
 * tool views. inflate creates the tree and passes its root to bind. bind resolves the seven child
 * ids in a fixed order and builds the binding only when all were found; otherwise it throws with
 * the name of the first missing one.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.scanner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScanCountDetailBinding implements ViewBinding {

    /**
     * The root view the binding was built from; getRoot returns this same reference.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final JBUIAlphaImageView scanCountDetailMoreView;

    @NonNull
    public final ImageView scanCountDetailShowImage;

    @NonNull
    public final View scanCountDetailStatusBar;

    @NonNull
    public final JBUIAlphaImageView scanCountDetailTitleBack;

    @NonNull
    public final TextView scanCountDetailTitleView;

    @NonNull
    public final JBUIAlphaTextView scanCountDetailToolsEdit;

    @NonNull
    public final JBUIAlphaTextView scanCountDetailToolsShare;

    /**
     * Only assigns fields; bind is what guarantees that each argument was found in the layout.
     */
    public ScanCountDetailBinding(@NonNull LinearLayout rootView,
            @NonNull JBUIAlphaImageView scanCountDetailMoreView,
            @NonNull ImageView scanCountDetailShowImage, @NonNull View scanCountDetailStatusBar,
            @NonNull JBUIAlphaImageView scanCountDetailTitleBack,
            @NonNull TextView scanCountDetailTitleView,
            @NonNull JBUIAlphaTextView scanCountDetailToolsEdit,
            @NonNull JBUIAlphaTextView scanCountDetailToolsShare) {
        this.rootView = rootView;
        this.scanCountDetailMoreView = scanCountDetailMoreView;
        this.scanCountDetailShowImage = scanCountDetailShowImage;
        this.scanCountDetailStatusBar = scanCountDetailStatusBar;
        this.scanCountDetailTitleBack = scanCountDetailTitleBack;
        this.scanCountDetailTitleView = scanCountDetailTitleView;
        this.scanCountDetailToolsEdit = scanCountDetailToolsEdit;
        this.scanCountDetailToolsShare = scanCountDetailToolsShare;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScanCountDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is neither given parent layout params nor added to any view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScanCountDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps the returned view as the layout root, which
        // bind needs; parent, if given, only shapes layout params.
        View root = inflater.inflate(R.layout.scanner_activity_scancount_detail, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScanCountDetailBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        missingId: {
            // The first null ends the labeled block with id still set to that view, so later ids
            // are not looked up; a root missing all seven reports scan_count_detail_more_view.
            id = R.id.scan_count_detail_more_view;
            JBUIAlphaImageView scanCountDetailMoreView = (JBUIAlphaImageView) ViewBindings.findChildViewById(rootView, id);
            if (scanCountDetailMoreView == null) {
                break missingId;
            }

            id = R.id.scan_count_detail_show_image;
            // Each cast expects the class declared for the field; a mismatch throws
            // ClassCastException instead of the missing-view error.
            ImageView scanCountDetailShowImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (scanCountDetailShowImage == null) {
                break missingId;
            }

            id = R.id.scan_count_detail_status_bar;
            View scanCountDetailStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (scanCountDetailStatusBar == null) {
                break missingId;
            }

            id = R.id.scan_count_detail_title_back;
            JBUIAlphaImageView scanCountDetailTitleBack = (JBUIAlphaImageView) ViewBindings.findChildViewById(rootView, id);
            if (scanCountDetailTitleBack == null) {
                break missingId;
            }

            id = R.id.scan_count_detail_title_view;
            TextView scanCountDetailTitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (scanCountDetailTitleView == null) {
                break missingId;
            }

            id = R.id.scan_count_detail_tools_edit;
            JBUIAlphaTextView scanCountDetailToolsEdit = (JBUIAlphaTextView) ViewBindings.findChildViewById(rootView, id);
            if (scanCountDetailToolsEdit == null) {
                break missingId;
            }

            id = R.id.scan_count_detail_tools_share;
            JBUIAlphaTextView scanCountDetailToolsShare = (JBUIAlphaTextView) ViewBindings.findChildViewById(rootView, id);
            if (scanCountDetailToolsShare == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to pass.
            return new ScanCountDetailBinding((LinearLayout) rootView, scanCountDetailMoreView,
                    scanCountDetailShowImage, scanCountDetailStatusBar, scanCountDetailTitleBack,
                    scanCountDetailTitleView, scanCountDetailToolsEdit, scanCountDetailToolsShare);
        }
        // getResourceName turns the integer id into its resource name, which concat appends to the
        // fixed prefix to form the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
