/*
 * Inflates the scanner_activity_choose_cat layout, or wraps an already inflated copy of it, and
 * keeps final typed references to its three RecyclerViews, status bar, back image and title text.
 * Both inflate overloads end in bind, which looks up each required child id and either builds the
 * binding or throws, so every binding they return has all six child views found.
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

public final class ChooseCatBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView chooseCatRecycler1;

    @NonNull
    public final RecyclerView chooseCatRecycler2;

    @NonNull
    public final RecyclerView chooseCatRecycler3;

    @NonNull
    public final View chooseCatStatusBar;

    @NonNull
    public final JBUIAlphaImageView chooseCatTitleBack;

    @NonNull
    public final TextView chooseCatTitleView;

    /**
     * Stores the views as given without checking them; bind is the path that verifies each id
     * before calling this.
     */
    public ChooseCatBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView chooseCatRecycler1, @NonNull RecyclerView chooseCatRecycler2,
            @NonNull RecyclerView chooseCatRecycler3, @NonNull View chooseCatStatusBar,
            @NonNull JBUIAlphaImageView chooseCatTitleBack, @NonNull TextView chooseCatTitleView) {
        this.rootView = rootView;
        this.chooseCatRecycler1 = chooseCatRecycler1;
        this.chooseCatRecycler2 = chooseCatRecycler2;
        this.chooseCatRecycler3 = chooseCatRecycler3;
        this.chooseCatStatusBar = chooseCatStatusBar;
        this.chooseCatTitleBack = chooseCatTitleBack;
        this.chooseCatTitleView = chooseCatTitleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChooseCatBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent gives the root no parent layout params and leaves it unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChooseCatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets parent only supply layout params; attaching is done by hand below,
        // and needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.scanner_activity_choose_cat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChooseCatBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        missingId: {
            // Ids are checked in this fixed order, so with several missing, the first one here is
            // reported; with choose_cat_recycler_2 and choose_cat_title_view both absent, the
            // message names the recycler.
            id = R.id.choose_cat_recycler_1;
            RecyclerView chooseCatRecycler1 = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (chooseCatRecycler1 == null) {
                break missingId;
            }

            id = R.id.choose_cat_recycler_2;
            RecyclerView chooseCatRecycler2 = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (chooseCatRecycler2 == null) {
                break missingId;
            }

            id = R.id.choose_cat_recycler_3;
            RecyclerView chooseCatRecycler3 = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (chooseCatRecycler3 == null) {
                break missingId;
            }

            id = R.id.choose_cat_status_bar;
            View chooseCatStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (chooseCatStatusBar == null) {
                break missingId;
            }

            id = R.id.choose_cat_title_back;
            JBUIAlphaImageView chooseCatTitleBack = (JBUIAlphaImageView) ViewBindings.findChildViewById(rootView, id);
            if (chooseCatTitleBack == null) {
                break missingId;
            }

            id = R.id.choose_cat_title_view;
            TextView chooseCatTitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (chooseCatTitleView == null) {
                break missingId;
            }

            // The cast expects a LinearLayout root; any other root type fails here with a
            // ClassCastException instead of the missing-view error.
            return new ChooseCatBinding((LinearLayout) rootView, chooseCatRecycler1,
                    chooseCatRecycler2, chooseCatRecycler3, chooseCatStatusBar, chooseCatTitleBack,
                    chooseCatTitleView);
        }
        // Reached only by a break, so id is the first missing view; its resource name makes the
        // message readable instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
