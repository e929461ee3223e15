/*
 * Binds the scanner_dialog_loading_view layout, whose root is a JBUIRoundConstraintLayout, to a
 * description TextView and a JBUILoadingView. inflate hands the inflated root to bind, which
 * requires both children, looking up the description first. If either is absent, bind throws
 * NullPointerException with that view's resource name.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.round.JBUIRoundConstraintLayout;
import com.zalnevan.jbui.widget.JBUILoadingView;
import com.zalnevan.scanner.R;

/**
 * scanner_dialog_loading_view 的视图绑定包装类
 */
public final class DialogLoadingBinding implements ViewBinding {
    @NonNull
    public final JBUIRoundConstraintLayout root;

    @NonNull
    public final TextView descView;

    @NonNull
    public final JBUILoadingView progressView;

    /**
     * Performs no checks; the non-null promise on the fields holds only for instances built
     * through bind.
     */
    public DialogLoadingBinding(@NonNull JBUIRoundConstraintLayout rootView,
            @NonNull TextView dialogLoadingDescView,
            @NonNull JBUILoadingView dialogLoadingProgressView) {
        this.root = rootView;
        this.descView = dialogLoadingDescView;
        this.progressView = dialogLoadingProgressView;
    }

    @Override
    @NonNull
    public JBUIRoundConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the inflater returns the layout's own root, which bind casts;
        // parent, when given, only supplies layout params, and a true attachToParent then needs it
        // non-null for addView.
        View root = inflater.inflate(R.layout.scanner_dialog_loading_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLoadingBinding bind(@NonNull View rootView) {
        // The first missing view leaves the block with its ID in id.
        int id;
        missingId: {
            id = R.id.dialog_loading_desc_view;
            TextView dialogLoadingDescView = ViewBindings.findChildViewById(rootView, id);
            if (dialogLoadingDescView == null) {
                break missingId;
            }

            id = R.id.dialog_loading_progress_view;
            JBUILoadingView dialogLoadingProgressView = ViewBindings.findChildViewById(rootView, id);
            if (dialogLoadingProgressView == null) {
                break missingId;
            }

            // The root cast requires the layout's top element to be a JBUIRoundConstraintLayout or
            // a subclass; otherwise it throws ClassCastException, not the NullPointerException
            // below.
            return new DialogLoadingBinding((JBUIRoundConstraintLayout) rootView,
                    dialogLoadingDescView, dialogLoadingProgressView);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
