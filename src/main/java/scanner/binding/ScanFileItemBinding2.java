package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnevan.jbui.round.JBUIRoundFrameLayout;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.scanner.R;

import e.l0_2;
import e.n0_2;
import w2.c_2;
import w2.d_2;

/**
 * Holds the views of the scanner_item_scan_file_select layout. bind only returns an instance once
 * all seven child views are found.
 */
public final class ScanFileItemBinding2 implements c_2 {

    @l0_2
    public final ConstraintLayout rootView;

    @l0_2
    public final TextView scanFileItemDateView;

    @l0_2
    public final JBUIRoundFrameLayout scanFileItemImageContainer;

    @l0_2
    public final ImageView scanFileItemImageView;

    @l0_2
    public final TextView scanFileItemNameView;

    @l0_2
    public final TextView scanFileItemPagesView;

    @l0_2
    public final ImageView scanFileItemSelectView;

    @l0_2
    public final JBUIRoundTextView scanFileItemTagView;

    /**
     * Stores the arguments unchecked; bind is where their presence is verified.
     */
    public ScanFileItemBinding2(@l0_2 ConstraintLayout rootView,
            @l0_2 TextView scanFileItemDateView,
            @l0_2 JBUIRoundFrameLayout scanFileItemImageContainer,
            @l0_2 ImageView scanFileItemImageView, @l0_2 TextView scanFileItemNameView,
            @l0_2 TextView scanFileItemPagesView, @l0_2 ImageView scanFileItemSelectView,
            @l0_2 JBUIRoundTextView scanFileItemTagView) {
        this.rootView = rootView;
        this.scanFileItemDateView = scanFileItemDateView;
        this.scanFileItemImageContainer = scanFileItemImageContainer;
        this.scanFileItemImageView = scanFileItemImageView;
        this.scanFileItemNameView = scanFileItemNameView;
        this.scanFileItemPagesView = scanFileItemPagesView;
        this.scanFileItemSelectView = scanFileItemSelectView;
        this.scanFileItemTagView = scanFileItemTagView;
    }

    @Override
    @l0_2
    public ConstraintLayout a() {
        return rootView;
    }

    @l0_2
    public static ScanFileItemBinding2 inflate(@l0_2 LayoutInflater inflater) {
        // Without a parent, the root's layout_* attributes are not applied, since no layout params
        // can be generated.
        return inflate(inflater, null, false);
    }

    @l0_2
    public static ScanFileItemBinding2 inflate(@l0_2 LayoutInflater inflater,
            @n0_2 ViewGroup parent, boolean attachToParent) {
        // Attach stays false here so the returned binding always wraps this item root; the parent
        // only shapes its layout params. attachToParent true needs a non-null parent, or addView
        // throws.
        View root = inflater.inflate(R.layout.scanner_item_scan_file_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @l0_2
    public static ScanFileItemBinding2 bind(@l0_2 View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        // If several views are missing, only the first in this lookup order is named.
        missingId: {
            id = R.ViewIds.scan_file_item_date_view;
            TextView scanFileItemDateView = (TextView) d_2.a(rootView, id);
            if (scanFileItemDateView == null) {
                break missingId;
            }

            id = R.ViewIds.scan_file_item_image_container;
            // Throws ClassCastException unless the view with this id is a JBUIRoundFrameLayout.
            JBUIRoundFrameLayout scanFileItemImageContainer = (JBUIRoundFrameLayout) d_2.a(rootView, id);
            if (scanFileItemImageContainer == null) {
                break missingId;
            }

            id = R.ViewIds.scan_file_item_image_view;
            ImageView scanFileItemImageView = (ImageView) d_2.a(rootView, id);
            if (scanFileItemImageView == null) {
                break missingId;
            }

            id = R.ViewIds.scan_file_item_name_view;
            TextView scanFileItemNameView = (TextView) d_2.a(rootView, id);
            if (scanFileItemNameView == null) {
                break missingId;
            }

            id = R.ViewIds.scan_file_item_pages_view;
            TextView scanFileItemPagesView = (TextView) d_2.a(rootView, id);
            if (scanFileItemPagesView == null) {
                break missingId;
            }

            id = R.ViewIds.scan_file_item_select_view;
            // The select view must be present even if a caller never shows it; a missing one fails
            // the whole bind.
            ImageView scanFileItemSelectView = (ImageView) d_2.a(rootView, id);
            if (scanFileItemSelectView == null) {
                break missingId;
            }

            id = R.ViewIds.scan_file_item_tag_view;
            JBUIRoundTextView scanFileItemTagView = (JBUIRoundTextView) d_2.a(rootView, id);
            if (scanFileItemTagView == null) {
                break missingId;
            }

            // Throws ClassCastException unless the root is a ConstraintLayout.
            return new ScanFileItemBinding2((ConstraintLayout) rootView, scanFileItemDateView,
                    scanFileItemImageContainer, scanFileItemImageView, scanFileItemNameView,
                    scanFileItemPagesView, scanFileItemSelectView, scanFileItemTagView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
