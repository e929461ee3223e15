/*
 * Binds one feedback list row. inflate builds the row from its layout, and bind looks up eleven
 * child views by ID under the row root and keeps them in final fields with the LinearLayout root.
 * bind fails on the first child that is absent. Each field is set once in the constructor, so a
 * binding always refers to the same row views, and callers reach the row through getRoot.
 */
package feedback.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnevan.feedback.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedbackContentListItemBinding implements ViewBinding {

    /**
     * bind casts the view it is given to LinearLayout, so this is that same object, and getRoot
     * returns it with the narrower type.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView commentContent;

    @NonNull
    public final TextView commentTime;

    @NonNull
    public final LinearLayout imageContainer;

    /**
     * Four image slots are looked up one by one, and bind succeeds only when all four are present.
     */
    @NonNull
    public final ImageView imageView1;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final ImageView imageView4;

    /**
     * replyContent, replyName and replyTime are searched for under the row root, not under this
     * container, so the lookup does not depend on where they sit in the tree.
     */
    @NonNull
    public final ConstraintLayout replyContainer;

    @NonNull
    public final TextView replyContent;

    @NonNull
    public final TextView replyName;

    @NonNull
    public final TextView replyTime;

    public FeedbackContentListItemBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView commentContent,
            @NonNull TextView commentTime,
            @NonNull LinearLayout imageContainer,
            @NonNull ImageView imageView1,
            @NonNull ImageView imageView2,
            @NonNull ImageView imageView3,
            @NonNull ImageView imageView4,
            @NonNull ConstraintLayout replyContainer,
            @NonNull TextView replyContent,
            @NonNull TextView replyName,
            @NonNull TextView replyTime) {
        this.rootView = rootView;
        this.commentContent = commentContent;
        this.commentTime = commentTime;
        this.imageContainer = imageContainer;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.replyContainer = replyContainer;
        this.replyContent = replyContent;
        this.replyName = replyName;
        this.replyTime = replyTime;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedbackContentListItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent is given, so no parent layout params are applied and the row stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedbackContentListItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches here; parent only supplies layout params, and the view is added
        // by hand when asked. attachToParent true with a null parent throws NullPointerException
        // at addView.
        final View root = inflater.inflate(R.layout.feedback_content_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A layout that lacks any required ID fails here, right after inflation.
        return bind(root);
    }

    @NonNull
    public static FeedbackContentListItemBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it holds the ID that was not found.
        // Lookups run in field order and only the first missing one is reported. If image_view3
        // and reply_time are both absent, the block exits at image_view3 and the message ends with
        // "id/feedback_list_item_image_view3".
        int id;
        missingId:
        {
            id = R.id.feedback_list_item_comment_content;
            // Each result is cast to its field type, so a view of another type under this ID
            // throws ClassCastException instead of the missing-view error.
            final TextView commentContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (commentContent == null) {
                break missingId;
            }

            id = R.id.feedback_list_item_comment_time;
            final TextView commentTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (commentTime == null) {
                break missingId;
            }

            id = R.id.feedback_list_item_image_container;
            final LinearLayout imageContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (imageContainer == null) {
                break missingId;
            }

            id = R.id.feedback_list_item_image_view1;
            final ImageView imageView1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView1 == null) {
                break missingId;
            }

            id = R.id.feedback_list_item_image_view2;
            final ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.feedback_list_item_image_view3;
            final ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }

            id = R.id.feedback_list_item_image_view4;
            final ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView4 == null) {
                break missingId;
            }

            id = R.id.feedback_list_item_reply_container;
            final ConstraintLayout replyContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (replyContainer == null) {
                break missingId;
            }

            id = R.id.feedback_list_item_reply_content;
            final TextView replyContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (replyContent == null) {
                break missingId;
            }

            id = R.id.feedback_list_item_reply_name;
            final TextView replyName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (replyName == null) {
                break missingId;
            }

            id = R.id.feedback_list_item_reply_time;
            final TextView replyTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (replyTime == null) {
                break missingId;
            }

            // The root itself must be a LinearLayout, or this cast throws ClassCastException after
            // every lookup has passed.
            return new FeedbackContentListItemBinding((LinearLayout) rootView, commentContent,
                    commentTime, imageContainer, imageView1, imageView2, imageView3, imageView4,
                    replyContainer, replyContent, replyName, replyTime);
        }

        // Reached only if a required view was not found; its ID is stored in "id".
        final String resName = rootView.getResources().getResourceName(id);
        // getResourceName turns the int ID into its full "package:id/name" form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
}
