/*
 * Holds typed references to the root ConstraintLayout of the scanner_item_image_edit_filter layout
 * and to one ImageView inside it. Either inflate overload builds the view tree and hands the root
 * to bind, which finds the child by id and wraps both views in a new instance; bind can also be
 * called directly on a view that is already inflated.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.scanner.R;

public final class EditFilterItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView editFilterItemImageView;

    public EditFilterItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView editFilterItemImageView) {
        this.rootView = rootView;
        this.editFilterItemImageView = editFilterItemImageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditFilterItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params and the returned view
        // is the inflated root; attaching happens in the explicit addView below, and
        // attachToParent true with a null parent fails there.
        View root = inflater.inflate(R.layout.scanner_item_image_edit_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditFilterItemBinding bind(@NonNull View rootView) {
        int id = R.id.edit_filter_item_image_view;
        ImageView editFilterItemImageView = ViewBindings.findChildViewById(rootView, id);
        if (editFilterItemImageView == null) {
            // The message carries the full resource name in package:id/entry form, ending in
            // edit_filter_item_image_view, so a layout that lost this id is easy to spot.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new EditFilterItemBinding((ConstraintLayout) rootView, editFilterItemImageView);
    }
}
