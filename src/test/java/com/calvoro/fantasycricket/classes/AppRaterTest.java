/*
 * Runs AppRater on a bare activity with a seeded launch count, presses the dialog's positive
 * button, and checks that no activity starts and that the stored counter and flag end reset.
 */
package com.calvoro.fantasycricket.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * A plain Application replaces the app's own class, so none of its start-up work runs for this
 * test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppRaterTest {

    @Test
    public void noThanksRestartsTheLaunchCountAndOpensNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // Seeding NCount with 5 makes the reset to 0 visible; apply updates the in-memory
        // preferences at once.
        prefs.edit().putInt("NCount", 5).apply();

        AppRater.rateApp(activity);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, prefs.getInt("NCount", -1));
        // A missing Check key also reads as false here, so this passes whether the flag was
        // cleared or never written.
        assertFalse(prefs.getBoolean("Check", false));
    }
}
