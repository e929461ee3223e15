/*
 * Binds the signature display item layout: a single image view inside a FrameLayout root. inflate
 * builds scanner_item_signature_showed and passes the root to bind. bind finds the image by id and
 * returns the binding, or throws naming that id when it is absent.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zalnevan.scanner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SignShowItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ImageView showItemImage;

    /**
     * Keeps both references as passed; bind is what guarantees the image came from this root.
     */
    public SignShowItemBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView signShowItemImageView) {
        this.root = rootView;
        this.showItemImage = signShowItemImageView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static SignShowItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not turned into layout params at
        // inflation time.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SignShowItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so this returns the item root. A non-null parent only
        // supplies layout params, which matters for list items sized by their container.
        View root = inflater.inflate(R.layout.scanner_item_signature_showed, parent, false);
        // Adding is done by hand, which needs a non-null parent when the flag is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SignShowItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the required view when it is missing.
        int id;
        missingId: {
            id = R.id.sign_show_item_image_view;
            // Searches below rootView only and gives null when no child has the id.
            ImageView showItemImage = ViewBindings.findChildViewById(rootView, id);
            if (showItemImage == null) {
                break missingId;
            }

            // The root must be a FrameLayout, otherwise this cast throws ClassCastException.
            return new SignShowItemBinding((FrameLayout) rootView, showItemImage);
        }
        // With only one lookup, id here is always R.id.sign_show_item_image_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
