/*
 * Maps the scanner_activity_vip_charge layout onto typed fields: a root LinearLayout plus 22
 * required descendants, among them a toolbar, two banners, a scroll container, a RecyclerView,
 * loading and empty views and the bottom views. inflate creates the tree and delegates to bind,
 * which resolves every descendant by id in one fixed order and either returns a fully populated
 * instance or throws, so no field is null after bind succeeds. Fields carry a mireRen prefix while
 * all ids but one start with vip_charge_, so match fields to the layout XML by id, not by field
 * name.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaConstraintLayout;
import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.jbui.banner.JBUIBannerView;
import com.zalnevan.scanner.R;
import com.zalnevan.scanner.usual.widget.ScannerUsualEmptyView;
import com.zalnevan.scanner.usual.widget.ScannerUsualLoadingView;

public final class MireRenBinding implements ViewBinding {
    /**
     * bind casts the view it receives to LinearLayout, so the layout's top element must stay a
     * LinearLayout.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout mireRenBannerContainer;

    @NonNull
    public final JBUIBannerView mireRenBannerView;

    @NonNull
    public final ImageView mireRenBottomBg;

    @NonNull
    public final JBUIAlphaConstraintLayout mireRenBottomButton;

    @NonNull
    public final LinearLayout mireRenBottomContainer;

    @NonNull
    public final TextView mireRenBottomDesc;

    @NonNull
    public final TextView mireRenBottomPrice;

    @NonNull
    public final JBUIBannerView mireRenCmtBannerView;

    @NonNull
    public final LinearLayout mireRenContentView;

    @NonNull
    public final ScannerUsualEmptyView mireRenEmptyView;

    @NonNull
    public final ScannerUsualLoadingView mireRenLoadingView;

    @NonNull
    public final LinearLayout mireRenPayMethodAlipay;

    @NonNull
    public final Space mireRenPayMethodSpace;

    @NonNull
    public final LinearLayout mireRenPayMethodWechat;

    @NonNull
    public final ImageView mireRenPrivilegeView;

    @NonNull
    public final RecyclerView mireRenRecyclerView;

    @NonNull
    public final FrameLayout mireRenRuleContainer;

    @NonNull
    public final TextView mireRenRuleView;

    @NonNull
    public final Toolbar mireRenTitleBar;

    @NonNull
    public final JBUIAlphaTextView mireRenTitleContact;

    @NonNull
    public final TextView mireRenVipDaysDesc;

    /**
     * Bound from vip_scroll_container_view, the one lookup whose id lacks the vip_charge_ prefix
     * and whose field lacks the mireRen prefix.
     */
    @NonNull
    public final NestedScrollView vipScrollContainerView;

    /**
     * Stores each argument without null checks; the non-null guarantee comes from bind, so calling
     * this directly with null views bypasses it.
     */
    public MireRenBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout mireRenBannerContainer,
            @NonNull JBUIBannerView mireRenBannerView, @NonNull ImageView mireRenBottomBg,
            @NonNull JBUIAlphaConstraintLayout mireRenBottomButton,
            @NonNull LinearLayout mireRenBottomContainer,
            @NonNull TextView mireRenBottomDesc, @NonNull TextView mireRenBottomPrice,
            @NonNull JBUIBannerView mireRenCmtBannerView,
            @NonNull LinearLayout mireRenContentView,
            @NonNull ScannerUsualEmptyView mireRenEmptyView,
            @NonNull ScannerUsualLoadingView mireRenLoadingView,
            @NonNull LinearLayout mireRenPayMethodAlipay, @NonNull Space mireRenPayMethodSpace,
            @NonNull LinearLayout mireRenPayMethodWechat,
            @NonNull ImageView mireRenPrivilegeView,
            @NonNull RecyclerView mireRenRecyclerView,
            @NonNull FrameLayout mireRenRuleContainer, @NonNull TextView mireRenRuleView,
            @NonNull Toolbar mireRenTitleBar, @NonNull JBUIAlphaTextView mireRenTitleContact,
            @NonNull TextView mireRenVipDaysDesc,
            @NonNull NestedScrollView vipScrollContainerView) {
        this.rootView = rootView;
        this.mireRenBannerContainer = mireRenBannerContainer;
        this.mireRenBannerView = mireRenBannerView;
        this.mireRenBottomBg = mireRenBottomBg;
        this.mireRenBottomButton = mireRenBottomButton;
        this.mireRenBottomContainer = mireRenBottomContainer;
        this.mireRenBottomDesc = mireRenBottomDesc;
        this.mireRenBottomPrice = mireRenBottomPrice;
        this.mireRenCmtBannerView = mireRenCmtBannerView;
        this.mireRenContentView = mireRenContentView;
        this.mireRenEmptyView = mireRenEmptyView;
        this.mireRenLoadingView = mireRenLoadingView;
        this.mireRenPayMethodAlipay = mireRenPayMethodAlipay;
        this.mireRenPayMethodSpace = mireRenPayMethodSpace;
        this.mireRenPayMethodWechat = mireRenPayMethodWechat;
        this.mireRenPrivilegeView = mireRenPrivilegeView;
        this.mireRenRecyclerView = mireRenRecyclerView;
        this.mireRenRuleContainer = mireRenRuleContainer;
        this.mireRenRuleView = mireRenRuleView;
        this.mireRenTitleBar = mireRenTitleBar;
        this.mireRenTitleContact = mireRenTitleContact;
        this.mireRenVipDaysDesc = mireRenVipDaysDesc;
        this.vipScrollContainerView = vipScrollContainerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the stored root, the same instance on every call, so whatever hierarchy it is
        // added to shares one tree with all the child fields.
        return rootView;
    }

    @NonNull
    public static MireRenBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater has nothing to build layout params from, so the root's
        // layout_ attributes in the XML are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MireRenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from the
        // root's layout_ attributes without attaching; addView then attaches only when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.scanner_activity_vip_charge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MireRenBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup below follows one pattern: id is set before the search, and a null result
        // breaks out of this labeled block with id still set, so the code after the block can
        // report which view was missing. The order only decides which id is reported when several
        // are absent: with both the banner view and the bottom price missing, only
        // vip_charge_banner_view appears in the message.
        missingId: {
            id = R.id.vip_charge_banner_container;
            // findChildViewById searches the children of rootView and returns null when rootView
            // is not a ViewGroup, so a non-group root fails on this first id rather than on a
            // cast. The generic result is cast to the declared local type, so a view of another
            // class carrying this id throws ClassCastException.
            ConstraintLayout mireRenBannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (mireRenBannerContainer == null) {
                break missingId;
            }

            id = R.id.vip_charge_banner_view;
            JBUIBannerView mireRenBannerView = ViewBindings.findChildViewById(rootView, id);
            if (mireRenBannerView == null) {
                break missingId;
            }

            id = R.id.vip_charge_bottom_bg;
            ImageView mireRenBottomBg = ViewBindings.findChildViewById(rootView, id);
            if (mireRenBottomBg == null) {
                break missingId;
            }

            id = R.id.vip_charge_bottom_button;
            // The layout must declare this id on a JBUIAlphaConstraintLayout or a subclass of it;
            // a plain ConstraintLayout with the same id would fail the cast on this assignment.
            JBUIAlphaConstraintLayout mireRenBottomButton = ViewBindings.findChildViewById(rootView, id);
            if (mireRenBottomButton == null) {
                break missingId;
            }

            id = R.id.vip_charge_bottom_container;
            LinearLayout mireRenBottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (mireRenBottomContainer == null) {
                break missingId;
            }

            id = R.id.vip_charge_bottom_desc;
            TextView mireRenBottomDesc = ViewBindings.findChildViewById(rootView, id);
            if (mireRenBottomDesc == null) {
                break missingId;
            }

            id = R.id.vip_charge_bottom_price;
            TextView mireRenBottomPrice = ViewBindings.findChildViewById(rootView, id);
            if (mireRenBottomPrice == null) {
                break missingId;
            }

            id = R.id.vip_charge_cmt_banner_view;
            // Two JBUIBannerView fields exist, this one and mireRenBannerView; they differ only by
            // id, so swapping the two ids in the layout would swap the fields without any error.
            JBUIBannerView mireRenCmtBannerView = ViewBindings.findChildViewById(rootView, id);
            if (mireRenCmtBannerView == null) {
                break missingId;
            }

            id = R.id.vip_charge_content_view;
            LinearLayout mireRenContentView = ViewBindings.findChildViewById(rootView, id);
            if (mireRenContentView == null) {
                break missingId;
            }

            id = R.id.vip_charge_empty_view;
            // The empty and loading views are required like the rest; a layout variant that omits
            // either one makes bind throw, since no lookup here is optional.
            ScannerUsualEmptyView mireRenEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (mireRenEmptyView == null) {
                break missingId;
            }

            id = R.id.vip_charge_loading_view;
            ScannerUsualLoadingView mireRenLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (mireRenLoadingView == null) {
                break missingId;
            }

            id = R.id.vip_charge_pay_method_alipay;
            // The two payment-method containers and the Space between them are separate required
            // lookups; removing one from the layout breaks bind, while changing its visibility
            // does not, because views that are gone are still found by id.
            LinearLayout mireRenPayMethodAlipay = ViewBindings.findChildViewById(rootView, id);
            if (mireRenPayMethodAlipay == null) {
                break missingId;
            }

            id = R.id.vip_charge_pay_method_space;
            Space mireRenPayMethodSpace = ViewBindings.findChildViewById(rootView, id);
            if (mireRenPayMethodSpace == null) {
                break missingId;
            }

            id = R.id.vip_charge_pay_method_wechat;
            LinearLayout mireRenPayMethodWechat = ViewBindings.findChildViewById(rootView, id);
            if (mireRenPayMethodWechat == null) {
                break missingId;
            }

            id = R.id.vip_charge_privilege_view;
            ImageView mireRenPrivilegeView = ViewBindings.findChildViewById(rootView, id);
            if (mireRenPrivilegeView == null) {
                break missingId;
            }

            id = R.id.vip_charge_recycler_view;
            RecyclerView mireRenRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (mireRenRecyclerView == null) {
                break missingId;
            }

            id = R.id.vip_charge_rule_container;
            FrameLayout mireRenRuleContainer = ViewBindings.findChildViewById(rootView, id);
            if (mireRenRuleContainer == null) {
                break missingId;
            }

            id = R.id.vip_charge_rule_view;
            TextView mireRenRuleView = ViewBindings.findChildViewById(rootView, id);
            if (mireRenRuleView == null) {
                break missingId;
            }

            id = R.id.vip_charge_title_bar;
            Toolbar mireRenTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (mireRenTitleBar == null) {
                break missingId;
            }

            id = R.id.vip_charge_title_contact;
            JBUIAlphaTextView mireRenTitleContact = ViewBindings.findChildViewById(rootView, id);
            if (mireRenTitleContact == null) {
                break missingId;
            }

            id = R.id.vip_charge_vip_days_desc;
            TextView mireRenVipDaysDesc = ViewBindings.findChildViewById(rootView, id);
            if (mireRenVipDaysDesc == null) {
                break missingId;
            }

            id = R.id.vip_scroll_container_view;
            NestedScrollView vipScrollContainerView = ViewBindings.findChildViewById(rootView, id);
            if (vipScrollContainerView == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameter order exactly; several
            // parameters share a type (four LinearLayout, four TextView, two ImageView, two
            // JBUIBannerView), so a swap still compiles and puts a view in the wrong field.
            return new MireRenBinding((LinearLayout) rootView, mireRenBannerContainer,
                    mireRenBannerView, mireRenBottomBg, mireRenBottomButton,
                    mireRenBottomContainer, mireRenBottomDesc, mireRenBottomPrice,
                    mireRenCmtBannerView, mireRenContentView, mireRenEmptyView,
                    mireRenLoadingView, mireRenPayMethodAlipay, mireRenPayMethodSpace,
                    mireRenPayMethodWechat, mireRenPrivilegeView, mireRenRecyclerView,
                    mireRenRuleContainer, mireRenRuleView, mireRenTitleBar,
                    mireRenTitleContact, mireRenVipDaysDesc, vipScrollContainerView);
        }
        // Reached only through a break, with id holding the failed lookup; getResourceName yields
        // the full package:id/entry form and throws Resources.NotFoundException if the id is
        // unknown to the root's resources.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException signals a layout that lacks a required id; callers get it from
        // bind and from both inflate overloads.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
