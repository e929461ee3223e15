package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnevan.jbui.round.JBUIRoundConstraintLayout;
import com.zalnevan.jbui.round.JBUIRoundEditText;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.scanner.R;

import e.l0_2;
import e.n0_2;
import w2.c_2;
import w2.d_2;

/**
 * Holds the views of the scanner_dialog_document_rename layout. Every field is non-null when an
 * instance comes from bind.
 */
public final class DocumentRenameBinding implements c_2 {

    @l0_2
    public final JBUIRoundConstraintLayout rootView;

    @l0_2
    public final JBUIRoundTextView documentRenameCancelView;

    @l0_2
    public final JBUIRoundTextView documentRenameConfirmView;

    @l0_2
    public final JBUIRoundEditText documentRenameEditView;

    @l0_2
    public final TextView documentRenameTitleView;

    /**
     * No checks here; bind is the constructor path that confirms all four views exist.
     */
    public DocumentRenameBinding(@l0_2 JBUIRoundConstraintLayout rootView,
            @l0_2 JBUIRoundTextView documentRenameCancelView,
            @l0_2 JBUIRoundTextView documentRenameConfirmView,
            @l0_2 JBUIRoundEditText documentRenameEditView,
            @l0_2 TextView documentRenameTitleView) {
        this.rootView = rootView;
        this.documentRenameCancelView = documentRenameCancelView;
        this.documentRenameConfirmView = documentRenameConfirmView;
        this.documentRenameEditView = documentRenameEditView;
        this.documentRenameTitleView = documentRenameTitleView;
    }

    @Override
    @l0_2
    public JBUIRoundConstraintLayout a() {
        return rootView;
    }

    @l0_2
    public static DocumentRenameBinding inflate(@l0_2 LayoutInflater inflater) {
        // A null parent means the root's layout_* attributes are ignored, since no layout params
        // can be built from them.
        return inflate(inflater, null, false);
    }

    @l0_2
    public static DocumentRenameBinding inflate(@l0_2 LayoutInflater inflater,
            @n0_2 ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the returned view the dialog root rather than the
        // parent. Passing attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.scanner_dialog_document_rename, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @l0_2
    public static DocumentRenameBinding bind(@l0_2 View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        // Only the first missing view, in this lookup order, is reported.
        missingId: {
            id = R.ViewIds.document_rename_cancel_view;
            JBUIRoundTextView documentRenameCancelView = (JBUIRoundTextView) d_2.a(rootView, id);
            if (documentRenameCancelView == null) {
                break missingId;
            }

            id = R.ViewIds.document_rename_confirm_view;
            JBUIRoundTextView documentRenameConfirmView = (JBUIRoundTextView) d_2.a(rootView, id);
            if (documentRenameConfirmView == null) {
                break missingId;
            }

            id = R.ViewIds.document_rename_edit_view;
            // Throws ClassCastException if the view with this id is not a JBUIRoundEditText.
            JBUIRoundEditText documentRenameEditView = (JBUIRoundEditText) d_2.a(rootView, id);
            if (documentRenameEditView == null) {
                break missingId;
            }

            id = R.ViewIds.document_rename_title_view;
            TextView documentRenameTitleView = (TextView) d_2.a(rootView, id);
            if (documentRenameTitleView == null) {
                break missingId;
            }

            // The root must be a JBUIRoundConstraintLayout, or this cast throws.
            return new DocumentRenameBinding((JBUIRoundConstraintLayout) rootView,
                    documentRenameCancelView, documentRenameConfirmView, documentRenameEditView,
                    documentRenameTitleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
