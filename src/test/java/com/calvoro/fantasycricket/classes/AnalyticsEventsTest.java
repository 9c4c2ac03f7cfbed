package com.calvoro.fantasycricket.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.analytics.agent.AnalyticsAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsEventsTest {

    @Test
    public void googlePlusLoginReachesTheAgentWithTheStoredUser() {
        Context context = RuntimeEnvironment.getApplication();
        UserPreferences prefs = new UserPreferences(context);
        prefs.setUserId("u42");
        prefs.setRealName("Asha Rao");
        prefs.setGooglePlusId("asha@example.com");

        new AnalyticsEvents(context).trackGooglePlusLogin();

        List<AnalyticsAgent.Event> events = AnalyticsAgent.getEvents();
        AnalyticsAgent.Event event = events.get(events.size() - 1);
        assertEquals("Login With Google Plus", event.name);
        Map<String, String> expected = new HashMap<>();
        expected.put("userId", "u42");
        expected.put("realName", "Asha Rao");
        expected.put("googlePlusId", "asha@example.com");
        assertEquals(expected, event.params);
        assertTrue(event.timed);
    }
}
