/*
 * Inflates the scanner_dialog_document_rename layout or binds an existing copy, exposing its
 * cancel and confirm views, edit field and title text as final fields. inflate builds the tree and
 * passes its root to bind. bind finds each of the four child ids in turn and only then calls the
 * constructor, throwing on the first one that is absent.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnevan.jbui.round.JBUIRoundConstraintLayout;
import com.zalnevan.jbui.round.JBUIRoundEditText;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.scanner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DocumentRenameBinding implements ViewBinding {

    @NonNull
    public final JBUIRoundConstraintLayout rootView;

    @NonNull
    public final JBUIRoundTextView documentRenameCancelView;

    @NonNull
    public final JBUIRoundTextView documentRenameConfirmView;

    @NonNull
    public final JBUIRoundEditText documentRenameEditView;

    @NonNull
    public final TextView documentRenameTitleView;

    public DocumentRenameBinding(@NonNull JBUIRoundConstraintLayout rootView,
            @NonNull JBUIRoundTextView documentRenameCancelView,
            @NonNull JBUIRoundTextView documentRenameConfirmView,
            @NonNull JBUIRoundEditText documentRenameEditView,
            @NonNull TextView documentRenameTitleView) {
        this.rootView = rootView;
        this.documentRenameCancelView = documentRenameCancelView;
        this.documentRenameConfirmView = documentRenameConfirmView;
        this.documentRenameEditView = documentRenameEditView;
        this.documentRenameTitleView = documentRenameTitleView;
    }

    /**
     * The covariant return gives callers the JBUIRoundConstraintLayout root directly, with no
     * cast.
     */
    @Override
    @NonNull
    public JBUIRoundConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DocumentRenameBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent, so the root keeps default layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DocumentRenameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself; parent only supplies layout params and the
        // addView below does the attaching, so parent must not be null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.scanner_dialog_document_rename, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DocumentRenameBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        missingId: {
            // Lookups run cancel, confirm, edit, then title; the first absent id ends the block,
            // and later ones are neither checked nor named in the error.
            id = R.id.document_rename_cancel_view;
            JBUIRoundTextView documentRenameCancelView = (JBUIRoundTextView) ViewBindings.findChildViewById(rootView, id);
            if (documentRenameCancelView == null) {
                break missingId;
            }

            id = R.id.document_rename_confirm_view;
            JBUIRoundTextView documentRenameConfirmView = (JBUIRoundTextView) ViewBindings.findChildViewById(rootView, id);
            if (documentRenameConfirmView == null) {
                break missingId;
            }

            id = R.id.document_rename_edit_view;
            JBUIRoundEditText documentRenameEditView = (JBUIRoundEditText) ViewBindings.findChildViewById(rootView, id);
            if (documentRenameEditView == null) {
                break missingId;
            }

            id = R.id.document_rename_title_view;
            TextView documentRenameTitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (documentRenameTitleView == null) {
                break missingId;
            }

            // Fails with a ClassCastException if the root is not a JBUIRoundConstraintLayout,
            // since only the children were checked.
            return new DocumentRenameBinding((JBUIRoundConstraintLayout) rootView,
                    documentRenameCancelView, documentRenameConfirmView, documentRenameEditView,
                    documentRenameTitleView);
        }
        // id still holds the value set just before the failed lookup, which getResourceName turns
        // into the text in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
