/*
 * Binds the language selection dialog layout: cancel and confirm text views, a recycler view and a
 * title under a rounded linear layout root. inflate turns scanner_dialog_lan_select into views and
 * hands the root to bind. bind finds the four children in order and wraps them with the root in a
 * new binding, or throws with the name of the first missing id. The fields are fixed at
 * construction; a new binding is needed for each inflated tree.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.scanner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LanguageSelectBinding implements ViewBinding {
    @NonNull
    public final JBUIRoundLinearLayout root;

    @NonNull
    public final JBUIAlphaTextView cancelView;

    @NonNull
    public final JBUIAlphaTextView confirmView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleView;

    /**
     * No validation happens here; the references are kept exactly as passed, and bind is what
     * ensures they are non-null and from one tree.
     */
    public LanguageSelectBinding(@NonNull JBUIRoundLinearLayout rootView,
            @NonNull JBUIAlphaTextView languageSelectCancelView,
            @NonNull JBUIAlphaTextView languageSelectConfirmView,
            @NonNull RecyclerView languageSelectRecyclerView,
            @NonNull TextView languageSelectTitleView) {
        this.root = rootView;
        this.cancelView = languageSelectCancelView;
        this.confirmView = languageSelectConfirmView;
        this.recyclerView = languageSelectRecyclerView;
        this.titleView = languageSelectTitleView;
    }

    @Override
    @NonNull
    public JBUIRoundLinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LanguageSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Called without a parent, the root's layout_ attributes are not converted to layout
        // params until the view is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LanguageSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the root of the dialog layout. parent,
        // if non-null, only shapes the root's layout params.
        View root = inflater.inflate(R.layout.scanner_dialog_lan_select, parent, false);
        // Attaching needs a real parent; a null parent with true fails on the addView call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LanguageSelectBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Order of lookups is cancel, confirm, recycler view, title. Only the first missing id
            // reaches the exception, even if later ones are also absent.
            id = R.id.language_select_cancel_view;
            JBUIAlphaTextView cancelView = ViewBindings.findChildViewById(rootView, id);
            if (cancelView == null) {
                break missingId;
            }

            id = R.id.language_select_confirm_view;
            JBUIAlphaTextView confirmView = ViewBindings.findChildViewById(rootView, id);
            if (confirmView == null) {
                break missingId;
            }

            id = R.id.language_select_recycler_view;
            // The recycler view is returned without any adapter or layout manager; setting those
            // is up to the caller.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.language_select_title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The root is cast only here, after all four children are found; a root of the wrong
            // type throws ClassCastException.
            return new LanguageSelectBinding((JBUIRoundLinearLayout) rootView, cancelView,
                    confirmView, recyclerView, titleView);
        }
        // Example: with cancel and confirm present but no language_select_recycler_view, the break
        // happens at the third check. getResourceName then turns that id into its full name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
