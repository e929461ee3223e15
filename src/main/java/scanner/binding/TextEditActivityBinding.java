/*
 * Binds a layout with a LinearLayout root holding a confirm button, an AppCompatEditText, a status
 * bar view and a back image. bind confirms the four children exist in that order and reports the
 * first missing ID. inflate creates the layout detached, optionally adds it to parent, and binds
 * it.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.scanner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextEditActivityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final JBUIRoundTextView textEditConfirmView;
    @NonNull
    public final AppCompatEditText textEditEditView;
    @NonNull
    public final View textEditStatusBar;
    @NonNull
    public final JBUIAlphaImageView textEditTitleBack;

    public TextEditActivityBinding(@NonNull LinearLayout rootView, @NonNull JBUIRoundTextView textEditConfirmView, @NonNull AppCompatEditText textEditEditView, @NonNull View textEditStatusBar, @NonNull JBUIAlphaImageView textEditTitleBack) {
        this.rootView = rootView;
        this.textEditConfirmView = textEditConfirmView;
        this.textEditEditView = textEditEditView;
        this.textEditStatusBar = textEditStatusBar;
        this.textEditTitleBack = textEditTitleBack;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TextEditActivityBinding bind(@NonNull View rootView) {
        int id = R.id.text_edit_confirm_view;
        JBUIRoundTextView textEditConfirmView = (JBUIRoundTextView) ViewBindings.findChildViewById(rootView, id);
        // Each success nests one level deeper, so the constructor call is reached only when all
        // four lookups return views.
        if (textEditConfirmView != null) {
            int id2 = R.id.text_edit_edit_view;
            AppCompatEditText textEditEditView = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id2);
            if (textEditEditView != null) {
                int id3 = R.id.text_edit_status_bar;
                // Left as View with no cast, so whatever element carries this ID is accepted.
                View textEditStatusBar = ViewBindings.findChildViewById(rootView, id3);
                if (textEditStatusBar != null) {
                    int id4 = R.id.text_edit_title_back;
                    JBUIAlphaImageView textEditTitleBack = (JBUIAlphaImageView) ViewBindings.findChildViewById(rootView, id4);
                    if (textEditTitleBack != null) {
                        // The root cast comes last; a root that is not a LinearLayout fails here
                        // after all children were found.
                        return new TextEditActivityBinding((LinearLayout) rootView, textEditConfirmView, textEditEditView, textEditStatusBar, textEditTitleBack);
                    }
                    // For example, if confirm, edit and status bar are found but the back image is
                    // missing, id is left at id4 and the message names text_edit_title_back.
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

    @NonNull
    public static TextEditActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.scanner_activity_text_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach, so the root is created without parent layout parameters.
        return inflate(inflater, null, false);
    }
}
