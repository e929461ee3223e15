/*
 * Binds the empty-data placeholder: a RelativeLayout root with one image view and one text view.
 * It can be inflated on its own, and FeedbackMineActivityBinding nests it by passing the view
 * found under its own ID to bind.
 */
package feedback.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnevan.feedback.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedbackViewDataEmptyBinding implements ViewBinding {

    /**
     * bind casts the given root to RelativeLayout, and getRoot returns that same object.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    public FeedbackViewDataEmptyBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView = textView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedbackViewDataEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedbackViewDataEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only. The view is added to parent solely when
        // attachToParent is true, and then parent must not be null.
        final View root = inflater.inflate(R.layout.feedback_view_data_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedbackViewDataEmptyBinding bind(@NonNull View rootView) {
        // The image view is checked first, so when both children are missing the message names
        // "id/feedback_empty_data_image_view".
        int id;
        missingId:
        {
            id = R.id.feedback_empty_data_image_view;
            final ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.feedback_empty_data_text_view;
            final TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            return new FeedbackViewDataEmptyBinding((RelativeLayout) rootView, imageView, textView);
        }

        // Reached only if a required view was not found; its ID is stored in "id".
        final String resName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
}
