package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.scanner.R;

import e.l0_2;
import e.n0_2;
import w2.c_2;
import w2.d_2;

/**
 * Holds the views of scanner_activity_text_edit. Every field is set once in the constructor and
 * never reassigned.
 */
public final class TextEditActivityBinding implements c_2 {
    @l0_2
    public final LinearLayout rootView;
    @l0_2
    public final JBUIRoundTextView textEditConfirmView;
    @l0_2
    public final AppCompatEditText textEditEditView;
    @l0_2
    public final View textEditStatusBar;
    @l0_2
    public final JBUIAlphaImageView textEditTitleBack;

    public TextEditActivityBinding(@l0_2 LinearLayout rootView, @l0_2 JBUIRoundTextView textEditConfirmView, @l0_2 AppCompatEditText textEditEditView, @l0_2 View textEditStatusBar, @l0_2 JBUIAlphaImageView textEditTitleBack) {
        this.rootView = rootView;
        this.textEditConfirmView = textEditConfirmView;
        this.textEditEditView = textEditEditView;
        this.textEditStatusBar = textEditStatusBar;
        this.textEditTitleBack = textEditTitleBack;
    }

    /**
     * Returns the LinearLayout root passed to bind, not a child view.
     */
    @Override
    @l0_2
    public LinearLayout a() {
        return this.rootView;
    }

    /**
     * Looks up four required views in a fixed order and throws on the first one missing, so a
     * single call reports only one missing ID. The root must itself be a LinearLayout, or the cast
     * below throws ClassCastException.
     */
    @l0_2
    public static TextEditActivityBinding bind(@l0_2 View rootView) {
        int id = R.id.text_edit_confirm_view;
        JBUIRoundTextView textEditConfirmView = (JBUIRoundTextView) d_2.a(rootView, id);
        if (textEditConfirmView != null) {
            int id2 = R.id.text_edit_edit_view;
            AppCompatEditText textEditEditView = (AppCompatEditText) d_2.a(rootView, id2);
            if (textEditEditView != null) {
                int id3 = R.id.text_edit_status_bar;
                View textEditStatusBar = d_2.a(rootView, id3);
                if (textEditStatusBar != null) {
                    int id4 = R.id.text_edit_title_back;
                    JBUIAlphaImageView textEditTitleBack = (JBUIAlphaImageView) d_2.a(rootView, id4);
                    if (textEditTitleBack != null) {
                        return new TextEditActivityBinding((LinearLayout) rootView, textEditConfirmView, textEditEditView, textEditStatusBar, textEditTitleBack);
                    }
                    // Each failing branch copies its own ID into id, so the exception names the
                    // view that was missing rather than the first one checked.
                    id = id4;
                } else {
                    id = id3;
                }
            } else {
                id = id2;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @l0_2
    public static TextEditActivityBinding inflate(@l0_2 LayoutInflater inflater, @n0_2 ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater build layout params from parent while
        // still returning the inflated root, which bind needs. If attachToParent is true and
        // parent is null, addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.scanner_activity_text_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @l0_2
    public static TextEditActivityBinding inflate(@l0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
