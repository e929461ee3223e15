/*
 * Gives typed access to the ten child views of a layout rooted in a LinearLayout. The inflate
 * overloads build the layout, attach it to a parent only when asked, and pass its root to bind.
 * bind fetches each child by id in a fixed order, stops at the first one absent and throws with
 * its resource name. Otherwise it returns a holder whose final fields point into that one view
 * tree.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.scanner.R;

/**
 * Auto generated View Binding
 */
public final class TxtTransBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the incoming view to LinearLayout, so another root type
     * fails with ClassCastException.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView languageArrow;

    @NonNull
    public final TextView languageFrom;

    @NonNull
    public final TextView languageTo;

    /**
     * Kept as a plain View, so only View methods are reachable without a cast.
     */
    @NonNull
    public final View statusBar;

    @NonNull
    public final JBUIAlphaTextView textFrom;

    /**
     * Typed as AppCompatTextView, while textFrom is a JBUIAlphaTextView, so the two fields expose
     * different classes.
     */
    @NonNull
    public final AppCompatTextView textTo;

    @NonNull
    public final JBUIAlphaImageView titleBack;

    @NonNull
    public final JBUIAlphaTextView toolsCopyOrigin;

    @NonNull
    public final JBUIAlphaTextView toolsCopyTrans;

    @NonNull
    public final JBUIAlphaTextView toolsExport;

    /**
     * Only assigns the fields; the arguments are checked in bind, not here.
     */
    public TxtTransBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView textTransLanguageArrow,
            @NonNull TextView textTransLanguageFrom,
            @NonNull TextView textTransLanguageTo,
            @NonNull View textTransStatusBar,
            @NonNull JBUIAlphaTextView textTransTextFrom,
            @NonNull AppCompatTextView textTransTextTo,
            @NonNull JBUIAlphaImageView textTransTitleBack,
            @NonNull JBUIAlphaTextView textTransToolsCopyOrigin,
            @NonNull JBUIAlphaTextView textTransToolsCopyTrans,
            @NonNull JBUIAlphaTextView textTransToolsExport) {
        this.rootView = rootView;
        this.languageArrow = textTransLanguageArrow;
        this.languageFrom = textTransLanguageFrom;
        this.languageTo = textTransLanguageTo;
        this.statusBar = textTransStatusBar;
        this.textFrom = textTransTextFrom;
        this.textTo = textTransTextTo;
        this.titleBack = textTransTitleBack;
        this.toolsCopyOrigin = textTransToolsCopyOrigin;
        this.toolsCopyTrans = textTransToolsCopyTrans;
        this.toolsExport = textTransToolsExport;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TxtTransBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: no parent supplies layout parameters and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TxtTransBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given with false so the root gets layout parameters from parent but stays
        // detached until addView below. That call needs parent to be non-null when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.scanner_activity_txt_trans, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TxtTransBinding bind(@NonNull View rootView) {
        // Holds the last id looked up; on a break it is the id of the view that was not found.
        int id;
        missingId: {
            // Checked first, so if the arrow and the export view are both missing, the message
            // names the arrow.
            id = R.id.text_trans_language_arrow;
            ImageView languageArrow = ViewBindings.findChildViewById(rootView, id);
            if (languageArrow == null) {
                break missingId;
            }

            id = R.id.text_trans_language_from;
            TextView languageFrom = ViewBindings.findChildViewById(rootView, id);
            if (languageFrom == null) {
                break missingId;
            }

            id = R.id.text_trans_language_to;
            TextView languageTo = ViewBindings.findChildViewById(rootView, id);
            if (languageTo == null) {
                break missingId;
            }

            id = R.id.text_trans_status_bar;
            View statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.text_trans_text_from;
            JBUIAlphaTextView textFrom = ViewBindings.findChildViewById(rootView, id);
            if (textFrom == null) {
                break missingId;
            }

            id = R.id.text_trans_text_to;
            AppCompatTextView textTo = ViewBindings.findChildViewById(rootView, id);
            if (textTo == null) {
                break missingId;
            }

            id = R.id.text_trans_title_back;
            JBUIAlphaImageView titleBack = ViewBindings.findChildViewById(rootView, id);
            if (titleBack == null) {
                break missingId;
            }

            id = R.id.text_trans_tools_copy_origin;
            JBUIAlphaTextView toolsCopyOrigin = ViewBindings.findChildViewById(rootView, id);
            if (toolsCopyOrigin == null) {
                break missingId;
            }

            id = R.id.text_trans_tools_copy_trans;
            JBUIAlphaTextView toolsCopyTrans = ViewBindings.findChildViewById(rootView, id);
            if (toolsCopyTrans == null) {
                break missingId;
            }

            // Last lookup; reaching the return below means all ten views were found.
            id = R.id.text_trans_tools_export;
            JBUIAlphaTextView toolsExport = ViewBindings.findChildViewById(rootView, id);
            if (toolsExport == null) {
                break missingId;
            }

            return new TxtTransBinding((LinearLayout) rootView, languageArrow, languageFrom,
                    languageTo, statusBar, textFrom, textTo, titleBack, toolsCopyOrigin,
                    toolsCopyTrans, toolsExport);
        }
        // Resources.getResourceName turns the int id into a readable name for the message, and the
        // failure is reported as a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
