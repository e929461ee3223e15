/*
 * Binds a large layout with a FrameLayout root holding nineteen required children: image and text
 * buttons, a scroll view, a loading view, layouts, text views, a status bar view and a ViewPager2.
 * bind looks each child up in a fixed sequence, overwrites one id variable before every lookup,
 * and throws at the first absent view with its resource name. inflate builds the layout detached,
 * adds it to parent on request, then binds the root, and the no-parent overload yields a detached
 * binding.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextScanDetailActivityBinding implements ViewBinding {
    /**
     * Every field is final and set once in the constructor, so a binding keeps pointing at the
     * same view objects for its whole life.
     */
    @NonNull
    public final JBUIAlphaImageView textScanDetailAddView;
    @NonNull
    public final JBUIRoundTextView textScanDetailCompareView;
    @NonNull
    public final NestedScrollView textScanDetailContentView;
    @NonNull
    public final LinearLayout textScanDetailEmptyView;
    @NonNull
    public final JBUILoadingView textScanDetailLoadingView;
    @NonNull
    public final JBUIAlphaImageView textScanDetailMoreView;
    @NonNull
    public final TextView textScanDetailPageView;
    @NonNull
    public final JBUIRoundTextView textScanDetailRetryView;
    @NonNull
    public final JBUIRoundTextView textScanDetailScanningCancel;
    @NonNull
    public final ConstraintLayout textScanDetailScanningView;
    @NonNull
    public final TextView textScanDetailShowView;
    /**
     * Typed as plain View to match the lookup, which applies no cast, so any element type with
     * this ID binds.
     */
    @NonNull
    public final View textScanDetailStatusBar;
    @NonNull
    public final LinearLayout textScanDetailTextContainer;
    @NonNull
    public final JBUIAlphaImageView textScanDetailTitleBack;
    @NonNull
    public final TextView textScanDetailTitleView;
    @NonNull
    public final JBUIAlphaTextView textScanDetailToolsCopy;
    @NonNull
    public final JBUIAlphaTextView textScanDetailToolsExport;
    @NonNull
    public final JBUIAlphaTextView textScanDetailToolsTranslate;
    @NonNull
    public final ViewPager2 textScanDetailViewPager;
    /**
     * The root itself is not matched by ID; it is only cast to FrameLayout once all children are
     * found.
     */
    @NonNull
    public final FrameLayout rootView;

    /**
     * The root comes first, then the children in the same alphabetical order bind uses. Several
     * parameters share a type, for instance three JBUIAlphaTextView and three JBUIRoundTextView
     * slots, so passing two of them in swapped order still compiles and binds the wrong views.
     */
    public TextScanDetailActivityBinding(@NonNull FrameLayout rootView, @NonNull JBUIAlphaImageView textScanDetailAddView, @NonNull JBUIRoundTextView textScanDetailCompareView, @NonNull NestedScrollView textScanDetailContentView, @NonNull LinearLayout textScanDetailEmptyView, @NonNull JBUILoadingView textScanDetailLoadingView, @NonNull JBUIAlphaImageView textScanDetailMoreView, @NonNull TextView textScanDetailPageView, @NonNull JBUIRoundTextView textScanDetailRetryView, @NonNull JBUIRoundTextView textScanDetailScanningCancel, @NonNull ConstraintLayout textScanDetailScanningView, @NonNull TextView textScanDetailShowView, @NonNull View textScanDetailStatusBar, @NonNull LinearLayout textScanDetailTextContainer, @NonNull JBUIAlphaImageView textScanDetailTitleBack, @NonNull TextView textScanDetailTitleView, @NonNull JBUIAlphaTextView textScanDetailToolsCopy, @NonNull JBUIAlphaTextView textScanDetailToolsExport, @NonNull JBUIAlphaTextView textScanDetailToolsTranslate, @NonNull ViewPager2 textScanDetailViewPager) {
        // Plain assignments; no view is touched or validated, so construction itself cannot fail.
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
     * Returns the FrameLayout type so callers can use frame-specific methods on the root without
     * casting.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TextScanDetailActivityBinding bind(@NonNull View rootView) {
        // Children are checked in alphabetical order of their ID names, and id is reassigned
        // before each lookup, so at the throw it always holds the ID whose lookup returned null.
        int id = R.id.text_scan_detail_add_view;
        // ViewBindings.findChildViewById searches only the root's descendants and returns null on
        // no match. A null result casts cleanly, while a view of another class throws
        // ClassCastException at this cast instead of reaching the missing-view message.
        JBUIAlphaImageView textScanDetailAddView = (JBUIAlphaImageView) ViewBindings.findChildViewById(rootView, id);
        if (textScanDetailAddView != null) {
            id = R.id.text_scan_detail_compare_view;
            JBUIRoundTextView textScanDetailCompareView = (JBUIRoundTextView) ViewBindings.findChildViewById(rootView, id);
            if (textScanDetailCompareView != null) {
                // The content view must be a NestedScrollView or a subclass of it; a different
                // scroll container with this ID fails the cast.
                id = R.id.text_scan_detail_content_view;
                NestedScrollView textScanDetailContentView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
                if (textScanDetailContentView != null) {
                    id = R.id.text_scan_detail_empty_view;
                    LinearLayout textScanDetailEmptyView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (textScanDetailEmptyView != null) {
                        id = R.id.text_scan_detail_loading_view;
                        JBUILoadingView textScanDetailLoadingView = (JBUILoadingView) ViewBindings.findChildViewById(rootView, id);
                        // From here each step adds one nesting level, and the chain is nineteen
                        // levels deep; adding a view means one more level plus a matching
                        // constructor argument and field.
                        if (textScanDetailLoadingView != null) {
                            id = R.id.text_scan_detail_more_view;
                            JBUIAlphaImageView textScanDetailMoreView = (JBUIAlphaImageView) ViewBindings.findChildViewById(rootView, id);
                            if (textScanDetailMoreView != null) {
                                id = R.id.text_scan_detail_page_view;
                                TextView textScanDetailPageView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (textScanDetailPageView != null) {
                                    id = R.id.text_scan_detail_retry_view;
                                    JBUIRoundTextView textScanDetailRetryView = (JBUIRoundTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (textScanDetailRetryView != null) {
                                        id = R.id.text_scan_detail_scanning_cancel;
                                        JBUIRoundTextView textScanDetailScanningCancel = (JBUIRoundTextView) ViewBindings.findChildViewById(rootView, id);
                                        // Worked case: if the first eight lookups succeed and the
                                        // scanning cancel view is absent, this test fails, control
                                        // falls through every enclosing brace to the throw, and id
                                        // still holds text_scan_detail_scanning_cancel.
                                        if (textScanDetailScanningCancel != null) {
                                            id = R.id.text_scan_detail_scanning_view;
                                            ConstraintLayout textScanDetailScanningView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (textScanDetailScanningView != null) {
                                                id = R.id.text_scan_detail_show_view;
                                                TextView textScanDetailShowView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (textScanDetailShowView != null) {
                                                    id = R.id.text_scan_detail_status_bar;
                                                    // No cast here, unlike the other eighteen lookups,
                                                    // so the status bar can be any View subclass.
                                                    View textScanDetailStatusBar = ViewBindings.findChildViewById(rootView, id);
                                                    if (textScanDetailStatusBar != null) {
                                                        id = R.id.text_scan_detail_text_container;
                                                        LinearLayout textScanDetailTextContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (textScanDetailTextContainer != null) {
                                                            id = R.id.text_scan_detail_title_back;
                                                            JBUIAlphaImageView textScanDetailTitleBack = (JBUIAlphaImageView) ViewBindings.findChildViewById(rootView, id);
                                                            if (textScanDetailTitleBack != null) {
                                                                id = R.id.text_scan_detail_title_view;
                                                                TextView textScanDetailTitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (textScanDetailTitleView != null) {
                                                                    id = R.id.text_scan_detail_tools_copy;
                                                                    JBUIAlphaTextView textScanDetailToolsCopy = (JBUIAlphaTextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (textScanDetailToolsCopy != null) {
                                                                        id = R.id.text_scan_detail_tools_export;
                                                                        JBUIAlphaTextView textScanDetailToolsExport = (JBUIAlphaTextView) ViewBindings.findChildViewById(rootView, id);
                                                                        // If tools_export is missing, sixteen lookups have
                                                                        // already succeeded, and the remaining two,
                                                                        // translate and view pager, are never attempted.
                                                                        if (textScanDetailToolsExport != null) {
                                                                            id = R.id.text_scan_detail_tools_translate;
                                                                            JBUIAlphaTextView textScanDetailToolsTranslate = (JBUIAlphaTextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (textScanDetailToolsTranslate != null) {
                                                                                id = R.id.text_scan_detail_view_pager;
                                                                                ViewPager2 textScanDetailViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
                                                                                if (textScanDetailViewPager != null) {
                                                                                    // Reached only when all nineteen lookups returned
                                                                                    // views; the root cast to FrameLayout is the last
                                                                                    // check and throws ClassCastException for any other
                                                                                    // root type.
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
        // getResourceName turns the numeric id into package:type/entry text, and it can itself
        // throw Resources.NotFoundException if the id is not a valid resource here.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException whose message is the fixed prefix
        // followed by the resource name, for example ending in id/text_scan_detail_view_pager when
        // only the pager is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TextScanDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent serves only to build layout parameters for the root and
        // is not modified by inflation.
        View root = inflater.inflate(R.layout.scanner_activity_text_scan_detail, parent, false);
        // Attaching happens here instead of during inflation, so bind always receives the layout's
        // own root rather than parent; parent must be non-null when this flag is true.
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing child or wrong root type throws from bind after the root may already have been
        // added to parent.
        return bind(root);
    }

    @NonNull
    public static TextScanDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to passing a null parent with no attach, giving a root without parent layout
        // parameters.
        return inflate(inflater, null, false);
    }
}
