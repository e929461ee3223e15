/*
 * Binds the user praise item layout: an avatar image, content and name text views and a rounded
 * tag view under a ConstraintLayout root. inflate creates scanner_item_user_praise_view and hands
 * the root to bind. bind looks up the four children by id in a fixed order and builds the binding
 * when all are present. If any is missing, it throws with the full resource name of the first
 * absent id.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.scanner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserPraiseBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView avatarView;

    @NonNull
    public final TextView contentView;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final JBUIRoundTextView tagView;

    /**
     * Stores the four child references and the root unchanged; only bind checks that they exist.
     */
    public UserPraiseBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView userPraiseAvatarView, @NonNull TextView userPraiseContentView,
            @NonNull TextView userPraiseNameView, @NonNull JBUIRoundTextView userPraiseTagView) {
        this.root = rootView;
        this.avatarView = userPraiseAvatarView;
        this.contentView = userPraiseContentView;
        this.nameView = userPraiseNameView;
        this.tagView = userPraiseTagView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static UserPraiseBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes are not applied when the item is
        // inflated.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserPraiseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the item root is returned. A non-null parent is used
        // only to build layout params, which an item in a list usually needs.
        View root = inflater.inflate(R.layout.scanner_item_user_praise_view, parent, false);
        // Requires a non-null parent when true, since addView is called on it without a guard.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserPraiseBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Order is avatar, content, name, tag; only the first missing view is reported, even
            // if others are missing too.
            id = R.id.user_praise_avatar_view;
            ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.user_praise_content_view;
            TextView contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.user_praise_name_view;
            TextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            id = R.id.user_praise_tag_view;
            // The tag is the only child with a specific custom type, so a plain TextView under
            // this id would not satisfy the declared type.
            JBUIRoundTextView tagView = ViewBindings.findChildViewById(rootView, id);
            if (tagView == null) {
                break missingId;
            }

            // Reached only when all four children exist; the root must be a ConstraintLayout or
            // the cast throws ClassCastException.
            return new UserPraiseBinding((ConstraintLayout) rootView, avatarView, contentView,
                    nameView, tagView);
        }
        // Example: if avatar and content are found but user_praise_name_view is not, the break
        // comes at the third check. The tag is never looked up, and the message names
        // user_praise_name_view by its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
