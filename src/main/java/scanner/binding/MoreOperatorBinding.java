/*
 * Wraps the scanner_item_more_operator layout, whose root must be a JBUIAlphaLinearLayout, and
 * exposes its image and text children. inflate builds that layout and passes it to bind. bind
 * checks the image view first and then the text view, and throws with the name of the first one
 * that is missing.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.zalnevan.jbui.alpha.JBUIAlphaLinearLayout;
import com.zalnevan.scanner.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MoreOperatorBinding implements ViewBinding {
    @NonNull
    public final JBUIAlphaLinearLayout root;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    public MoreOperatorBinding(
            @NonNull JBUIAlphaLinearLayout rootView,
            @NonNull ImageView moreOperatorImageView,
            @NonNull TextView moreOperatorTextView) {
        this.root = rootView;
        this.imageView = moreOperatorImageView;
        this.textView = moreOperatorTextView;
    }

    @Override
    @NonNull
    public JBUIAlphaLinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static MoreOperatorBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // On a missing view, id keeps that view's id so the shared code below can name it. For
        // example, with the image present and the text absent, the message names
        // more_operator_text_view.
        missingId: {
            id = R.id.more_operator_image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.more_operator_text_view;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The cast ties this binding to a JBUIAlphaLinearLayout root. Any other root type
            // throws ClassCastException here.
            return new MoreOperatorBinding((JBUIAlphaLinearLayout) rootView, imageView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MoreOperatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MoreOperatorBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates against parent but unattached, so the item gets layout parameters suited to
        // that parent. The caller's flag decides whether it is then added.
        View view = inflater.inflate(R.layout.scanner_item_more_operator, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
