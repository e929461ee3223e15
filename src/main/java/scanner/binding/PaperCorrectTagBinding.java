/*
 * Binds the scanner_item_scan_correct_tag layout: a FrameLayout root holding a single
 * JBUIRoundTextView. inflate hands the new tree to bind, which looks up that one child and throws
 * if it is absent.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.scanner.R;

public final class PaperCorrectTagBinding implements ViewBinding {
	@NonNull
	public final FrameLayout rootView;

	@NonNull
	public final JBUIRoundTextView tagTextView;

	public PaperCorrectTagBinding(@NonNull FrameLayout rootView,
			@NonNull JBUIRoundTextView paperCorrectTagTextView) {
		this.rootView = rootView;
		this.tagTextView = paperCorrectTagTextView;
	}

	@Override
	@NonNull
	public FrameLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static PaperCorrectTagBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static PaperCorrectTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// Inflated unattached so bind gets the FrameLayout root; if attachToParent is true, parent
		// must be non-null for the addView below.
		View root = inflater.inflate(R.layout.scanner_item_scan_correct_tag, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static PaperCorrectTagBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			id = R.id.paper_correct_tag_text_view;
			// This is the only required child; if it is absent, the break below is taken.
			JBUIRoundTextView paperCorrectTagTextView = (JBUIRoundTextView)ViewBindings.findChildViewById(rootView, id);
			if (paperCorrectTagTextView == null) {
				break missingId;
			}

			// Throws ClassCastException unless the root is a FrameLayout.
			return new PaperCorrectTagBinding((FrameLayout) rootView, paperCorrectTagTextView);
		}
		// The message is built from id, which at this point can only be
		// paper_correct_tag_text_view.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
