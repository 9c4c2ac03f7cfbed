// Stand-in for the analytics agent com.analytics.agent.AnalyticsAgent (a Flurry-style agent; not served). Nothing is
// sent anywhere: the events and sessions it is given are kept in order (getEvents) and, with logging on, logged.
package com.analytics.agent;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AnalyticsAgent {

    /** One event the agent received. */
    public static final class Event {
        public final String name;
        public final Map<String, String> params;
        public final boolean timed;

        Event(String name, Map<String, String> params, boolean timed) {
            this.name = name;
            this.params = params == null ? null : Collections.unmodifiableMap(new HashMap<>(params));
            this.timed = timed;
        }

        @Override
        public String toString() {
            return name + (params == null ? "" : " " + params) + (timed ? " (timed)" : "");
        }
    }

    private static final String TAG = "AnalyticsAgent";
    private static final List<Event> events = new ArrayList<>();
    private static boolean logEnabled;
    private static boolean crashReportingEnabled;
    private static Thread.UncaughtExceptionHandler crashHandler;

    private AnalyticsAgent() {
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setCrashReportingEnabled(boolean enabled) {
        crashReportingEnabled = enabled;
    }

    /** Starts the agent with the app's key; with crash reporting on, uncaught exceptions are recorded before they go on. */
    public static synchronized void init(Context context, String key) {
        if (crashReportingEnabled && crashHandler == null) {
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            crashHandler = new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable throwable) {
                    Map<String, String> params = new HashMap<>();
                    params.put("exception", throwable.getClass().getName());
                    params.put("message", String.valueOf(throwable.getMessage()));
                    record(new Event("uncaught", params, false));
                    if (previous != null) {
                        previous.uncaughtException(thread, throwable);
                    }
                }
            };
            Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        }
        log("init " + context.getPackageName() + " with key " + key);
    }

    public static void onStartSession(Context context, String key) {
        record(new Event("session start", null, false));
    }

    public static void onEndSession(Context context) {
        record(new Event("session end", null, false));
    }

    public static void logEvent(String eventId, Map<String, String> parameters, boolean timed) {
        record(new Event(eventId, parameters, timed));
    }

    /** Stand-in only: the events received so far, oldest first. */
    public static synchronized List<Event> getEvents() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }

    private static synchronized void record(Event event) {
        events.add(event);
        log(event.toString());
    }

    private static void log(String message) {
        if (logEnabled) {
            Log.i(TAG, message);
        }
    }
}
