/*
 * Stand-in for Umeng's analytics class com.umeng.analytics.MobclickAgent (umeng-asms/common
 * analytics SDK), which no package registry this build reaches serves. It carries only the members
 * the app calls. It is a statistics service: nothing leaves the device; each event is written to
 * the Android log (tag "MobclickAgent") and kept in memory, where getRecordedEvents reads it.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";
    private static final List<String[]> events = new ArrayList<>();

    public static void onEvent(Context context, String eventId) {
        record(eventId, null);
    }

    public static void onEvent(Context context, String eventId, String label) {
        record(eventId, label);
    }

    private static synchronized void record(String eventId, String label) {
        events.add(new String[]{eventId, label});
        Log.i(TAG, "onEvent: " + eventId + (label == null ? "" : ", label=" + label));
    }

    /** The events recorded so far, each as {eventId, label (may be null)}. */
    public static synchronized List<String[]> getRecordedEvents() {
        return new ArrayList<>(events);
    }
}
