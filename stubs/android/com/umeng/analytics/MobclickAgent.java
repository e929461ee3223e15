/*
 * Stand-in for Umeng's analytics class com.umeng.analytics.MobclickAgent (umeng-asms/common
 * analytics SDK), which no package registry this build reaches serves. It carries only the members
 * the app calls. It is a statistics service: nothing leaves the device; each event is written to
 * the Android log (tag "MobclickAgent") and kept in memory, where getRecordedEvents reads it.
 * Events before UMConfigure.init are dropped.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";
    private static final List<String[]> events = new ArrayList<>();

    public static void onEvent(Context context, String eventId) {
        record(context, eventId, null);
    }

    public static void onEvent(Context context, String eventId, String label) {
        record(context, eventId, label);
    }

    private static synchronized void record(Context context, String eventId, String label) {
        if (!UMConfigure.isInit(context)) {
            Log.i(TAG, "onEvent dropped (not initialised): " + eventId);
            return;
        }
        events.add(new String[]{eventId, label});
        Log.i(TAG, "onEvent: " + eventId + (label == null ? "" : ", label=" + label));
    }

    /** The events recorded so far, each as {eventId, label (may be null)}. */
    public static synchronized List<String[]> getRecordedEvents() {
        return new ArrayList<>(events);
    }
}
