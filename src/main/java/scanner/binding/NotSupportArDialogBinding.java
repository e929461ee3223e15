/*
 * Binds a dialog layout rooted in a rounded linear layout with two rounded text views and a plain
 * text view. Callers reach the views through final fields once bind has validated them. inflate
 * builds the layout detached, adds it to parent on request, and binds the result.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.scanner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NotSupportArDialogBinding implements ViewBinding {
    @NonNull
    public final JBUIRoundTextView arNotSupportConfirmButton;
    @NonNull
    public final TextView arNotSupportContentView;
    @NonNull
    public final JBUIRoundTextView arNotSupportSupportList;
    @NonNull
    public final JBUIRoundLinearLayout rootView;

    /**
     * Stores references without checks; direct construction skips the lookups bind performs, so
     * the binding is only as valid as the views passed in.
     */
    public NotSupportArDialogBinding(@NonNull JBUIRoundLinearLayout rootView, @NonNull JBUIRoundTextView arNotSupportConfirmButton, @NonNull TextView arNotSupportContentView, @NonNull JBUIRoundTextView arNotSupportSupportList) {
        this.rootView = rootView;
        this.arNotSupportConfirmButton = arNotSupportConfirmButton;
        this.arNotSupportContentView = arNotSupportContentView;
        this.arNotSupportSupportList = arNotSupportSupportList;
    }

    /**
     * Returns the root with its concrete rounded layout type, narrowing the View return of
     * ViewBinding.
     */
    @Override
    @NonNull
    public JBUIRoundLinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Checks three required views in order: confirm button, content view, support list. The first
     * null result from findChildViewById stops the search, and that view's ID goes into the exception message.
     * A root of any type other than JBUIRoundLinearLayout fails the cast.
     */
    @NonNull
    public static NotSupportArDialogBinding bind(@NonNull View rootView) {
        int id = R.id.ar_not_support_confirm_button;
        // A found view of another class throws ClassCastException at this cast; a missing view
        // casts as null and goes to the null branch instead.
        JBUIRoundTextView arNotSupportConfirmButton = (JBUIRoundTextView) ViewBindings.findChildViewById(rootView, id);
        if (arNotSupportConfirmButton != null) {
            int id2 = R.id.ar_not_support_content_view;
            TextView arNotSupportContentView = (TextView) ViewBindings.findChildViewById(rootView, id2);
            if (arNotSupportContentView != null) {
                int id3 = R.id.ar_not_support_support_list;
                JBUIRoundTextView arNotSupportSupportList = (JBUIRoundTextView) ViewBindings.findChildViewById(rootView, id3);
                if (arNotSupportSupportList != null) {
                    return new NotSupportArDialogBinding((JBUIRoundLinearLayout) rootView, arNotSupportConfirmButton, arNotSupportContentView, arNotSupportSupportList);
                }
                // Reached when the first two views exist but the support list does not; id takes
                // id3, so the message names ar_not_support_support_list.
                id = id3;
            } else {
                id = id2;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static NotSupportArDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that parent only contributes layout parameters; the
        // optional addView after it needs parent to be non-null.
        View root = inflater.inflate(R.layout.scanner_dialog_not_support_ar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotSupportArDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
