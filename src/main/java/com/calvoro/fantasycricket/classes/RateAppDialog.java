/*
 * When built with launch settings, decides whether to show a rate/share prompt, using counters and
 * flags kept in the default shared preferences. Once "Check" is true nothing happens. Otherwise
 * the dialog shows after a 24-hour wait following "Remind me Later", or when the launch count
 * reaches launchTimes. Its button listeners write results back through this object.
 */
package com.calvoro.fantasycricket.classes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Prompts the user with a share dialog when a condition is met.
 */
public class RateAppDialog {
    private final Context context;
    private String title = "";
    private String message = "";

    final SharedPreferences prefs;
    final Activity activity;
    SharedPreferences.Editor prefsEditor;

    /**
     * Only stores references; this constructor never checks the counters or shows the dialog.
     */
    public RateAppDialog(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;

        this.prefs =  PreferenceManager.getDefaultSharedPreferences(context);
    }

    public RateAppDialog(Context context, Activity activity, String title, String message, int launchTimes, boolean appExit) {
        this.context = context;
        this.activity = activity;
        this.title = title;
        this.message = message;

        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Boolean checkbox = prefs.getBoolean("Check", false);
        int launch_count = prefs.getInt("NCount", 0);
        String remindLater = prefs.getString("remindLater", "");
        boolean isRemindLaterClicked = prefs.getBoolean("later", false);

        if (!checkbox) {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            String currentDateandTime = sdf.format(calendar.getTime());

            if (isRemindLaterClicked) {
                try {
                    Date now = sdf.parse(currentDateandTime);
                    // An empty or malformed stored value throws ParseException, which is caught
                    // below, so no dialog is shown.
                    Date date1 = sdf.parse(remindLater);
                    long diff = now.getTime() - date1.getTime();
                    // Integer division truncates: 90,000,000 ms is 25 hours and shows the dialog;
                    // 86,399,999 ms is 23 hours and does not.
                    long diffHours = diff / (60 * 60 * 1000);

                    if (diffHours >= 24) { // At least a day since "remind me later" was chosen
                        showRateDialog(); //show dialog
                    }
                } catch (ParseException pex) {
                    pex.printStackTrace();
                }

            } else {
                // Calls made with appExit true leave the count unchanged.
                if (!appExit)
                    launch_count++;

                // This tests equality, not at-least: with launchTimes 5 and a stored 4, this
                // launch makes 5 and shows the dialog; the next makes 6 and does not.
                if(launch_count == launchTimes) { // Show rating dialog based on app launch count
                    showRateDialog();
                }
            }

            prefsEditor = prefs.edit();
            prefsEditor.putInt("NCount", launch_count);
            prefsEditor.apply();
        }
    }

    private void showRateDialog() {
        // Not cancelable, so the dialog closes only through a button: Share, Remind me Later or No
        // Thanks, each handled by a listener given this object.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton("Share", new ShareListener(this))
                .setNeutralButton("Remind me Later",  new RemindLaterListener(this))
                .setPositiveButton("No Thanks", new NoThanksListener(this))
                .show();
    }

    /**
     * Setting Check stops the constructor from prompting again until resetRatingState removes it.
     */
    final void markRated() {
        prefsEditor = prefs.edit();
        prefsEditor.putBoolean("Check", true);
        prefsEditor.apply();
    }

    final void saveRemindLater() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        String currentDateandTime = sdf.format(calendar.getTime());
        prefsEditor = prefs.edit();

        prefsEditor.putString("remindLater", currentDateandTime);
        prefsEditor.apply();
    }
    /**
     * Removing all four keys makes the next construction count launches from zero again.
     */
    public void resetRatingState() {
        this.prefsEditor = this.prefs.edit();
        this.prefsEditor.remove("NCount");
        this.prefsEditor.remove("Check");
        this.prefsEditor.remove("remindLater");
        this.prefsEditor.remove("later");
        this.prefsEditor.apply();
    }
}
