/*
 * Gives typed access to the root ConstraintLayout of the scanner_view_image_album_entity layout
 * and to its count, image and name views. The inflate overloads build the tree and pass its root
 * to bind, which resolves the three children by id and constructs the instance. The fields are
 * final, so one binding always refers to the same view tree.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.scanner.R;

public final class ImageAlbumEntityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView imageAlbumEntityCountView;

    @NonNull
    public final ImageView imageAlbumEntityImageView;

    @NonNull
    public final TextView imageAlbumEntityNameView;

    public ImageAlbumEntityBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView imageAlbumEntityCountView,
            @NonNull ImageView imageAlbumEntityImageView,
            @NonNull TextView imageAlbumEntityNameView) {
        this.rootView = rootView;
        this.imageAlbumEntityCountView = imageAlbumEntityCountView;
        this.imageAlbumEntityImageView = imageAlbumEntityImageView;
        this.imageAlbumEntityNameView = imageAlbumEntityNameView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageAlbumEntityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageAlbumEntityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.scanner_view_image_album_entity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageAlbumEntityBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still holding the id just tried, so
        // the exception below names the first missing view in lookup order: if the count view
        // exists but the image view does not, the message ends in image_album_entity_image_view
        // and the name view is never searched.
        missingId: {
            id = R.id.image_album_entity_count_view;
            TextView imageAlbumEntityCountView = ViewBindings.findChildViewById(rootView, id);
            if (imageAlbumEntityCountView == null) {
                break missingId;
            }

            id = R.id.image_album_entity_image_view;
            ImageView imageAlbumEntityImageView = ViewBindings.findChildViewById(rootView, id);
            if (imageAlbumEntityImageView == null) {
                break missingId;
            }

            id = R.id.image_album_entity_name_view;
            TextView imageAlbumEntityNameView = ViewBindings.findChildViewById(rootView, id);
            if (imageAlbumEntityNameView == null) {
                break missingId;
            }

            // The cast requires the root passed to bind to be a ConstraintLayout; any other root
            // type raises ClassCastException here, after all three children were found.
            return new ImageAlbumEntityBinding((ConstraintLayout) rootView,
                    imageAlbumEntityCountView, imageAlbumEntityImageView, imageAlbumEntityNameView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
