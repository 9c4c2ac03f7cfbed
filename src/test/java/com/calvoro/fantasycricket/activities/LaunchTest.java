/*
 * Both tests go through splashNext, which runs the splash until its delayed start fires and
 * returns the intent it started; the second stores a user id first, then builds home from that
 * intent and checks its first page.
 */
package com.calvoro.fantasycricket.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.classes.UserPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The launch job: the splash opens login without a stored user, and home on its Tournaments tab with one. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private Intent splashNext() {
        FC_SplashActivity splash = Robolectric.buildActivity(FC_SplashActivity.class).setup().get();
        // idleFor advances the main looper clock by 2 seconds, running work posted with a delay up
        // to that; a longer splash delay would leave no started activity and make splashNext
        // return null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue("the splash finishes itself", splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void splashWithoutStoredUserOpensLogin() {
        assertEquals(FC_LoginActivity.class.getName(), splashNext().getComponent().getClassName());
    }

    @Test
    public void splashWithStoredUserOpensHomeOnTournaments() {
        // Storing user id 1 before the splash is built is what makes the splash choose home over
        // login.
        new UserPreferences(RuntimeEnvironment.getApplication()).setUserId("1");
        Intent next = splashNext();
        assertEquals(FC_HomeActivity.class.getName(), next.getComponent().getClassName());

        FC_HomeActivity home = Robolectric.buildActivity(FC_HomeActivity.class, next).setup().get();
        // Idling runs posted work so the Tournaments page can register itself before the checks
        // below.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, home.viewPager.getCurrentItem());
        assertNotNull("the Tournaments page registered itself", home.homeFragment);
        assertEquals("Tournaments", ((TextView) home.findViewById(R.id.txt_header)).getText().toString());
    }
}
