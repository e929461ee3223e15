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

import e.l0_2;
import e.n0_2;
import w2.c_2;
import w2.d_2;

/**
 * Holds six views of scanner_activity_image_edit under a LinearLayout root. The replace view's ID
 * uses the img_edit_ prefix, unlike the other four children, which use image_edit_.
 */
public final class ImageEditActivityBinding implements c_2 {
    @l0_2
    public final FrameLayout imageEditFragContainer;
    @l0_2
    public final View imageEditStatusBar;
    @l0_2
    public final JBUIAlphaImageView imageEditTitleBack;
    @l0_2
    public final TextView imageEditTitleView;
    @l0_2
    public final JBUIAlphaTextView imgEditTitleReplace;
    @l0_2
    public final LinearLayout rootView;

    public ImageEditActivityBinding(@l0_2 LinearLayout rootView, @l0_2 FrameLayout imageEditFragContainer, @l0_2 View imageEditStatusBar, @l0_2 JBUIAlphaImageView imageEditTitleBack, @l0_2 TextView imageEditTitleView, @l0_2 JBUIAlphaTextView imgEditTitleReplace) {
        this.rootView = rootView;
        this.imageEditFragContainer = imageEditFragContainer;
        this.imageEditStatusBar = imageEditStatusBar;
        this.imageEditTitleBack = imageEditTitleBack;
        this.imageEditTitleView = imageEditTitleView;
        this.imgEditTitleReplace = imgEditTitleReplace;
    }

    @Override
    @l0_2
    public LinearLayout a() {
        return this.rootView;
    }

    /**
     * Five lookups in order: fragment container, status bar, back button, title, replace button.
     * The status bar is kept as a plain View, so any view type with that ID passes. The others are
     * cast and throw ClassCastException on a type mismatch.
     */
    @l0_2
    public static ImageEditActivityBinding bind(@l0_2 View rootView) {
        int id = R.id.image_edit_frag_container;
        FrameLayout imageEditFragContainer = (FrameLayout) d_2.a(rootView, id);
        if (imageEditFragContainer != null) {
            int id2 = R.id.image_edit_status_bar;
            View imageEditStatusBar = d_2.a(rootView, id2);
            if (imageEditStatusBar != null) {
                int id3 = R.id.image_edit_title_back;
                JBUIAlphaImageView imageEditTitleBack = (JBUIAlphaImageView) d_2.a(rootView, id3);
                if (imageEditTitleBack != null) {
                    int id4 = R.id.image_edit_title_view;
                    TextView imageEditTitleView = (TextView) d_2.a(rootView, id4);
                    if (imageEditTitleView != null) {
                        int id5 = R.id.img_edit_title_replace;
                        JBUIAlphaTextView imgEditTitleReplace = (JBUIAlphaTextView) d_2.a(rootView, id5);
                        if (imgEditTitleReplace != null) {
                            return new ImageEditActivityBinding((LinearLayout) rootView, imageEditFragContainer, imageEditStatusBar, imageEditTitleBack, imageEditTitleView, imgEditTitleReplace);
                        }
                        // Each failing branch records the ID that was not found, so the message
                        // below names that view.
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
        // getResourceName turns the int ID into its full package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @l0_2
    public static ImageEditActivityBinding inflate(@l0_2 LayoutInflater inflater, @n0_2 ViewGroup parent, boolean attachToParent) {
        // Inflated against parent without attaching, so layout params come from parent while bind
        // still gets the inflated root.
        View root = inflater.inflate(R.layout.scanner_activity_image_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @l0_2
    public static ImageEditActivityBinding inflate(@l0_2 LayoutInflater inflater) {
        // No parent and no attach. The caller must attach the returned root.
        return inflate(inflater, null, false);
    }
}
