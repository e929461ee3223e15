/*
 * Wraps an inflated empty-data layout and exposes its image view, retry button and text view as
 * typed final fields. bind looks up each required child by ID and throws if any is absent. inflate
 * adds the layout into a required parent and then binds against that parent, so the binding's root
 * is the caller's container rather than the layout's own top view.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.scanner.R;

import java.util.Objects;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DataEmptyViewBinding implements ViewBinding {
    @NonNull
    public final ImageView emptyDataImageView;
    @NonNull
    public final JBUIRoundTextView emptyDataRetryButton;
    @NonNull
    public final TextView emptyDataTextView;
    @NonNull
    public final View rootView;

    public DataEmptyViewBinding(@NonNull View rootView, @NonNull ImageView emptyDataImageView, @NonNull JBUIRoundTextView emptyDataRetryButton, @NonNull TextView emptyDataTextView) {
        this.rootView = rootView;
        this.emptyDataImageView = emptyDataImageView;
        this.emptyDataRetryButton = emptyDataRetryButton;
        this.emptyDataTextView = emptyDataTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DataEmptyViewBinding bind(@NonNull View rootView) {
        // id is overwritten just before each lookup, so when a lookup returns null the throw below
        // reports that very ID; for example, a found image view with no retry button yields a
        // message naming empty_data_retry_button.
        int id = R.id.empty_data_image_view;
        ImageView emptyDataImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (emptyDataImageView != null) {
            id = R.id.empty_data_retry_button;
            JBUIRoundTextView emptyDataRetryButton = (JBUIRoundTextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyDataRetryButton != null) {
                id = R.id.empty_data_text_view;
                TextView emptyDataTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (emptyDataTextView != null) {
                    return new DataEmptyViewBinding(rootView, emptyDataImageView, emptyDataRetryButton, emptyDataTextView);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Unlike the other bindings there is no detached form. parent is required, and the
     * two-argument inflate attaches the layout to it. bind then searches parent, so rootView is
     * parent itself and getRoot() returns it.
     */
    @NonNull
    public static DataEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Fails fast with the message "parent" before anything is inflated.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.scanner_view_data_empty, parent);
        return bind(parent);
    }
}
