/*
 * Binds the scanner_item_pdf_image_show layout, a ConstraintLayout root holding one ImageView.
 * inflate creates the view and calls bind, which finds the image by id and throws if it is absent.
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

public final class PdfImageShowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView imageShowView;

    public PdfImageShowBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView pdfImageShowImageView) {
        this.root = rootView;
        this.imageShowView = pdfImageShowImageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * With only one lookup, any failure here is always about pdf_image_show_image_view.
     */
    @NonNull
    public static PdfImageShowBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.pdf_image_show_image_view;
            ImageView pdfImageShowImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (pdfImageShowImageView == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout, because it is cast and not looked up.
            return new PdfImageShowBinding((ConstraintLayout) rootView, pdfImageShowImageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PdfImageShowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PdfImageShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the item root for bind; attaching, if
        // asked for, needs a non-null parent.
        View root = inflater.inflate(R.layout.scanner_item_pdf_image_show, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
