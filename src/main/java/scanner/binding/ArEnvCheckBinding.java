/*
 * Wraps the inflated scanner_activity_ar_env_check layout in typed, final view references. Both
 * inflate overloads build the tree and pass its root to bind, which finds each of the four
 * required children by resource id, casts it to its expected class, and hands them all to the
 * constructor. Callers then reach the root through getRoot and the children through the public
 * fields. A layout that lacks any child makes bind throw rather than return a partial binding.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.scanner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Each reference is set once by the constructor and is never looked up again, so the fields keep
 * pointing at the views found when bind ran, even if the tree changes later.
 */
public final class ArEnvCheckBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final JBUIRoundTextView arEnvCheckCancelView;

    @NonNull
    public final LottieAnimationView arEnvCheckLottieView;

    @NonNull
    public final View arEnvCheckStatusBar;

    @NonNull
    public final JBUIAlphaImageView arEnvCheckTitleBack;

    public ArEnvCheckBinding(@NonNull LinearLayout rootView,
            @NonNull JBUIRoundTextView arEnvCheckCancelView,
            @NonNull LottieAnimationView arEnvCheckLottieView, @NonNull View arEnvCheckStatusBar,
            @NonNull JBUIAlphaImageView arEnvCheckTitleBack) {
        this.rootView = rootView;
        this.arEnvCheckCancelView = arEnvCheckCancelView;
        this.arEnvCheckLottieView = arEnvCheckLottieView;
        this.arEnvCheckStatusBar = arEnvCheckStatusBar;
        this.arEnvCheckTitleBack = arEnvCheckTitleBack;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ArEnvCheckBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has nothing to build layout params from, so the root's
        // XML layout attributes are not applied until the root is added to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ArEnvCheckBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the inflated view itself rather
        // than the parent. A given parent only supplies layout params, and any attaching is done
        // by the explicit addView below.
        View root = inflater.inflate(R.layout.scanner_activity_ar_env_check, parent, false);
        // parent must be non-null whenever attachToParent is true, because it is dereferenced on
        // the next line.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ArEnvCheckBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one leaves the block
        // and its resource name is reported.
        int id;
        missingId: {
            // id is reassigned before every lookup, so after a break it holds exactly the id that
            // was not found.
            id = R.id.ar_env_check_cancel_view;
            // A view found under this id but of another class fails this cast with
            // ClassCastException, not with the missing-view error below.
            JBUIRoundTextView arEnvCheckCancelView = (JBUIRoundTextView) ViewBindings.findChildViewById(rootView, id);
            if (arEnvCheckCancelView == null) {
                break missingId;
            }

            id = R.id.ar_env_check_lottie_view;
            LottieAnimationView arEnvCheckLottieView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (arEnvCheckLottieView == null) {
                break missingId;
            }

            id = R.id.ar_env_check_status_bar;
            View arEnvCheckStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (arEnvCheckStatusBar == null) {
                break missingId;
            }

            id = R.id.ar_env_check_title_back;
            JBUIAlphaImageView arEnvCheckTitleBack = (JBUIAlphaImageView) ViewBindings.findChildViewById(rootView, id);
            if (arEnvCheckTitleBack == null) {
                break missingId;
            }

            // The root is cast only after all four children have been found. A root that is not a
            // LinearLayout throws ClassCastException at this point.
            return new ArEnvCheckBinding((LinearLayout) rootView, arEnvCheckCancelView,
                arEnvCheckLottieView, arEnvCheckStatusBar, arEnvCheckTitleBack);
        }
        // getResourceName yields the package:type/entry form, so the message names the id rather
        // than its integer. The local missingId does not clash with the block label, because
        // labels live in their own namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
