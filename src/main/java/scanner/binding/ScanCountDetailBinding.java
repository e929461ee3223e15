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

import e.l0_2;
import e.n0_2;
import w2.c_2;
import w2.d_2;

/**
 * Holds the views of the scanner_activity_scancount_detail layout. Instances come from bind, which
 * only constructs one after every lookup returned a non-null view.
 */
public final class ScanCountDetailBinding implements c_2 {

    @l0_2
    public final LinearLayout rootView;

    @l0_2
    public final JBUIAlphaImageView scanCountDetailMoreView;

    @l0_2
    public final ImageView scanCountDetailShowImage;

    @l0_2
    public final View scanCountDetailStatusBar;

    @l0_2
    public final JBUIAlphaImageView scanCountDetailTitleBack;

    @l0_2
    public final TextView scanCountDetailTitleView;

    @l0_2
    public final JBUIAlphaTextView scanCountDetailToolsEdit;

    @l0_2
    public final JBUIAlphaTextView scanCountDetailToolsShare;

    /**
     * Stores the arguments without checking them; bind is the path that verifies each view exists.
     */
    public ScanCountDetailBinding(@l0_2 LinearLayout rootView,
            @l0_2 JBUIAlphaImageView scanCountDetailMoreView,
            @l0_2 ImageView scanCountDetailShowImage, @l0_2 View scanCountDetailStatusBar,
            @l0_2 JBUIAlphaImageView scanCountDetailTitleBack,
            @l0_2 TextView scanCountDetailTitleView,
            @l0_2 JBUIAlphaTextView scanCountDetailToolsEdit,
            @l0_2 JBUIAlphaTextView scanCountDetailToolsShare) {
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
    @l0_2
    public LinearLayout a() {
        return rootView;
    }

    @l0_2
    public static ScanCountDetailBinding inflate(@l0_2 LayoutInflater inflater) {
        // With no parent, the root's layout_* attributes have no parent to turn them into layout
        // params, so they are dropped.
        return inflate(inflater, null, false);
    }

    @l0_2
    public static ScanCountDetailBinding inflate(@l0_2 LayoutInflater inflater,
            @n0_2 ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false and adds the root by hand, so the returned
        // binding wraps the layout root and the parent still supplies its layout params.
        // attachToParent set to true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.scanner_activity_scancount_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @l0_2
    public static ScanCountDetailBinding bind(@l0_2 View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        // Lookups run in this order, so when several views are missing only the first one listed
        // here is named in the error.
        missingId: {
            id = R.ViewIds.scan_count_detail_more_view;
            JBUIAlphaImageView scanCountDetailMoreView = (JBUIAlphaImageView) d_2.a(rootView, id);
            if (scanCountDetailMoreView == null) {
                break missingId;
            }

            id = R.ViewIds.scan_count_detail_show_image;
            ImageView scanCountDetailShowImage = (ImageView) d_2.a(rootView, id);
            if (scanCountDetailShowImage == null) {
                break missingId;
            }

            id = R.ViewIds.scan_count_detail_status_bar;
            // Not cast, so the status bar may be any View subclass. Every other lookup throws
            // ClassCastException if the view found has another class.
            View scanCountDetailStatusBar = d_2.a(rootView, id);
            if (scanCountDetailStatusBar == null) {
                break missingId;
            }

            id = R.ViewIds.scan_count_detail_title_back;
            JBUIAlphaImageView scanCountDetailTitleBack = (JBUIAlphaImageView) d_2.a(rootView, id);
            if (scanCountDetailTitleBack == null) {
                break missingId;
            }

            id = R.ViewIds.scan_count_detail_title_view;
            TextView scanCountDetailTitleView = (TextView) d_2.a(rootView, id);
            if (scanCountDetailTitleView == null) {
                break missingId;
            }

            id = R.ViewIds.scan_count_detail_tools_edit;
            JBUIAlphaTextView scanCountDetailToolsEdit = (JBUIAlphaTextView) d_2.a(rootView, id);
            if (scanCountDetailToolsEdit == null) {
                break missingId;
            }

            id = R.ViewIds.scan_count_detail_tools_share;
            JBUIAlphaTextView scanCountDetailToolsShare = (JBUIAlphaTextView) d_2.a(rootView, id);
            if (scanCountDetailToolsShare == null) {
                break missingId;
            }

            // Throws ClassCastException unless the root is a LinearLayout.
            return new ScanCountDetailBinding((LinearLayout) rootView, scanCountDetailMoreView,
                    scanCountDetailShowImage, scanCountDetailStatusBar, scanCountDetailTitleBack,
                    scanCountDetailTitleView, scanCountDetailToolsEdit, scanCountDetailToolsShare);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName gives the full name, for example
        // "package:id/scan_count_detail_more_view".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
