/*
 * Binds a layout whose root element is itself the sticker view, so there are no child views to
 * look up. Either inflate overload builds the view tree and passes its root to bind, which only
 * checks for null and casts it. getRoot and addSignContent therefore return the same object.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnevan.scanner.R;
import com.zalnevan.scanner.module.imgedit.sticks.ScannerStickerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class AddSignContentBinding implements ViewBinding {
    @NonNull
    public final ScannerStickerView root;

    @NonNull
    public final ScannerStickerView addSignContent;

    /**
     * Both references are stored without checks; bind passes the same object for each, so the two
     * fields always hold one view.
     */
    public AddSignContentBinding(@NonNull ScannerStickerView rootView,
            @NonNull ScannerStickerView addSignContent) {
        this.root = rootView;
        this.addSignContent = addSignContent;
    }

    @Override
    @NonNull
    public ScannerStickerView getRoot() {
        return root;
    }

    @NonNull
    public static AddSignContentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to build layout params from, so the root's
        // layout_ attributes are not applied until a container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddSignContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the inflated root rather than
        // the parent, and attaching is done by hand below. A non-null parent still supplies the
        // layout params for the root.
        View root = inflater.inflate(R.layout.scanner_item_add_sign_content, parent, false);
        // Passing true needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddSignContentBinding bind(@NonNull View rootView) {
        // The @NonNull annotation is not enforced at runtime, so this check makes a null root fail
        // with an exception that names the argument.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No lookup is done because the layout's root is the sticker view. A root of any other
        // type throws ClassCastException here.
        ScannerStickerView addSignContent = (ScannerStickerView) rootView;

        return new AddSignContentBinding((ScannerStickerView) rootView, addSignContent);
    }
}
