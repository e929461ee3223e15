package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnevan.scanner.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View Binding for {@code scanner_item_lan_select_view.xml} layout file.
 */
public final class LanguageSelectItemBinding implements ViewBinding {
    /** The root layout view. */
    @NonNull
    public final ConstraintLayout rootView;

    /** The language select check view. */
    @NonNull
    public final ImageView languageSelectCheckView;

    /** The language select image view. */
    @NonNull
    public final ImageView languageSelectImageView;

    /** The language select name view. */
    @NonNull
    public final TextView languageSelectNameView;

    /**
     * Holds one list item's root and its three child views, as passed in, without checks.
     */
    public LanguageSelectItemBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull ImageView languageSelectCheckView,
                                     @NonNull ImageView languageSelectImageView,
                                     @NonNull TextView languageSelectNameView) {
        this.rootView = rootView;
        this.languageSelectCheckView = languageSelectCheckView;
        this.languageSelectImageView = languageSelectImageView;
        this.languageSelectNameView = languageSelectNameView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates a new instance of {@link LanguageSelectItemBinding} from the layout inflater.
     */
    @NonNull
    public static LanguageSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new instance of {@link LanguageSelectItemBinding} from the layout inflater.
     */
    @NonNull
    public static LanguageSelectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is always inflated detached and added only when attachToParent is true. In that
        // case parent must not be null.
        View root = inflater.inflate(R.layout.scanner_item_lan_select_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an existing view hierarchy to a new {@link LanguageSelectItemBinding}.
     */
    @NonNull
    public static LanguageSelectItemBinding bind(@NonNull View root) {
        // id holds the last looked-up view id so a missing view can be reported by name
        int id;
        // A missing view breaks out at once. The check, image and name views are looked up in that
        // order, and the first absent one is reported.
        missingId: {
            id = R.id.language_select_check_view;
            ImageView languageSelectCheckView = ViewBindings.findChildViewById(root, id);
            if (languageSelectCheckView == null) {
                break missingId;
            }

            id = R.id.language_select_image_view;
            ImageView languageSelectImageView = ViewBindings.findChildViewById(root, id);
            if (languageSelectImageView == null) {
                break missingId;
            }

            id = R.id.language_select_name_view;
            TextView languageSelectNameView = ViewBindings.findChildViewById(root, id);
            if (languageSelectNameView == null) {
                break missingId;
            }

            // Throws ClassCastException if root is not a ConstraintLayout. It is reached only when
            // all three views were found.
            return new LanguageSelectItemBinding((ConstraintLayout) root, languageSelectCheckView,
                    languageSelectImageView, languageSelectNameView);
        }
        // id names the view whose lookup failed.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
