/*
 * Binds the scanner_activity_added_sign layout to typed fields: a LinearLayout root, an add
 * button, a confirm button, a ViewPager2 content view, a RecyclerView, a status bar, a back image
 * and a title. The inflate methods create the layout from its resource and always finish through
 * bind. bind finds each child under the root by id, casts it to its field type, and throws if any
 * child is absent. Only after all seven children are found does it call the constructor, so a
 * half-filled binding is never returned.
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
import androidx.viewpager2.widget.ViewPager2;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.scanner.R;

public final class AddedSignBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final JBUIAlphaTextView addButton;
    @NonNull
    public final JBUIRoundTextView confirmButton;
    @NonNull
    public final ViewPager2 contentView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View statusBar;
    @NonNull
    public final JBUIAlphaImageView titleBack;
    @NonNull
    public final TextView titleView;

    /**
     * Assigns the views as given, with no lookup or null check; the views are expected to come
     * from bind.
     */
    public AddedSignBinding(@NonNull LinearLayout rootView,
            @NonNull JBUIAlphaTextView addedSignAddButton,
            @NonNull JBUIRoundTextView addedSignConfirmButton,
            @NonNull ViewPager2 addedSignContentView, @NonNull RecyclerView addedSignRecyclerView,
            @NonNull View addedSignStatusBar, @NonNull JBUIAlphaImageView addedSignTitleBack,
            @NonNull TextView addedSignTitleView) {
        this.root = rootView;
        this.addButton = addedSignAddButton;
        this.confirmButton = addedSignConfirmButton;
        this.contentView = addedSignContentView;
        this.recyclerView = addedSignRecyclerView;
        this.statusBar = addedSignStatusBar;
        this.titleBack = addedSignTitleBack;
        this.titleView = addedSignTitleView;
    }

    /**
     * Returns the same LinearLayout that bind received, not a copy or a child.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static AddedSignBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so it still names the failing view when control leaves
        // the block.
        int id;
        // A break from inside this labelled block skips the constructor call and lands on the
        // error code after it.
        missingId:
        {
            // The lookups run in alphabetical id order, from added_sign_add_button to
            // added_sign_title_view, so the first missing id in that order is the one reported.
            id = R.id.added_sign_add_button;
            JBUIAlphaTextView addedSignAddButton = (JBUIAlphaTextView) ViewBindings.findChildViewById(rootView, id);
            if (addedSignAddButton == null) {
                break missingId;
            }

            id = R.id.added_sign_confirm_button;
            JBUIRoundTextView addedSignConfirmButton = (JBUIRoundTextView) ViewBindings.findChildViewById(rootView, id);
            if (addedSignConfirmButton == null) {
                break missingId;
            }

            id = R.id.added_sign_content_view;
            // If the view under this id is not a ViewPager2, the cast throws ClassCastException
            // and not the missing-view error.
            ViewPager2 addedSignContentView = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (addedSignContentView == null) {
                break missingId;
            }

            id = R.id.added_sign_recycler_view;
            RecyclerView addedSignRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (addedSignRecyclerView == null) {
                break missingId;
            }

            id = R.id.added_sign_status_bar;
            View addedSignStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (addedSignStatusBar == null) {
                break missingId;
            }

            id = R.id.added_sign_title_back;
            JBUIAlphaImageView addedSignTitleBack = (JBUIAlphaImageView) ViewBindings.findChildViewById(rootView, id);
            if (addedSignTitleBack == null) {
                break missingId;
            }

            id = R.id.added_sign_title_view;
            TextView addedSignTitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (addedSignTitleView == null) {
                break missingId;
            }

            // rootView itself becomes the root field, so it must be a LinearLayout or the cast
            // fails.
            return new AddedSignBinding((LinearLayout) rootView, addedSignAddButton,
                    addedSignConfirmButton, addedSignContentView, addedSignRecyclerView,
                    addedSignStatusBar, addedSignTitleBack, addedSignTitleView);
        }
        // The id is turned into its resource name, so the message names the view instead of
        // showing a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static AddedSignBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching; the caller must add the returned root to a
        // view tree itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddedSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching is wanted, because inflate would otherwise
        // return the parent and bind would then look in the wrong view.
        View root = inflater.inflate(R.layout.scanner_activity_added_sign, parent, false);
        // When attaching, parent must not be null, since addView is called on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
