package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.scanner.R;

import java.util.Objects;

import e.l0_2;
import w2.c_2;
import w2.d_2;

/**
 * The root is typed as a plain View because the layout is inflated into the caller's parent, and
 * that parent becomes the root.
 */
public final class DataEmptyViewBinding implements c_2 {
    @l0_2
    public final ImageView emptyDataImageView;
    @l0_2
    public final JBUIRoundTextView emptyDataRetryButton;
    @l0_2
    public final TextView emptyDataTextView;
    @l0_2
    public final View rootView;

    public DataEmptyViewBinding(@l0_2 View rootView, @l0_2 ImageView emptyDataImageView, @l0_2 JBUIRoundTextView emptyDataRetryButton, @l0_2 TextView emptyDataTextView) {
        this.rootView = rootView;
        this.emptyDataImageView = emptyDataImageView;
        this.emptyDataRetryButton = emptyDataRetryButton;
        this.emptyDataTextView = emptyDataTextView;
    }

    @Override
    @l0_2
    public View a() {
        return this.rootView;
    }

    /**
     * id is reassigned before each lookup, so when a lookup returns null it already holds that
     * view's ID. No per-branch copy is needed.
     */
    @l0_2
    public static DataEmptyViewBinding bind(@l0_2 View rootView) {
        int id = R.id.empty_data_image_view;
        ImageView emptyDataImageView = (ImageView) d_2.a(rootView, id);
        if (emptyDataImageView != null) {
            id = R.id.empty_data_retry_button;
            JBUIRoundTextView emptyDataRetryButton = (JBUIRoundTextView) d_2.a(rootView, id);
            if (emptyDataRetryButton != null) {
                id = R.id.empty_data_text_view;
                TextView emptyDataTextView = (TextView) d_2.a(rootView, id);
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
     * parent itself and a() returns it.
     */
    @l0_2
    public static DataEmptyViewBinding inflate(@l0_2 LayoutInflater inflater, @l0_2 ViewGroup parent) {
        // Fails fast with the message "parent" before anything is inflated.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.scanner_view_data_empty, parent);
        return bind(parent);
    }
}
