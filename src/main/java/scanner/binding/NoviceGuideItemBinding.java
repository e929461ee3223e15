/*
 * Gives access to the five views of the novice_guide_item_view layout: description, image, slogan,
 * space and title. inflate adds the layout's content straight into the given parent and binds the
 * parent itself. The root of this binding is therefore the caller's container, not a newly created
 * view. bind then looks up each child under that root in order and throws with the name of the
 * first one missing.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.zalnevan.scanner.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

public final class NoviceGuideItemBinding implements ViewBinding {
    /**
     * Typed only as View because the root is whatever container the content was added to. No
     * layout-specific cast is made.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final TextView descView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView sloganView;

    @NonNull
    public final Space spaceView;

    @NonNull
    public final TextView titleView;

    public NoviceGuideItemBinding(
            @NonNull View rootView,
            @NonNull TextView noviceGuideDescView,
            @NonNull ImageView noviceGuideImageView,
            @NonNull TextView noviceGuideSloganView,
            @NonNull Space noviceGuideSpaceView,
            @NonNull TextView noviceGuideTitleView) {
        this.rootView = rootView;
        this.descView = noviceGuideDescView;
        this.imageView = noviceGuideImageView;
        this.sloganView = noviceGuideSloganView;
        this.spaceView = noviceGuideSpaceView;
        this.titleView = noviceGuideTitleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static NoviceGuideItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // id is reassigned before each lookup, so after a break it names the view that was not
        // found. If only the slogan view is missing, the message ends with
        // novice_guide_slogan_view.
        missingId: {
            id = R.id.novice_guide_desc_view;
            TextView descView = ViewBindings.findChildViewById(rootView, id);
            if (descView == null) {
                break missingId;
            }

            id = R.id.novice_guide_image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.novice_guide_slogan_view;
            TextView sloganView = ViewBindings.findChildViewById(rootView, id);
            if (sloganView == null) {
                break missingId;
            }

            id = R.id.novice_guide_space_view;
            Space spaceView = ViewBindings.findChildViewById(rootView, id);
            if (spaceView == null) {
                break missingId;
            }

            id = R.id.novice_guide_title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            return new NoviceGuideItemBinding(rootView, descView, imageView, sloganView, spaceView,
                    titleView);
        }
        // Converts the failing id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static NoviceGuideItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Fails fast with the message parent, since the layout content can only be placed into an
        // existing container.
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate with a non-null parent attaches the inflated content to parent,
        // so the value it returns is not needed.
        inflater.inflate(R.layout.novice_guide_item_view, parent);
        // The parent is bound, not an inflated view, because the inflated children now sit under
        // parent, which is where the lookups search.
        return bind(parent);
    }
}
