/*
 * Binds the loading layout, whose root is the only view it exposes. bind does no ID lookups, so it
 * never reports a missing view; it only rejects null and casts to RelativeLayout.
 */
package feedback.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zalnevan.feedback.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class FeedbackViewLoadingBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    public FeedbackViewLoadingBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedbackViewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedbackViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(R.layout.feedback_view_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedbackViewLoadingBinding bind(@NonNull View rootView) {
        // A null root throws NullPointerException with the message "rootView", and a root that is
        // not a RelativeLayout throws ClassCastException at the cast below.
        Objects.requireNonNull(rootView, "rootView");

        return new FeedbackViewLoadingBinding((RelativeLayout) rootView);
    }
}
