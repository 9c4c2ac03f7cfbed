package com.calvoro.fantasycricket.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.analytics.agent.AnalyticsAgent;
import com.calvoro.fantasycricket.classes.AnalyticsExceptionParser;
import com.google.android.gms.analytics.ExceptionReporter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.parse.ParseInstallation;
import com.parse.ParseTestReset;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/** Needs the local parse-server (stubs/start-servers.sh). */
@RunWith(RobolectricTestRunner.class)
public class FC_ApplicationClassTest {

    @After
    public void resetParse() {
        ParseTestReset.reset();
    }

    @Test
    public void onCreateStartsParseTheAgentAndTheTrackerWithTheAppsExceptionParser() throws Exception {
        FC_ApplicationClass app = (FC_ApplicationClass) RuntimeEnvironment.getApplication();

        ParseInstallation installation = ParseInstallation.getCurrentInstallation();
        for (int i = 0; i < 300 && installation.getObjectId() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("installation saved on parse-server", installation.getObjectId());

        ExceptionReporter reporter = (ExceptionReporter) Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(reporter.getExceptionParser() instanceof AnalyticsExceptionParser);
        reporter.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));

        List<Map<String, String>> hits = GoogleAnalytics.getInstance(app).getHits();
        Map<String, String> hit = hits.get(hits.size() - 1);
        assertEquals("YOUR_TRACKING_ID", hit.get("&tid"));
        assertEquals("1", hit.get("&exf"));
        assertTrue(hit.get("&exd"), hit.get("&exd").startsWith("Thread: " + Thread.currentThread().getName()
                + ", Exception: java.lang.IllegalStateException: boom at "));
        List<AnalyticsAgent.Event> events = AnalyticsAgent.getEvents();
        assertEquals("uncaught", events.get(events.size() - 1).name);
    }
}
