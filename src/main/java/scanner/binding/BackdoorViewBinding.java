/*
 * Binds the views of the scanner_activity_backdoor_view layout into one object of final fields, so
 * callers reach each child without repeated lookups. Both inflate overloads build the view tree
 * and hand its root to bind. bind looks up each required child id in turn, casts it to its
 * declared type and passes every result to the constructor. A missing child stops binding with an
 * exception that names its id, so a binding returned by bind or inflate has every field filled.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.scanner.R;

public final class BackdoorViewBinding implements ViewBinding {
	@NonNull
	public final LinearLayout rootView;

	@NonNull
	public final TextView androidIdView;

	@NonNull
	public final LinearLayout androidIdContainer;

	@NonNull
	public final TextView channelValueView;

	@NonNull
	public final JBUIRoundLinearLayout debugSwitch;

	@NonNull
	public final TextView deviceIdView;

	@NonNull
	public final LinearLayout deviceIdContainer;

	@NonNull
	public final JBUIRoundLinearLayout exportLogger;

	@NonNull
	public final TextView loggerDetailView;

	@NonNull
	public final TextView oaidCodeView;

	@NonNull
	public final LinearLayout oaidCodeContainer;

	/**
	 * Typed as plain View because bind performs no cast for this child, so any view type in the
	 * layout is accepted here.
	 */
	@NonNull
	public final View statusBar;

	@NonNull
	public final JBUIAlphaImageView titleBack;

	@NonNull
	public final TextView titleView;

	@NonNull
	public final TextView versionCodeView;

	@NonNull
	public final TextView versionNameView;

	/**
	 * Stores the views exactly as given and checks none of them; bind is the path that guarantees
	 * they are non-null. Arguments are positional and many neighbours share the TextView or
	 * LinearLayout type, so swapping two of them in a call still compiles but wires the wrong
	 * views.
	 */
	public BackdoorViewBinding(@NonNull LinearLayout rootView, @NonNull TextView backdoorAndroidId,
			@NonNull LinearLayout backdoorAndroidIdContainer, @NonNull TextView backdoorChannelValue,
			@NonNull JBUIRoundLinearLayout backdoorDebugSwitch, @NonNull TextView backdoorDeviceId,
			@NonNull LinearLayout backdoorDeviceIdContainer, @NonNull JBUIRoundLinearLayout backdoorExportLogger,
			@NonNull TextView backdoorLoggerDetail, @NonNull TextView backdoorOaidCode,
			@NonNull LinearLayout backdoorOaidCodeContainer, @NonNull View backdoorStatusBar,
			@NonNull JBUIAlphaImageView backdoorTitleBack, @NonNull TextView backdoorTitleView,
			@NonNull TextView backdoorVersionCode, @NonNull TextView backdoorVersionName) {
		this.rootView = rootView;
		this.androidIdView = backdoorAndroidId;
		this.androidIdContainer = backdoorAndroidIdContainer;
		this.channelValueView = backdoorChannelValue;
		this.debugSwitch = backdoorDebugSwitch;
		this.deviceIdView = backdoorDeviceId;
		this.deviceIdContainer = backdoorDeviceIdContainer;
		this.exportLogger = backdoorExportLogger;
		this.loggerDetailView = backdoorLoggerDetail;
		this.oaidCodeView = backdoorOaidCode;
		this.oaidCodeContainer = backdoorOaidCodeContainer;
		this.statusBar = backdoorStatusBar;
		this.titleBack = backdoorTitleBack;
		this.titleView = backdoorTitleView;
		this.versionCodeView = backdoorVersionCode;
		this.versionNameView = backdoorVersionName;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static BackdoorViewBinding inflate(@NonNull LayoutInflater inflater) {
		// Passes no parent, so the root gets no layout params from a container and is attached
		// nowhere.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static BackdoorViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// Always inflates with attach set to false, so the parent only supplies layout params.
		// Attaching by hand below makes sure bind receives the layout's own root, not the parent
		// that LayoutInflater returns when it attaches.
		View root = inflater.inflate(R.layout.scanner_activity_backdoor_view, parent, false);
		if (attachToParent) {
			// A non-null parent is required whenever attachToParent is true.
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static BackdoorViewBinding bind(@NonNull View rootView) {
		// Set just before each lookup, so when a lookup fails it still holds the id that was
		// missing, for the message after the block.
		int id;
		// Each failed lookup breaks out of this labelled block. Only a complete set of views
		// reaches the return inside it, so reaching the code after the block always means a view
		// was missing.
		missingId: {
			id = R.id.backdoor_android_id;
			// findChildViewById searches the root's descendants. A view with this id but another
			// type throws ClassCastException at the cast instead of taking the null path.
			TextView backdoorAndroidId = (TextView)ViewBindings.findChildViewById(rootView, id);
			if (backdoorAndroidId == null) {
				break missingId;
			}

			id = R.id.backdoor_android_id_container;
			LinearLayout backdoorAndroidIdContainer = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
			if (backdoorAndroidIdContainer == null) {
				break missingId;
			}

			id = R.id.backdoor_channel_value;
			TextView backdoorChannelValue = (TextView)ViewBindings.findChildViewById(rootView, id);
			if (backdoorChannelValue == null) {
				break missingId;
			}

			id = R.id.backdoor_debug_switch;
			JBUIRoundLinearLayout backdoorDebugSwitch = (JBUIRoundLinearLayout)ViewBindings.findChildViewById(rootView, id);
			if (backdoorDebugSwitch == null) {
				break missingId;
			}

			id = R.id.backdoor_device_id;
			TextView backdoorDeviceId = (TextView)ViewBindings.findChildViewById(rootView, id);
			if (backdoorDeviceId == null) {
				break missingId;
			}

			id = R.id.backdoor_device_id_container;
			LinearLayout backdoorDeviceIdContainer = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
			if (backdoorDeviceIdContainer == null) {
				break missingId;
			}

			id = R.id.backdoor_export_logger;
			JBUIRoundLinearLayout backdoorExportLogger = (JBUIRoundLinearLayout)ViewBindings.findChildViewById(rootView, id);
			if (backdoorExportLogger == null) {
				break missingId;
			}

			id = R.id.backdoor_logger_detail;
			TextView backdoorLoggerDetail = (TextView)ViewBindings.findChildViewById(rootView, id);
			if (backdoorLoggerDetail == null) {
				break missingId;
			}

			id = R.id.backdoor_oaid_code;
			TextView backdoorOaidCode = (TextView)ViewBindings.findChildViewById(rootView, id);
			if (backdoorOaidCode == null) {
				break missingId;
			}

			id = R.id.backdoor_oaid_code_container;
			LinearLayout backdoorOaidCodeContainer = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
			if (backdoorOaidCodeContainer == null) {
				break missingId;
			}

			id = R.id.backdoor_status_bar;
			View backdoorStatusBar = ViewBindings.findChildViewById(rootView, id);
			if (backdoorStatusBar == null) {
				break missingId;
			}

			id = R.id.backdoor_title_back;
			JBUIAlphaImageView backdoorTitleBack = (JBUIAlphaImageView)ViewBindings.findChildViewById(rootView, id);
			if (backdoorTitleBack == null) {
				break missingId;
			}

			id = R.id.backdoor_title_view;
			TextView backdoorTitleView = (TextView)ViewBindings.findChildViewById(rootView, id);
			if (backdoorTitleView == null) {
				break missingId;
			}

			id = R.id.backdoor_version_code;
			TextView backdoorVersionCode = (TextView)ViewBindings.findChildViewById(rootView, id);
			if (backdoorVersionCode == null) {
				break missingId;
			}

			id = R.id.backdoor_version_name;
			TextView backdoorVersionName = (TextView)ViewBindings.findChildViewById(rootView, id);
			if (backdoorVersionName == null) {
				break missingId;
			}

			// The root itself must be a LinearLayout, or this cast throws.
			return new BackdoorViewBinding((LinearLayout)rootView, backdoorAndroidId, backdoorAndroidIdContainer,
          backdoorChannelValue, backdoorDebugSwitch, backdoorDeviceId, backdoorDeviceIdContainer,
          backdoorExportLogger, backdoorLoggerDetail, backdoorOaidCode, backdoorOaidCodeContainer, backdoorStatusBar,
          backdoorTitleBack, backdoorTitleView, backdoorVersionCode, backdoorVersionName);
		}
		// Lookups stop at the first missing id. For example, if backdoor_channel_value is absent,
		// id still holds R.id.backdoor_channel_value here, getResourceName turns it into a
		// "package:id/backdoor_channel_value" name, and the message ends with it; the ids after it
		// are never looked up.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
