// Stand-in for org.opencv.android.OpenCVLoader of the OpenCV Android library, whose native library is built for
// Android: OpenCV's classes here come from org.openpnp:opencv, whose loader extracts the native library built for
// this machine (Linux x86_64 or ARMv8) to a fresh file and loads it for the class loader of OpenCV's classes.
package org.opencv.android;

import android.util.Log;

import nu.pattern.OpenCV;

public class OpenCVLoader {

    /** Loads OpenCV's native library; false when it can't be loaded. */
    public static boolean initLocal() {
        try {
            OpenCV.loadLocally();
            return true;
        } catch (Throwable e) {
            Log.e("OpenCVLoader", "OpenCV's native library did not load", e);
            return false;
        }
    }
}
