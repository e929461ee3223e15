package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.chrisbanes.photoview.PhotoView;
import com.zalnevan.scanner.R;
import com.zalnevan.scanner.module.detail.smartscan.widget.ScannerPhotoViewWrapper;

import e.l0_2;
import e.n0_2;
import w2.c_2;
import w2.d_2;

/**
 * Binding for scanner_item_doc_detail_detl: one PhotoView inside a ScannerPhotoViewWrapper root.
 */
public final class DocDetailDetlItemBinding implements c_2 {
    @l0_2
    public final PhotoView docDetailDetlImageView;
    @l0_2
    public final ScannerPhotoViewWrapper rootView;

    public DocDetailDetlItemBinding(@l0_2 ScannerPhotoViewWrapper rootView, @l0_2 PhotoView docDetailDetlImageView) {
        this.rootView = rootView;
        this.docDetailDetlImageView = docDetailDetlImageView;
    }

    @Override
    @l0_2
    public ScannerPhotoViewWrapper a() {
        return this.rootView;
    }

    /**
     * Only one view is required, so a missing view always reports doc_detail_detl_image_view.
     * Throws ClassCastException if the root is not a ScannerPhotoViewWrapper.
     */
    @l0_2
    public static DocDetailDetlItemBinding bind(@l0_2 View rootView) {
        PhotoView docDetailDetlImageView = (PhotoView) d_2.a(rootView, R.id.doc_detail_detl_image_view);
        if (docDetailDetlImageView != null) {
            return new DocDetailDetlItemBinding((ScannerPhotoViewWrapper) rootView, docDetailDetlImageView);
        }
        String missingId = rootView.getResources().getResourceName(R.id.doc_detail_detl_image_view);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @l0_2
    public static DocDetailDetlItemBinding inflate(@l0_2 LayoutInflater inflater, @n0_2 ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView below rather than by the inflater, so bind receives the
        // item root itself.
        View root = inflater.inflate(R.layout.scanner_item_doc_detail_detl, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @l0_2
    public static DocDetailDetlItemBinding inflate(@l0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
