/*
 * Binds the screen laid out by feedback_mine_activity. bind finds a RecyclerView, the title views
 * and a statusHolder view directly, plus three sub-layouts (empty data, no network, loading), each
 * wrapped in its own binding. Each nested binding is built as soon as its view is found, so its
 * own checks run in the middle of this method's lookup order. The result holds every piece
 * together with the LinearLayout root returned by getRoot.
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

public final class FeedbackMineActivityBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    /**
     * This nested binding exposes the empty-data sub-layout's own RelativeLayout root, image view
     * and text view.
     */
    @NonNull
    public final FeedbackViewDataEmptyBinding dataEmpty;

    @NonNull
    public final FeedbackViewNoNetworkBinding noNetwork;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final View statusHolder;

    @NonNull
    public final ImageView titleBack;

    @NonNull
    public final TextView titleView;

    /**
     * loading wraps only a RelativeLayout root. Its bind checks nothing beyond non-null and the
     * cast, so any RelativeLayout under the loading ID is accepted.
     */
    @NonNull
    public final FeedbackViewLoadingBinding loading;

    public FeedbackMineActivityBinding(
            @NonNull LinearLayout rootView,
            @NonNull FeedbackViewDataEmptyBinding dataEmpty,
            @NonNull FeedbackViewNoNetworkBinding noNetwork,
            @NonNull RecyclerView recyclerView,
            @NonNull View statusHolder,
            @NonNull ImageView titleBack,
            @NonNull TextView titleView,
            @NonNull FeedbackViewLoadingBinding loading) {
        this.rootView = rootView;
        this.dataEmpty = dataEmpty;
        this.noNetwork = noNetwork;
        this.recyclerView = recyclerView;
        this.statusHolder = statusHolder;
        this.titleBack = titleBack;
        this.titleView = titleView;
        this.loading = loading;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedbackMineActivityBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedbackMineActivityBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is only a source of layout params here. Attaching happens through addView and
        // needs a non-null parent.
        final View root = inflater.inflate(R.layout.feedback_mine_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedbackMineActivityBinding bind(@NonNull View rootView) {
        // Lookup order decides which problem is reported: dataEmpty and its two children come
        // first, then noNetwork, the recycler view, the status holder, titleBack, titleView, and
        // loading last. If both the loading view and the title view are absent, the error names
        // "id/feedback_mine_title_view".
        int id;
        missingId:
        {
            id = R.id.feedback_mine_data_empty;
            View dataEmpty;
            dataEmpty = ViewBindings.findChildViewById(rootView, id);
            if (dataEmpty == null) {
                break missingId;
            }
            final FeedbackViewDataEmptyBinding binding1;
            // FeedbackViewDataEmptyBinding.bind casts this view to RelativeLayout and looks up its
            // image and text views. If one is missing, it throws there with that child's ID, not
            // with this method's.
            binding1 = FeedbackViewDataEmptyBinding.bind(dataEmpty);

            id = R.id.feedback_mine_no_network;
            View noNetwork;
            noNetwork = ViewBindings.findChildViewById(rootView, id);
            if (noNetwork == null) {
                break missingId;
            }
            final FeedbackViewNoNetworkBinding binding2;
            // The view is handed to FeedbackViewNoNetworkBinding.bind as found; this method checks
            // only that it exists.
            binding2 = FeedbackViewNoNetworkBinding.bind(noNetwork);

            id = R.id.feedback_mine_recycler_view;
            final RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.feedback_mine_status_holder;
            View statusHolder;
            statusHolder = ViewBindings.findChildViewById(rootView, id);
            if (statusHolder == null) {
                break missingId;
            }

            id = R.id.feedback_mine_title_back;
            final ImageView titleBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (titleBack == null) {
                break missingId;
            }

            id = R.id.feedback_mine_title_view;
            final TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.feedback_mine_view_loading;
            View viewLoading;
            viewLoading = ViewBindings.findChildViewById(rootView, id);
            if (viewLoading == null) {
                break missingId;
            }
            final FeedbackViewLoadingBinding binding3;
            // FeedbackViewLoadingBinding.bind casts to RelativeLayout, so a loading view of
            // another type fails with ClassCastException rather than a missing-view error.
            binding3 = FeedbackViewLoadingBinding.bind(viewLoading);

            // binding1 to binding3 go to dataEmpty, noNetwork and loading in constructor order.
            // Their types differ, so the arguments cannot be swapped silently.
            return new FeedbackMineActivityBinding((LinearLayout) rootView, binding1, binding2,
                    recyclerView, statusHolder, titleBack, titleView, binding3);
        }

        // Reached only if a required view was not found; its ID is stored in "id".
        final String resName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
}
