/*
 * Stand-in for Umeng's class com.umeng.commonsdk.UMConfigure (umeng common SDK), which no package
 * registry this build reaches serves. It carries only the members the app calls. It is the set-up
 * of a statistics service: it only notes that it was initialised (Android log, tag "UMConfigure").
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static volatile boolean initialized;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        initialized = true;
        Log.i("UMConfigure", "init: appKey=" + appKey + ", channel=" + channel + ", deviceType=" + deviceType);
    }

    public static boolean isInit(Context context) {
        return initialized;
    }
}
