/*
 * Gives typed access to the views of the scanner_dialog_area_count_length layout, whose root is a
 * JBUIRoundConstraintLayout. The layout holds a divider, an AppCompatSpinner, an EditText, a tips
 * text, a title text, and cancel and confirm texts. inflate builds the view tree and hands its
 * root to bind, and bind gathers the seven children by id before it calls the constructor. If any
 * of them is missing, bind raises an exception naming the first missing id, so callers get either
 * a complete binding or no binding.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.round.JBUIRoundConstraintLayout;
import com.zalnevan.scanner.R;

public final class AreaCountLengthDialogBinding implements ViewBinding {
    @NonNull
    public final JBUIRoundConstraintLayout root;
    @NonNull
    public final View divider;
    @NonNull
    public final AppCompatSpinner spinner;
    @NonNull
    public final EditText editView;
    @NonNull
    public final TextView tipsView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView cancelView;
    @NonNull
    public final TextView confirmView;

    /**
     * Stores each view in its field unchanged. The cancel and confirm fields take the views with
     * the document_rename ids, not ids with the acl prefix.
     */
    public AreaCountLengthDialogBinding(@NonNull JBUIRoundConstraintLayout rootView,
            @NonNull View aclEditDivider, @NonNull AppCompatSpinner aclEditSpinner,
            @NonNull EditText aclEditView, @NonNull TextView aclTipsView,
            @NonNull TextView aclTitleView, @NonNull TextView documentRenameCancelView,
            @NonNull TextView documentRenameConfirmView) {
        this.root = rootView;
        this.divider = aclEditDivider;
        this.spinner = aclEditSpinner;
        this.editView = aclEditView;
        this.tipsView = aclTipsView;
        this.titleView = aclTitleView;
        this.cancelView = documentRenameCancelView;
        this.confirmView = documentRenameConfirmView;
    }

    /**
     * The return type is narrowed to JBUIRoundConstraintLayout, the same object bind was given.
     */
    @Override
    @NonNull
    public JBUIRoundConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static AreaCountLengthDialogBinding bind(@NonNull View rootView) {
        // id keeps the id being looked up, so the exception after the block can report which view
        // was missing.
        int id;
        // Each failed lookup breaks to the end of this block. Reaching the code after it means one
        // view was absent, because success always returns.
        missingId:
        {
            // Lookups go in alphabetical order, acl ids first and then the two document_rename
            // ids. If only the confirm view were missing, all six earlier lookups would pass and
            // the error would name document_rename_confirm_view.
            id = R.id.acl_edit_divider;
            View aclEditDivider = ViewBindings.findChildViewById(rootView, id);
            if (aclEditDivider == null) {
                break missingId;
            }

            id = R.id.acl_edit_spinner;
            AppCompatSpinner aclEditSpinner = (AppCompatSpinner) ViewBindings.findChildViewById(rootView, id);
            if (aclEditSpinner == null) {
                break missingId;
            }

            id = R.id.acl_edit_view;
            // A view under this id that is not an EditText makes the cast throw ClassCastException
            // and not the missing-view error.
            EditText aclEditView = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (aclEditView == null) {
                break missingId;
            }

            id = R.id.acl_tips_view;
            TextView aclTipsView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (aclTipsView == null) {
                break missingId;
            }

            id = R.id.acl_title_view;
            TextView aclTitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (aclTitleView == null) {
                break missingId;
            }

            id = R.id.document_rename_cancel_view;
            TextView documentRenameCancelView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (documentRenameCancelView == null) {
                break missingId;
            }

            id = R.id.document_rename_confirm_view;
            TextView documentRenameConfirmView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (documentRenameConfirmView == null) {
                break missingId;
            }

            // The root is cast, so bind only works on a view that is itself a
            // JBUIRoundConstraintLayout.
            return new AreaCountLengthDialogBinding((JBUIRoundConstraintLayout) rootView, aclEditDivider,
                    aclEditSpinner, aclEditView, aclTipsView, aclTitleView, documentRenameCancelView,
                    documentRenameConfirmView);
        }
        // The numeric id is turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static AreaCountLengthDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a root with no parent, so the caller decides where the dialog content goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AreaCountLengthDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies LayoutParams here; keeping attachToRoot false makes inflate return
        // the layout root, which is what bind needs.
        View root = inflater.inflate(R.layout.scanner_dialog_area_count_length, parent, false);
        // A true attachToParent with a null parent would fail on addView, so a parent is required
        // in that case.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
