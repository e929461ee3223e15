/*
 * Inflates the scanner_item_scan_file_select layout or binds an existing copy. It holds final
 * references to the date, name, pages and tag text, the image container and image, and a select
 * image, all under a ConstraintLayout root. inflate with a parent builds the root using that
 * parent's layout params, optionally adds it, and then calls bind. bind finds the seven child ids
 * in order and only builds the binding once all are present.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScanFileItemBinding2 implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView scanFileItemDateView;

    @NonNull
    public final JBUIRoundFrameLayout scanFileItemImageContainer;

    @NonNull
    public final ImageView scanFileItemImageView;

    @NonNull
    public final TextView scanFileItemNameView;

    @NonNull
    public final TextView scanFileItemPagesView;

    @NonNull
    public final ImageView scanFileItemSelectView;

    @NonNull
    public final JBUIRoundTextView scanFileItemTagView;

    /**
     * Takes views as given; nothing here checks that they belong to the same layout.
     */
    public ScanFileItemBinding2(@NonNull ConstraintLayout rootView,
            @NonNull TextView scanFileItemDateView,
            @NonNull JBUIRoundFrameLayout scanFileItemImageContainer,
            @NonNull ImageView scanFileItemImageView, @NonNull TextView scanFileItemNameView,
            @NonNull TextView scanFileItemPagesView, @NonNull ImageView scanFileItemSelectView,
            @NonNull JBUIRoundTextView scanFileItemTagView) {
        this.rootView = rootView;
        this.scanFileItemDateView = scanFileItemDateView;
        this.scanFileItemImageContainer = scanFileItemImageContainer;
        this.scanFileItemImageView = scanFileItemImageView;
        this.scanFileItemNameView = scanFileItemNameView;
        this.scanFileItemPagesView = scanFileItemPagesView;
        this.scanFileItemSelectView = scanFileItemSelectView;
        this.scanFileItemTagView = scanFileItemTagView;
    }

    /**
     * Typed as ConstraintLayout so callers get the root's actual class without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScanFileItemBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root is not attached and gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScanFileItemBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets it supply layout params while the inflater still returns
        // the new root, so bind searches the item's own tree.
        View root = inflater.inflate(R.layout.scanner_item_scan_file_select, parent, false);
        if (attachToParent) {
            // Attachment is manual and calls parent directly, so parent must be non-null if
            // attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScanFileItemBinding2 bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        missingId: {
            // Checked from scan_file_item_date_view to scan_file_item_tag_view; with only the tag
            // view absent, all six earlier lookups succeed and the error names
            // scan_file_item_tag_view.
            id = R.id.scan_file_item_date_view;
            TextView scanFileItemDateView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (scanFileItemDateView == null) {
                break missingId;
            }

            id = R.id.scan_file_item_image_container;
            // A view under this id that is not a JBUIRoundFrameLayout makes the cast throw
            // ClassCastException.
            JBUIRoundFrameLayout scanFileItemImageContainer = (JBUIRoundFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (scanFileItemImageContainer == null) {
                break missingId;
            }

            id = R.id.scan_file_item_image_view;
            ImageView scanFileItemImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (scanFileItemImageView == null) {
                break missingId;
            }

            id = R.id.scan_file_item_name_view;
            TextView scanFileItemNameView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (scanFileItemNameView == null) {
                break missingId;
            }

            id = R.id.scan_file_item_pages_view;
            TextView scanFileItemPagesView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (scanFileItemPagesView == null) {
                break missingId;
            }

            id = R.id.scan_file_item_select_view;
            ImageView scanFileItemSelectView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (scanFileItemSelectView == null) {
                break missingId;
            }

            id = R.id.scan_file_item_tag_view;
            JBUIRoundTextView scanFileItemTagView = (JBUIRoundTextView) ViewBindings.findChildViewById(rootView, id);
            if (scanFileItemTagView == null) {
                break missingId;
            }

            // Runs only when every lookup returned a view; the root itself must be a
            // ConstraintLayout for the cast.
            return new ScanFileItemBinding2((ConstraintLayout) rootView, scanFileItemDateView,
                    scanFileItemImageContainer, scanFileItemImageView, scanFileItemNameView,
                    scanFileItemPagesView, scanFileItemSelectView, scanFileItemTagView);
        }
        // Resolves the int left in id by the failed step to its resource name, so the exception
        // text identifies which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
