package feedback.binding;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

/**
 * Nested binding of the mine activity's no-network view. It has no named children, so only its
 * root is kept.
 */
public final class FeedbackViewNoNetworkBinding implements ViewBinding {

    @NonNull
    public final View rootView;

    public FeedbackViewNoNetworkBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedbackViewNoNetworkBinding bind(@NonNull View rootView) {
        return new FeedbackViewNoNetworkBinding(Objects.requireNonNull(rootView, "rootView"));
    }
}
