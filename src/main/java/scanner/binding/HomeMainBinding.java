/*
 * Binds the scanner_fragment_home_main layout, with a RelativeLayout root, to eleven typed fields.
 * The fields are three JBUIAlphaImageView entries (armeasure, scancount, smartscan), a
 * HomeRecentUseView, a HomeMainToolsView, a NestedScrollView, a top ConstraintLayout with its
 * title and vip button, and a status holder view. Inflating leads to bind, and bind resolves every
 * child by id, casting each to its declared type, before it builds the binding. The first id that
 * resolves to nothing stops the process with an exception, so the constructor only runs when all
 * ten children were found under the root.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.scanner.R;
import com.zalnevan.scanner.home.module.main.widget.HomeMainToolsView;
import com.zalnevan.scanner.home.module.main.widget.HomeRecentUseView;

public final class HomeMainBinding implements ViewBinding {
    /**
     * The root is the view passed to bind; it is not found by id, so it has no lookup of its own.
     */
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final JBUIAlphaImageView armeasureView;
    @NonNull
    public final HomeRecentUseView recentView;
    @NonNull
    public final JBUIAlphaImageView scancountView;
    @NonNull
    public final NestedScrollView scrollerView;
    @NonNull
    public final JBUIAlphaImageView smartscanView;
    @NonNull
    public final HomeMainToolsView toolsView;
    @NonNull
    public final ConstraintLayout topContainer;
    @NonNull
    public final TextView topTitleView;
    @NonNull
    public final ImageView topVipButton;
    @NonNull
    public final View statusViewHolder;

    /**
     * Copies each argument into the field of the same role, with no lookup or check of its own.
     */
    public HomeMainBinding(@NonNull RelativeLayout rootView,
            @NonNull JBUIAlphaImageView homeMainArmeasureView,
            @NonNull HomeRecentUseView homeMainRecentView,
            @NonNull JBUIAlphaImageView homeMainScancountView,
            @NonNull NestedScrollView homeMainScrollerView,
            @NonNull JBUIAlphaImageView homeMainSmartscanView,
            @NonNull HomeMainToolsView homeMainToolsView,
            @NonNull ConstraintLayout homeMainTopContainer, @NonNull TextView homeMainTopTitleView,
            @NonNull ImageView homeMainTopVipButton, @NonNull View mainStatusViewHolder) {
        this.root = rootView;
        this.armeasureView = homeMainArmeasureView;
        this.recentView = homeMainRecentView;
        this.scancountView = homeMainScancountView;
        this.scrollerView = homeMainScrollerView;
        this.smartscanView = homeMainSmartscanView;
        this.toolsView = homeMainToolsView;
        this.topContainer = homeMainTopContainer;
        this.topTitleView = homeMainTopTitleView;
        this.topVipButton = homeMainTopVipButton;
        this.statusViewHolder = mainStatusViewHolder;
    }

    /**
     * Returns the RelativeLayout given to bind, typed so the caller needs no cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static HomeMainBinding bind(@NonNull View rootView) {
        // id is set before every lookup and read after the block, so the error reports the lookup
        // that failed.
        int id;
        // A break from any of the ten checks leaves this block and skips the return. The code
        // after it is reached only when a view is missing.
        missingId:
        {
            // The checks follow alphabetical id order. If the recent view and the tools view were
            // both absent, the recent view would be reported, because it comes first.
            id = R.id.home_main_armeasure_view;
            JBUIAlphaImageView homeMainArmeasureView = (JBUIAlphaImageView) ViewBindings.findChildViewById(rootView, id);
            if (homeMainArmeasureView == null) {
                break missingId;
            }

            id = R.id.home_main_recent_view;
            // The custom home widgets are matched by cast. A view under this id of a different
            // class throws ClassCastException here instead of reaching the missing-view error.
            HomeRecentUseView homeMainRecentView = (HomeRecentUseView) ViewBindings.findChildViewById(rootView, id);
            if (homeMainRecentView == null) {
                break missingId;
            }

            id = R.id.home_main_scancount_view;
            JBUIAlphaImageView homeMainScancountView = (JBUIAlphaImageView) ViewBindings.findChildViewById(rootView, id);
            if (homeMainScancountView == null) {
                break missingId;
            }

            id = R.id.home_main_scroller_view;
            NestedScrollView homeMainScrollerView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (homeMainScrollerView == null) {
                break missingId;
            }

            id = R.id.home_main_smartscan_view;
            JBUIAlphaImageView homeMainSmartscanView = (JBUIAlphaImageView) ViewBindings.findChildViewById(rootView, id);
            if (homeMainSmartscanView == null) {
                break missingId;
            }

            id = R.id.home_main_tools_view;
            HomeMainToolsView homeMainToolsView = (HomeMainToolsView) ViewBindings.findChildViewById(rootView, id);
            if (homeMainToolsView == null) {
                break missingId;
            }

            id = R.id.home_main_top_container;
            ConstraintLayout homeMainTopContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (homeMainTopContainer == null) {
                break missingId;
            }

            id = R.id.home_main_top_title_view;
            TextView homeMainTopTitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (homeMainTopTitleView == null) {
                break missingId;
            }

            id = R.id.home_main_top_vip_button;
            ImageView homeMainTopVipButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (homeMainTopVipButton == null) {
                break missingId;
            }

            // This id lacks the home_main prefix, but it still sorts last, so it is checked after
            // all the others.
            id = R.id.main_status_view_holder;
            View mainStatusViewHolder = ViewBindings.findChildViewById(rootView, id);
            if (mainStatusViewHolder == null) {
                break missingId;
            }

            // rootView is cast to RelativeLayout, so binding a root of another type fails at this
            // cast even when every child exists.
            return new HomeMainBinding((RelativeLayout) rootView, homeMainArmeasureView, homeMainRecentView,
                    homeMainScancountView, homeMainScrollerView, homeMainSmartscanView, homeMainToolsView,
                    homeMainTopContainer, homeMainTopTitleView, homeMainTopVipButton, mainStatusViewHolder);
        }
        // The resource name of the missing id goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static HomeMainBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is returned detached and its layout_ attributes are not
        // turned into LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed for LayoutParams only. If it were attached here, inflate would
        // return the parent, and bind would cast the parent and not the fragment root.
        View root = inflater.inflate(R.layout.scanner_fragment_home_main, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
