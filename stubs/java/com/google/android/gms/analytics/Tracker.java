// Stand-in for Google Analytics v4 com.google.android.gms.analytics.Tracker (play-services-analytics): adds its tracking
// id and screen name to each hit and hands it to its GoogleAnalytics instance, which logs it.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final GoogleAnalytics analytics;
    private final Map<String, String> params = new HashMap<>();
    private ExceptionReporter exceptionReporter;

    Tracker(GoogleAnalytics analytics, String trackingId) {
        this.analytics = analytics;
        params.put("&tid", trackingId);
    }

    public void setScreenName(String screenName) {
        params.put("&cd", screenName);
    }

    public void send(Map<String, String> hit) {
        Map<String, String> merged = new HashMap<>(params);
        merged.putAll(hit);
        analytics.store(merged);
    }

    /** Reports uncaught exceptions: this tracker's ExceptionReporter becomes the default handler, passing them on to the old one. */
    public void enableExceptionReporting(boolean enable) {
        if (enable && exceptionReporter == null) {
            exceptionReporter = new ExceptionReporter(this, Thread.getDefaultUncaughtExceptionHandler(), analytics.getContext());
            Thread.setDefaultUncaughtExceptionHandler(exceptionReporter);
        } else if (!enable && exceptionReporter != null) {
            Thread.setDefaultUncaughtExceptionHandler(exceptionReporter.getDefaultHandler());
            exceptionReporter = null;
        }
    }

    /** Not taken up by this stand-in: it sends no screen views of its own (the app turns this off). */
    public void enableAutoActivityTracking(boolean enabled) {
    }

    /** Not taken up by this stand-in: the stand-in device has no advertising id (the app turns this off). */
    public void enableAdvertisingIdCollection(boolean enabled) {
    }
}
