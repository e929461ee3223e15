package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.scanner.R;

import e.l0_2;
import e.n0_2;
import w2.c_2;
import w2.d_2;

/**
 * Binds scanner_activity_choose_reg, whose ids carry the choose_cat prefix. The constructor takes
 * the views in the same order bind finds them.
 */
public final class ChooseCatBinding2 implements c_2 {
    @l0_2
    public final LinearLayout root;

    @l0_2
    public final RecyclerView catRecyclerView;

    @l0_2
    public final View statusBar;

    @l0_2
    public final JBUIAlphaImageView titleBack;

    @l0_2
    public final TextView titleView;

    public ChooseCatBinding2(@l0_2 LinearLayout rootView,
            @l0_2 RecyclerView chooseCatRecyclerView, @l0_2 View chooseCatStatusBar,
            @l0_2 JBUIAlphaImageView chooseCatTitleBack, @l0_2 TextView chooseCatTitleView) {
        this.root = rootView;
        this.catRecyclerView = chooseCatRecyclerView;
        this.statusBar = chooseCatStatusBar;
        this.titleBack = chooseCatTitleBack;
        this.titleView = chooseCatTitleView;
    }

    @Override
    @l0_2
    public LinearLayout a() {
        return root;
    }

    @l0_2
    public static ChooseCatBinding2 inflate(@l0_2 LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout_ attributes give no LayoutParams and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @l0_2
    public static ChooseCatBinding2 inflate(@l0_2 LayoutInflater inflater,
            @n0_2 ViewGroup parent, boolean attachToParent) {
        // attachRoot is always false. attachToParent is applied with addView instead, which throws
        // NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.scanner_activity_choose_reg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @l0_2
    public static ChooseCatBinding2 bind(@l0_2 View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // The order of checks is recycler, status bar, back button, title; the first missing id is
        // reported.
        missingId: {
            id = R.id.choose_cat_recycler_view;
            RecyclerView catRecyclerView = d_2.a(rootView, id);
            if (catRecyclerView == null) {
                break missingId;
            }

            id = R.id.choose_cat_status_bar;
            View statusBar = d_2.a(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.choose_cat_title_back;
            JBUIAlphaImageView titleBack = d_2.a(rootView, id);
            if (titleBack == null) {
                break missingId;
            }

            id = R.id.choose_cat_title_view;
            TextView titleView = d_2.a(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a LinearLayout.
            return new ChooseCatBinding2((LinearLayout) rootView, catRecyclerView, statusBar,
                    titleBack, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
