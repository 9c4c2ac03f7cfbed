/*
 * Each test builds a home screen with a stored user, calls shareTeam and walks the share flow:
 * answer handles one question dialog per network, and assertOnlyFacebookPosts plays the Facebook
 * screen and hands its result back. Both tests reach the same end, one through stored settings
 * with no dialog, one through answers given in the order Facebook, Google +, Twitter.
 */
package com.calvoro.fantasycricket.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.activities.FC_HomeActivity;
import com.facebook.FacebookActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Sharing a team from the home screen, which hosts ShareManager: each network follows its setting or the user's answer. */
@RunWith(RobolectricTestRunner.class)
public class ShareManagerTest {

    private static FC_HomeActivity home() {
        new UserPreferences(RuntimeEnvironment.getApplication()).setUserId("1");
        FC_HomeActivity home = Robolectric.buildActivity(FC_HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing what home started while setting up leaves only the activities started by the
        // share flow for the assertions below.
        shadowOf(home).clearNextStartedActivities();
        return home;
    }

    /** The one screen started is the Facebook stand-in's share, with the team text; its answer goes back to the home. */
    private static void assertOnlyFacebookPosts(FC_HomeActivity home) {
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("My team", share.getStringExtra("description"));
        Activity facebook = Robolectric.buildActivity(FacebookActivity.class, share).setup().get();
        // Passing the Facebook result back lets home go on to the next network; the check after it
        // proves that step starts nothing else.
        shadowOf(home).receiveResult(share, shadowOf(facebook).getResultCode(), shadowOf(facebook).getResultIntent());
        assertNull("neither Google+ nor Twitter is opened", shadowOf(home).getNextStartedActivity());
    }

    /**
     * Fails unless the newest dialog is showing and names network, then clicks buttonId and
     * expects the dialog closed, so calls must follow the order in which the flow asks.
     */
    private static void answer(String network, int buttonId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String question = ((TextView) dialog.findViewById(R.id.posting_alert_message)).getText().toString();
        assertTrue(question, question.contains(network));
        dialog.findViewById(buttonId).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void facebookAlwaysAndGooglePlusNeverPostOnFacebookOnly() {
        FC_HomeActivity home = home();
        SharePrefs prefs = new SharePrefs(home);
        // With these stored values the test expects no question dialog and only the Facebook
        // share.
        prefs.setPostOnFacebook(0);
        prefs.setPostOnGooglePlus(2);
        prefs.setPostOnTwitter(2);

        home.shareTeam("My team", "Team");

        assertOnlyFacebookPosts(home);
    }

    @Test
    public void askedYesPostsAndNoSkipsToTheNextNetwork() {
        FC_HomeActivity home = home();

        // This test stores no share settings, so each network's question is shown and answered in
        // turn.
        home.shareTeam("My team", "Team");
        answer("Facebook", R.id.btn_yes);
        answer("Google +", R.id.btn_no);
        answer("Twitter", R.id.btn_no);

        assertOnlyFacebookPosts(home);
    }
}
