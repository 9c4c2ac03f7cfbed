package com.calvoro.fantasycricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calvoro.fantasycricket.activities.FC_HomeActivity;
import com.calvoro.fantasycricket.activities.FC_LoginActivity;
import com.calvoro.fantasycricket.activities.FC_SplashActivity;
import com.parse.ParseTestReset;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Does the host's part for the job tests, as a device would: starts the app at its launcher, starts
 * each activity the app asks for, runs the requests the app hands to its API service (needs
 * stubs/start-servers.sh), and lets the main looper and the background work (Parse, tasks) run.
 */
public final class AppDriver {
    /** The seeded e-mail user of the API stand-in (stubs/api/users.json). */
    public static final String EMAIL = "demo@example.com", PASSWORD = "password123";

    private AppDriver() {
    }

    /** Starts the launcher and returns the activity it leads to (login or home). */
    public static Activity launch() {
        FC_SplashActivity splash = Robolectric.buildActivity(FC_SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return next(splash);
    }

    /** Starts the activity that {@code from} asked for last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started from " + from.getClass().getSimpleName(), intent);
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the activity that {@code from} started for a result (a sign-in or share screen) and hands its result back. */
    public static void returnResult(Activity from) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull("no activity was started for a result from " + from.getClass().getSimpleName(), started);
        try {
            Class<? extends Activity> type = Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity other = Robolectric.buildActivity(type, started.intent).setup().get();
            shadowOf(from).receiveResult(started.intent, shadowOf(other).getResultCode(), shadowOf(other).getResultIntent());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        settle();
    }

    /** Logs in with e-mail on the login screen, as a user types it, and returns home. */
    public static FC_HomeActivity login(String email, String password) {
        FC_LoginActivity login = (FC_LoginActivity) launch();
        loginForm(login, email, password);
        return next(login);
    }

    /** Opens the e-mail form on the login screen, fills it in and sends it. */
    public static void loginForm(FC_LoginActivity login, String email, String password) {
        click(login, R.id.login_button);
        type(login, R.id.edit_emailid, email);
        type(login, R.id.edit_pwd, password);
        click(login, R.id.btn_loginfantasy);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        view.performClick();
        settle();
    }

    /** Taps the view as a finger does: a touch on its window at the view's centre, which whatever lies on top there gets. */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent touch = MotionEvent.obtain(now, now, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0);
            view.getRootView().dispatchTouchEvent(touch);
            touch.recycle();
        }
        settle();
    }

    /**
     * Calls the API stand-in directly, as another client would: {@code login} is the LOGIN header or null, a
     * {@code form} is sent as the body. With {@code status} other than 0 the answer must have it. Returns the
     * answer's body (an error's too).
     */
    public static String api(String method, String path, String login, String form, int status) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(RuntimeEnvironment.getApplication().getString(R.string.api_base_url) + path).openConnection();
            c.setRequestMethod(method);
            if (login != null)
                c.setRequestProperty("LOGIN", login);
            if (form != null) {
                c.setDoOutput(true);
                c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            }
            if (status != 0)
                assertEquals(path, status, c.getResponseCode());
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** What a view shows: the texts of its visible text views, in order, each followed by '|'. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view == null || view.getVisibility() != View.VISIBLE)
            return "";
        if (view instanceof TextView)
            out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                out.append(texts(((ViewGroup) view).getChildAt(i)));
        return out.toString();
    }

    /** Runs what is pending until nothing more happens for a while: requests, main looper, background work (Parse, tasks). */
    public static void settle() {
        waitFor(() -> false, 400);
    }

    /** Runs what is pending until {@code done} holds (or 15 s pass), then returns whether it holds. */
    public static boolean waitUntil(BooleanSupplier done) {
        return waitFor(done, 15000);
    }

    private static boolean waitFor(BooleanSupplier done, long quietMillis) {
        long deadline = System.currentTimeMillis() + 15000;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < quietMillis && System.currentTimeMillis() < deadline) {
            if (done.getAsBoolean())
                return true;
            boolean worked = runRequest() | ParseTestReset.busy();
            shadowOf(Looper.getMainLooper()).idle();
            if (worked)
                quietSince = System.currentTimeMillis();
            else
                sleep();
        }
        return done.getAsBoolean();
    }

    static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Runs one request the app handed to its API service, as the service's worker thread would. */
    private static boolean runRequest() {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (started == null)
            return false;
        if (started.getComponent() == null)
            return true;
        try {
            Class<?> type = Class.forName(started.getComponent().getClassName());
            if (!IntentService.class.isAssignableFrom(type))
                return true;
            Object service = Robolectric.buildService(type.asSubclass(IntentService.class), started).create().get();
            Method handle = type.getDeclaredMethod("onHandleIntent", Intent.class);
            handle.setAccessible(true);
            handle.invoke(service, started);
            return true;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
