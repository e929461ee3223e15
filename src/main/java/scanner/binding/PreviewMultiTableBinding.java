/*
 * Exposes the left and right JBUIRoundTextView children of the scanner_view_preview_multi_table
 * layout. inflate requires a parent, inflates the layout into it and binds the parent, so getRoot
 * returns the caller's container. bind checks the left view before the right and throws, naming
 * whichever is missing first.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.scanner.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

public final class PreviewMultiTableBinding implements ViewBinding {
    /**
     * The container passed to bind, kept as a plain View because no cast is applied.
     */
    @NonNull
    public final View root;

    @NonNull
    public final JBUIRoundTextView leftView;

    @NonNull
    public final JBUIRoundTextView rightView;

    public PreviewMultiTableBinding(
            @NonNull View rootView,
            @NonNull JBUIRoundTextView previewMultiLeftView,
            @NonNull JBUIRoundTextView previewMultiRightView) {
        this.root = rootView;
        this.leftView = previewMultiLeftView;
        this.rightView = previewMultiRightView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static PreviewMultiTableBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // A break leaves id holding the view that was not found. With both views absent, only
        // preview_multi_left_view is reported, because it is checked first.
        missingId: {
            id = R.id.preview_multi_left_view;
            JBUIRoundTextView leftView = ViewBindings.findChildViewById(rootView, id);
            if (leftView == null) {
                break missingId;
            }

            id = R.id.preview_multi_right_view;
            JBUIRoundTextView rightView = ViewBindings.findChildViewById(rootView, id);
            if (rightView == null) {
                break missingId;
            }

            return new PreviewMultiTableBinding(rootView, leftView, rightView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PreviewMultiTableBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Throws NullPointerException with the message parent before inflating, because the
        // content must be added to an existing container.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.scanner_view_preview_multi_table, parent);
        // Lookups run against parent, where the inflate call has just placed the left and right
        // views.
        return bind(parent);
    }
}
