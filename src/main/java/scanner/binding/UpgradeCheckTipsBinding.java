/*
 * Binds the scanner_dialog_upgrade_check_tips layout. The inflate overloads build the view tree
 * and pass its root to bind, which looks up eight child views by id and stores them, with the
 * root, in final public fields. Lookups run in field order and stop at the first one that returns
 * null, which is reported by resource name in a NullPointerException. bind also casts the root to
 * LinearLayout, so it must be given the layout's own root view, not a container holding it.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.jbui.widget.JBUIProgressView;
import com.zalnevan.scanner.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View Binding for {@code scanner_dialog_upgrade_check_tips.xml} layout file.
 */
public final class UpgradeCheckTipsBinding implements ViewBinding {
    /** The root layout view. */
    @NonNull
    public final LinearLayout rootView;

    /** The update dialog progress bar. */
    @NonNull
    public final JBUIProgressView updateDialogProgressBar;

    /** The upgrade dialog cancel view. */
    @NonNull
    public final JBUIRoundTextView upgradeDialogCancelView;

    /** The upgrade dialog confirm view. */
    @NonNull
    public final JBUIRoundTextView upgradeDialogConfirmView;

    /** The upgrade dialog content view. */
    @NonNull
    public final TextView upgradeDialogContentView;

    /** The upgrade dialog control layout. */
    @NonNull
    public final LinearLayout upgradeDialogControlLayout;

    /** The upgrade dialog desc view. */
    @NonNull
    public final TextView upgradeDialogDescView;

    /** The upgrade dialog progress layout. */
    @NonNull
    public final LinearLayout upgradeDialogProgressLayout;

    /** The upgrade dialog progress view. */
    @NonNull
    public final TextView upgradeDialogProgressView;

    /**
     * Stores each reference unchanged with no null checks; the annotations only document the
     * contract that bind fulfils.
     */
    public UpgradeCheckTipsBinding(@NonNull LinearLayout rootView,
                                   @NonNull JBUIProgressView updateDialogProgressBar,
                                   @NonNull JBUIRoundTextView upgradeDialogCancelView,
                                   @NonNull JBUIRoundTextView upgradeDialogConfirmView,
                                   @NonNull TextView upgradeDialogContentView,
                                   @NonNull LinearLayout upgradeDialogControlLayout,
                                   @NonNull TextView upgradeDialogDescView,
                                   @NonNull LinearLayout upgradeDialogProgressLayout,
                                   @NonNull TextView upgradeDialogProgressView) {
        this.rootView = rootView;
        this.updateDialogProgressBar = updateDialogProgressBar;
        this.upgradeDialogCancelView = upgradeDialogCancelView;
        this.upgradeDialogConfirmView = upgradeDialogConfirmView;
        this.upgradeDialogContentView = upgradeDialogContentView;
        this.upgradeDialogControlLayout = upgradeDialogControlLayout;
        this.upgradeDialogDescView = upgradeDialogDescView;
        this.upgradeDialogProgressLayout = upgradeDialogProgressLayout;
        this.upgradeDialogProgressView = upgradeDialogProgressView;
    }

    /**
     * Returns the same LinearLayout instance on every call, the one bind received as root.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates a new instance of {@link UpgradeCheckTipsBinding} from the layout inflater.
     */
    @NonNull
    public static UpgradeCheckTipsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attach; the inflated root is left
        // detached for the caller to place.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new instance of {@link UpgradeCheckTipsBinding} from the layout inflater.
     */
    @NonNull
    public static UpgradeCheckTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the call returns the layout's own root rather than
        // the parent; the parent, when given, only lends LayoutParams to that root.
        View root = inflater.inflate(R.layout.scanner_dialog_upgrade_check_tips, parent, false);
        // When true, parent must be non-null; addView appends the root as the parent's last child.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an existing view hierarchy to a new {@link UpgradeCheckTipsBinding}.
     */
    @NonNull
    public static UpgradeCheckTipsBinding bind(@NonNull View root) {
        // id holds the last looked-up view id so a missing view can be reported by name
        int id;
        // Each step follows one pattern: record the id, look it up under root, break out on null;
        // so when the return is reached every local is non-null.
        missingId: {
            // This id is checked first; if, e.g., both the progress bar and the cancel view are
            // absent, only this first id is reported, because the block is left at once.
            id = R.id.update_dialog_progress_bar;
            JBUIProgressView updateDialogProgressBar = ViewBindings.findChildViewById(root, id);
            if (updateDialogProgressBar == null) {
                break missingId;
            }

            id = R.id.upgrade_dialog_cancel_view;
            JBUIRoundTextView upgradeDialogCancelView = ViewBindings.findChildViewById(root, id);
            if (upgradeDialogCancelView == null) {
                break missingId;
            }

            id = R.id.upgrade_dialog_confirm_view;
            JBUIRoundTextView upgradeDialogConfirmView = ViewBindings.findChildViewById(root, id);
            if (upgradeDialogConfirmView == null) {
                break missingId;
            }

            id = R.id.upgrade_dialog_content_view;
            TextView upgradeDialogContentView = ViewBindings.findChildViewById(root, id);
            if (upgradeDialogContentView == null) {
                break missingId;
            }

            id = R.id.upgrade_dialog_control_layout;
            LinearLayout upgradeDialogControlLayout = ViewBindings.findChildViewById(root, id);
            if (upgradeDialogControlLayout == null) {
                break missingId;
            }

            id = R.id.upgrade_dialog_desc_view;
            TextView upgradeDialogDescView = ViewBindings.findChildViewById(root, id);
            if (upgradeDialogDescView == null) {
                break missingId;
            }

            id = R.id.upgrade_dialog_progress_layout;
            LinearLayout upgradeDialogProgressLayout = ViewBindings.findChildViewById(root, id);
            if (upgradeDialogProgressLayout == null) {
                break missingId;
            }

            id = R.id.upgrade_dialog_progress_view;
            TextView upgradeDialogProgressView = ViewBindings.findChildViewById(root, id);
            if (upgradeDialogProgressView == null) {
                break missingId;
            }

            // Arguments are matched to the constructor by position; the two JBUIRoundTextView,
            // three TextView and two LinearLayout arguments would still compile if swapped among
            // themselves, so their order must follow the parameter list.
            return new UpgradeCheckTipsBinding((LinearLayout) root, updateDialogProgressBar,
                    upgradeDialogCancelView, upgradeDialogConfirmView, upgradeDialogContentView,
                    upgradeDialogControlLayout, upgradeDialogDescView, upgradeDialogProgressLayout,
                    upgradeDialogProgressView);
        }
        // Reached only via break, so id always names a lookup that returned null; if the id has no
        // resource entry, getResourceName throws Resources.NotFoundException instead.
        String resourceName = root.getResources().getResourceName(id);
        // concat joins the fixed prefix and the name, e.g. "Missing required view with ID:
        // <package>:id/upgrade_dialog_desc_view".
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
