/*
 * Binds one upload image slot: a FrameLayout root holding a close ImageView, the image and a
 * ProgressLoadingView. The slot can be inflated on its own, and FeedbackEditViewBinding nests it
 * four times by calling bind on each slot view found in the edit form.
 */
package feedback.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zalnevan.feedback.R;
import com.zalnevan.feedback.widget.ProgressLoadingView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedbackUploadImageItemBinding implements ViewBinding {

    /**
     * bind casts the root to FrameLayout, so slot views handed in from the edit form must be
     * FrameLayouts or the cast throws ClassCastException.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView close;

    @NonNull
    public final ImageView image;

    /**
     * The cast requires the view under the progress ID to be a ProgressLoadingView.
     */
    @NonNull
    public final ProgressLoadingView progress;

    public FeedbackUploadImageItemBinding(
            @NonNull FrameLayout rootView,
            @NonNull ImageView close,
            @NonNull ImageView image,
            @NonNull ProgressLoadingView progress) {
        this.rootView = rootView;
        this.close = close;
        this.image = image;
        this.progress = progress;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedbackUploadImageItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedbackUploadImageItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated unattached and added to parent only on request; attachToParent true
        // needs a non-null parent.
        final View root = inflater.inflate(R.layout.feedback_upload_image_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedbackUploadImageItemBinding bind(@NonNull View rootView) {
        // If close is present but image is missing, id stops at feedback_upload_image_image and
        // the message names it; progress is then never looked up.
        int id;
        missingId:
        {
            id = R.id.feedback_upload_image_close;
            final ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.feedback_upload_image_image;
            final ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.feedback_upload_image_progress;
            final ProgressLoadingView progress = (ProgressLoadingView) ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            return new FeedbackUploadImageItemBinding((FrameLayout) rootView, close, image, progress);
        }

        // Reached only if a required view was not found; its ID is stored in "id".
        final String resName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
}
