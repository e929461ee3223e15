/*
 * Binds the scanner_activity_scan_area_detail layout, with a LinearLayout root, to thirteen typed
 * final fields: two tabs in a container, an origin and a repair image, a title bar and three tool
 * buttons. inflate builds the view tree and always passes its root to bind. bind resolves the
 * children one id at a time in a fixed order and builds the binding in one constructor call. The
 * first absent id ends binding with an exception that names it, so a returned binding has no null
 * field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.scanner.R;

public final class ScanAreaDetailBinding implements ViewBinding {
	@NonNull
	public final LinearLayout rootView;

	@NonNull
	public final JBUIRoundTextView areaCountTab;

	@NonNull
	public final JBUIAlphaImageView moreView;

	@NonNull
	public final JBUIRoundTextView originTab;

	/**
	 * originView and repairView are plain ImageViews, so bind accepts any ImageView subclass for
	 * these two ids.
	 */
	@NonNull
	public final ImageView originView;

	@NonNull
	public final ImageView repairView;

	/**
	 * Kept as an uncast View; the lookup for this id in bind never casts it, so its type in the
	 * layout is not restricted.
	 */
	@NonNull
	public final View statusBar;

	@NonNull
	public final JBUIRoundLinearLayout tabContainer;

	@NonNull
	public final JBUIAlphaImageView titleBack;

	@NonNull
	public final TextView titleView;

	@NonNull
	public final JBUIAlphaTextView toolsAlbum;

	@NonNull
	public final JBUIAlphaTextView toolsCopy;

	@NonNull
	public final JBUIAlphaTextView toolsShare;

	/**
	 * Parameter names carry the layout ids, while field names drop that prefix, for example
	 * areaCountDetlAreacountTab becomes areaCountTab. The order is positional and several
	 * neighbours share a type, such as the two ImageViews and the three JBUIAlphaTextViews, so
	 * reordering arguments can silently swap views.
	 */
	public ScanAreaDetailBinding(@NonNull LinearLayout rootView, @NonNull JBUIRoundTextView areaCountDetlAreacountTab,
			@NonNull JBUIAlphaImageView areaCountDetlMoreView, @NonNull JBUIRoundTextView areaCountDetlOriginTab,
			@NonNull ImageView areaCountDetlOriginView, @NonNull ImageView areaCountDetlRepairView,
			@NonNull View areaCountDetlStatusBar, @NonNull JBUIRoundLinearLayout areaCountDetlTabContainer,
			@NonNull JBUIAlphaImageView areaCountDetlTitleBack, @NonNull TextView areaCountDetlTitleView,
			@NonNull JBUIAlphaTextView areaCountDetlToolsAlbum, @NonNull JBUIAlphaTextView areaCountDetlToolsCopy,
			@NonNull JBUIAlphaTextView areaCountDetlToolsShare) {
		this.rootView = rootView;
		this.areaCountTab = areaCountDetlAreacountTab;
		this.moreView = areaCountDetlMoreView;
		this.originTab = areaCountDetlOriginTab;
		this.originView = areaCountDetlOriginView;
		this.repairView = areaCountDetlRepairView;
		this.statusBar = areaCountDetlStatusBar;
		this.tabContainer = areaCountDetlTabContainer;
		this.titleBack = areaCountDetlTitleBack;
		this.titleView = areaCountDetlTitleView;
		this.toolsAlbum = areaCountDetlToolsAlbum;
		this.toolsCopy = areaCountDetlToolsCopy;
		this.toolsShare = areaCountDetlToolsShare;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ScanAreaDetailBinding inflate(@NonNull LayoutInflater inflater) {
		// With a null parent the root gets no container layout params and is not attached.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ScanAreaDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// attach stays false so LayoutInflater returns the layout's own root instead of the
		// parent; the optional attach happens afterwards, and it needs a non-null parent when
		// attachToParent is true.
		View root = inflater.inflate(R.layout.scanner_activity_scan_area_detail, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ScanAreaDetailBinding bind(@NonNull View rootView) {
		// Each lookup assigns id first, so when the block is left early, id holds the failing one.
		int id;
		// Any null lookup breaks out here; only a full set of thirteen children reaches the
		// constructor call.
		missingId: {
			id = R.id.area_count_detl_areacount_tab;
			// findChildViewById searches below the root; a match of the wrong class throws
			// ClassCastException instead of breaking out.
			JBUIRoundTextView areaCountDetlAreacountTab = (JBUIRoundTextView)ViewBindings.findChildViewById(rootView, id);
			if (areaCountDetlAreacountTab == null) {
				break missingId;
			}

			id = R.id.area_count_detl_more_view;
			JBUIAlphaImageView areaCountDetlMoreView = (JBUIAlphaImageView)ViewBindings.findChildViewById(rootView, id);
			if (areaCountDetlMoreView == null) {
				break missingId;
			}

			id = R.id.area_count_detl_origin_tab;
			JBUIRoundTextView areaCountDetlOriginTab = (JBUIRoundTextView)ViewBindings.findChildViewById(rootView, id);
			if (areaCountDetlOriginTab == null) {
				break missingId;
			}

			id = R.id.area_count_detl_origin_view;
			ImageView areaCountDetlOriginView = (ImageView)ViewBindings.findChildViewById(rootView, id);
			if (areaCountDetlOriginView == null) {
				break missingId;
			}

			id = R.id.area_count_detl_repair_view;
			ImageView areaCountDetlRepairView = (ImageView)ViewBindings.findChildViewById(rootView, id);
			if (areaCountDetlRepairView == null) {
				break missingId;
			}

			id = R.id.area_count_detl_status_bar;
			View areaCountDetlStatusBar = ViewBindings.findChildViewById(rootView, id);
			if (areaCountDetlStatusBar == null) {
				break missingId;
			}

			id = R.id.area_count_detl_tab_container;
			JBUIRoundLinearLayout areaCountDetlTabContainer = (JBUIRoundLinearLayout)ViewBindings.findChildViewById(rootView, id);
			if (areaCountDetlTabContainer == null) {
				break missingId;
			}

			id = R.id.area_count_detl_title_back;
			JBUIAlphaImageView areaCountDetlTitleBack = (JBUIAlphaImageView)ViewBindings.findChildViewById(rootView, id);
			if (areaCountDetlTitleBack == null) {
				break missingId;
			}

			id = R.id.area_count_detl_title_view;
			TextView areaCountDetlTitleView = (TextView)ViewBindings.findChildViewById(rootView, id);
			if (areaCountDetlTitleView == null) {
				break missingId;
			}

			id = R.id.area_count_detl_tools_album;
			JBUIAlphaTextView areaCountDetlToolsAlbum = (JBUIAlphaTextView)ViewBindings.findChildViewById(rootView, id);
			if (areaCountDetlToolsAlbum == null) {
				break missingId;
			}

			id = R.id.area_count_detl_tools_copy;
			JBUIAlphaTextView areaCountDetlToolsCopy = (JBUIAlphaTextView)ViewBindings.findChildViewById(rootView, id);
			if (areaCountDetlToolsCopy == null) {
				break missingId;
			}

			id = R.id.area_count_detl_tools_share;
			JBUIAlphaTextView areaCountDetlToolsShare = (JBUIAlphaTextView)ViewBindings.findChildViewById(rootView, id);
			if (areaCountDetlToolsShare == null) {
				break missingId;
			}

			// Throws ClassCastException if the layout's root is not a LinearLayout.
			return new ScanAreaDetailBinding((LinearLayout)rootView, areaCountDetlAreacountTab,
          areaCountDetlMoreView, areaCountDetlOriginTab, areaCountDetlOriginView, areaCountDetlRepairView,
          areaCountDetlStatusBar, areaCountDetlTabContainer, areaCountDetlTitleBack, areaCountDetlTitleView,
          areaCountDetlToolsAlbum, areaCountDetlToolsCopy, areaCountDetlToolsShare);
		}
		// For example, if area_count_detl_tools_copy is missing, the ten ids before it resolve,
		// the eleventh breaks out with id still set to it, tools_share is never looked up, and the
		// message names the tools_copy resource.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
