/*
 * Gives typed access to the views of the scanner_fragment_doc_detail_list layout, whose root must
 * be a LinearLayout. The inflate methods build that view tree and pass it to bind. bind looks up
 * eighteen child views by id. It either returns a binding that holds all of them or throws, naming
 * the first one it could not find. Every field is final and set once in the constructor, so
 * callers read views from the binding instead of repeating lookups.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.scanner.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implementing ViewBinding lets generic code reach the layout root through getRoot without knowing
 * which layout this is.
 */
public final class DocDetailListBinding implements ViewBinding {
    /**
     * The same object that was passed to bind, typed as LinearLayout. bind casts it, so a root of
     * any other type fails there with a ClassCastException.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final JBUIAlphaImageView addView;

    @NonNull
    public final JBUIAlphaTextView completeView;

    @NonNull
    public final JBUIAlphaImageView moreView;

    @NonNull
    public final TextView orderTipsContainer;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final JBUIAlphaTextView selectAllView;

    @NonNull
    public final LinearLayout selectModeContainer;

    @NonNull
    public final LinearLayout showModeContainer;

    @NonNull
    public final View statusBar;

    @NonNull
    public final JBUIAlphaImageView titleBackView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final JBUIAlphaTextView toolsExportView;

    @NonNull
    public final JBUIAlphaTextView toolsOrderView;

    @NonNull
    public final JBUIAlphaTextView toolsRealDeleteView;

    @NonNull
    public final JBUIAlphaTextView toolsRealExportView;

    @NonNull
    public final JBUIAlphaTextView toolsRealSavetoalbumView;

    @NonNull
    public final JBUIAlphaTextView toolsRealShareView;

    @NonNull
    public final JBUIAlphaTextView toolsShareView;

    /**
     * Stores each reference as given. The NonNull annotations state the contract but are not
     * checked at run time, so bind is the path that ensures no field is null.
     */
    public DocDetailListBinding(
            @NonNull LinearLayout rootView,
            @NonNull JBUIAlphaImageView docDetailFragListAddView,
            @NonNull JBUIAlphaTextView docDetailFragListComplete,
            @NonNull JBUIAlphaImageView docDetailFragListMoreView,
            @NonNull TextView docDetailFragListOrderTipsContainer,
            @NonNull RecyclerView docDetailFragListRecyclerView,
            @NonNull JBUIAlphaTextView docDetailFragListSelectAll,
            @NonNull LinearLayout docDetailFragListSelectModeContainer,
            @NonNull LinearLayout docDetailFragListShowModeContainer,
            @NonNull View docDetailFragListStatusBar,
            @NonNull JBUIAlphaImageView docDetailFragListTitleBack,
            @NonNull TextView docDetailFragListTitleView,
            @NonNull JBUIAlphaTextView docDetailFragListToolsExport,
            @NonNull JBUIAlphaTextView docDetailFragListToolsOrder,
            @NonNull JBUIAlphaTextView docDetailFragListToolsRealDelete,
            @NonNull JBUIAlphaTextView docDetailFragListToolsRealExport,
            @NonNull JBUIAlphaTextView docDetailFragListToolsRealSavetoalbum,
            @NonNull JBUIAlphaTextView docDetailFragListToolsRealShare,
            @NonNull JBUIAlphaTextView docDetailFragListToolsShare) {
        this.root = rootView;
        this.addView = docDetailFragListAddView;
        this.completeView = docDetailFragListComplete;
        this.moreView = docDetailFragListMoreView;
        this.orderTipsContainer = docDetailFragListOrderTipsContainer;
        this.recyclerView = docDetailFragListRecyclerView;
        this.selectAllView = docDetailFragListSelectAll;
        this.selectModeContainer = docDetailFragListSelectModeContainer;
        this.showModeContainer = docDetailFragListShowModeContainer;
        this.statusBar = docDetailFragListStatusBar;
        this.titleBackView = docDetailFragListTitleBack;
        this.titleView = docDetailFragListTitleView;
        this.toolsExportView = docDetailFragListToolsExport;
        this.toolsOrderView = docDetailFragListToolsOrder;
        this.toolsRealDeleteView = docDetailFragListToolsRealDelete;
        this.toolsRealExportView = docDetailFragListToolsRealExport;
        this.toolsRealSavetoalbumView = docDetailFragListToolsRealSavetoalbum;
        this.toolsRealShareView = docDetailFragListToolsRealShare;
        this.toolsShareView = docDetailFragListToolsShare;
    }

    /**
     * Returns the root with its concrete LinearLayout type, narrowing the plain View return type
     * declared by the interface.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Resolves each required id under rootView in a fixed order. A null result breaks out of the
     * labelled block, so control skips the return and reaches the throw.
     */
    @NonNull
    public static DocDetailListBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // The label lets one shared throw serve all eighteen checks. id is reassigned before each
        // lookup, so at a break it still holds the id that failed. For example, if the add view is
        // found but the complete view is not, id equals R.id.doc_detail_frag_list_complete and the
        // message ends with that resource's full name.
        missingId: {
            id = R.id.doc_detail_frag_list_add_view;
            JBUIAlphaImageView addView = ViewBindings.findChildViewById(rootView, id);
            if (addView == null) {
                break missingId;
            }

            id = R.id.doc_detail_frag_list_complete;
            JBUIAlphaTextView completeView = ViewBindings.findChildViewById(rootView, id);
            if (completeView == null) {
                break missingId;
            }

            id = R.id.doc_detail_frag_list_more_view;
            JBUIAlphaImageView moreView = ViewBindings.findChildViewById(rootView, id);
            if (moreView == null) {
                break missingId;
            }

            id = R.id.doc_detail_frag_list_order_tips_container;
            TextView orderTipsContainer = ViewBindings.findChildViewById(rootView, id);
            if (orderTipsContainer == null) {
                break missingId;
            }

            id = R.id.doc_detail_frag_list_recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.doc_detail_frag_list_select_all;
            JBUIAlphaTextView selectAllView = ViewBindings.findChildViewById(rootView, id);
            if (selectAllView == null) {
                break missingId;
            }

            id = R.id.doc_detail_frag_list_select_mode_container;
            LinearLayout selectModeContainer = ViewBindings.findChildViewById(rootView, id);
            if (selectModeContainer == null) {
                break missingId;
            }

            id = R.id.doc_detail_frag_list_show_mode_container;
            LinearLayout showModeContainer = ViewBindings.findChildViewById(rootView, id);
            if (showModeContainer == null) {
                break missingId;
            }

            id = R.id.doc_detail_frag_list_status_bar;
            View statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.doc_detail_frag_list_title_back;
            JBUIAlphaImageView titleBackView = ViewBindings.findChildViewById(rootView, id);
            if (titleBackView == null) {
                break missingId;
            }

            id = R.id.doc_detail_frag_list_title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.doc_detail_frag_list_tools_export;
            JBUIAlphaTextView toolsExportView = ViewBindings.findChildViewById(rootView, id);
            if (toolsExportView == null) {
                break missingId;
            }

            id = R.id.doc_detail_frag_list_tools_order;
            JBUIAlphaTextView toolsOrderView = ViewBindings.findChildViewById(rootView, id);
            if (toolsOrderView == null) {
                break missingId;
            }

            id = R.id.doc_detail_frag_list_tools_real_delete;
            JBUIAlphaTextView toolsRealDeleteView = ViewBindings.findChildViewById(rootView, id);
            if (toolsRealDeleteView == null) {
                break missingId;
            }

            id = R.id.doc_detail_frag_list_tools_real_export;
            JBUIAlphaTextView toolsRealExportView = ViewBindings.findChildViewById(rootView, id);
            if (toolsRealExportView == null) {
                break missingId;
            }

            id = R.id.doc_detail_frag_list_tools_real_savetoalbum;
            JBUIAlphaTextView toolsRealSavetoalbumView = ViewBindings.findChildViewById(rootView, id);
            if (toolsRealSavetoalbumView == null) {
                break missingId;
            }

            id = R.id.doc_detail_frag_list_tools_real_share;
            JBUIAlphaTextView toolsRealShareView = ViewBindings.findChildViewById(rootView, id);
            if (toolsRealShareView == null) {
                break missingId;
            }

            id = R.id.doc_detail_frag_list_tools_share;
            JBUIAlphaTextView toolsShareView = ViewBindings.findChildViewById(rootView, id);
            if (toolsShareView == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The cast requires the root passed in to be
            // a LinearLayout.
            return new DocDetailListBinding((LinearLayout) rootView, addView, completeView,
                    moreView, orderTipsContainer, recyclerView, selectAllView, selectModeContainer,
                    showModeContainer, statusBar, titleBackView, titleView, toolsExportView,
                    toolsOrderView, toolsRealDeleteView, toolsRealExportView,
                    toolsRealSavetoalbumView, toolsRealShareView, toolsShareView);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // names the view instead of showing a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as an exception rather than stored as null, so a binding that
        // is returned never holds a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DocDetailListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching. With a null parent the inflater creates
        // no LayoutParams from the root element's layout attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DocDetailListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build LayoutParams suited to
        // that parent while leaving the view detached. Attaching is done separately below.
        View view = inflater.inflate(R.layout.scanner_fragment_doc_detail_list, parent, false);
        // Adding the view after inflation keeps the returned value the layout root. Inflating with
        // attach set to true would return the parent instead.
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs after any attachment, so if an id is missing it throws even though the view
        // may already be inside parent.
        return bind(view);
    }
}
