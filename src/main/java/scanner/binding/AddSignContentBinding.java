package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnevan.scanner.R;
import com.zalnevan.scanner.module.imgedit.sticks.ScannerStickerView;

import e.l0_2;
import e.n0_2;
import w2.c_2;

/**
 * The layout is a single ScannerStickerView, so root and addSignContent always refer to the same
 * object.
 */
public final class AddSignContentBinding implements c_2 {
    @l0_2
    public final ScannerStickerView root;

    @l0_2
    public final ScannerStickerView addSignContent;

    public AddSignContentBinding(@l0_2 ScannerStickerView rootView,
            @l0_2 ScannerStickerView addSignContent) {
        this.root = rootView;
        this.addSignContent = addSignContent;
    }

    @Override
    @l0_2
    public ScannerStickerView a() {
        return root;
    }

    @l0_2
    public static AddSignContentBinding inflate(@l0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @l0_2
    public static AddSignContentBinding inflate(@l0_2 LayoutInflater inflater,
            @n0_2 ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.scanner_item_add_sign_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @l0_2
    public static AddSignContentBinding bind(@l0_2 View rootView) {
        // Without this check a null rootView would pass the casts and yield a binding with null
        // fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is any other view type.
        ScannerStickerView addSignContent = (ScannerStickerView) rootView;

        return new AddSignContentBinding((ScannerStickerView) rootView, addSignContent);
    }
}
