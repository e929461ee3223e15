/*
 * Gives typed access to the fourteen child views of one screen layout under a LinearLayout root.
 * Each inflate overload creates the layout, attaches it to a parent only when asked, and passes
 * the root to bind. bind looks the children up one by one in a fixed order and either returns a
 * holder with all of them or throws naming the first id it could not find. Every field is final,
 * so a holder describes one inflated view tree for its whole life.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.scanner.R;
import com.zalnevan.scanner.module.pdfview.ScannerDocxView;
import com.zalnevan.scanner.module.pdfview.ScannerPptxView;
import com.zalnevan.scanner.module.pdfview.ScannerXlxsView;
import com.zalnevan.scanner.usual.widget.ScannerUsualEmptyView;

/**
 * Auto generated View Binding
 */
public final class ImgConvertDetailBinding implements ViewBinding {
    /**
     * Same object that getRoot returns. bind casts the incoming view to LinearLayout, so a layout
     * with a different root type fails there.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final JBUIRoundTextView cvtTab;

    @NonNull
    public final ScannerXlxsView excelView;

    @NonNull
    public final ScannerUsualEmptyView failureView;

    /**
     * Typed as a RecyclerView rather than an ImageView, so what it shows comes from an adapter,
     * not from a single drawable.
     */
    @NonNull
    public final RecyclerView imageView;

    @NonNull
    public final JBUIRoundTextView imgTab;

    @NonNull
    public final JBUIAlphaImageView moreView;

    @NonNull
    public final ScannerPptxView pptxView;

    /**
     * Held as a plain View, so without a cast only View methods such as visibility or layout
     * parameters are available.
     */
    @NonNull
    public final View statusBar;

    @NonNull
    public final JBUIRoundLinearLayout tabContainer;

    @NonNull
    public final JBUIAlphaImageView titleBack;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final LinearLayout toolsContainer;

    @NonNull
    public final JBUIRoundTextView toolsShare;

    @NonNull
    public final ScannerDocxView wordView;

    /**
     * Stores the views exactly as given and does no lookup or null check itself; those happen in
     * bind.
     */
    public ImgConvertDetailBinding(@NonNull LinearLayout rootView,
            @NonNull JBUIRoundTextView imgCvtDetailCvtTab,
            @NonNull ScannerXlxsView imgCvtDetailExcelView,
            @NonNull ScannerUsualEmptyView imgCvtDetailFailureView,
            @NonNull RecyclerView imgCvtDetailImageView,
            @NonNull JBUIRoundTextView imgCvtDetailImgTab,
            @NonNull JBUIAlphaImageView imgCvtDetailMoreView,
            @NonNull ScannerPptxView imgCvtDetailPptxView,
            @NonNull View imgCvtDetailStatusBar,
            @NonNull JBUIRoundLinearLayout imgCvtDetailTabContainer,
            @NonNull JBUIAlphaImageView imgCvtDetailTitleBack,
            @NonNull TextView imgCvtDetailTitleView,
            @NonNull LinearLayout imgCvtDetailToolsContainer,
            @NonNull JBUIRoundTextView imgCvtDetailToolsShare,
            @NonNull ScannerDocxView imgCvtDetailWordView) {
        this.rootView = rootView;
        this.cvtTab = imgCvtDetailCvtTab;
        this.excelView = imgCvtDetailExcelView;
        this.failureView = imgCvtDetailFailureView;
        this.imageView = imgCvtDetailImageView;
        this.imgTab = imgCvtDetailImgTab;
        this.moreView = imgCvtDetailMoreView;
        this.pptxView = imgCvtDetailPptxView;
        this.statusBar = imgCvtDetailStatusBar;
        this.tabContainer = imgCvtDetailTabContainer;
        this.titleBack = imgCvtDetailTitleBack;
        this.titleView = imgCvtDetailTitleView;
        this.toolsContainer = imgCvtDetailToolsContainer;
        this.toolsShare = imgCvtDetailToolsShare;
        this.wordView = imgCvtDetailWordView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImgConvertDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller receives a detached root to
        // place itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImgConvertDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can give the root layout parameters for it;
        // attachment is left to the explicit addView below.
        View root = inflater.inflate(R.layout.scanner_activity_img_convert_detail, parent, false);
        // When attachToParent is true, parent must be non-null, otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImgConvertDetailBinding bind(@NonNull View rootView) {
        // Holds the id under lookup. After a break it is the id of the first view not found, which
        // the exception then reports.
        int id;
        missingId: {
            // Lookups run in this fixed order and stop at the first failure, so with two views
            // missing only the earlier one is reported.
            id = R.id.img_cvt_detail_cvt_tab;
            JBUIRoundTextView cvtTab = ViewBindings.findChildViewById(rootView, id);
            if (cvtTab == null) {
                break missingId;
            }

            id = R.id.img_cvt_detail_excel_view;
            ScannerXlxsView excelView = ViewBindings.findChildViewById(rootView, id);
            if (excelView == null) {
                break missingId;
            }

            id = R.id.img_cvt_detail_failure_view;
            ScannerUsualEmptyView failureView = ViewBindings.findChildViewById(rootView, id);
            if (failureView == null) {
                break missingId;
            }

            id = R.id.img_cvt_detail_image_view;
            RecyclerView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.img_cvt_detail_img_tab;
            JBUIRoundTextView imgTab = ViewBindings.findChildViewById(rootView, id);
            if (imgTab == null) {
                break missingId;
            }

            id = R.id.img_cvt_detail_more_view;
            JBUIAlphaImageView moreView = ViewBindings.findChildViewById(rootView, id);
            if (moreView == null) {
                break missingId;
            }

            id = R.id.img_cvt_detail_pptx_view;
            ScannerPptxView pptxView = ViewBindings.findChildViewById(rootView, id);
            if (pptxView == null) {
                break missingId;
            }

            id = R.id.img_cvt_detail_status_bar;
            View statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.img_cvt_detail_tab_container;
            JBUIRoundLinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
            if (tabContainer == null) {
                break missingId;
            }

            id = R.id.img_cvt_detail_title_back;
            JBUIAlphaImageView titleBack = ViewBindings.findChildViewById(rootView, id);
            if (titleBack == null) {
                break missingId;
            }

            id = R.id.img_cvt_detail_title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.img_cvt_detail_tools_container;
            LinearLayout toolsContainer = ViewBindings.findChildViewById(rootView, id);
            if (toolsContainer == null) {
                break missingId;
            }

            id = R.id.img_cvt_detail_tools_share;
            JBUIRoundTextView toolsShare = ViewBindings.findChildViewById(rootView, id);
            if (toolsShare == null) {
                break missingId;
            }

            id = R.id.img_cvt_detail_word_view;
            ScannerDocxView wordView = ViewBindings.findChildViewById(rootView, id);
            if (wordView == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeeded. The cast throws ClassCastException
            // if the view passed in is not a LinearLayout.
            return new ImgConvertDetailBinding((LinearLayout) rootView, cvtTab, excelView,
                    failureView, imageView, imgTab, moreView, pptxView, statusBar, tabContainer,
                    titleBack, titleView, toolsContainer, toolsShare, wordView);
        }
        // getResourceName turns the int id into its resource name. For example, a missing word
        // view makes the message end with the name of img_cvt_detail_word_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
