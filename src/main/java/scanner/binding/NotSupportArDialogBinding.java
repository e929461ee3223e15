package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.scanner.R;

import e.l0_2;
import e.n0_2;
import w2.c_2;
import w2.d_2;

/**
 * Holds the views of scanner_dialog_not_support_ar. The root is a JBUIRoundLinearLayout.
 */
public final class NotSupportArDialogBinding implements c_2 {
    @l0_2
    public final JBUIRoundTextView arNotSupportConfirmButton;
    @l0_2
    public final TextView arNotSupportContentView;
    @l0_2
    public final JBUIRoundTextView arNotSupportSupportList;
    @l0_2
    public final JBUIRoundLinearLayout rootView;

    public NotSupportArDialogBinding(@l0_2 JBUIRoundLinearLayout rootView, @l0_2 JBUIRoundTextView arNotSupportConfirmButton, @l0_2 TextView arNotSupportContentView, @l0_2 JBUIRoundTextView arNotSupportSupportList) {
        this.rootView = rootView;
        this.arNotSupportConfirmButton = arNotSupportConfirmButton;
        this.arNotSupportContentView = arNotSupportContentView;
        this.arNotSupportSupportList = arNotSupportSupportList;
    }

    @Override
    @l0_2
    public JBUIRoundLinearLayout a() {
        return this.rootView;
    }

    /**
     * Checks three required views in order: confirm button, content view, support list. The first
     * null result from d_2.a stops the search, and that view's ID goes into the exception message.
     * A root of any type other than JBUIRoundLinearLayout fails the cast.
     */
    @l0_2
    public static NotSupportArDialogBinding bind(@l0_2 View rootView) {
        int id = R.id.ar_not_support_confirm_button;
        JBUIRoundTextView arNotSupportConfirmButton = (JBUIRoundTextView) d_2.a(rootView, id);
        if (arNotSupportConfirmButton != null) {
            int id2 = R.id.ar_not_support_content_view;
            TextView arNotSupportContentView = (TextView) d_2.a(rootView, id2);
            if (arNotSupportContentView != null) {
                int id3 = R.id.ar_not_support_support_list;
                JBUIRoundTextView arNotSupportSupportList = (JBUIRoundTextView) d_2.a(rootView, id3);
                if (arNotSupportSupportList != null) {
                    return new NotSupportArDialogBinding((JBUIRoundLinearLayout) rootView, arNotSupportConfirmButton, arNotSupportContentView, arNotSupportSupportList);
                }
                // Needed so the message names the third view rather than the first.
                id = id3;
            } else {
                id = id2;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @l0_2
    public static NotSupportArDialogBinding inflate(@l0_2 LayoutInflater inflater, @n0_2 ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind sees the new root. It is added to parent only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.scanner_dialog_not_support_ar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @l0_2
    public static NotSupportArDialogBinding inflate(@l0_2 LayoutInflater inflater) {
        // No parent and no attach: the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }
}
