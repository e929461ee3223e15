/*
 * Holds typed references to the views of the scanner_activity_about_us layout: a LinearLayout
 * root, three JBUIAlphaLinearLayout containers, a status bar view, a back image and a title
 * TextView. A caller either inflates, which builds the layout and passes its root to bind, or
 * calls bind on a root it already has. bind looks up every required child by id and throws at the
 * first one it cannot find. A binding that bind returns therefore has no null field, and getRoot
 * hands back the same root that was passed in.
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
import com.zalnevan.jbui.alpha.JBUIAlphaLinearLayout;
import com.zalnevan.scanner.R;

public final class AboutUsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final JBUIAlphaLinearLayout permissionContainer;
    @NonNull
    public final JBUIAlphaLinearLayout protocolContainer;
    @NonNull
    public final JBUIAlphaLinearLayout secretContainer;
    @NonNull
    public final View statusBar;
    @NonNull
    public final JBUIAlphaImageView titleBack;
    @NonNull
    public final TextView titleView;

    /**
     * Only stores the given views and does no lookup or check, so a direct caller must pass the
     * matching views itself.
     */
    public AboutUsBinding(@NonNull LinearLayout rootView,
            @NonNull JBUIAlphaLinearLayout aboutusPermissionContainer,
            @NonNull JBUIAlphaLinearLayout aboutusProtocolContainer,
            @NonNull JBUIAlphaLinearLayout aboutusSecretContainer, @NonNull View aboutusStatusBar,
            @NonNull JBUIAlphaImageView aboutusTitleBack, @NonNull TextView aboutusTitleView) {
        this.root = rootView;
        this.permissionContainer = aboutusPermissionContainer;
        this.protocolContainer = aboutusProtocolContainer;
        this.secretContainer = aboutusSecretContainer;
        this.statusBar = aboutusStatusBar;
        this.titleBack = aboutusTitleBack;
        this.titleView = aboutusTitleView;
    }

    /**
     * The return type is narrowed to LinearLayout, so callers need no cast to use the root as a
     * layout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static AboutUsBinding bind(@NonNull View rootView) {
        // id always holds the last id tried, so after an early exit it names the view that was not
        // found.
        int id;
        // Any break jumps past the return below straight to the exception; the block ends normally
        // only by returning.
        missingId:
        {
            // The ids are checked in alphabetical order. If both the permission container and the
            // title view were missing, the error would name aboutus_permission_container, because
            // that one is checked first.
            id = R.id.aboutus_permission_container;
            JBUIAlphaLinearLayout aboutusPermissionContainer = (JBUIAlphaLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (aboutusPermissionContainer == null) {
                break missingId;
            }

            id = R.id.aboutus_protocol_container;
            JBUIAlphaLinearLayout aboutusProtocolContainer = (JBUIAlphaLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (aboutusProtocolContainer == null) {
                break missingId;
            }

            id = R.id.aboutus_secret_container;
            JBUIAlphaLinearLayout aboutusSecretContainer = (JBUIAlphaLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (aboutusSecretContainer == null) {
                break missingId;
            }

            id = R.id.aboutus_status_bar;
            View aboutusStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (aboutusStatusBar == null) {
                break missingId;
            }

            id = R.id.aboutus_title_back;
            JBUIAlphaImageView aboutusTitleBack = (JBUIAlphaImageView) ViewBindings.findChildViewById(rootView, id);
            if (aboutusTitleBack == null) {
                break missingId;
            }

            id = R.id.aboutus_title_view;
            TextView aboutusTitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (aboutusTitleView == null) {
                break missingId;
            }

            // The root is cast, not looked up, so bind expects the view passed in to be the
            // layout's top LinearLayout; a root of another type ends in ClassCastException.
            return new AboutUsBinding((LinearLayout) rootView, aboutusPermissionContainer,
                    aboutusProtocolContainer, aboutusSecretContainer, aboutusStatusBar, aboutusTitleBack,
                    aboutusTitleView);
        }
        // getResourceName turns the numeric id into its resource name, so the message shows a
        // readable id instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static AboutUsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes have nothing to build LayoutParams from,
        // and the view comes back unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the root gets LayoutParams of the parent's type. Attaching here
        // would make inflate return the parent, and then bind would get the wrong view, so
        // attaching is left to the next step.
        View root = inflater.inflate(R.layout.scanner_activity_about_us, parent, false);
        // attachToParent set to true needs a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
