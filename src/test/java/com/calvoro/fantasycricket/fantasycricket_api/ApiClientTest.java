/*
 * Drives ApiClient without any screen UI. A Screen context receives the callbacks, and ApiClient
 * starts the API intent service. runService builds that service from the started Intent and
 * handles it on the test thread, then drains the main looper so the result broadcast reaches the
 * Screen. The single test points a leaderboard request at a port with nothing listening. It counts
 * connection attempts through a recording proxy selector and reads the error that onResult hands
 * back.
 */
package com.calvoro.fantasycricket.fantasycricket_api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.application.FC_ApplicationClass;
import com.calvoro.fantasycricket.parser.ResponseListener;
import com.calvoro.fantasycricket.parser.ResultCallback;
import com.calvoro.fantasycricket.response_classes.MatchSummary;
import com.calvoro.fantasycricket.response_classes.PlayerDetail;
import com.calvoro.fantasycricket.response_classes.TeamInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Needs parse-server and the API stand-in running (stubs/start-servers.sh). */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    /** The screen waiting for the answer, as FC_LoginActivity waits for a login. */
    static class Screen extends ContextWrapper implements ResponseListener, ResultCallback {
        /**
         * Set by onSuccess; it stays null on the failure path the retry test takes.
         */
        PlayerDetail detail;
        /**
         * Filled by onResult together with errorFlag; the retry test reads its name and its two
         * numeric fields.
         */
        MatchSummary error;
        Boolean errorFlag;

        Screen(Application app) {
            super(app);
        }

        @Override public void onSuccess(PlayerDetail response) { detail = response; }
        /**
         * onFailure, onCached and onUpdate do nothing, so only onSuccess and onResult leave state
         * the test can read.
         */
        @Override public void onFailure(TeamInfo error) { }
        @Override public void onCached(PlayerDetail response) { }
        @Override public void onUpdate(PlayerDetail response) { }
        @Override public void onResult(MatchSummary summary, String requestInfo, Boolean flag) { error = summary; errorFlag = flag; }
    }

    private Application app;
    private Screen screen;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        screen = new Screen(app);
        // A fresh Screen is made for each test and set as the app context before any request
        // starts, so its fields never carry results from another test.
        FC_ApplicationClass.setAppContext(screen);
    }

    /** Runs the request ApiClient started on the service, then delivers its broadcast. */
    private void runService() {
        // Takes the service Intent that ApiClient queued on the application; the request itself
        // has not run yet.
        Intent started = shadowOf(app).getNextStartedService();
        // Building through Robolectric runs the service's create step. onHandleIntent is then
        // called directly, so the whole request, retries included, runs synchronously on the test
        // thread.
        FC_FantasyCricketApiIntentService service = Robolectric.buildService(FC_FantasyCricketApiIntentService.class, started).create().get();
        service.onHandleIntent(started);
        // Idling the main looper delivers the broadcast the service sent, which runs the Screen's
        // callback before the assertions read it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void retryStopsAfterThreeAttempts() throws IOException {
        int port;
        // Binding to port 0 picks a free port, and closing the socket at once leaves that port
        // with nothing listening, so every connection to it fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        final int closedPort = port;
        final List<URI> attempts = new ArrayList<URI>();
        ProxySelector before = ProxySelector.getDefault();
        // The default selector is consulted for each URI the HTTP client connects to. Recording
        // only plain http URIs on the closed port counts the attempts, and NO_PROXY keeps them
        // direct.
        ProxySelector.setDefault(new ProxySelector() {
            @Override public List<Proxy> select(URI uri) {
                if (uri.getPort() == closedPort && "http".equals(uri.getScheme()))
                    attempts.add(uri);
                return Collections.singletonList(Proxy.NO_PROXY);
            }
            @Override public void connectFailed(URI uri, SocketAddress sa, IOException e) { }
        });
        try {
            new ApiClient().getLeaderboard("t1-global", "t1", "http://127.0.0.1:" + port);
            runService();
        } finally {
            // The default selector is JVM-wide, so it is restored in finally; otherwise the
            // recording selector would see every later connection in the run.
            ProxySelector.setDefault(before);
        }

        // Three recorded attempts, the first try plus two retries, after which the failure is
        // reported through onResult.
        assertEquals(3, attempts.size());
        // The leaderboard path is appended to the base URL the caller passed.
        assertEquals("/fcmobile1/leaderboard", attempts.get(0).getPath());
        assertEquals(app.getString(R.string.connection_timeout_error_title), screen.error.name);
        assertEquals(81, screen.error.minValue);
        assertEquals(0, screen.error.maxValue);
    }
}
