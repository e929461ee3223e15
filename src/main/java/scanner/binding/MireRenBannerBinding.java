/*
 * Binds the scanner_item_vip_charge_banner layout, a ConstraintLayout root with one required
 * ImageView. bind returns the binding when that view is found and throws NullPointerException
 * otherwise.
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

/**
 * scanner_item_vip_charge_banner 的视图绑定包装类
 */
public final class MireRenBannerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView imageView;

    public MireRenBannerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView mireRenBannerImageView) {
        this.root = rootView;
        this.imageView = mireRenBannerImageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static MireRenBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MireRenBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so bind gets the layout root to cast; a true attachToParent needs a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.scanner_item_vip_charge_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MireRenBannerBinding bind(@NonNull View rootView) {
        // With a single lookup a plain if suffices, so no labelled block is needed to carry the
        // missing ID.
        int id;

        id = R.id.vip_charge_banner_image_view;
        ImageView mireRenBannerImageView = ViewBindings.findChildViewById(rootView, id);
        if (mireRenBannerImageView != null) {
            return new MireRenBannerBinding((ConstraintLayout) rootView, mireRenBannerImageView);
        }
        // The concat applies to " with ID: " before the + joins the first part, which still yields
        // the full text followed by the resource name.
        throw new NullPointerException("Missing required view" +
                " with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
