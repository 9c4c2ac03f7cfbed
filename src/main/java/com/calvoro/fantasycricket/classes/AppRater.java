package com.calvoro.fantasycricket.classes;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.widget.Toast;

/**
 * The "Rate" entry of the menus. It shares RateAppDialog's preferences: rating sets "Check", which
 * ends the launch-count prompt; declining starts the launch count ("NCount") over.
 */
public class AppRater {

    /**
     * Asks whether to rate now. As in RateAppDialog, "No Thanks" takes the positive slot.
     */
    public static void rateApp(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("Rate this app")
                .setMessage("If you enjoy the app, please take a moment to rate it on the Play Store.")
                .setNegativeButton("Rate Now", new ContextAcceptListener(context))
                .setPositiveButton("No Thanks", new ContextPositiveListener(context))
                .setOnCancelListener(new ContextCancelListener(context))
                .show();
    }

    /**
     * Opens the app's Play Store page; with markRated the launch-count prompt stops for good.
     */
    public static void rateApp(Context context, boolean markRated) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + context.getPackageName())));
            if (markRated) {
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                editor.putBoolean("Check", true);
                editor.apply();
            }
        } catch (ActivityNotFoundException e) {
            Toast toast = Toast.makeText(context,
                    "Could not launch Play Store!",
                    Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Starts the launch count over, so the launch-count prompt comes back later.
     */
    public static void dismissRating(Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt("NCount", 0);
        editor.apply();
    }
}
