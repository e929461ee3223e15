package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnevan.scanner.R;

import e.l0_2;
import e.n0_2;
import w2.c_2;
import w2.d_2;

/**
 * Holds the views of R.layout.scanner_item_privilege_view: a ConstraintLayout root and three
 * required children, all final.
 */
public final class PrivilegeViewBinding implements c_2 {
    @l0_2
    public final ConstraintLayout rootView;

    @l0_2
    public final TextView privilegeContentView;

    @l0_2
    public final ImageView privilegeImageView;

    @l0_2
    public final TextView privilegeNameView;

    public PrivilegeViewBinding(@l0_2 ConstraintLayout rootView,
            @l0_2 TextView privilegeContentView, @l0_2 ImageView privilegeImageView,
            @l0_2 TextView privilegeNameView) {
        this.rootView = rootView;
        this.privilegeContentView = privilegeContentView;
        this.privilegeImageView = privilegeImageView;
        this.privilegeNameView = privilegeNameView;
    }

    @Override
    @l0_2
    public ConstraintLayout a() {
        return rootView;
    }

    @l0_2
    public static PrivilegeViewBinding inflate(@l0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @l0_2
    public static PrivilegeViewBinding inflate(@l0_2 LayoutInflater inflater,
        @n0_2 ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the item root, not parent. parent must
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.scanner_item_privilege_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @l0_2
    public static PrivilegeViewBinding bind(@l0_2 View rootView) {
        // Each required child is looked up in turn; the first missing one leaves the block
        // and its resource name is reported.
        int id;
        // id names the lookup in progress, so after a break it is the absent one. The order
        // content, image, name decides which is reported when several are missing.
        missingId: {
            id = R.id.privilege_content_view;
            TextView privilegeContentView = (TextView) d_2.a(rootView, id);
            if (privilegeContentView == null) {
                break missingId;
            }

            id = R.id.privilege_image_view;
            ImageView privilegeImageView = (ImageView) d_2.a(rootView, id);
            if (privilegeImageView == null) {
                break missingId;
            }

            id = R.id.privilege_name_view;
            TextView privilegeNameView = (TextView) d_2.a(rootView, id);
            if (privilegeNameView == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            return new PrivilegeViewBinding((ConstraintLayout) rootView, privilegeContentView,
                privilegeImageView, privilegeNameView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
