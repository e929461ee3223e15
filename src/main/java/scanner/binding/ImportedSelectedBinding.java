/*
 * Connects scanner_dialog_imported_selected to code by locating its three conversion buttons by
 * id. The inflate overloads create the view tree, optionally add it to a parent, and always finish
 * in bind. bind checks the Excel, image and Word buttons in that order. It returns a binding only
 * when all three are present and the root casts to the rounded linear layout; otherwise it throws.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.scanner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the three conversion buttons of scanner_dialog_imported_selected; getRoot() returns the rounded
 * root layout.
 */
public final class ImportedSelectedBinding implements ViewBinding {
    @NonNull
    public final JBUIRoundLinearLayout root;

    @NonNull
    public final JBUIRoundTextView pdfToExcelButton;

    @NonNull
    public final JBUIRoundTextView pdfToImageButton;

    @NonNull
    public final JBUIRoundTextView pdfToWordButton;

    /**
     * Parameters are stored unchanged, with no null check; bind is the only path shown that
     * guarantees each argument came from the layout.
     */
    public ImportedSelectedBinding(@NonNull JBUIRoundLinearLayout rootView,
            @NonNull JBUIRoundTextView importedToolPdftoexcel,
            @NonNull JBUIRoundTextView importedToolPdftoimage,
            @NonNull JBUIRoundTextView importedToolPdftoword) {
        this.root = rootView;
        this.pdfToExcelButton = importedToolPdftoexcel;
        this.pdfToImageButton = importedToolPdftoimage;
        this.pdfToWordButton = importedToolPdftoword;
    }

    @Override
    @NonNull
    public JBUIRoundLinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ImportedSelectedBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attach, so the root gets no layout params
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImportedSelectedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the dialog root itself instead of the parent.
        // A non-null parent only contributes layout params for that root.
        View root = inflater.inflate(R.layout.scanner_dialog_imported_selected, parent, false);
        // Requires parent to be non-null when true, since addView is invoked on it unguarded.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImportedSelectedBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Each lookup searches under rootView and returns null on no match, which sends
            // control to the throw below with id still set to the failed lookup.
            id = R.id.imported_tool_pdftoexcel;
            JBUIRoundTextView pdfToExcelButton = ViewBindings.findChildViewById(rootView, id);
            if (pdfToExcelButton == null) {
                break missingId;
            }

            id = R.id.imported_tool_pdftoimage;
            JBUIRoundTextView pdfToImageButton = ViewBindings.findChildViewById(rootView, id);
            if (pdfToImageButton == null) {
                break missingId;
            }

            id = R.id.imported_tool_pdftoword;
            JBUIRoundTextView pdfToWordButton = ViewBindings.findChildViewById(rootView, id);
            if (pdfToWordButton == null) {
                break missingId;
            }

            // All three buttons were found; the root must also be a JBUIRoundLinearLayout, or the
            // cast throws ClassCastException.
            return new ImportedSelectedBinding((JBUIRoundLinearLayout) rootView, pdfToExcelButton,
                    pdfToImageButton, pdfToWordButton);
        }
        // Example: if the Excel button exists but imported_tool_pdftoimage does not, the loop of
        // checks stops there. The Word button is never looked up, and the message names
        // imported_tool_pdftoimage by its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
