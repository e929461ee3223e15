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
 * Binds scanner_item_all_cards: one image view and one text view under a ConstraintLayout root.
 */
public final class AllCardsBinding implements c_2 {
    @l0_2
    public final ConstraintLayout root;

    @l0_2
    public final ImageView imageView;

    @l0_2
    public final TextView textView;

    public AllCardsBinding(@l0_2 ConstraintLayout rootView, @l0_2 ImageView allCardsImageView,
            @l0_2 TextView allCardsTextView) {
        this.root = rootView;
        this.imageView = allCardsImageView;
        this.textView = allCardsTextView;
    }

    @Override
    @l0_2
    public ConstraintLayout a() {
        return root;
    }

    @l0_2
    public static AllCardsBinding inflate(@l0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @l0_2
    public static AllCardsBinding inflate(@l0_2 LayoutInflater inflater,
            @n0_2 ViewGroup parent, boolean attachToParent) {
        // The parent gives LayoutParams only; addView attaches when asked, and throws
        // NullPointerException if parent is null then.
        View root = inflater.inflate(R.layout.scanner_item_all_cards, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @l0_2
    public static AllCardsBinding bind(@l0_2 View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // The image view is checked before the text view; if both are missing, only the image id
        // is reported.
        missingId: {
            id = R.id.all_cards_image_view;
            ImageView imageView = d_2.a(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.all_cards_text_view;
            TextView textView = d_2.a(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            return new AllCardsBinding((ConstraintLayout) rootView, imageView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
