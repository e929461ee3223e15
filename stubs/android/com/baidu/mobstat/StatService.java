/*
 * Stand-in for Baidu Mobstat's class com.baidu.mobstat.StatService (mobstat SDK), which no package
 * registry this build reaches serves. It carries only the members the app calls. It is a
 * statistics service: nothing leaves the device; each event is written to the Android log (tag
 * "StatService") and kept in memory, where getRecordedEvents reads it. Events before start or
 * without authorisation are dropped, as the service would not collect them.
 */
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class StatService {

    private static final String TAG = "StatService";
    private static final List<String[]> events = new ArrayList<>();
    private static volatile boolean authorized;
    private static volatile boolean started;

    public static void setAuthorizedState(Context context, boolean authorizedState) {
        authorized = authorizedState;
    }

    public static void start(Context context) {
        started = true;
        Log.i(TAG, "start");
    }

    public static synchronized void onEvent(Context context, String eventId, String label) {
        if (!authorized || !started) {
            Log.i(TAG, "onEvent dropped (not started): " + eventId);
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
