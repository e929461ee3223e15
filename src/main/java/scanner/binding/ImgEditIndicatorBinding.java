package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnevan.scanner.R;

import java.util.Objects;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View Binding for {@code scanner_view_img_edit_indicator.xml} layout file.
 */
public final class ImgEditIndicatorBinding implements ViewBinding {
    /** The root layout view. */
    @NonNull
    public final View rootView;

    /** The img edit ind left view. */
    @NonNull
    public final ImageView imgEditIndLeftView;

    /** The img edit ind right view. */
    @NonNull
    public final ImageView imgEditIndRightView;

    /** The img edit ind text view. */
    @NonNull
    public final TextView imgEditIndTextView;

    /**
     * The root is typed as plain View because here it is whatever parent the layout was inflated
     * into, not a view declared in the layout.
     */
    public ImgEditIndicatorBinding(@NonNull View rootView,
                                   @NonNull ImageView imgEditIndLeftView,
                                   @NonNull ImageView imgEditIndRightView,
                                   @NonNull TextView imgEditIndTextView) {
        this.rootView = rootView;
        this.imgEditIndLeftView = imgEditIndLeftView;
        this.imgEditIndRightView = imgEditIndRightView;
        this.imgEditIndTextView = imgEditIndTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout into the given parent and binds the parent as root.
     */
    @NonNull
    public static ImgEditIndicatorBinding inflateInto(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Fails fast with the message "parent". Without this, bind() below would be handed null.
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches the inflated views to parent at once, so they stay
        // added even if bind() then throws.
        inflater.inflate(R.layout.scanner_view_img_edit_indicator, parent);
        // Binding starts from parent, so getRoot() returns the caller's ViewGroup, and the three
        // views are searched for under it.
        return bind(parent);
    }

    /**
     * Binds an existing view hierarchy to a new {@link ImgEditIndicatorBinding}.
     */
    @NonNull
    public static ImgEditIndicatorBinding bind(@NonNull View root) {
        // id holds the last looked-up view id so a missing view can be reported by name
        int id;
        // The first missing view breaks out. The left, right and text order decides which id is
        // reported.
        missingId: {
            id = R.id.img_edit_ind_left_view;
            ImageView imgEditIndLeftView = ViewBindings.findChildViewById(root, id);
            if (imgEditIndLeftView == null) {
                break missingId;
            }

            id = R.id.img_edit_ind_right_view;
            ImageView imgEditIndRightView = ViewBindings.findChildViewById(root, id);
            if (imgEditIndRightView == null) {
                break missingId;
            }

            id = R.id.img_edit_ind_text_view;
            TextView imgEditIndTextView = ViewBindings.findChildViewById(root, id);
            if (imgEditIndTextView == null) {
                break missingId;
            }

            // No cast here, so any View is accepted as root.
            return new ImgEditIndicatorBinding(root, imgEditIndLeftView, imgEditIndRightView,
                    imgEditIndTextView);
        }
        // id holds the missing view, and its resource name forms the exception message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
