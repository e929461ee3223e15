/*
 * Binds the scanner_dialog_count_addition layout, whose root is a JBUIRoundLinearLayout, to typed
 * final fields. inflate builds the tree and always goes through bind. bind looks up eight children
 * in a fixed order, stops with an exception at the first one that is absent, and otherwise builds
 * the binding in one constructor call.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.scanner.R;

public final class CountAdditionBinding implements ViewBinding {
	@NonNull
	public final JBUIRoundLinearLayout rootView;

	@NonNull
	public final TextView clearView;

	/**
	 * Two of the children are AppCompatEditText rather than plain TextView; bind casts them to
	 * that type, so the layout must use it for these ids.
	 */
	@NonNull
	public final AppCompatEditText companyContentView;

	@NonNull
	public final TextView companyTitleView;

	@NonNull
	public final AppCompatEditText extraContentView;

	@NonNull
	public final TextView extraTitleView;

	@NonNull
	public final TextView numberContentView;

	@NonNull
	public final TextView numberTitleView;

	@NonNull
	public final TextView titleView;

	/**
	 * Assigns the arguments by position and does no checks; a direct caller must pass non-null
	 * views in this exact order.
	 */
	public CountAdditionBinding(@NonNull JBUIRoundLinearLayout rootView,
			@NonNull TextView countAdditionClearView, @NonNull AppCompatEditText countAdditionCompanyContentView,
			@NonNull TextView countAdditionCompanyTitleView,
			@NonNull AppCompatEditText countAdditionExtraContentView, @NonNull TextView countAdditionExtraTitleView,
			@NonNull TextView countAdditionNumberContentView, @NonNull TextView countAdditionNumberTitleView,
			@NonNull TextView countAdditionTitleView) {
		this.rootView = rootView;
		this.clearView = countAdditionClearView;
		this.companyContentView = countAdditionCompanyContentView;
		this.companyTitleView = countAdditionCompanyTitleView;
		this.extraContentView = countAdditionExtraContentView;
		this.extraTitleView = countAdditionExtraTitleView;
		this.numberContentView = countAdditionNumberContentView;
		this.numberTitleView = countAdditionNumberTitleView;
		this.titleView = countAdditionTitleView;
	}

	@Override
	@NonNull
	public JBUIRoundLinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static CountAdditionBinding inflate(@NonNull LayoutInflater inflater) {
		// No parent is given, so the root is left without container layout params and unattached.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static CountAdditionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// Inflating with attach false keeps the layout's own root as the value passed to bind;
		// when attachToParent is true, the code attaches it by hand afterwards, and parent must
		// then be non-null.
		View root = inflater.inflate(R.layout.scanner_dialog_count_addition, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static CountAdditionBinding bind(@NonNull View rootView) {
		// Updated before every lookup so the failure path after the block reports the id that
		// failed.
		int id;
		missingId: {
			id = R.id.count_addition_clear_view;
			// A view found under this id with a different class throws ClassCastException here;
			// only an absent view leads to the descriptive exception.
			TextView countAdditionClearView = (TextView)ViewBindings.findChildViewById(rootView, id);
			if (countAdditionClearView == null) {
				break missingId;
			}

			id = R.id.count_addition_company_content_view;
			AppCompatEditText countAdditionCompanyContentView = (AppCompatEditText)ViewBindings.findChildViewById(rootView, id);
			if (countAdditionCompanyContentView == null) {
				break missingId;
			}

			id = R.id.count_addition_company_title_view;
			TextView countAdditionCompanyTitleView = (TextView)ViewBindings.findChildViewById(rootView, id);
			if (countAdditionCompanyTitleView == null) {
				break missingId;
			}

			id = R.id.count_addition_extra_content_view;
			AppCompatEditText countAdditionExtraContentView = (AppCompatEditText)ViewBindings.findChildViewById(rootView, id);
			if (countAdditionExtraContentView == null) {
				break missingId;
			}

			id = R.id.count_addition_extra_title_view;
			TextView countAdditionExtraTitleView = (TextView)ViewBindings.findChildViewById(rootView, id);
			if (countAdditionExtraTitleView == null) {
				break missingId;
			}

			id = R.id.count_addition_number_content_view;
			TextView countAdditionNumberContentView = (TextView)ViewBindings.findChildViewById(rootView, id);
			if (countAdditionNumberContentView == null) {
				break missingId;
			}

			id = R.id.count_addition_number_title_view;
			TextView countAdditionNumberTitleView = (TextView)ViewBindings.findChildViewById(rootView, id);
			if (countAdditionNumberTitleView == null) {
				break missingId;
			}

			id = R.id.count_addition_title_view;
			TextView countAdditionTitleView = (TextView)ViewBindings.findChildViewById(rootView, id);
			if (countAdditionTitleView == null) {
				break missingId;
			}

			// The root cast needs the inflated layout's root to be a JBUIRoundLinearLayout.
			return new CountAdditionBinding((JBUIRoundLinearLayout) rootView, countAdditionClearView,
					countAdditionCompanyContentView, countAdditionCompanyTitleView, countAdditionExtraContentView,
					countAdditionExtraTitleView, countAdditionNumberContentView, countAdditionNumberTitleView,
					countAdditionTitleView);
		}
		// For example, if count_addition_clear_view, the first id checked, is missing, no other id
		// is looked up, and the message names that clear_view resource.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
