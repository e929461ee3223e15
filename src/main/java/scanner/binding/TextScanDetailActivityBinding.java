package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.jbui.widget.JBUILoadingView;
import com.zalnevan.scanner.R;

import e.l0_2;
import e.n0_2;
import w2.c_2;
import w2.d_2;

/**
 * Binding for scanner_activity_text_scan_detail, with a FrameLayout root and nineteen required
 * child views. The binding cannot be built if any one of them is absent.
 */
public final class TextScanDetailActivityBinding implements c_2 {
    @l0_2
    public final JBUIAlphaImageView textScanDetailAddView;
    @l0_2
    public final JBUIRoundTextView textScanDetailCompareView;
    @l0_2
    public final NestedScrollView textScanDetailContentView;
    @l0_2
    public final LinearLayout textScanDetailEmptyView;
    @l0_2
    public final JBUILoadingView textScanDetailLoadingView;
    @l0_2
    public final JBUIAlphaImageView textScanDetailMoreView;
    @l0_2
    public final TextView textScanDetailPageView;
    @l0_2
    public final JBUIRoundTextView textScanDetailRetryView;
    @l0_2
    public final JBUIRoundTextView textScanDetailScanningCancel;
    @l0_2
    public final ConstraintLayout textScanDetailScanningView;
    @l0_2
    public final TextView textScanDetailShowView;
    @l0_2
    public final View textScanDetailStatusBar;
    @l0_2
    public final LinearLayout textScanDetailTextContainer;
    @l0_2
    public final JBUIAlphaImageView textScanDetailTitleBack;
    @l0_2
    public final TextView textScanDetailTitleView;
    @l0_2
    public final JBUIAlphaTextView textScanDetailToolsCopy;
    @l0_2
    public final JBUIAlphaTextView textScanDetailToolsExport;
    @l0_2
    public final JBUIAlphaTextView textScanDetailToolsTranslate;
    @l0_2
    public final ViewPager2 textScanDetailViewPager;
    @l0_2
    public final FrameLayout rootView;

    /**
     * Argument order must match the call in bind. Many neighbours share a type (several
     * JBUIAlphaTextView, TextView and JBUIRoundTextView), so swapping two would still compile but
     * put views in the wrong fields.
     */
    public TextScanDetailActivityBinding(@l0_2 FrameLayout rootView, @l0_2 JBUIAlphaImageView textScanDetailAddView, @l0_2 JBUIRoundTextView textScanDetailCompareView, @l0_2 NestedScrollView textScanDetailContentView, @l0_2 LinearLayout textScanDetailEmptyView, @l0_2 JBUILoadingView textScanDetailLoadingView, @l0_2 JBUIAlphaImageView textScanDetailMoreView, @l0_2 TextView textScanDetailPageView, @l0_2 JBUIRoundTextView textScanDetailRetryView, @l0_2 JBUIRoundTextView textScanDetailScanningCancel, @l0_2 ConstraintLayout textScanDetailScanningView, @l0_2 TextView textScanDetailShowView, @l0_2 View textScanDetailStatusBar, @l0_2 LinearLayout textScanDetailTextContainer, @l0_2 JBUIAlphaImageView textScanDetailTitleBack, @l0_2 TextView textScanDetailTitleView, @l0_2 JBUIAlphaTextView textScanDetailToolsCopy, @l0_2 JBUIAlphaTextView textScanDetailToolsExport, @l0_2 JBUIAlphaTextView textScanDetailToolsTranslate, @l0_2 ViewPager2 textScanDetailViewPager) {
        this.rootView = rootView;
        this.textScanDetailAddView = textScanDetailAddView;
        this.textScanDetailCompareView = textScanDetailCompareView;
        this.textScanDetailContentView = textScanDetailContentView;
        this.textScanDetailEmptyView = textScanDetailEmptyView;
        this.textScanDetailLoadingView = textScanDetailLoadingView;
        this.textScanDetailMoreView = textScanDetailMoreView;
        this.textScanDetailPageView = textScanDetailPageView;
        this.textScanDetailRetryView = textScanDetailRetryView;
        this.textScanDetailScanningCancel = textScanDetailScanningCancel;
        this.textScanDetailScanningView = textScanDetailScanningView;
        this.textScanDetailShowView = textScanDetailShowView;
        this.textScanDetailStatusBar = textScanDetailStatusBar;
        this.textScanDetailTextContainer = textScanDetailTextContainer;
        this.textScanDetailTitleBack = textScanDetailTitleBack;
        this.textScanDetailTitleView = textScanDetailTitleView;
        this.textScanDetailToolsCopy = textScanDetailToolsCopy;
        this.textScanDetailToolsExport = textScanDetailToolsExport;
        this.textScanDetailToolsTranslate = textScanDetailToolsTranslate;
        this.textScanDetailViewPager = textScanDetailViewPager;
    }

    /**
     * Returns the FrameLayout root given to bind, not any of the nineteen children.
     */
    @Override
    @l0_2
    public FrameLayout a() {
        return this.rootView;
    }

    /**
     * Lookups run in a fixed order, one per field, each nested inside the previous null check. The
     * first lookup that returns null stops the chain and later views are never looked up. Only one
     * missing ID is reported per call, even if several views are absent.
     */
    @l0_2
    public static TextScanDetailActivityBinding bind(@l0_2 View rootView) {
        // id is reassigned before every lookup instead of being copied in each branch, so at the
        // throw it holds the ID of the lookup that failed. Keep this reassignment when adding a
        // view, or the message will name the wrong one.
        int id = R.id.text_scan_detail_add_view;
        JBUIAlphaImageView textScanDetailAddView = (JBUIAlphaImageView) d_2.a(rootView, id);
        if (textScanDetailAddView != null) {
            id = R.id.text_scan_detail_compare_view;
            JBUIRoundTextView textScanDetailCompareView = (JBUIRoundTextView) d_2.a(rootView, id);
            if (textScanDetailCompareView != null) {
                id = R.id.text_scan_detail_content_view;
                NestedScrollView textScanDetailContentView = (NestedScrollView) d_2.a(rootView, id);
                if (textScanDetailContentView != null) {
                    id = R.id.text_scan_detail_empty_view;
                    LinearLayout textScanDetailEmptyView = (LinearLayout) d_2.a(rootView, id);
                    if (textScanDetailEmptyView != null) {
                        id = R.id.text_scan_detail_loading_view;
                        JBUILoadingView textScanDetailLoadingView = (JBUILoadingView) d_2.a(rootView, id);
                        if (textScanDetailLoadingView != null) {
                            id = R.id.text_scan_detail_more_view;
                            JBUIAlphaImageView textScanDetailMoreView = (JBUIAlphaImageView) d_2.a(rootView, id);
                            if (textScanDetailMoreView != null) {
                                id = R.id.text_scan_detail_page_view;
                                TextView textScanDetailPageView = (TextView) d_2.a(rootView, id);
                                if (textScanDetailPageView != null) {
                                    id = R.id.text_scan_detail_retry_view;
                                    JBUIRoundTextView textScanDetailRetryView = (JBUIRoundTextView) d_2.a(rootView, id);
                                    if (textScanDetailRetryView != null) {
                                        id = R.id.text_scan_detail_scanning_cancel;
                                        JBUIRoundTextView textScanDetailScanningCancel = (JBUIRoundTextView) d_2.a(rootView, id);
                                        if (textScanDetailScanningCancel != null) {
                                            id = R.id.text_scan_detail_scanning_view;
                                            ConstraintLayout textScanDetailScanningView = (ConstraintLayout) d_2.a(rootView, id);
                                            if (textScanDetailScanningView != null) {
                                                id = R.id.text_scan_detail_show_view;
                                                TextView textScanDetailShowView = (TextView) d_2.a(rootView, id);
                                                if (textScanDetailShowView != null) {
                                                    id = R.id.text_scan_detail_status_bar;
                                                    // The status bar is fetched as a plain View with no
                                                    // cast, so any view type with this ID is accepted.
                                                    View textScanDetailStatusBar = d_2.a(rootView, id);
                                                    if (textScanDetailStatusBar != null) {
                                                        id = R.id.text_scan_detail_text_container;
                                                        LinearLayout textScanDetailTextContainer = (LinearLayout) d_2.a(rootView, id);
                                                        if (textScanDetailTextContainer != null) {
                                                            id = R.id.text_scan_detail_title_back;
                                                            JBUIAlphaImageView textScanDetailTitleBack = (JBUIAlphaImageView) d_2.a(rootView, id);
                                                            if (textScanDetailTitleBack != null) {
                                                                id = R.id.text_scan_detail_title_view;
                                                                TextView textScanDetailTitleView = (TextView) d_2.a(rootView, id);
                                                                if (textScanDetailTitleView != null) {
                                                                    id = R.id.text_scan_detail_tools_copy;
                                                                    JBUIAlphaTextView textScanDetailToolsCopy = (JBUIAlphaTextView) d_2.a(rootView, id);
                                                                    if (textScanDetailToolsCopy != null) {
                                                                        id = R.id.text_scan_detail_tools_export;
                                                                        JBUIAlphaTextView textScanDetailToolsExport = (JBUIAlphaTextView) d_2.a(rootView, id);
                                                                        if (textScanDetailToolsExport != null) {
                                                                            id = R.id.text_scan_detail_tools_translate;
                                                                            JBUIAlphaTextView textScanDetailToolsTranslate = (JBUIAlphaTextView) d_2.a(rootView, id);
                                                                            if (textScanDetailToolsTranslate != null) {
                                                                                id = R.id.text_scan_detail_view_pager;
                                                                                // This is the last required view. Only after it is
                                                                                // found is the root cast to FrameLayout, so a wrong
                                                                                // root type throws ClassCastException only after all
                                                                                // nineteen lookups have passed.
                                                                                ViewPager2 textScanDetailViewPager = (ViewPager2) d_2.a(rootView, id);
                                                                                if (textScanDetailViewPager != null) {
                                                                                    return new TextScanDetailActivityBinding((FrameLayout) rootView, textScanDetailAddView, textScanDetailCompareView, textScanDetailContentView, textScanDetailEmptyView, textScanDetailLoadingView, textScanDetailMoreView, textScanDetailPageView, textScanDetailRetryView, textScanDetailScanningCancel, textScanDetailScanningView, textScanDetailShowView, textScanDetailStatusBar, textScanDetailTextContainer, textScanDetailTitleBack, textScanDetailTitleView, textScanDetailToolsCopy, textScanDetailToolsExport, textScanDetailToolsTranslate, textScanDetailViewPager);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the ID into its full
        // resource name for the message. An ID with no resource entry would make getResourceName
        // throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflating against parent without attaching gives the root layout params from parent while
     * still returning the root itself, which bind needs. addView afterwards then attaches it. If
     * attachToParent is true and parent is null, addView throws a NullPointerException.
     */
    @l0_2
    public static TextScanDetailActivityBinding inflate(@l0_2 LayoutInflater inflater, @n0_2 ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.scanner_activity_text_scan_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Detached form: there is no parent, so the root gets no container layout params and must be
     * attached by the caller.
     */
    @l0_2
    public static TextScanDetailActivityBinding inflate(@l0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
