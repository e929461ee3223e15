/*
 * Holds typed references to the four child views of one layout that is inflated straight into a
 * caller's parent. inflate adds the layout's views to that parent and passes the parent to bind,
 * so the parent itself becomes the root. bind finds the children in a fixed order and either
 * builds the holder or throws, naming the first id it could not find.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.scanner.R;

import java.util.Objects;

/**
 * Auto generated View Binding
 */
public final class HomeRecentBinding implements ViewBinding {
    /**
     * This is whatever view was passed to bind. When the holder is built through inflate, it is
     * the caller's parent, not a view created from the layout.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final LinearLayout emptyView;

    @NonNull
    public final JBUIAlphaTextView moreView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleView;

    public HomeRecentBinding(@NonNull View rootView,
            @NonNull LinearLayout homeRecentEmptyView,
            @NonNull JBUIAlphaTextView homeRecentMoreView,
            @NonNull RecyclerView homeRecentRecyclerView,
            @NonNull TextView homeRecentTitleView) {
        this.rootView = rootView;
        this.emptyView = homeRecentEmptyView;
        this.moreView = homeRecentMoreView;
        this.recyclerView = homeRecentRecyclerView;
        this.titleView = homeRecentTitleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeRecentBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        // This overload attaches the layout's views to parent at once. No separate root is
        // returned and there is no way to keep the views detached, so parent must already exist.
        inflater.inflate(R.layout.scanner_view_home_recent_use, parent);
        return bind(parent);
    }

    @NonNull
    public static HomeRecentBinding bind(@NonNull View rootView) {
        // Holds the id of the latest lookup, so after a break it names exactly the view that was
        // missing.
        int id;
        missingId: {
            id = R.id.home_recent_empty_view;
            LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.home_recent_more_view;
            JBUIAlphaTextView moreView = ViewBindings.findChildViewById(rootView, id);
            if (moreView == null) {
                break missingId;
            }

            id = R.id.home_recent_recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.home_recent_title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            return new HomeRecentBinding(rootView, emptyView, moreView, recyclerView, titleView);
        }
        // Reached only through a break. For example, if the first three lookups succeed and the
        // title view is absent, id still holds home_recent_title_view and the message reports that
        // resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
