/*
 * Binds the scanner_activity_direct_push layout, a LinearLayout root, to a status bar view, a
 * SwitchButton, a JBUIAlphaImageView title back control and a title TextView. Every instance is
 * built through bind after inflation. bind finds the four children by ID in declaration order and
 * either returns a complete binding or throws NullPointerException naming the first ID it could
 * not find.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.scanner.R;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * scanner_activity_direct_push 的视图绑定包装类
 */
public final class DirectPushBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    /**
     * Plain View type, so bind accepts any view class under direct_push_status_bar.
     */
    @NonNull
    public final View statusBar;

    /**
     * SwitchButton comes from the com.kyleduo.switchbutton library; the view under
     * direct_push_switch_view must be that class or a subclass, or the typed lookup in bind throws
     * ClassCastException.
     */
    @NonNull
    public final SwitchButton switchView;

    @NonNull
    public final JBUIAlphaImageView titleBack;

    @NonNull
    public final TextView titleView;

    /**
     * Stores the four views in the same order bind finds them, without null checks of its own.
     */
    public DirectPushBinding(@NonNull LinearLayout rootView, @NonNull View directPushStatusBar,
            @NonNull SwitchButton directPushSwitchView,
            @NonNull JBUIAlphaImageView directPushTitleBack,
            @NonNull TextView directPushTitleView) {
        this.root = rootView;
        this.statusBar = directPushStatusBar;
        this.switchView = directPushSwitchView;
        this.titleBack = directPushTitleBack;
        this.titleView = directPushTitleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DirectPushBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's XML layout params are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DirectPushBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the returned view is the LinearLayout root that bind casts, not
        // parent.
        View root = inflater.inflate(R.layout.scanner_activity_direct_push, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DirectPushBinding bind(@NonNull View rootView) {
        // The first missing view leaves the block with its ID in id.
        int id;
        missingId: {
            id = R.id.direct_push_status_bar;
            View directPushStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (directPushStatusBar == null) {
                break missingId;
            }

            id = R.id.direct_push_switch_view;
            SwitchButton directPushSwitchView = ViewBindings.findChildViewById(rootView, id);
            if (directPushSwitchView == null) {
                break missingId;
            }

            id = R.id.direct_push_title_back;
            JBUIAlphaImageView directPushTitleBack = ViewBindings.findChildViewById(rootView, id);
            if (directPushTitleBack == null) {
                break missingId;
            }

            id = R.id.direct_push_title_view;
            TextView directPushTitleView = ViewBindings.findChildViewById(rootView, id);
            if (directPushTitleView == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed; the cast throws ClassCastException if
            // the layout root is not a LinearLayout.
            return new DirectPushBinding((LinearLayout) rootView, directPushStatusBar,
                    directPushSwitchView, directPushTitleBack, directPushTitleView);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
