package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zalnevan.scanner.R;

import e.l0_2;
import e.n0_2;
import w2.c_2;
import w2.d_2;

/**
 * Binds scanner_item_signature_showed: a FrameLayout root holding one ImageView.
 */
public final class SignShowItemBinding implements c_2 {
    @l0_2
    public final FrameLayout root;

    @l0_2
    public final ImageView showItemImage;

    public SignShowItemBinding(@l0_2 FrameLayout rootView,
            @l0_2 ImageView signShowItemImageView) {
        this.root = rootView;
        this.showItemImage = signShowItemImageView;
    }

    @Override
    @l0_2
    public FrameLayout a() {
        return root;
    }

    @l0_2
    public static SignShowItemBinding inflate(@l0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @l0_2
    public static SignShowItemBinding inflate(@l0_2 LayoutInflater inflater,
            @n0_2 ViewGroup parent, boolean attachToParent) {
        // The parent supplies LayoutParams only; attaching happens once via addView. A null parent
        // with attachToParent true throws NullPointerException.
        View root = inflater.inflate(R.layout.scanner_item_signature_showed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @l0_2
    public static SignShowItemBinding bind(@l0_2 View rootView) {
        // Leaves the block with the id of the required view when it is missing.
        int id;
        missingId: {
            id = R.id.sign_show_item_image_view;
            ImageView showItemImage = d_2.a(rootView, id);
            if (showItemImage == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a FrameLayout.
            return new SignShowItemBinding((FrameLayout) rootView, showItemImage);
        }
        // Only reached when the image view is missing; the id is turned into its resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
