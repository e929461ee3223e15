/*
 * Binds the category-choice screen layout scanner_activity_choose_reg: a recycler view, a status
 * bar view, a back image and a title text under a LinearLayout root. inflate produces the view
 * tree and passes its root to bind. bind resolves the four children by id, one after another, and
 * builds the binding only when all exist; otherwise it throws with the resource name of the first
 * absent id. Callers use getRoot as the content view and reach the children through the public
 * final fields.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.scanner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChooseCatBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final RecyclerView catRecyclerView;

    @NonNull
    public final View statusBar;

    @NonNull
    public final JBUIAlphaImageView titleBack;

    @NonNull
    public final TextView titleView;

    /**
     * Stores the given references as they are; the non-null guarantee comes from bind, not from
     * this constructor.
     */
    public ChooseCatBinding2(@NonNull LinearLayout rootView,
            @NonNull RecyclerView chooseCatRecyclerView, @NonNull View chooseCatStatusBar,
            @NonNull JBUIAlphaImageView chooseCatTitleBack, @NonNull TextView chooseCatTitleView) {
        this.root = rootView;
        this.catRecyclerView = chooseCatRecyclerView;
        this.statusBar = chooseCatStatusBar;
        this.titleBack = chooseCatTitleBack;
        this.titleView = chooseCatTitleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ChooseCatBinding2 inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes are not turned into layout params at
        // inflation time.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChooseCatBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from adding the root to parent and makes it return the root
        // itself; a non-null parent is used only to build layout params.
        View root = inflater.inflate(R.layout.scanner_activity_choose_reg, parent, false);
        // A true flag with a null parent fails at addView, so callers attaching must pass a
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChooseCatBinding2 bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Lookups run in the order recycler view, status bar, back button, title. When several
            // views are missing, only the first in this order is reported.
            id = R.id.choose_cat_recycler_view;
            RecyclerView catRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (catRecyclerView == null) {
                break missingId;
            }

            id = R.id.choose_cat_status_bar;
            // Typed as a plain View, so any view class with this id satisfies the lookup.
            View statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.choose_cat_title_back;
            JBUIAlphaImageView titleBack = ViewBindings.findChildViewById(rootView, id);
            if (titleBack == null) {
                break missingId;
            }

            id = R.id.choose_cat_title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after every child is found; a root of another
            // type throws ClassCastException here.
            return new ChooseCatBinding2((LinearLayout) rootView, catRecyclerView, statusBar,
                    titleBack, titleView);
        }
        // Example: if only choose_cat_title_back is absent, id was last set to it before the
        // break. The message then reads "Missing required view with ID: " followed by that id's
        // full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
