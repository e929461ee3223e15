/*
 * Wraps the inflated scanner_item_privilege_view layout, a ConstraintLayout root with two
 * TextViews and one ImageView. inflate builds the tree and hands its root to bind. bind finds the
 * three children by id, casts them, and passes them to the constructor. If a child is missing,
 * bind throws an exception that names the first absent id.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnevan.scanner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The three child references are fixed at construction and never re-resolved.
 */
public final class PrivilegeViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView privilegeContentView;

    @NonNull
    public final ImageView privilegeImageView;

    @NonNull
    public final TextView privilegeNameView;

    public PrivilegeViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView privilegeContentView, @NonNull ImageView privilegeImageView,
            @NonNull TextView privilegeNameView) {
        this.rootView = rootView;
        this.privilegeContentView = privilegeContentView;
        this.privilegeImageView = privilegeImageView;
        this.privilegeNameView = privilegeNameView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Narrowed to ConstraintLayout, so callers get the root without casting.
        return rootView;
    }

    @NonNull
    public static PrivilegeViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrivilegeViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the inflated view instead of parent. A non-null parent only shapes
        // the layout params of that view.
        View root = inflater.inflate(R.layout.scanner_item_privilege_view, parent, false);
        // With attachToParent true, parent must not be null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrivilegeViewBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one leaves the block
        // and its resource name is reported.
        int id;
        missingId: {
            // id must be set before each lookup, so the failure path below reports the one that
            // was not found.
            id = R.id.privilege_content_view;
            // A non-TextView under this id fails the cast with ClassCastException rather than
            // reaching the null check.
            TextView privilegeContentView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (privilegeContentView == null) {
                break missingId;
            }

            id = R.id.privilege_image_view;
            ImageView privilegeImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (privilegeImageView == null) {
                break missingId;
            }

            id = R.id.privilege_name_view;
            TextView privilegeNameView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (privilegeNameView == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails this cast, but only once all three
            // children exist.
            return new PrivilegeViewBinding((ConstraintLayout) rootView, privilegeContentView,
                privilegeImageView, privilegeNameView);
        }
        // For example, if privilege_image_view is absent but privilege_content_view is present, id
        // holds the image id at the break and its package:type/entry name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
