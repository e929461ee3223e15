/*
 * Binds the scanner_activity_compass layout, a RelativeLayout root, to typed references for its 21
 * required child views. These are title views, a camera PreviewView with a mask view, a
 * ScannerCompassWidget, left and right direction images, and text views for location, coordinates,
 * elevation and air pressure. Every inflate call routes through bind, which resolves the children
 * by ID one at a time in the order the fields are declared and constructs the binding only after
 * all 21 are found. The first absent ID stops the lookup and is reported by resource name in a
 * NullPointerException, so no partly filled binding is returned.
 */
package scanner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.scanner.R;
import com.zalnevan.scanner.module.lifemeasure.module.compass.widget.ScannerCompassWidget;

/**
 * scanner_activity_compass 的视图绑定包装类
 */
public final class CompassBinding implements ViewBinding {
    /**
     * The layout root, obtained by casting the view handed to bind; getRoot returns this same
     * object.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView airPressureTitle;

    @NonNull
    public final TextView airPressureView;

    /**
     * Typed as ScannerCompassWidget, so the view under compass_compass_view must be that class or
     * a subclass, or the typed assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ScannerCompassWidget compassView;

    @NonNull
    public final ImageView directionLeft;

    /**
     * Found by ID like the leaf views, so this RelativeLayout may sit anywhere below the root but
     * cannot be the root itself.
     */
    @NonNull
    public final RelativeLayout directionPortraitContainer;

    @NonNull
    public final ImageView directionRight;

    @NonNull
    public final TextView directionShowView;

    @NonNull
    public final TextView eastLonTitle;

    @NonNull
    public final TextView eastLonView;

    @NonNull
    public final TextView elevationTitle;

    @NonNull
    public final TextView elevationView;

    @NonNull
    public final TextView locationView;

    @NonNull
    public final TextView northLatTitle;

    @NonNull
    public final TextView northLatView;

    /**
     * Declared as plain View, so any view class under compass_preview_mask is accepted by bind.
     */
    @NonNull
    public final View previewMask;

    /**
     * A CameraX PreviewView; the binding only holds the reference and does no camera setup of its
     * own.
     */
    @NonNull
    public final PreviewView previewView;

    /**
     * Also a plain View, so bind places no type requirement on the view under compass_status_bar.
     */
    @NonNull
    public final View statusBar;

    @NonNull
    public final TextView tipsShowView;

    /**
     * Typed as JBUIAlphaImageView; a view of another class under compass_title_back fails the
     * typed lookup with ClassCastException rather than the missing-view exception.
     */
    @NonNull
    public final JBUIAlphaImageView titleBack;

    @NonNull
    public final ConstraintLayout titleContainer;

    @NonNull
    public final TextView titleView;

    /**
     * Takes the 21 children in the same order bind resolves them and stores them without null
     * checks, so building an instance here directly skips the presence guarantee bind gives.
     */
    public CompassBinding(@NonNull RelativeLayout rootView, @NonNull TextView compassAirPressureTitle,
            @NonNull TextView compassAirPressureView, @NonNull ScannerCompassWidget compassCompassView,
            @NonNull ImageView compassDirectionLeft,
            @NonNull RelativeLayout compassDirectionPortraitContainer,
            @NonNull ImageView compassDirectionRight, @NonNull TextView compassDirectionShowView,
            @NonNull TextView compassEastLonTitle, @NonNull TextView compassEastLonView,
            @NonNull TextView compassElevationTitle, @NonNull TextView compassElevationView,
            @NonNull TextView compassLocationView, @NonNull TextView compassNorthLatTitle,
            @NonNull TextView compassNorthLatView, @NonNull View compassPreviewMask,
            @NonNull PreviewView compassPreviewView, @NonNull View compassStatusBar,
            @NonNull TextView compassTipsShowView, @NonNull JBUIAlphaImageView compassTitleBack,
            @NonNull ConstraintLayout compassTitleContainer, @NonNull TextView compassTitleView) {
        this.root = rootView;
        this.airPressureTitle = compassAirPressureTitle;
        this.airPressureView = compassAirPressureView;
        this.compassView = compassCompassView;
        this.directionLeft = compassDirectionLeft;
        this.directionPortraitContainer = compassDirectionPortraitContainer;
        this.directionRight = compassDirectionRight;
        this.directionShowView = compassDirectionShowView;
        this.eastLonTitle = compassEastLonTitle;
        this.eastLonView = compassEastLonView;
        this.elevationTitle = compassElevationTitle;
        this.elevationView = compassElevationView;
        this.locationView = compassLocationView;
        this.northLatTitle = compassNorthLatTitle;
        this.northLatView = compassNorthLatView;
        this.previewMask = compassPreviewMask;
        this.previewView = compassPreviewView;
        this.statusBar = compassStatusBar;
        this.tipsShowView = compassTipsShowView;
        this.titleBack = compassTitleBack;
        this.titleContainer = compassTitleContainer;
        this.titleView = compassTitleView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static CompassBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's XML layout params are not resolved against any
        // container and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CompassBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout root rather than parent, which bind needs
        // for its RelativeLayout cast; parent is passed only so layout params are built from it.
        View root = inflater.inflate(R.layout.scanner_activity_compass, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CompassBinding bind(@NonNull View rootView) {
        // The first missing view leaves the block with its ID in id.
        int id;
        missingId: {
            id = R.id.compass_air_pressure_title;
            // Each lookup searches the descendants of rootView, not rootView itself; a null result
            // jumps straight to the throw below with id still holding this step's ID.
            TextView compassAirPressureTitle = ViewBindings.findChildViewById(rootView, id);
            if (compassAirPressureTitle == null) {
                break missingId;
            }

            id = R.id.compass_air_pressure_view;
            TextView compassAirPressureView = ViewBindings.findChildViewById(rootView, id);
            if (compassAirPressureView == null) {
                break missingId;
            }

            id = R.id.compass_compass_view;
            // A view of the wrong class fails here with ClassCastException instead of taking the
            // missing-ID path.
            ScannerCompassWidget compassCompassView = ViewBindings.findChildViewById(rootView, id);
            if (compassCompassView == null) {
                break missingId;
            }

            id = R.id.compass_direction_left;
            ImageView compassDirectionLeft = ViewBindings.findChildViewById(rootView, id);
            if (compassDirectionLeft == null) {
                break missingId;
            }

            id = R.id.compass_direction_portrait_container;
            RelativeLayout compassDirectionPortraitContainer = ViewBindings.findChildViewById(rootView, id);
            if (compassDirectionPortraitContainer == null) {
                break missingId;
            }

            id = R.id.compass_direction_right;
            ImageView compassDirectionRight = ViewBindings.findChildViewById(rootView, id);
            if (compassDirectionRight == null) {
                break missingId;
            }

            id = R.id.compass_direction_show_view;
            TextView compassDirectionShowView = ViewBindings.findChildViewById(rootView, id);
            if (compassDirectionShowView == null) {
                break missingId;
            }

            id = R.id.compass_east_lon_title;
            TextView compassEastLonTitle = ViewBindings.findChildViewById(rootView, id);
            if (compassEastLonTitle == null) {
                break missingId;
            }

            id = R.id.compass_east_lon_view;
            TextView compassEastLonView = ViewBindings.findChildViewById(rootView, id);
            if (compassEastLonView == null) {
                break missingId;
            }

            id = R.id.compass_elevation_title;
            TextView compassElevationTitle = ViewBindings.findChildViewById(rootView, id);
            if (compassElevationTitle == null) {
                break missingId;
            }

            id = R.id.compass_elevation_view;
            TextView compassElevationView = ViewBindings.findChildViewById(rootView, id);
            if (compassElevationView == null) {
                break missingId;
            }

            id = R.id.compass_location_view;
            TextView compassLocationView = ViewBindings.findChildViewById(rootView, id);
            if (compassLocationView == null) {
                break missingId;
            }

            id = R.id.compass_north_lat_title;
            TextView compassNorthLatTitle = ViewBindings.findChildViewById(rootView, id);
            if (compassNorthLatTitle == null) {
                break missingId;
            }

            id = R.id.compass_north_lat_view;
            TextView compassNorthLatView = ViewBindings.findChildViewById(rootView, id);
            if (compassNorthLatView == null) {
                break missingId;
            }

            id = R.id.compass_preview_mask;
            View compassPreviewMask = ViewBindings.findChildViewById(rootView, id);
            if (compassPreviewMask == null) {
                break missingId;
            }

            id = R.id.compass_preview_view;
            PreviewView compassPreviewView = ViewBindings.findChildViewById(rootView, id);
            if (compassPreviewView == null) {
                break missingId;
            }

            id = R.id.compass_status_bar;
            View compassStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (compassStatusBar == null) {
                break missingId;
            }

            id = R.id.compass_tips_show_view;
            TextView compassTipsShowView = ViewBindings.findChildViewById(rootView, id);
            if (compassTipsShowView == null) {
                break missingId;
            }

            id = R.id.compass_title_back;
            JBUIAlphaImageView compassTitleBack = ViewBindings.findChildViewById(rootView, id);
            if (compassTitleBack == null) {
                break missingId;
            }

            id = R.id.compass_title_container;
            ConstraintLayout compassTitleContainer = ViewBindings.findChildViewById(rootView, id);
            if (compassTitleContainer == null) {
                break missingId;
            }

            id = R.id.compass_title_view;
            TextView compassTitleView = ViewBindings.findChildViewById(rootView, id);
            if (compassTitleView == null) {
                break missingId;
            }

            // Reached only when all 21 lookups succeeded; the RelativeLayout cast throws
            // ClassCastException if the layout root has another type.
            return new CompassBinding((RelativeLayout) rootView, compassAirPressureTitle,
                    compassAirPressureView, compassCompassView, compassDirectionLeft,
                    compassDirectionPortraitContainer, compassDirectionRight, compassDirectionShowView,
                    compassEastLonTitle, compassEastLonView, compassElevationTitle,
                    compassElevationView, compassLocationView, compassNorthLatTitle,
                    compassNorthLatView, compassPreviewMask, compassPreviewView, compassStatusBar,
                    compassTipsShowView, compassTitleBack, compassTitleContainer, compassTitleView);
        }
        // For example, if every view up to compass_title_container is found but compass_title_view
        // is not, id equals R.id.compass_title_view here and the message ends with that view's
        // full resource name.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
