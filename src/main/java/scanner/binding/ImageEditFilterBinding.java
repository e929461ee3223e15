/*
 * Binds the scanner_fragment_image_edit_filter layout, with a LinearLayout root, to fields for its
 * indicator, recycler, pager, apply-all text and confirm button. inflate creates the tree and
 * passes it to bind, which resolves each child id, casts it and fails on the first one absent.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.scanner.R;
import com.zalnevan.scanner.module.imgedit.widget.ImageEditPageIndicator;

public final class ImageEditFilterBinding implements ViewBinding {
	@NonNull
	public final LinearLayout rootView;

	@NonNull
	public final TextView applyAllView;

	@NonNull
	public final JBUIRoundTextView confirmButton;

	@NonNull
	public final ImageEditPageIndicator indicator;

	@NonNull
	public final RecyclerView recycler;

	@NonNull
	public final ViewPager2 viewPager;

	/**
	 * The parameter order (indicator, recycler, pager, apply-all, confirm) differs from the order
	 * the fields are declared in. Callers must follow this signature, not the field list.
	 */
	public ImageEditFilterBinding(@NonNull LinearLayout rootView,
			@NonNull ImageEditPageIndicator imageEditFilterIndicator,
			@NonNull RecyclerView imageEditFilterRecycler, @NonNull ViewPager2 imageEditFilterViewPager,
			@NonNull TextView imgEditFilterApplyAll, @NonNull JBUIRoundTextView imgEditFilterConfirmButton) {
		this.rootView = rootView;
		this.indicator = imageEditFilterIndicator;
		this.recycler = imageEditFilterRecycler;
		this.viewPager = imageEditFilterViewPager;
		this.applyAllView = imgEditFilterApplyAll;
		this.confirmButton = imgEditFilterConfirmButton;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ImageEditFilterBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates with no parent, so the root has no container layout params.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ImageEditFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// The parent is used only for layout params here; attaching it separately keeps bind
		// working on the fragment layout's root. A true attachToParent needs a non-null parent.
		View root = inflater.inflate(R.layout.scanner_fragment_image_edit_filter, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ImageEditFilterBinding bind(@NonNull View rootView) {
		// Always names the id of the lookup in progress, so a break leaves the missing one here.
		int id;
		missingId: {
			id = R.id.image_edit_filter_indicator;
			// The cast throws ClassCastException if the child with this id is not an
			// ImageEditPageIndicator.
			ImageEditPageIndicator imageEditFilterIndicator = (ImageEditPageIndicator)ViewBindings.findChildViewById(rootView, id);
			if (imageEditFilterIndicator == null) {
				break missingId;
			}

			id = R.id.image_edit_filter_recycler;
			RecyclerView imageEditFilterRecycler = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
			if (imageEditFilterRecycler == null) {
				break missingId;
			}

			id = R.id.image_edit_filter_view_pager;
			ViewPager2 imageEditFilterViewPager = (ViewPager2)ViewBindings.findChildViewById(rootView, id);
			if (imageEditFilterViewPager == null) {
				break missingId;
			}

			id = R.id.img_edit_filter_apply_all;
			TextView imgEditFilterApplyAll = (TextView)ViewBindings.findChildViewById(rootView, id);
			if (imgEditFilterApplyAll == null) {
				break missingId;
			}

			id = R.id.img_edit_filter_confirm_button;
			JBUIRoundTextView imgEditFilterConfirmButton = (JBUIRoundTextView)ViewBindings.findChildViewById(rootView, id);
			if (imgEditFilterConfirmButton == null) {
				break missingId;
			}

			return new ImageEditFilterBinding((LinearLayout)rootView, imageEditFilterIndicator, imageEditFilterRecycler,
          imageEditFilterViewPager, imgEditFilterApplyAll, imgEditFilterConfirmButton);
		}
		// For example, a layout lacking image_edit_filter_recycler breaks out at the second
		// lookup, and the message names that id.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
