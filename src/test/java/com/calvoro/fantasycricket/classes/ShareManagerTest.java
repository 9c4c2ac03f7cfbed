package com.calvoro.fantasycricket.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.calvoro.fantasycricket.R;
import com.facebook.FacebookActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.facebook.LoginError;
import app.facebook.ShareListener;
import app.googleplus.GooglePlusShareListener;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ShareManagerTest {

    /** Hosts ShareManager as the home screen does: hears both share helpers and hands it its activity results. */
    public static class Host extends Activity implements ShareListener, GooglePlusShareListener {
        ShareManager shareManager;
        Boolean facebookPosted;

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            shareManager.onActivityResult(requestCode, resultCode, data);
        }

        @Override
        public void onShareResult(boolean status, LoginError error) {
            facebookPosted = status;
        }

        @Override
        public void onShareResult(boolean status) {
        }
    }

    private static Host host() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.shareManager = new ShareManager(host, host, host.getApplicationContext(), "My team");
        return host;
    }

    /** The one share screen started is Facebook's; its stand-in answers and the answer goes back to the host. */
    private static void assertOnlyFacebookPosts(Host host) {
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), started.intent.getComponent().getClassName());
        Activity facebook = Robolectric.buildActivity(FacebookActivity.class, started.intent).setup().get();
        shadowOf(host).receiveResult(started.intent, shadowOf(facebook).getResultCode(),
                shadowOf(facebook).getResultIntent());
        assertEquals(Boolean.TRUE, host.facebookPosted);
        assertNull(shadowOf(host).getNextStartedActivityForResult());
    }

    private static void click(String network, int buttonId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String question = ((TextView) dialog.findViewById(R.id.posting_alert_message)).getText().toString();
        assertTrue(question, question.contains(network));
        dialog.findViewById(buttonId).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void teamShareWithFacebookAlwaysAndGooglePlusNeverPostsOnFacebookOnly() {
        Host host = host();
        SharePrefs prefs = new SharePrefs(host);
        prefs.setPostOnFacebook(0);
        prefs.setPostOnGooglePlus(2);
        prefs.setPostOnTwitter(2);

        host.shareManager.shareOnFacebook("shareTeam");

        assertNull(ShadowDialog.getLatestDialog());
        assertOnlyFacebookPosts(host);
    }

    @Test
    public void askedTeamShareYesPostsAndNoSkipsToTheNextNetwork() {
        Host host = host();

        host.shareManager.shareOnFacebook("shareTeam");
        click("Facebook", R.id.btn_yes);
        click("Google +", R.id.btn_no);
        click("Twitter", R.id.btn_no);

        assertOnlyFacebookPosts(host);
    }
}
