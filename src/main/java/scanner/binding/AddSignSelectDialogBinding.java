package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.scanner.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View Binding for {@code scanner_dialog_add_sign_select.xml} layout file.
 */
public final class AddSignSelectDialogBinding implements ViewBinding {
    /** The root layout view. */
    @NonNull
    public final JBUIRoundLinearLayout rootView;

    /** The add sign select clear view. */
    @NonNull
    public final ImageView addSignSelectClearView;

    /** The add sign select sign pick. */
    @NonNull
    public final FrameLayout addSignSelectSignPick;

    /** The add sign select sign take. */
    @NonNull
    public final FrameLayout addSignSelectSignTake;

    /** The add sign select title view. */
    @NonNull
    public final TextView addSignSelectTitleView;

    /**
     * Holds the dialog root and its four child views as given, with no checks. bind() is what
     * ensures they exist.
     */
    public AddSignSelectDialogBinding(@NonNull JBUIRoundLinearLayout rootView,
                                      @NonNull ImageView addSignSelectClearView,
                                      @NonNull FrameLayout addSignSelectSignPick,
                                      @NonNull FrameLayout addSignSelectSignTake,
                                      @NonNull TextView addSignSelectTitleView) {
        this.rootView = rootView;
        this.addSignSelectClearView = addSignSelectClearView;
        this.addSignSelectSignPick = addSignSelectSignPick;
        this.addSignSelectSignTake = addSignSelectSignTake;
        this.addSignSelectTitleView = addSignSelectTitleView;
    }

    /**
     * Returns the JBUIRoundLinearLayout at the top of the dialog layout.
     */
    @Override
    @NonNull
    public JBUIRoundLinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates a new instance of {@link AddSignSelectDialogBinding} from the layout inflater.
     */
    @NonNull
    public static AddSignSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds the dialog view detached, so no parent layout params apply.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new instance of {@link AddSignSelectDialogBinding} from the layout inflater.
     */
    @NonNull
    public static AddSignSelectDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added below only when attachToParent is true. That
        // case needs a non-null parent.
        View root = inflater.inflate(R.layout.scanner_dialog_add_sign_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If a view is missing, the root has already been attached when bind() throws.
        return bind(root);
    }

    /**
     * Binds an existing view hierarchy to a new {@link AddSignSelectDialogBinding}.
     */
    @NonNull
    public static AddSignSelectDialogBinding bind(@NonNull View root) {
        // id holds the last looked-up view id so a missing view can be reported by name
        int id;
        // A null lookup breaks out and skips the return. The clear, pick, take and title views are
        // checked in that order, and the first absent one is reported.
        missingId: {
            id = R.id.add_sign_select_clear_view;
            ImageView addSignSelectClearView = ViewBindings.findChildViewById(root, id);
            if (addSignSelectClearView == null) {
                break missingId;
            }

            id = R.id.add_sign_select_sign_pick;
            FrameLayout addSignSelectSignPick = ViewBindings.findChildViewById(root, id);
            if (addSignSelectSignPick == null) {
                break missingId;
            }

            id = R.id.add_sign_select_sign_take;
            FrameLayout addSignSelectSignTake = ViewBindings.findChildViewById(root, id);
            if (addSignSelectSignTake == null) {
                break missingId;
            }

            id = R.id.add_sign_select_title_view;
            TextView addSignSelectTitleView = ViewBindings.findChildViewById(root, id);
            if (addSignSelectTitleView == null) {
                break missingId;
            }

            // Throws ClassCastException if root is not a JBUIRoundLinearLayout. It is reached only
            // when all four children were found.
            return new AddSignSelectDialogBinding((JBUIRoundLinearLayout) root, addSignSelectClearView,
                    addSignSelectSignPick, addSignSelectSignTake, addSignSelectTitleView);
        }
        // id holds the failed lookup, and its resource name completes the NullPointerException
        // message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
