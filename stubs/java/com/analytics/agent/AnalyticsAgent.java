// Stand-in for the analytics agent com.analytics.agent.AnalyticsAgent (a Flurry-style agent; not served). Nothing is
// sent anywhere: with logging on, the events and sessions it is given are logged.
package com.analytics.agent;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class AnalyticsAgent {

    private static final String TAG = "AnalyticsAgent";
    private static boolean logEnabled;

    private AnalyticsAgent() {
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /** Not taken up by this stand-in: it has no crash reports to send. */
    public static void setCrashReportingEnabled(boolean enabled) {
    }

    public static void init(Context context, String key) {
        log("init " + context.getPackageName() + " with key " + key);
    }

    public static void onStartSession(Context context, String key) {
        log("session start");
    }

    public static void onEndSession(Context context) {
        log("session end");
    }

    public static void logEvent(String eventId, Map<String, String> parameters, boolean timed) {
        log(eventId + (parameters == null ? "" : " " + parameters) + (timed ? " (timed)" : ""));
    }

    private static void log(String message) {
        if (logEnabled) {
            Log.i(TAG, message);
        }
    }
}
