package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.scanner.R;

import e.l0_2;
import e.n0_2;
import w2.c_2;
import w2.d_2;

/**
 * Binds the three conversion buttons of scanner_dialog_imported_selected; a() returns the rounded
 * root layout.
 */
public final class ImportedSelectedBinding implements c_2 {
    @l0_2
    public final JBUIRoundLinearLayout root;

    @l0_2
    public final JBUIRoundTextView pdfToExcelButton;

    @l0_2
    public final JBUIRoundTextView pdfToImageButton;

    @l0_2
    public final JBUIRoundTextView pdfToWordButton;

    public ImportedSelectedBinding(@l0_2 JBUIRoundLinearLayout rootView,
            @l0_2 JBUIRoundTextView importedToolPdftoexcel,
            @l0_2 JBUIRoundTextView importedToolPdftoimage,
            @l0_2 JBUIRoundTextView importedToolPdftoword) {
        this.root = rootView;
        this.pdfToExcelButton = importedToolPdftoexcel;
        this.pdfToImageButton = importedToolPdftoimage;
        this.pdfToWordButton = importedToolPdftoword;
    }

    @Override
    @l0_2
    public JBUIRoundLinearLayout a() {
        return root;
    }

    @l0_2
    public static ImportedSelectedBinding inflate(@l0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @l0_2
    public static ImportedSelectedBinding inflate(@l0_2 LayoutInflater inflater,
            @n0_2 ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching keeps its LayoutParams and leaves
        // attachment to addView. attachToParent with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.scanner_dialog_imported_selected, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @l0_2
    public static ImportedSelectedBinding bind(@l0_2 View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Buttons are checked excel, image, word; the first missing one is the only id reported.
        missingId: {
            id = R.id.imported_tool_pdftoexcel;
            JBUIRoundTextView pdfToExcelButton = d_2.a(rootView, id);
            if (pdfToExcelButton == null) {
                break missingId;
            }

            id = R.id.imported_tool_pdftoimage;
            JBUIRoundTextView pdfToImageButton = d_2.a(rootView, id);
            if (pdfToImageButton == null) {
                break missingId;
            }

            id = R.id.imported_tool_pdftoword;
            JBUIRoundTextView pdfToWordButton = d_2.a(rootView, id);
            if (pdfToWordButton == null) {
                break missingId;
            }

            // Throws ClassCastException unless the layout root is a JBUIRoundLinearLayout.
            return new ImportedSelectedBinding((JBUIRoundLinearLayout) rootView, pdfToExcelButton,
                    pdfToImageButton, pdfToWordButton);
        }
        // The resource name, not the int id, goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
