/*
 * Gives typed access to two JBUIRoundTextView children and two TextView children of a layout whose
 * root is a JBUIRoundLinearLayout. The inflate overloads create the layout, attach it to a parent
 * only on request, and pass the root to bind. bind finds the four children in order and returns
 * the holder, or throws naming the first missing id.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.scanner.R;

/**
 * Auto generated View Binding
 */
public final class ProtocolDialogBinding implements ViewBinding {
    /**
     * bind casts its argument to JBUIRoundLinearLayout, so only a root of that type can be bound.
     */
    @NonNull
    public final JBUIRoundLinearLayout rootView;

    @NonNull
    public final JBUIRoundTextView cancelView;

    @NonNull
    public final JBUIRoundTextView confirmView;

    @NonNull
    public final TextView contentView;

    @NonNull
    public final TextView titleView;

    public ProtocolDialogBinding(@NonNull JBUIRoundLinearLayout rootView,
            @NonNull JBUIRoundTextView protocolDialogCancelView,
            @NonNull JBUIRoundTextView protocolDialogConfirmView,
            @NonNull TextView protocolDialogContentView,
            @NonNull TextView protocolDialogTitleView) {
        this.rootView = rootView;
        this.cancelView = protocolDialogCancelView;
        this.confirmView = protocolDialogConfirmView;
        this.contentView = protocolDialogContentView;
        this.titleView = protocolDialogTitleView;
    }

    @Override
    @NonNull
    public JBUIRoundLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProtocolDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and false, giving a detached root that the caller places itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProtocolDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching, then attaches by hand below. A null parent
        // with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.scanner_dialog_protocol_kindly, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProtocolDialogBinding bind(@NonNull View rootView) {
        // Tracks the id being checked so the error after the block can name it.
        int id;
        missingId: {
            id = R.id.protocol_dialog_cancel_view;
            JBUIRoundTextView cancelView = ViewBindings.findChildViewById(rootView, id);
            if (cancelView == null) {
                break missingId;
            }

            id = R.id.protocol_dialog_confirm_view;
            JBUIRoundTextView confirmView = ViewBindings.findChildViewById(rootView, id);
            if (confirmView == null) {
                break missingId;
            }

            id = R.id.protocol_dialog_content_view;
            TextView contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.protocol_dialog_title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // All four lookups found a view. A root that is not a JBUIRoundLinearLayout throws
            // ClassCastException here.
            return new ProtocolDialogBinding((JBUIRoundLinearLayout) rootView, cancelView,
                    confirmView, contentView, titleView);
        }
        // For example, if the confirm view is absent, id still holds protocol_dialog_confirm_view
        // and the content and title lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
