// Stand-in for Google Analytics v4 com.google.android.gms.analytics.GoogleAnalytics (play-services-analytics). Nothing
// is sent to Google from here: the hits the trackers send are logged.
package com.google.android.gms.analytics;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;

import java.util.Map;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private final Context context;
    private int localDispatchPeriod = 1800;

    private GoogleAnalytics(Context context) {
        this.context = context;
    }

    /**
     * A new instance replaces the old one whenever the application context differs, while the
     * library keeps one per process.
     */
    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new GoogleAnalytics(context.getApplicationContext());
        }
        return instance;
    }

    public void setLocalDispatchPeriod(int dispatchPeriodInSeconds) {
        localDispatchPeriod = dispatchPeriodInSeconds;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(this, trackingId);
    }

    /** A tracker set up from an XML resource whose string "ga_trackingId" holds the tracking id. */
    public Tracker newTracker(int configResId) {
        // Reads only ga_trackingId, while the library also applies the other tracker settings in
        // the file.
        String trackingId = null;
        XmlResourceParser parser = context.getResources().getXml(configResId);
        try {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "string".equals(parser.getName())
                        && "ga_trackingId".equals(parser.getAttributeValue(null, "name"))) {
                    trackingId = parser.nextText().trim();
                }
            }
        } catch (Exception e) {
            Log.w("GAv4", "Error reading tracker configuration " + configResId, e);
        } finally {
            parser.close();
        }
        return new Tracker(this, trackingId);
    }

    Context getContext() {
        return context;
    }

    void store(Map<String, String> hit) {
        Log.i("GAv4", "Hit stored (dispatch every " + localDispatchPeriod + "s): " + hit);
    }
}
