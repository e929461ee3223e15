/*
 * Binds a layout whose LinearLayout root holds a fragment container, a status bar view, a back
 * image, a title text and a replace text. bind checks the five children in a fixed order, stops at
 * the first one missing and names it in the exception. inflate creates the layout detached,
 * optionally attaches it, then binds.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.scanner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageEditActivityBinding implements ViewBinding {
    @NonNull
    public final FrameLayout imageEditFragContainer;
    @NonNull
    public final View imageEditStatusBar;
    @NonNull
    public final JBUIAlphaImageView imageEditTitleBack;
    @NonNull
    public final TextView imageEditTitleView;
    @NonNull
    public final JBUIAlphaTextView imgEditTitleReplace;
    @NonNull
    public final LinearLayout rootView;

    public ImageEditActivityBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout imageEditFragContainer, @NonNull View imageEditStatusBar, @NonNull JBUIAlphaImageView imageEditTitleBack, @NonNull TextView imageEditTitleView, @NonNull JBUIAlphaTextView imgEditTitleReplace) {
        this.rootView = rootView;
        this.imageEditFragContainer = imageEditFragContainer;
        this.imageEditStatusBar = imageEditStatusBar;
        this.imageEditTitleBack = imageEditTitleBack;
        this.imageEditTitleView = imageEditTitleView;
        this.imgEditTitleReplace = imgEditTitleReplace;
    }

    /**
     * Narrows the return type to LinearLayout, so callers get the root's concrete type without
     * casting.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ImageEditActivityBinding bind(@NonNull View rootView) {
        // Only this first ID is held in id up front; each later ID lives in its own local and is
        // copied into id only on the branch where its lookup failed.
        int id = R.id.image_edit_frag_container;
        FrameLayout imageEditFragContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (imageEditFragContainer != null) {
            int id2 = R.id.image_edit_status_bar;
            // No cast is applied, so any view type with this ID is accepted.
            View imageEditStatusBar = ViewBindings.findChildViewById(rootView, id2);
            if (imageEditStatusBar != null) {
                int id3 = R.id.image_edit_title_back;
                JBUIAlphaImageView imageEditTitleBack = (JBUIAlphaImageView) ViewBindings.findChildViewById(rootView, id3);
                if (imageEditTitleBack != null) {
                    int id4 = R.id.image_edit_title_view;
                    TextView imageEditTitleView = (TextView) ViewBindings.findChildViewById(rootView, id4);
                    if (imageEditTitleView != null) {
                        int id5 = R.id.img_edit_title_replace;
                        JBUIAlphaTextView imgEditTitleReplace = (JBUIAlphaTextView) ViewBindings.findChildViewById(rootView, id5);
                        if (imgEditTitleReplace != null) {
                            return new ImageEditActivityBinding((LinearLayout) rootView, imageEditFragContainer, imageEditStatusBar, imageEditTitleBack, imageEditTitleView, imgEditTitleReplace);
                        }
                        // Worked case: container, status bar, back and title are found but the
                        // replace view is missing, so control reaches here, id becomes id5 and the
                        // message names img_edit_title_replace.
                        id = id5;
                    } else {
                        id = id4;
                    }
                } else {
                    id = id3;
                }
            } else {
                id = id2;
            }
        }
        // getResourceName returns the package:type/entry form, which is appended to the fixed
        // prefix; the exception type is NullPointerException even though nothing was dereferenced.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ImageEditActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only for its layout parameters; attaching is left to the next step, so
        // attachToParent true with a null parent throws there.
        View root = inflater.inflate(R.layout.scanner_activity_image_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
