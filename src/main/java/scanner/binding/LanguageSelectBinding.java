package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.scanner.R;

import e.l0_2;
import e.n0_2;
import w2.c_2;
import w2.d_2;

/**
 * Binds scanner_dialog_lan_select: cancel and confirm actions, a title and a RecyclerView inside a
 * rounded root.
 */
public final class LanguageSelectBinding implements c_2 {
    @l0_2
    public final JBUIRoundLinearLayout root;

    @l0_2
    public final JBUIAlphaTextView cancelView;

    @l0_2
    public final JBUIAlphaTextView confirmView;

    @l0_2
    public final RecyclerView recyclerView;

    @l0_2
    public final TextView titleView;

    public LanguageSelectBinding(@l0_2 JBUIRoundLinearLayout rootView,
            @l0_2 JBUIAlphaTextView languageSelectCancelView,
            @l0_2 JBUIAlphaTextView languageSelectConfirmView,
            @l0_2 RecyclerView languageSelectRecyclerView,
            @l0_2 TextView languageSelectTitleView) {
        this.root = rootView;
        this.cancelView = languageSelectCancelView;
        this.confirmView = languageSelectConfirmView;
        this.recyclerView = languageSelectRecyclerView;
        this.titleView = languageSelectTitleView;
    }

    @Override
    @l0_2
    public JBUIRoundLinearLayout a() {
        return root;
    }

    @l0_2
    public static LanguageSelectBinding inflate(@l0_2 LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes produce no LayoutParams, and the view
        // stays unattached.
        return inflate(inflater, null, false);
    }

    @l0_2
    public static LanguageSelectBinding inflate(@l0_2 LayoutInflater inflater,
            @n0_2 ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; addView does when asked, so the view is added at most once. A
        // null parent with attachToParent true throws NullPointerException.
        View root = inflater.inflate(R.layout.scanner_dialog_lan_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @l0_2
    public static LanguageSelectBinding bind(@l0_2 View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Views are checked cancel, confirm, recycler, title; only the first missing id reaches
        // the message.
        missingId: {
            id = R.id.language_select_cancel_view;
            JBUIAlphaTextView cancelView = d_2.a(rootView, id);
            if (cancelView == null) {
                break missingId;
            }

            id = R.id.language_select_confirm_view;
            JBUIAlphaTextView confirmView = d_2.a(rootView, id);
            if (confirmView == null) {
                break missingId;
            }

            id = R.id.language_select_recycler_view;
            RecyclerView recyclerView = d_2.a(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.language_select_title_view;
            TextView titleView = d_2.a(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // Throws ClassCastException unless the root is a JBUIRoundLinearLayout.
            return new LanguageSelectBinding((JBUIRoundLinearLayout) rootView, cancelView,
                    confirmView, recyclerView, titleView);
        }
        // getResourceName yields the package:type/entry form of the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
