/*
 * Holds typed references to the views of one tool item whose root is a ConstraintLayout. Both
 * inflate overloads create the item from its layout, attach it to a parent only when asked, and
 * pass the new root to bind. bind checks for the four child views in turn and builds the holder,
 * or throws naming the first missing id.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.round.JBUIRoundConstraintLayout;
import com.zalnevan.scanner.R;

/**
 * Auto generated View Binding
 */
public final class HomeToolToolsBinding implements ViewBinding {
    /**
     * Root of the item. bind casts the view it receives to this type, so binding any other kind of
     * root fails with a ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final JBUIRoundConstraintLayout toolsContainer;

    @NonNull
    public final ImageView hotView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    public HomeToolToolsBinding(@NonNull ConstraintLayout rootView,
            @NonNull JBUIRoundConstraintLayout homeToolToolsContainer,
            @NonNull ImageView homeToolToolsHotView,
            @NonNull ImageView homeToolToolsImageView,
            @NonNull TextView homeToolToolsTextView) {
        this.rootView = rootView;
        this.toolsContainer = homeToolToolsContainer;
        this.hotView = homeToolToolsHotView;
        this.imageView = homeToolToolsImageView;
        this.textView = homeToolToolsTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeToolToolsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout parameters declared on the item's root are not resolved
        // against any container, and the caller gets a detached view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeToolToolsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build the root's layout parameters from
        // parent without attaching it. Attaching is done by hand below, and parent must be
        // non-null when attachToParent is true or addView throws.
        View root = inflater.inflate(R.layout.scanner_item_home_tool_tools, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeToolToolsBinding bind(@NonNull View rootView) {
        // Remembers which id is being looked up, so the exception after the block can name the
        // missing view.
        int id;
        missingId: {
            id = R.id.home_tool_tools_container;
            JBUIRoundConstraintLayout toolsContainer = ViewBindings.findChildViewById(rootView, id);
            if (toolsContainer == null) {
                break missingId;
            }

            id = R.id.home_tool_tools_hot_view;
            ImageView hotView = ViewBindings.findChildViewById(rootView, id);
            if (hotView == null) {
                break missingId;
            }

            id = R.id.home_tool_tools_image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.home_tool_tools_text_view;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // Reached only when all four lookups returned a view; the cast holds only if the
            // layout's root is a ConstraintLayout.
            return new HomeToolToolsBinding((ConstraintLayout) rootView, toolsContainer, hotView,
                    imageView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
