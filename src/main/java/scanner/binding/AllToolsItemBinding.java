/*
 * Binds the scanner_item_all_tools layout to typed references: a ConstraintLayout root holding one
 * ImageView and one TextView. Both inflate overloads inflate the layout and pass its root to bind.
 * bind looks the two children up by ID in a fixed order, image first, and builds the instance only
 * when both exist. Otherwise it throws NullPointerException naming the first missing ID.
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

/**
 * scanner_item_all_tools 的视图绑定包装类
 */
public final class AllToolsItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    /**
     * Stores the views without any checks; only bind finds them under one root and rejects nulls
     * before calling this.
     */
    public AllToolsItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView allToolsImageView, @NonNull TextView allToolsTextView) {
        this.root = rootView;
        this.imageView = allToolsImageView;
        this.textView = allToolsTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static AllToolsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AllToolsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater take layout params from parent
        // while still returning the layout's own root, so bind receives and casts the right view;
        // attaching is then done by hand.
        View root = inflater.inflate(R.layout.scanner_item_all_tools, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AllToolsItemBinding bind(@NonNull View rootView) {
        // The first missing view leaves the block with its ID in id.
        int id;
        missingId: {
            id = R.id.all_tools_image_view;
            ImageView allToolsImageView = ViewBindings.findChildViewById(rootView, id);
            if (allToolsImageView == null) {
                break missingId;
            }

            id = R.id.all_tools_text_view;
            TextView allToolsTextView = ViewBindings.findChildViewById(rootView, id);
            if (allToolsTextView == null) {
                break missingId;
            }

            return new AllToolsItemBinding((ConstraintLayout) rootView, allToolsImageView,
                    allToolsTextView);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
