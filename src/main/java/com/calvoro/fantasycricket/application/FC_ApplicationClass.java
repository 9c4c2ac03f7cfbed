/*
 * Application subclass that at startup loads the default shared preferences, starts the analytics
 * agent and Parse, saves the Parse installation, registers the comment model and sets up a Google
 * Analytics tracker. It also holds static state for the whole process: an app context set from
 * outside, a flag for whether the new-release notice was shown, and new-release notification
 * fields kept in preferences. The static preference methods need onCreate to have run first,
 * because preferences is assigned only there.
 */
package com.calvoro.fantasycricket.application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.analytics.agent.AnalyticsAgent;
import com.calvoro.fantasycricket.classes.AnalyticsExceptionParser;
import com.google.android.gms.analytics.ExceptionReporter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.model.FC_CommentModel;
import com.parse.Parse;
import com.parse.ParseInstallation;
import com.parse.ParseObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FC_ApplicationClass extends Application {
    private static SharedPreferences preferences;
    private static Context appContext = null;
    private static SharedPreferences.Editor editor;
    /**
     * Created in onCreate; getTracker builds one from the global_tracker XML only if it is still
     * null.
     */
    private static Tracker tracker;
    /**
     * Kept only in memory, so it goes back to false when the process restarts.
     */
    private static boolean newReleaseShown = false;

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static boolean isNewReleaseShown() {
        return newReleaseShown;
    }

    public static void setNewReleaseShown(boolean b) {
        newReleaseShown = b;
    }

    /**
     * When show is true, the flag is written along with the message, version id and unique id;
     * when false, only the flag is cleared and the earlier strings stay. The check date is saved
     * only if the committed flag reads true.
     */
    public static void setNewReleaseNotification(boolean show, String msg, String versionId, String uniqueId) {
        editor = preferences.edit();
        if (show) {
            editor.putBoolean("NewReleaseNoti", true);
            editor.putString("NewReleaseNotiMsg", msg);
            editor.putString("NewReleaseNotiVersionId", versionId);
            editor.putString("NewReleaseUniqueId", uniqueId);
        } else {
            editor.putBoolean("NewReleaseNoti", false);
        }
        editor.commit();
        if (preferences.getBoolean("NewReleaseNoti", false)) {
            saveCheckDate();
        }
    }

    private static void saveCheckDate() {
        editor = preferences.edit();
        // The pattern dd-MMMM-yyyy gives a two-digit day, the full month name in the default
        // locale and a four-digit year.
        editor.putString("NewReleaseNotiCheckDate", formatDate(Calendar.getInstance().getTime()));
        editor.commit();
    }

    private static String formatDate(Date date) {
        return new SimpleDateFormat("dd-MMMM-yyyy").format(date);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This has to run before any static preference method is called, since preferences is null
        // until here.
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        AnalyticsAgent.setLogEnabled(true);
        AnalyticsAgent.setCrashReportingEnabled(true);
        AnalyticsAgent.init(this, "YOUR_AGENT_API_KEY");
        Parse.initialize(new Parse.Configuration.Builder(this).applicationId("YOUR_PARSE_APP_ID").clientKey("YOUR_PARSE_CLIENT_KEY").server(getString(R.string.parse_server_url)).build());
        ParseInstallation.getCurrentInstallation().saveInBackground(new InitialSaveCallback(this));
        ParseObject.registerSubclass(FC_CommentModel.class);
        GoogleAnalytics analytics = GoogleAnalytics.getInstance((Context) this);
        // The dispatch period is given in seconds, so hits are sent every 30 minutes.
        analytics.setLocalDispatchPeriod(30 * 60);
        tracker = analytics.newTracker("YOUR_TRACKING_ID");
        tracker.enableExceptionReporting(true);
        // Advertising id collection and automatic activity tracking are both switched off for this
        // tracker.
        tracker.enableAdvertisingIdCollection(false);
        tracker.enableAutoActivityTracking(false);
        // The default handler is an ExceptionReporter only if exception reporting installed one.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Give the analytics crash handler the app's own exception parser
        if (handler instanceof ExceptionReporter) {
            ((ExceptionReporter) handler).setExceptionParser(new AnalyticsExceptionParser());
        }
    }

    /**
     * synchronized lets only one thread create the tracker when it is still null, so concurrent
     * callers share it.
     */
    public synchronized Tracker getTracker() {
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance((Context) this).newTracker(R.xml.global_tracker);
        }
        return tracker;
    }
}
