/*
 * Wraps the inflated scanner_fragment_home_mine layout in 39 typed, final child references plus
 * its LinearLayout root. inflate builds the tree and passes the root to bind. bind runs 39 lookups
 * in alphabetical order of id name, casts each result, and passes them positionally to the
 * constructor, whose parameters follow that same order. The first absent id stops bind with an
 * exception naming that id. Adding or removing a child therefore means changing a field, a
 * constructor parameter, an assignment, a lookup and an argument together, all at matching
 * positions.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnevan.jbui.alpha.JBUIAlphaLinearLayout;
import com.zalnevan.jbui.round.JBUIRoundConstraintLayout;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.scanner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Each field is assigned once in the constructor and never re-resolved, so the fields keep the
 * views that bind found when it ran.
 */
public final class HomeMineBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Filled from mine_aboutus_container. Every field here is found by the snake-case form of its
     * own name, except mineMireRenView.
     */
    @NonNull
    public final JBUIAlphaLinearLayout mineAboutusContainer;

    /**
     * Declared as plain View, so bind accepts any view class under mine_backdoor_view without a
     * cast.
     */
    @NonNull
    public final View mineBackdoorView;

    /**
     * mineBwechatArrow through mineBwechatText are five separate lookups. bind searches the whole
     * tree below the root, not inside mineBwechatContainer, so these views may sit anywhere under
     * the root.
     */
    @NonNull
    public final ImageView mineBwechatArrow;

    @NonNull
    public final JBUIAlphaLinearLayout mineBwechatContainer;

    @NonNull
    public final TextView mineBwechatExtra;

    @NonNull
    public final ImageView mineBwechatImage;

    @NonNull
    public final TextView mineBwechatText;

    @NonNull
    public final JBUIAlphaLinearLayout mineFeedbackContainer;

    /**
     * The five minePhone fields follow the same arrow, container, extra, image and text pattern as
     * the mineBwechat group, each with its own mine_phone_ id.
     */
    @NonNull
    public final ImageView minePhoneArrow;

    @NonNull
    public final JBUIAlphaLinearLayout minePhoneContainer;

    @NonNull
    public final TextView minePhoneExtra;

    @NonNull
    public final ImageView minePhoneImage;

    @NonNull
    public final TextView minePhoneText;

    /**
     * The element under mine_privilege_container must be a JBUIRoundConstraintLayout or a subclass
     * of it, or bind fails with ClassCastException.
     */
    @NonNull
    public final JBUIRoundConstraintLayout minePrivilegeContainer;

    /**
     * minePrivilegeItem1 to minePrivilegeItem4 map to mine_privilege_item_1 through
     * mine_privilege_item_4. A fifth item would need its own field, parameter, lookup and argument
     * at the alphabetically matching place.
     */
    @NonNull
    public final TextView minePrivilegeItem1;

    @NonNull
    public final TextView minePrivilegeItem2;

    @NonNull
    public final TextView minePrivilegeItem3;

    @NonNull
    public final TextView minePrivilegeItem4;

    @NonNull
    public final TextView minePrivilegeTitleView;

    @NonNull
    public final JBUIAlphaLinearLayout mineProblemContainer;

    /**
     * The five mineRedPacket fields repeat the same arrow, container, extra, image and text
     * pattern under mine_red_packet_ ids.
     */
    @NonNull
    public final ImageView mineRedPacketArrow;

    @NonNull
    public final JBUIAlphaLinearLayout mineRedPacketContainer;

    @NonNull
    public final TextView mineRedPacketExtra;

    @NonNull
    public final ImageView mineRedPacketImage;

    @NonNull
    public final TextView mineRedPacketText;

    /**
     * Like mineBackdoorView, this is typed as plain View, so no cast can fail for
     * mine_status_holder.
     */
    @NonNull
    public final View mineStatusHolder;

    @NonNull
    public final JBUIAlphaLinearLayout mineUpgradeContainer;

    @NonNull
    public final ImageView mineUserAvatarView;

    /**
     * Typed as the stock ConstraintLayout rather than a JBUI class, so bind accepts any
     * ConstraintLayout or subclass under mine_user_container_view.
     */
    @NonNull
    public final ConstraintLayout mineUserContainerView;

    @NonNull
    public final JBUIRoundTextView mineUserForeverVipView;

    @NonNull
    public final TextView mineUserIdView;

    @NonNull
    public final TextView mineUserNameView;

    @NonNull
    public final TextView mineUserVipEndDateView;

    @NonNull
    public final ImageView mineUserVipTag;

    @NonNull
    public final TextView mineVersionView;

    @NonNull
    public final JBUIAlphaLinearLayout mineVideoContainer;

    /**
     * Bound to the id mine_vip_charge_view, not to an id built from this field's name. Because
     * lookups run in alphabetical order of id name, this field sits between mineVideoContainer and
     * mineWechatContainer.
     */
    @NonNull
    public final ImageView mineMireRenView;

    @NonNull
    public final JBUIAlphaLinearLayout mineWechatContainer;

    @NonNull
    public final TextView mineWechatDesc;

    /**
     * Parameter order must match the argument order in bind exactly. Neighbouring parameters of
     * the same type, such as the four privilege TextViews, would be swapped silently by a slip
     * there, because the compiler cannot tell them apart.
     */
    public HomeMineBinding(@NonNull LinearLayout rootView,
            @NonNull JBUIAlphaLinearLayout mineAboutusContainer, @NonNull View mineBackdoorView,
            @NonNull ImageView mineBwechatArrow, @NonNull JBUIAlphaLinearLayout mineBwechatContainer,
            @NonNull TextView mineBwechatExtra, @NonNull ImageView mineBwechatImage,
            @NonNull TextView mineBwechatText, @NonNull JBUIAlphaLinearLayout mineFeedbackContainer,
            @NonNull ImageView minePhoneArrow, @NonNull JBUIAlphaLinearLayout minePhoneContainer,
            @NonNull TextView minePhoneExtra, @NonNull ImageView minePhoneImage,
            @NonNull TextView minePhoneText,
            @NonNull JBUIRoundConstraintLayout minePrivilegeContainer,
            @NonNull TextView minePrivilegeItem1, @NonNull TextView minePrivilegeItem2,
            @NonNull TextView minePrivilegeItem3, @NonNull TextView minePrivilegeItem4,
            @NonNull TextView minePrivilegeTitleView,
            @NonNull JBUIAlphaLinearLayout mineProblemContainer,
            @NonNull ImageView mineRedPacketArrow,
            @NonNull JBUIAlphaLinearLayout mineRedPacketContainer,
            @NonNull TextView mineRedPacketExtra, @NonNull ImageView mineRedPacketImage,
            @NonNull TextView mineRedPacketText, @NonNull View mineStatusHolder,
            @NonNull JBUIAlphaLinearLayout mineUpgradeContainer,
            @NonNull ImageView mineUserAvatarView,
            @NonNull ConstraintLayout mineUserContainerView,
            @NonNull JBUIRoundTextView mineUserForeverVipView, @NonNull TextView mineUserIdView,
            @NonNull TextView mineUserNameView, @NonNull TextView mineUserVipEndDateView,
            @NonNull ImageView mineUserVipTag, @NonNull TextView mineVersionView,
            @NonNull JBUIAlphaLinearLayout mineVideoContainer,
            @NonNull ImageView mineMireRenView,
            @NonNull JBUIAlphaLinearLayout mineWechatContainer,
            @NonNull TextView mineWechatDesc) {
        // No argument is checked for null; the @NonNull marks only annotate, so the stored views
        // are exactly what the caller passed.
        this.rootView = rootView;
        this.mineAboutusContainer = mineAboutusContainer;
        this.mineBackdoorView = mineBackdoorView;
        this.mineBwechatArrow = mineBwechatArrow;
        this.mineBwechatContainer = mineBwechatContainer;
        this.mineBwechatExtra = mineBwechatExtra;
        this.mineBwechatImage = mineBwechatImage;
        this.mineBwechatText = mineBwechatText;
        this.mineFeedbackContainer = mineFeedbackContainer;
        this.minePhoneArrow = minePhoneArrow;
        this.minePhoneContainer = minePhoneContainer;
        this.minePhoneExtra = minePhoneExtra;
        this.minePhoneImage = minePhoneImage;
        this.minePhoneText = minePhoneText;
        this.minePrivilegeContainer = minePrivilegeContainer;
        this.minePrivilegeItem1 = minePrivilegeItem1;
        this.minePrivilegeItem2 = minePrivilegeItem2;
        this.minePrivilegeItem3 = minePrivilegeItem3;
        this.minePrivilegeItem4 = minePrivilegeItem4;
        this.minePrivilegeTitleView = minePrivilegeTitleView;
        this.mineProblemContainer = mineProblemContainer;
        this.mineRedPacketArrow = mineRedPacketArrow;
        this.mineRedPacketContainer = mineRedPacketContainer;
        this.mineRedPacketExtra = mineRedPacketExtra;
        this.mineRedPacketImage = mineRedPacketImage;
        this.mineRedPacketText = mineRedPacketText;
        this.mineStatusHolder = mineStatusHolder;
        this.mineUpgradeContainer = mineUpgradeContainer;
        this.mineUserAvatarView = mineUserAvatarView;
        this.mineUserContainerView = mineUserContainerView;
        this.mineUserForeverVipView = mineUserForeverVipView;
        this.mineUserIdView = mineUserIdView;
        this.mineUserNameView = mineUserNameView;
        this.mineUserVipEndDateView = mineUserVipEndDateView;
        this.mineUserVipTag = mineUserVipTag;
        this.mineVersionView = mineVersionView;
        this.mineVideoContainer = mineVideoContainer;
        this.mineMireRenView = mineMireRenView;
        this.mineWechatContainer = mineWechatContainer;
        this.mineWechatDesc = mineWechatDesc;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the narrower LinearLayout type in place of the View declared by ViewBinding, so
        // callers need no cast to use it as a LinearLayout.
        return rootView;
    }

    @NonNull
    public static HomeMineBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's XML layout attributes are not turned into layout params
        // until something adds the root to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeMineBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the inflated view, not the parent. A
        // given parent is used only to create layout params, and attaching happens explicitly
        // below.
        View root = inflater.inflate(R.layout.scanner_fragment_home_mine, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeMineBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one leaves the block
        // and its resource name is reported.
        int id;
        missingId: {
            // Setting id before each lookup is what lets the code after the block report the
            // failing id. Leaving it out for one step would make a failure there report the
            // previous id instead.
            id = R.id.mine_aboutus_container;
            JBUIAlphaLinearLayout mineAboutusContainer = (JBUIAlphaLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (mineAboutusContainer == null) {
                break missingId;
            }

            id = R.id.mine_backdoor_view;
            // No cast follows, so only absence can fail this step.
            View mineBackdoorView = ViewBindings.findChildViewById(rootView, id);
            if (mineBackdoorView == null) {
                break missingId;
            }

            id = R.id.mine_bwechat_arrow;
            ImageView mineBwechatArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (mineBwechatArrow == null) {
                break missingId;
            }

            id = R.id.mine_bwechat_container;
            JBUIAlphaLinearLayout mineBwechatContainer = (JBUIAlphaLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (mineBwechatContainer == null) {
                break missingId;
            }

            id = R.id.mine_bwechat_extra;
            // A view under mine_bwechat_extra that is not a TextView throws ClassCastException
            // here, before the null check can run.
            TextView mineBwechatExtra = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (mineBwechatExtra == null) {
                break missingId;
            }

            id = R.id.mine_bwechat_image;
            ImageView mineBwechatImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (mineBwechatImage == null) {
                break missingId;
            }

            id = R.id.mine_bwechat_text;
            TextView mineBwechatText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (mineBwechatText == null) {
                break missingId;
            }

            id = R.id.mine_feedback_container;
            JBUIAlphaLinearLayout mineFeedbackContainer = (JBUIAlphaLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (mineFeedbackContainer == null) {
                break missingId;
            }

            id = R.id.mine_phone_arrow;
            ImageView minePhoneArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (minePhoneArrow == null) {
                break missingId;
            }

            id = R.id.mine_phone_container;
            JBUIAlphaLinearLayout minePhoneContainer = (JBUIAlphaLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (minePhoneContainer == null) {
                break missingId;
            }

            id = R.id.mine_phone_extra;
            TextView minePhoneExtra = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (minePhoneExtra == null) {
                break missingId;
            }

            id = R.id.mine_phone_image;
            ImageView minePhoneImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (minePhoneImage == null) {
                break missingId;
            }

            id = R.id.mine_phone_text;
            TextView minePhoneText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (minePhoneText == null) {
                break missingId;
            }

            id = R.id.mine_privilege_container;
            // This cast requires the JBUI round class. A plain ConstraintLayout under this id
            // would fail here, unlike the stock type accepted for mine_user_container_view.
            JBUIRoundConstraintLayout minePrivilegeContainer = (JBUIRoundConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (minePrivilegeContainer == null) {
                break missingId;
            }

            // The privilege items are checked in numeric order. If mine_privilege_item_2 and
            // mine_privilege_item_4 are both absent, the exception names item_2 and item_4 is
            // never reached.
            id = R.id.mine_privilege_item_1;
            TextView minePrivilegeItem1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (minePrivilegeItem1 == null) {
                break missingId;
            }

            id = R.id.mine_privilege_item_2;
            TextView minePrivilegeItem2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (minePrivilegeItem2 == null) {
                break missingId;
            }

            id = R.id.mine_privilege_item_3;
            TextView minePrivilegeItem3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (minePrivilegeItem3 == null) {
                break missingId;
            }

            id = R.id.mine_privilege_item_4;
            TextView minePrivilegeItem4 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (minePrivilegeItem4 == null) {
                break missingId;
            }

            id = R.id.mine_privilege_title_view;
            TextView minePrivilegeTitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (minePrivilegeTitleView == null) {
                break missingId;
            }

            id = R.id.mine_problem_container;
            JBUIAlphaLinearLayout mineProblemContainer = (JBUIAlphaLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (mineProblemContainer == null) {
                break missingId;
            }

            id = R.id.mine_red_packet_arrow;
            ImageView mineRedPacketArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (mineRedPacketArrow == null) {
                break missingId;
            }

            id = R.id.mine_red_packet_container;
            JBUIAlphaLinearLayout mineRedPacketContainer = (JBUIAlphaLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (mineRedPacketContainer == null) {
                break missingId;
            }

            id = R.id.mine_red_packet_extra;
            TextView mineRedPacketExtra = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (mineRedPacketExtra == null) {
                break missingId;
            }

            id = R.id.mine_red_packet_image;
            ImageView mineRedPacketImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (mineRedPacketImage == null) {
                break missingId;
            }

            id = R.id.mine_red_packet_text;
            TextView mineRedPacketText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (mineRedPacketText == null) {
                break missingId;
            }

            id = R.id.mine_status_holder;
            // A plain View lookup, so any element carrying mine_status_holder passes as long as it
            // exists.
            View mineStatusHolder = ViewBindings.findChildViewById(rootView, id);
            if (mineStatusHolder == null) {
                break missingId;
            }

            id = R.id.mine_upgrade_container;
            JBUIAlphaLinearLayout mineUpgradeContainer = (JBUIAlphaLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (mineUpgradeContainer == null) {
                break missingId;
            }

            id = R.id.mine_user_avatar_view;
            ImageView mineUserAvatarView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (mineUserAvatarView == null) {
                break missingId;
            }

            id = R.id.mine_user_container_view;
            // Any ConstraintLayout subclass passes this cast.
            ConstraintLayout mineUserContainerView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (mineUserContainerView == null) {
                break missingId;
            }

            id = R.id.mine_user_forever_vip_view;
            JBUIRoundTextView mineUserForeverVipView = (JBUIRoundTextView) ViewBindings.findChildViewById(rootView, id);
            if (mineUserForeverVipView == null) {
                break missingId;
            }

            id = R.id.mine_user_id_view;
            TextView mineUserIdView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (mineUserIdView == null) {
                break missingId;
            }

            id = R.id.mine_user_name_view;
            TextView mineUserNameView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (mineUserNameView == null) {
                break missingId;
            }

            id = R.id.mine_user_vip_end_date_view;
            TextView mineUserVipEndDateView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (mineUserVipEndDateView == null) {
                break missingId;
            }

            id = R.id.mine_user_vip_tag;
            ImageView mineUserVipTag = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (mineUserVipTag == null) {
                break missingId;
            }

            id = R.id.mine_version_view;
            TextView mineVersionView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (mineVersionView == null) {
                break missingId;
            }

            id = R.id.mine_video_container;
            JBUIAlphaLinearLayout mineVideoContainer = (JBUIAlphaLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (mineVideoContainer == null) {
                break missingId;
            }

            // The id differs from the local and field name mineMireRenView. Renaming either side
            // alone does not change which view is bound.
            id = R.id.mine_vip_charge_view;
            ImageView mineMireRenView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (mineMireRenView == null) {
                break missingId;
            }

            id = R.id.mine_wechat_container;
            JBUIAlphaLinearLayout mineWechatContainer = (JBUIAlphaLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (mineWechatContainer == null) {
                break missingId;
            }

            // Last of the 39 lookups. The return below is reached only when every id before it has
            // been found and cast.
            id = R.id.mine_wechat_desc;
            TextView mineWechatDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (mineWechatDesc == null) {
                break missingId;
            }

            // The root is cast only after all 39 children are found. A root that is not a
            // LinearLayout therefore throws ClassCastException here, not the missing-view error.
            return new HomeMineBinding((LinearLayout) rootView, mineAboutusContainer, mineBackdoorView,
                mineBwechatArrow, mineBwechatContainer, mineBwechatExtra, mineBwechatImage,
                mineBwechatText, mineFeedbackContainer, minePhoneArrow, minePhoneContainer,
                minePhoneExtra, minePhoneImage, minePhoneText, minePrivilegeContainer,
                minePrivilegeItem1, minePrivilegeItem2, minePrivilegeItem3, minePrivilegeItem4,
                minePrivilegeTitleView, mineProblemContainer, mineRedPacketArrow,
                mineRedPacketContainer, mineRedPacketExtra, mineRedPacketImage, mineRedPacketText,
                mineStatusHolder, mineUpgradeContainer, mineUserAvatarView, mineUserContainerView,
                mineUserForeverVipView, mineUserIdView, mineUserNameView, mineUserVipEndDateView,
                mineUserVipTag, mineVersionView, mineVideoContainer, mineMireRenView,
                mineWechatContainer, mineWechatDesc);
        }
        // Example: if only mine_video_container is absent, 35 lookups succeed first, id holds that
        // id at the break, and the message ends with its resource name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
