package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.scanner.R;

import e.l0_2;
import e.n0_2;
import w2.c_2;
import w2.d_2;

/**
 * Binds scanner_item_user_praise_view: avatar, content, name and tag views under a
 * ConstraintLayout root.
 */
public final class UserPraiseBinding implements c_2 {
    @l0_2
    public final ConstraintLayout root;

    @l0_2
    public final ImageView avatarView;

    @l0_2
    public final TextView contentView;

    @l0_2
    public final TextView nameView;

    @l0_2
    public final JBUIRoundTextView tagView;

    public UserPraiseBinding(@l0_2 ConstraintLayout rootView,
            @l0_2 ImageView userPraiseAvatarView, @l0_2 TextView userPraiseContentView,
            @l0_2 TextView userPraiseNameView, @l0_2 JBUIRoundTextView userPraiseTagView) {
        this.root = rootView;
        this.avatarView = userPraiseAvatarView;
        this.contentView = userPraiseContentView;
        this.nameView = userPraiseNameView;
        this.tagView = userPraiseTagView;
    }

    @Override
    @l0_2
    public ConstraintLayout a() {
        return root;
    }

    @l0_2
    public static UserPraiseBinding inflate(@l0_2 LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes give no LayoutParams and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @l0_2
    public static UserPraiseBinding inflate(@l0_2 LayoutInflater inflater,
            @n0_2 ViewGroup parent, boolean attachToParent) {
        // attachRoot is fixed at false, so attaching happens only through addView. attachToParent
        // true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.scanner_item_user_praise_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @l0_2
    public static UserPraiseBinding bind(@l0_2 View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Views are checked avatar, content, name, tag; the first missing id is the one reported.
        missingId: {
            id = R.id.user_praise_avatar_view;
            ImageView avatarView = d_2.a(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.user_praise_content_view;
            TextView contentView = d_2.a(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.user_praise_name_view;
            TextView nameView = d_2.a(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            id = R.id.user_praise_tag_view;
            JBUIRoundTextView tagView = d_2.a(rootView, id);
            if (tagView == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            return new UserPraiseBinding((ConstraintLayout) rootView, avatarView, contentView,
                    nameView, tagView);
        }
        // The exception names the view by its resource name, not its int id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
