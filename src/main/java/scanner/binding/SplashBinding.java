/*
 * Binds the scanner_activity_splash layout, a ConstraintLayout root, to a FrameLayout container
 * and a logo ImageView. inflate passes the inflated root to bind, which checks the container first
 * and then the logo. It returns the binding only when both are present and otherwise throws
 * NullPointerException with the first missing view's resource name.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.scanner.R;

/**
 * scanner_activity_splash 的视图绑定包装类
 */
public final class SplashBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * The binding only exposes this FrameLayout and adds nothing to it.
     */
    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final ImageView logoView;

    public SplashBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout aspireSplashFragmentContainer,
            @NonNull ImageView aspireSplashLogoView) {
        this.root = rootView;
        this.fragmentContainer = aspireSplashFragmentContainer;
        this.logoView = aspireSplashLogoView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the returned view is the layout root that bind casts; parent only
        // supplies layout params, and a true attachToParent needs it non-null.
        View root = inflater.inflate(R.layout.scanner_activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SplashBinding bind(@NonNull View rootView) {
        // The first missing view leaves the block with its ID in id.
        int id;
        missingId: {
            id = R.id.aspire_splash_fragment_container;
            FrameLayout aspireSplashFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (aspireSplashFragmentContainer == null) {
                break missingId;
            }

            id = R.id.aspire_splash_logo_view;
            ImageView aspireSplashLogoView = ViewBindings.findChildViewById(rootView, id);
            if (aspireSplashLogoView == null) {
                break missingId;
            }

            // If the container is present but the logo is missing, the block exits at the second
            // check and the exception names aspire_splash_logo_view.
            return new SplashBinding((ConstraintLayout) rootView, aspireSplashFragmentContainer,
                    aspireSplashLogoView);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
