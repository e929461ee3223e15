/*
 * Binds the load-more footer. inflate adds the footer layout into a parent given by the caller and
 * binds that parent as the root. bind finds the single loadMoreText view under it and throws with
 * that view's resource name when it is absent.
 */
package feedback.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnevan.feedback.R;

import androidx.annotation.NonNull;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedbackLoadMoreViewBinding implements ViewBinding {

    @NonNull
    public final View rootView;

    @NonNull
    public final TextView loadMoreText;

    public FeedbackLoadMoreViewBinding(@NonNull View rootView, @NonNull TextView loadMoreText) {
        this.rootView = rootView;
        this.loadMoreText = loadMoreText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedbackLoadMoreViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent throws NullPointerException with the message "parent" before inflation.
        // The layout content is attached to parent, and the parent becomes the root that getRoot
        // returns.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.feedback_load_more_view_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static FeedbackLoadMoreViewBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.feedback_load_more_text_view;
            final TextView loadMoreText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (loadMoreText == null) {
                break missingId;
            }

            // rootView is kept as given, without a cast, so any view type can serve as the root.
            return new FeedbackLoadMoreViewBinding(rootView, loadMoreText);
        }

        // Reached only if a required view was not found; its ID is stored in "id".
        final String resName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
}
