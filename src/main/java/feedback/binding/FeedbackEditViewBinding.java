/*
 * Binds the feedback edit form. inflate adds the form's views straight into a parent supplied by
 * the caller and binds that parent as the root. bind then collects eight plain views plus four
 * picture slots, each slot wrapped in its own FeedbackUploadImageItemBinding. Through those nested
 * bindings the form's fields reach each slot's close, image and progress views, two levels down.
 * Lookups run in a fixed order and stop at the first missing ID.
 */
package feedback.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnevan.feedback.R;

import androidx.annotation.NonNull;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedbackEditViewBinding implements ViewBinding {

    /**
     * This is a plain View, not a specific layout type, because bind stores whatever it receives
     * without a cast; that is why inflate can pass the caller's container here.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final TextView commitView;

    @NonNull
    public final LinearLayout contactContainer;

    @NonNull
    public final TextView contactCopy;

    @NonNull
    public final TextView contactNumber;

    @NonNull
    public final TextView contactTitle;

    @NonNull
    public final EditText editText;

    @NonNull
    public final LinearLayout imagesContainer;

    @NonNull
    public final TextView imagesTitle;

    /**
     * Each picture field is a nested binding, built by FeedbackUploadImageItemBinding.bind on the
     * view found under its ID, so it holds that slot's own close, image and progress views.
     */
    @NonNull
    public final FeedbackUploadImageItemBinding picture1;

    @NonNull
    public final FeedbackUploadImageItemBinding picture2;

    @NonNull
    public final FeedbackUploadImageItemBinding picture3;

    @NonNull
    public final FeedbackUploadImageItemBinding picture4;

    public FeedbackEditViewBinding(
            @NonNull View rootView,
            @NonNull TextView commitView,
            @NonNull LinearLayout contactContainer,
            @NonNull TextView contactCopy,
            @NonNull TextView contactNumber,
            @NonNull TextView contactTitle,
            @NonNull EditText editText,
            @NonNull LinearLayout imagesContainer,
            @NonNull TextView imagesTitle,
            @NonNull FeedbackUploadImageItemBinding picture1,
            @NonNull FeedbackUploadImageItemBinding picture2,
            @NonNull FeedbackUploadImageItemBinding picture3,
            @NonNull FeedbackUploadImageItemBinding picture4) {
        this.rootView = rootView;
        this.commitView = commitView;
        this.contactContainer = contactContainer;
        this.contactCopy = contactCopy;
        this.contactNumber = contactNumber;
        this.contactTitle = contactTitle;
        this.editText = editText;
        this.imagesContainer = imagesContainer;
        this.imagesTitle = imagesTitle;
        this.picture1 = picture1;
        this.picture2 = picture2;
        this.picture3 = picture3;
        this.picture4 = picture4;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedbackEditViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // parent is required because the layout is added into it rather than returned as a
        // standalone view. A null parent throws NullPointerException with the message "parent"
        // before any inflation.
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches the inflated content to parent. The parent, not the
        // returned view, is what bind receives next.
        inflater.inflate(R.layout.feedback_edit_view_layout, parent);
        // Binding the parent means getRoot returns the caller's container, and the lookups search
        // everything under it, including any views the parent already held.
        return bind(parent);
    }

    @NonNull
    public static FeedbackEditViewBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so a break leaves the missing ID behind. If
        // contact_number is absent, the three earlier lookups succeed and the error names
        // "id/feedback_edit_view_contact_number".
        int id;
        missingId:
        {
            id = R.id.feedback_edit_view_commit_view;
            final TextView commitView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (commitView == null) {
                break missingId;
            }

            id = R.id.feedback_edit_view_contact_container;
            final LinearLayout contactContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contactContainer == null) {
                break missingId;
            }

            id = R.id.feedback_edit_view_contact_copy;
            final TextView contactCopy = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (contactCopy == null) {
                break missingId;
            }

            id = R.id.feedback_edit_view_contact_number;
            final TextView contactNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (contactNumber == null) {
                break missingId;
            }

            id = R.id.feedback_edit_view_contact_title;
            final TextView contactTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (contactTitle == null) {
                break missingId;
            }

            id = R.id.feedback_edit_view_edit_text;
            final EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.feedback_edit_view_images_container;
            final LinearLayout imagesContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (imagesContainer == null) {
                break missingId;
            }

            id = R.id.feedback_edit_view_images_title;
            final TextView imagesTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (imagesTitle == null) {
                break missingId;
            }

            id = R.id.feedback_edit_view_picture_1;
            // The slot is found as a plain View; its type is checked by the nested bind, which
            // casts it to FrameLayout.
            View picture1;
            picture1 = ViewBindings.findChildViewById(rootView, id);
            if (picture1 == null) {
                break missingId;
            }
            final FeedbackUploadImageItemBinding binding1;
            // The nested bind runs before the next slot is looked up. A child missing inside
            // picture 1 therefore throws from FeedbackUploadImageItemBinding.bind with that
            // child's ID, before slots 2 to 4 are checked.
            binding1 = FeedbackUploadImageItemBinding.bind(picture1);

            id = R.id.feedback_edit_view_picture_2;
            View picture2;
            picture2 = ViewBindings.findChildViewById(rootView, id);
            if (picture2 == null) {
                break missingId;
            }
            final FeedbackUploadImageItemBinding binding2;
            binding2 = FeedbackUploadImageItemBinding.bind(picture2);

            id = R.id.feedback_edit_view_picture_3;
            View picture3;
            picture3 = ViewBindings.findChildViewById(rootView, id);
            if (picture3 == null) {
                break missingId;
            }
            final FeedbackUploadImageItemBinding binding3;
            binding3 = FeedbackUploadImageItemBinding.bind(picture3);

            id = R.id.feedback_edit_view_picture_4;
            View picture4;
            picture4 = ViewBindings.findChildViewById(rootView, id);
            if (picture4 == null) {
                break missingId;
            }
            final FeedbackUploadImageItemBinding binding4;
            binding4 = FeedbackUploadImageItemBinding.bind(picture4);

            // rootView is passed through uncast, so any root view type is accepted.
            return new FeedbackEditViewBinding(rootView, commitView, contactContainer, contactCopy,
                    contactNumber, contactTitle, editText, imagesContainer, imagesTitle, binding1,
                    binding2, binding3, binding4);
        }

        // Reached only if a required view was not found; its ID is stored in "id".
        final String resName = rootView.getResources().getResourceName(id);
        // The message carries the full resource name from getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
}
