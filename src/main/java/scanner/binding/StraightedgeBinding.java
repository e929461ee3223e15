/*
 * Binds the scanner_activity_straightedge layout, a ConstraintLayout root, to a
 * ScannerStraightWidget and five JBUIRoundTextView views. Those five are named as continue, exit,
 * reset and unit change buttons and a result view. After inflation, bind looks up the six children
 * by ID in alphabetical order of their IDs, which is also the constructor's parameter order, and
 * returns a binding only when all six are found. Otherwise it throws NullPointerException naming
 * the first missing ID, so callers never receive a binding with an absent view.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.scanner.R;
import com.zalnevan.scanner.module.lifemeasure.module.straightedge.widget.ScannerStraightWidget;

/**
 * scanner_activity_straightedge 的视图绑定包装类
 */
public final class StraightedgeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final JBUIRoundTextView continueButton;

    @NonNull
    public final JBUIRoundTextView exitButton;

    @NonNull
    public final JBUIRoundTextView resetButton;

    /**
     * Shares the JBUIRoundTextView type with the four buttons, so a swapped ID in the layout
     * passes every type check; only the ID tells these views apart.
     */
    @NonNull
    public final JBUIRoundTextView resultView;

    /**
     * Typed as ScannerStraightWidget; a view of another class under straightedge_straightedge_view
     * makes the typed lookup in bind throw ClassCastException.
     */
    @NonNull
    public final ScannerStraightWidget straightedgeView;

    @NonNull
    public final JBUIRoundTextView unitChangeButton;

    /**
     * Stores the six views without null checks; the non-null guarantee holds only for instances
     * that come from bind.
     */
    public StraightedgeBinding(@NonNull ConstraintLayout rootView,
            @NonNull JBUIRoundTextView straightedgeContinueButton,
            @NonNull JBUIRoundTextView straightedgeExitButton,
            @NonNull JBUIRoundTextView straightedgeResetButton,
            @NonNull JBUIRoundTextView straightedgeResultView,
            @NonNull ScannerStraightWidget straightedgeStraightedgeView,
            @NonNull JBUIRoundTextView straightedgeUnitChangeButton) {
        this.root = rootView;
        this.continueButton = straightedgeContinueButton;
        this.exitButton = straightedgeExitButton;
        this.resetButton = straightedgeResetButton;
        this.resultView = straightedgeResultView;
        this.straightedgeView = straightedgeStraightedgeView;
        this.unitChangeButton = straightedgeUnitChangeButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static StraightedgeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's XML layout params are not resolved against any
        // container and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StraightedgeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the inflater returns the ConstraintLayout root that bind casts,
        // not parent.
        View root = inflater.inflate(R.layout.scanner_activity_straightedge, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent, since addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StraightedgeBinding bind(@NonNull View rootView) {
        // The first missing view leaves the block with its ID in id.
        int id;
        missingId: {
            id = R.id.straightedge_continue_button;
            // Each lookup searches the descendants of rootView only; a null result exits the block
            // with id still set to this step's ID.
            JBUIRoundTextView straightedgeContinueButton = ViewBindings.findChildViewById(rootView, id);
            if (straightedgeContinueButton == null) {
                break missingId;
            }

            id = R.id.straightedge_exit_button;
            JBUIRoundTextView straightedgeExitButton = ViewBindings.findChildViewById(rootView, id);
            if (straightedgeExitButton == null) {
                break missingId;
            }

            id = R.id.straightedge_reset_button;
            JBUIRoundTextView straightedgeResetButton = ViewBindings.findChildViewById(rootView, id);
            if (straightedgeResetButton == null) {
                break missingId;
            }

            id = R.id.straightedge_result_view;
            JBUIRoundTextView straightedgeResultView = ViewBindings.findChildViewById(rootView, id);
            if (straightedgeResultView == null) {
                break missingId;
            }

            id = R.id.straightedge_straightedge_view;
            // A view that is present but of the wrong class fails here with ClassCastException
            // instead of being reported through the missing-ID path.
            ScannerStraightWidget straightedgeStraightedgeView = ViewBindings.findChildViewById(rootView, id);
            if (straightedgeStraightedgeView == null) {
                break missingId;
            }

            id = R.id.straightedge_unit_change_button;
            JBUIRoundTextView straightedgeUnitChangeButton = ViewBindings.findChildViewById(rootView, id);
            if (straightedgeUnitChangeButton == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed; the cast throws ClassCastException if the
            // layout root is not a ConstraintLayout.
            return new StraightedgeBinding((ConstraintLayout) rootView, straightedgeContinueButton,
                    straightedgeExitButton, straightedgeResetButton, straightedgeResultView,
                    straightedgeStraightedgeView, straightedgeUnitChangeButton);
        }
        // For example, if the first four views exist but straightedge_straightedge_view does not,
        // id holds that ID and the message names it, even when the unit change button is missing
        // too.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
