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
 * Holds the views of the scanner_activity_choose_cat layout. All three RecyclerViews and the title
 * views are non-null in an instance made by bind.
 */
public final class ChooseCatBinding implements c_2 {

    @l0_2
    public final LinearLayout rootView;

    @l0_2
    public final RecyclerView chooseCatRecycler1;

    @l0_2
    public final RecyclerView chooseCatRecycler2;

    @l0_2
    public final RecyclerView chooseCatRecycler3;

    @l0_2
    public final View chooseCatStatusBar;

    @l0_2
    public final JBUIAlphaImageView chooseCatTitleBack;

    @l0_2
    public final TextView chooseCatTitleView;

    /**
     * No checks here; bind is the path that guarantees each view exists.
     */
    public ChooseCatBinding(@l0_2 LinearLayout rootView,
            @l0_2 RecyclerView chooseCatRecycler1, @l0_2 RecyclerView chooseCatRecycler2,
            @l0_2 RecyclerView chooseCatRecycler3, @l0_2 View chooseCatStatusBar,
            @l0_2 JBUIAlphaImageView chooseCatTitleBack, @l0_2 TextView chooseCatTitleView) {
        this.rootView = rootView;
        this.chooseCatRecycler1 = chooseCatRecycler1;
        this.chooseCatRecycler2 = chooseCatRecycler2;
        this.chooseCatRecycler3 = chooseCatRecycler3;
        this.chooseCatStatusBar = chooseCatStatusBar;
        this.chooseCatTitleBack = chooseCatTitleBack;
        this.chooseCatTitleView = chooseCatTitleView;
    }

    @Override
    @l0_2
    public LinearLayout a() {
        return rootView;
    }

    @l0_2
    public static ChooseCatBinding inflate(@l0_2 LayoutInflater inflater) {
        // A null parent means the root's layout_* attributes produce no layout params and are
        // lost.
        return inflate(inflater, null, false);
    }

    @l0_2
    public static ChooseCatBinding inflate(@l0_2 LayoutInflater inflater,
            @n0_2 ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added by hand, so the binding wraps the layout root while the
        // parent still supplies its layout params. A null parent with attachToParent true throws
        // at addView.
        View root = inflater.inflate(R.layout.scanner_activity_choose_cat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @l0_2
    public static ChooseCatBinding bind(@l0_2 View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        // The error names only the first missing view in this order, for example
        // choose_cat_recycler_1 before choose_cat_recycler_3.
        missingId: {
            id = R.ViewIds.choose_cat_recycler_1;
            RecyclerView chooseCatRecycler1 = (RecyclerView) d_2.a(rootView, id);
            if (chooseCatRecycler1 == null) {
                break missingId;
            }

            id = R.ViewIds.choose_cat_recycler_2;
            RecyclerView chooseCatRecycler2 = (RecyclerView) d_2.a(rootView, id);
            if (chooseCatRecycler2 == null) {
                break missingId;
            }

            id = R.ViewIds.choose_cat_recycler_3;
            RecyclerView chooseCatRecycler3 = (RecyclerView) d_2.a(rootView, id);
            if (chooseCatRecycler3 == null) {
                break missingId;
            }

            id = R.ViewIds.choose_cat_status_bar;
            // No cast, so the status bar may be any View subclass.
            View chooseCatStatusBar = d_2.a(rootView, id);
            if (chooseCatStatusBar == null) {
                break missingId;
            }

            id = R.ViewIds.choose_cat_title_back;
            JBUIAlphaImageView chooseCatTitleBack = (JBUIAlphaImageView) d_2.a(rootView, id);
            if (chooseCatTitleBack == null) {
                break missingId;
            }

            id = R.ViewIds.choose_cat_title_view;
            TextView chooseCatTitleView = (TextView) d_2.a(rootView, id);
            if (chooseCatTitleView == null) {
                break missingId;
            }

            // Throws ClassCastException unless the root is a LinearLayout.
            return new ChooseCatBinding((LinearLayout) rootView, chooseCatRecycler1,
                    chooseCatRecycler2, chooseCatRecycler3, chooseCatStatusBar, chooseCatTitleBack,
                    chooseCatTitleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
