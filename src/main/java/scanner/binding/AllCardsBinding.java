/*
 * Binds the all-cards item layout: one image view and one text view under a ConstraintLayout root.
 * inflate builds the tree from scanner_item_all_cards and hands the root to bind. bind looks up
 * the two children by id in a fixed order and returns a binding holding them. If a child is
 * missing, it throws an exception naming the first id it could not find.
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

public final class AllCardsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    /**
     * References are stored unchecked; only bind guarantees that each one came from the layout and
     * is non-null.
     */
    public AllCardsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView allCardsImageView,
            @NonNull TextView allCardsTextView) {
        this.root = rootView;
        this.imageView = allCardsImageView;
        this.textView = allCardsTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static AllCardsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AllCardsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the new root, not the parent. The parent, when
        // given, only supplies layout params; attaching happens below.
        View root = inflater.inflate(R.layout.scanner_item_all_cards, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it without a
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AllCardsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.all_cards_image_view;
            // findChildViewById searches below rootView, not rootView itself, and yields null when
            // no view has the id.
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.all_cards_text_view;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException
            // after both children were found.
            return new AllCardsBinding((ConstraintLayout) rootView, imageView, textView);
        }
        // Example: the image view is found but the text view is not. Then id still holds
        // R.id.all_cards_text_view, and the message ends with that id's full resource name, such
        // as package:id/all_cards_text_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
