/*
 * Binds a single-image item layout whose top view is a ScannerPhotoViewWrapper holding one
 * PhotoView. bind finds the image view and then casts the root, while inflate creates the layout
 * detached, optionally adds it to a parent, and binds it.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.chrisbanes.photoview.PhotoView;
import com.zalnevan.scanner.R;
import com.zalnevan.scanner.module.detail.smartscan.widget.ScannerPhotoViewWrapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DocDetailDetlItemBinding implements ViewBinding {
    @NonNull
    public final PhotoView docDetailDetlImageView;
    @NonNull
    public final ScannerPhotoViewWrapper rootView;

    public DocDetailDetlItemBinding(@NonNull ScannerPhotoViewWrapper rootView, @NonNull PhotoView docDetailDetlImageView) {
        this.rootView = rootView;
        this.docDetailDetlImageView = docDetailDetlImageView;
    }

    @Override
    @NonNull
    public ScannerPhotoViewWrapper getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DocDetailDetlItemBinding bind(@NonNull View rootView) {
        PhotoView docDetailDetlImageView = (PhotoView) ViewBindings.findChildViewById(rootView, R.id.doc_detail_detl_image_view);
        if (docDetailDetlImageView != null) {
            // The root cast happens only after the child is found, so a root of another type
            // passes the lookup and then fails here with ClassCastException.
            return new DocDetailDetlItemBinding((ScannerPhotoViewWrapper) rootView, docDetailDetlImageView);
        }
        String missingId = rootView.getResources().getResourceName(R.id.doc_detail_detl_image_view);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DocDetailDetlItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout parameters; adding happens below,
        // which requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.scanner_item_doc_detail_detl, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DocDetailDetlItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a detached root with no parent layout parameters.
        return inflate(inflater, null, false);
    }
}
