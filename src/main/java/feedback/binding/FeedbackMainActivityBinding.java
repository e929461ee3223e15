/*
 * Binds the main feedback screen. inflate builds the screen layout, and bind picks out mineView,
 * the RecyclerView, statusHolder, the titleBack image and the titleView text, then stores them
 * with the LinearLayout root. bind checks the five IDs in that order and throws at the first one
 * not found.
 */
package feedback.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnevan.feedback.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedbackMainActivityBinding implements ViewBinding {

    /**
     * bind casts the given root to LinearLayout, so a root of another type throws
     * ClassCastException; getRoot returns it with that type.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView mineView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * This is declared as a plain View, so bind accepts any view type under this ID without a
     * cast.
     */
    @NonNull
    public final View statusHolder;

    @NonNull
    public final ImageView titleBack;

    @NonNull
    public final TextView titleView;

    public FeedbackMainActivityBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView mineView,
            @NonNull RecyclerView recyclerView,
            @NonNull View statusHolder,
            @NonNull ImageView titleBack,
            @NonNull TextView titleView) {
        this.rootView = rootView;
        this.mineView = mineView;
        this.recyclerView = recyclerView;
        this.statusHolder = statusHolder;
        this.titleBack = titleBack;
        this.titleView = titleView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedbackMainActivityBinding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent is given and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedbackMainActivityBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches here. The view is added to parent only when attachToParent is
        // true, and then parent must be non-null.
        final View root = inflater.inflate(R.layout.feedback_main_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedbackMainActivityBinding bind(@NonNull View rootView) {
        // After a break, id holds the ID whose lookup returned null. With title_back absent,
        // mine_view, recycler_view and status_holder pass, and the message names
        // "id/feedback_main_title_back".
        int id;
        missingId:
        {
            id = R.id.feedback_main_mine_view;
            final TextView mineView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (mineView == null) {
                break missingId;
            }

            id = R.id.feedback_main_recycler_view;
            final RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.feedback_main_status_holder;
            View statusHolder;
            statusHolder = ViewBindings.findChildViewById(rootView, id);
            if (statusHolder == null) {
                break missingId;
            }

            id = R.id.feedback_main_title_back;
            final ImageView titleBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (titleBack == null) {
                break missingId;
            }

            id = R.id.feedback_main_title_view;
            final TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            return new FeedbackMainActivityBinding((LinearLayout) rootView, mineView, recyclerView,
                    statusHolder, titleBack, titleView);
        }

        // Reached only if a required view was not found; its ID is stored in "id".
        final String resName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
}
