// Stand-in for Google ARCore (com.google.ar.core, not served by any registry; on a phone it comes with
// "Google Play Services for AR"): only the members the project calls. Support and the scene come from
// StandInScene (system properties scanner.ar.support and scanner.ar.hits).
package com.google.ar.core;

import android.content.Context;

public class ArCoreApk {

    public enum Availability {
        UNKNOWN_ERROR,
        UNKNOWN_CHECKING,
        UNKNOWN_TIMED_OUT,
        UNSUPPORTED_DEVICE_NOT_CAPABLE,
        SUPPORTED_NOT_INSTALLED,
        SUPPORTED_APK_TOO_OLD,
        SUPPORTED_INSTALLED;

        public boolean isSupported() {
            return this == SUPPORTED_NOT_INSTALLED || this == SUPPORTED_APK_TOO_OLD || this == SUPPORTED_INSTALLED;
        }

        public boolean isUnsupported() {
            return this == UNSUPPORTED_DEVICE_NOT_CAPABLE;
        }
    }

    private static final ArCoreApk INSTANCE = new ArCoreApk();

    public static ArCoreApk getInstance() {
        return INSTANCE;
    }

    /** As the setting scanner.ar.support says (see StandInScene). */
    public Availability checkAvailability(Context context) {
        switch (StandInScene.support()) {
            case "arcore":
                return Availability.SUPPORTED_INSTALLED;
            case "arcore_not_installed":
                return Availability.SUPPORTED_NOT_INSTALLED;
            case "arcore_too_old":
                return Availability.SUPPORTED_APK_TOO_OLD;
            default:
                return Availability.UNSUPPORTED_DEVICE_NOT_CAPABLE;
        }
    }
}
