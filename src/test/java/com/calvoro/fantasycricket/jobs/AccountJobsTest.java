/*
 * Exercises start-up, login, sign-up, password reset, logout and the Google+ session refresh by
 * launching the app through AppDriver against running parse-server and API servers. Each test
 * drives real views and presses buttons on the latest AlertDialog. It then checks what landed in
 * UserPreferences, the chat store, the queued service Intents or the toasts. Several failing
 * requests show a send-logs dialog before their outcome, which the tests answer with the positive
 * button first. New accounts use nanoTime-based e-mails so reruns against the same servers do not
 * collide.
 */
package com.calvoro.fantasycricket.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvoro.fantasycricket.AppDriver;
import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.activities.FC_HomeActivity;
import com.calvoro.fantasycricket.activities.FC_LoginActivity;
import com.calvoro.fantasycricket.activities.FC_ProfileActivity;
import com.calvoro.fantasycricket.classes.UserPreferences;
import com.calvoro.fantasycricket.database.ChatDatabase;
import com.facebook.AccessToken;
import com.parse.ParseInstallation;

import androidx.test.platform.app.InstrumentationRegistry;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

/** Start-up, account and session; the launch itself is activities/LaunchTest. Needs stubs/start-servers.sh. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * The notification token the login screen is expected to store and then send with a login; it
     * is compared literally.
     */
    private static final String GCM_ID = "gcm:com.calvoro.fantasycricket:YOUR_GCM_SENDER_ID";

    /**
     * Builds a new UserPreferences on the application for every read instead of keeping one for
     * the whole test.
     */
    private static UserPreferences session() {
        return new UserPreferences(RuntimeEnvironment.getApplication());
    }

    /** A new e-mail user made through the API stand-in's sign-up; returns the e-mail (password "secret1"). */
    private static String newUser() {
        // nanoTime keeps each address unique, so the sign-up is not refused as an
        // already-registered e-mail on a server that keeps data between runs.
        String email = "acc" + System.nanoTime() + "@example.com";
        // Sign-up goes straight to the API server, bypassing the app's form, with newsletters off.
        AppDriver.api("POST", "signup", null, "email=" + email + "&realName=New+Player&password=secret1&newsLetters=0", 200);
        return email;
    }

    private static AlertDialog dialog() {
        // Robolectric remembers the most recently shown dialog; the cast expects a platform
        // AlertDialog.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private static void press(int button) {
        dialog().getButton(button).performClick();
        // AppDriver.settle runs after each press so the press's follow-up work is done before the
        // caller asserts.
        AppDriver.settle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int dot(Activity activity, int id) {
        // Reads which drawable resource the ImageView was created from, so the indicator checks
        // can compare R.drawable ids instead of images.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    // App initialisation

    @Test
    public void appStartsParseAndTheTrackerWithTheAppsExceptionParser() {
        // Polls until the current Parse installation has an object id, which it gets only after
        // being saved on the server.
        assertTrue("installation saved on parse-server",
                AppDriver.waitUntil(() -> ParseInstallation.getCurrentInstallation().getObjectId() != null));

        // Hands an exception straight to the default handler the app installed, as an uncaught
        // crash on this thread would, without throwing it.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        // The last entry logged under the GAv4 tag is expected to be the exception hit; its
        // tracking id and its exception description are matched in the logged text.
        List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("GAv4");
        String hit = hits.get(hits.size() - 1).msg;
        assertTrue(hit, hit.contains("&tid=YOUR_TRACKING_ID"));
        // The description is expected as the thread name, then the exception class and message,
        // then where it was thrown after 'at'.
        assertTrue(hit, hit.contains("&exd=Thread: " + Thread.currentThread().getName()
                + ", Exception: java.lang.IllegalStateException: boom at "));
    }

    // GCM registration from the login screen

    @Test
    public void loginScreenRegistersForPushAndSendsTheIdWithLogin() {
        FC_LoginActivity login = (FC_LoginActivity) AppDriver.launch();
        // Registration for push finishes in the background, so the test waits until the token
        // reaches the session before filling the login form.
        assertTrue(AppDriver.waitUntil(() -> GCM_ID.equals(session().getNotificationToken())));

        AppDriver.click(login, R.id.login_button);
        AppDriver.type(login, R.id.edit_emailid, AppDriver.EMAIL);
        AppDriver.type(login, R.id.edit_pwd, AppDriver.PASSWORD);
        login.findViewById(R.id.btn_loginfantasy).performClick();
        // peek leaves the queued service Intent in place. Its post parameters arrive as two
        // parallel lists, so the token is read from the value list at the index of its key.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService();
        List<String> keys = request.getStringArrayListExtra("postParameterKeys");
        assertEquals(GCM_ID, request.getStringArrayListExtra("postParameterValues").get(keys.indexOf("notificationToken")));
    }

    // The intro slides

    @Test
    public void introSlidesShowFourPagesAndAdvanceWithTheirDot() {
        FC_LoginActivity login = (FC_LoginActivity) AppDriver.launch();
        ViewPager pager = login.findViewById(R.id.viewPager);
        // Four slides on a phone-sized screen, with the first dot yellow.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(R.drawable.yellow_dot_image, dot(login, R.id.imgOne));

        // Ten seconds of main-looper time let the slide timer advance the pager once. The first
        // page becomes the second, and the yellow dot moves from the first indicator to the
        // second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.drawable.white_dot_image, dot(login, R.id.imgOne));
        assertEquals(R.drawable.yellow_dot_image, dot(login, R.id.imgTwo));
    }

    /**
     * The qualifiers give a large landscape screen, where the intro carries three slides instead
     * of four.
     */
    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    public void introSlidesOnATabletShowThreePagesAndWrapAfterTheThird() {
        FC_LoginActivity login = (FC_LoginActivity) AppDriver.launch();
        ViewPager pager = login.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());

        // Twenty seconds reach the last of the three pages; the next ten wrap the pager back to
        // the first page rather than leaving it on the last, with the first dot yellow again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(2, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(0, pager.getCurrentItem());
        assertEquals(R.drawable.yellow_dot_image, dot(login, R.id.imgOne));
    }

    // Log in with e-mail

    @Test
    public void emailLoginOpensHome() {
        FC_HomeActivity home = AppDriver.login(AppDriver.EMAIL, AppDriver.PASSWORD);
        assertNotNull(home);
        // The API server answers this account with user id 1 and its constant key, which the
        // session must now hold.
        assertEquals("1", session().getUserId());
        assertEquals("demo-api-key-1", session().getApiKey());
    }

    @Test
    public void backFromHomeAfterLoggingInLeavesTheLoginScreen() {
        FC_LoginActivity login = (FC_LoginActivity) AppDriver.launch();
        AppDriver.loginForm(login, AppDriver.EMAIL, AppDriver.PASSWORD);
        // Home is finished right after the login opens it, leaving the login screen below it.
        AppDriver.next(login).finish();
        // Back from home brings the login screen under it to the front again.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(login);
        // On resuming with a stored session, the login screen is expected to start home again and
        // finish itself.
        assertTrue(AppDriver.next(login) instanceof FC_HomeActivity);
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheInvalidCredentialsMessageAfterTheLogIsSent() {
        FC_LoginActivity login = (FC_LoginActivity) AppDriver.launch();
        AppDriver.loginForm(login, AppDriver.EMAIL, "wrong-password");
        // A refused login first offers to send logs; only after that dialog's positive button does
        // the server's message appear as a toast.
        assertEquals(login.getString(R.string.send_logs_title), shadowOf(dialog()).getTitle().toString());
        press(DialogInterface.BUTTON_POSITIVE);

        assertEquals("The e-mail or password is incorrect.", ShadowToast.getTextOfLatestToast());
        // No user id is stored when the credentials are refused.
        assertNull(session().getUserId());
    }

    @Test
    public void emptyEmailIsCaughtBeforeAnyRequest() {
        FC_LoginActivity login = (FC_LoginActivity) AppDriver.launch();
        AppDriver.click(login, R.id.login_button);
        AppDriver.type(login, R.id.edit_pwd, AppDriver.PASSWORD);
        login.findViewById(R.id.btn_loginfantasy).performClick();

        assertEquals("Please Enter Email Id", ShadowToast.getTextOfLatestToast());
        // Nothing was queued for the service, so the empty field is rejected on the form before
        // any request.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());
    }

    @Test
    public void retryAfterAConnectionTimeoutLogsInWithTheTypedEmail() throws IOException {
        FC_LoginActivity login = (FC_LoginActivity) AppDriver.launch();
        // The port of the API base URL from resources; only connections to that port are
        // redirected.
        int apiPort = new URL(login.getString(R.string.api_base_url)).getPort();
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        ProxySelector before = ProxySelector.getDefault();
        // API traffic is sent through an HTTP proxy on a port with nothing listening, so the login
        // request cannot connect. Any other port stays direct.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(uri.getPort() == apiPort
                        ? new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", closedPort)) : Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            AppDriver.loginForm(login, AppDriver.EMAIL, AppDriver.PASSWORD);
            // The press answers the dialog the failed request shows first. It stays inside the try
            // so the failing selector is still in place while the request runs.
            press(DialogInterface.BUTTON_POSITIVE);
        } finally {
            // Restoring the selector before the retry lets the retried login reach the real API
            // server.
            ProxySelector.setDefault(before);
        }
        assertEquals(login.getString(R.string.connection_timeout_error_title), shadowOf(dialog()).getTitle().toString());

        // Retry resends the login with the e-mail still typed in the form; this time it succeeds
        // and home opens.
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(AppDriver.next(login) instanceof FC_HomeActivity);
        assertEquals("1", session().getUserId());
    }

    // Log in with Facebook

    @Test
    public void facebookLoginOpensHome() {
        FC_LoginActivity login = (FC_LoginActivity) AppDriver.launch();
        AppDriver.click(login, R.id.facebook_sign_in_button);
        // AppDriver.returnResult answers the Facebook screen the button started. The session is
        // then expected to hold the constant profile the server returns for that account.
        AppDriver.returnResult(login);

        AppDriver.next(login);
        assertEquals("100000000000001", session().getFacebookId());
        assertEquals("Stand-in Facebook User", session().getRealName());
        assertEquals("facebook.user@example.com", session().getEmail());
        assertNotNull(session().getApiKey());
    }

    // Log in with Google+

    @Test
    public void googlePlusLoginOpensHome() {
        FC_LoginActivity login = (FC_LoginActivity) AppDriver.launch();
        // No result is fed back for Google+; the test moves straight on to the next activity and
        // checks the session.
        AppDriver.click(login, R.id.google_plus_sign_in_button);

        AppDriver.next(login);
        assertEquals("100000000000000000001", session().getGooglePlusId());
        assertEquals("Stand-in Player", session().getRealName());
        assertNotNull(session().getApiKey());
    }

    // Resend the verification e-mail

    @Test
    public void unverifiedUserCanResendTheVerificationEmail() {
        FC_LoginActivity login = (FC_LoginActivity) AppDriver.launch();
        AppDriver.loginForm(login, "unverified@example.com", "password789");
        // The first press answers the send-logs dialog, after which the unverified-account dialog
        // appears. Its positive button asks for the verification e-mail again.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(login.getString(R.string.email_not_verified), shadowOf(dialog()).getTitle().toString());

        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Verification", shadowOf(dialog()).getTitle().toString());
        assertEquals("A verification e-mail has been sent to unverified@example.com.", shadowOf(dialog()).getMessage().toString());
    }

    // Sign up

    @Test
    public void signUpCreatesAUserWhoCanThenLogIn() {
        // A unique address each run, so the sign-up is accepted on a server that keeps old data.
        String email = "signup" + System.nanoTime() + "@example.com";
        FC_LoginActivity login = (FC_LoginActivity) AppDriver.launch();
        AppDriver.click(login, R.id.signup);
        AppDriver.type(login, R.id.edit_email, email);
        AppDriver.type(login, R.id.edit_realname, "Fresh Player");
        AppDriver.type(login, R.id.edit_pwd, "secret1");
        AppDriver.type(login, R.id.edit_confirmpwd, "secret1");
        CheckBox newsletter = login.findViewById(R.id.subscribe_check);
        // The newsletter box starts checked; clicking it opts out, which the session is expected
        // to show as "0" after logging in.
        assertTrue(newsletter.isChecked());
        newsletter.performClick();
        AppDriver.click(login, R.id.btn_signup);
        assertEquals("Sign Up Successful", shadowOf(dialog()).getTitle().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        // After the success dialog is closed, tapping the login button must show the login form,
        // so the sign-up form has closed.
        AppDriver.tap(login.findViewById(R.id.login_button));
        assertTrue(login.findViewById(R.id.edit_emailid).isShown());

        AppDriver.loginForm(login, email, "secret1");
        AppDriver.next(login);
        assertEquals("Fresh Player", session().getRealName());
        assertEquals("0", session().getNewsLetters());
    }

    @Test
    public void signUpRefusesAShortPasswordOnTheForm() {
        FC_LoginActivity login = (FC_LoginActivity) AppDriver.launch();
        AppDriver.click(login, R.id.signup);
        AppDriver.type(login, R.id.edit_email, "short" + System.nanoTime() + "@example.com");
        AppDriver.type(login, R.id.edit_realname, "Short");
        AppDriver.type(login, R.id.edit_pwd, "abc");
        AppDriver.type(login, R.id.edit_confirmpwd, "abc");
        // Clicked directly without settling: the form check must refuse the three-letter password
        // before any request, so no service Intent is queued.
        login.findViewById(R.id.btn_signup).performClick();

        assertEquals("Password requires min 6 characters", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());
    }

    @Test
    public void signUpWithARegisteredEmailShowsTheServersMessage() {
        FC_LoginActivity login = (FC_LoginActivity) AppDriver.launch();
        AppDriver.click(login, R.id.signup);
        AppDriver.type(login, R.id.edit_email, AppDriver.EMAIL);
        AppDriver.type(login, R.id.edit_realname, "Again");
        AppDriver.type(login, R.id.edit_pwd, "secret1");
        AppDriver.type(login, R.id.edit_confirmpwd, "secret1");
        AppDriver.click(login, R.id.btn_signup);
        // The dialog shown after the refused request is answered first; the server's message then
        // arrives as a toast.
        press(DialogInterface.BUTTON_POSITIVE);

        assertEquals("This e-mail address is already registered.", ShadowToast.getTextOfLatestToast());
    }

    // Forgot password

    @Test
    public void forgotPasswordSendsToAKnownEmailAndWarnsOfAnUnknownOne() {
        FC_LoginActivity login = (FC_LoginActivity) AppDriver.launch();
        AppDriver.click(login, R.id.login_button);
        AppDriver.click(login, R.id.btn_forgotpwd);
        // An address that was never signed up. The request is refused, and once its dialog is
        // answered the warning text shows on the form.
        AppDriver.type(login, R.id.edit_email, "nobody" + System.nanoTime() + "@example.com");
        AppDriver.click(login, R.id.btn_submitemail);
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(login.findViewById(R.id.txt_frgpwdwarn).isShown());

        // A freshly signed-up user, so the reset e-mail is sent and the form changes to a
        // confirmation with its cancel button relabelled Close.
        AppDriver.type(login, R.id.edit_email, newUser());
        AppDriver.click(login, R.id.btn_submitemail);
        assertTrue(text(login, R.id.txt_frgpwdmsg).startsWith("A Email Has Been Send"));
        assertEquals("Close", text(login, R.id.btn_cancelfrgpwd));
    }

    @Test
    public void forgotPasswordAskedAgainSaysTheEmailWasAlreadySent() {
        String email = newUser();
        FC_LoginActivity login = (FC_LoginActivity) AppDriver.launch();
        AppDriver.click(login, R.id.login_button);
        // The same address is submitted twice. The second request is refused as already sent, and
        // its dialog must be answered before that message shows and the submit button hides.
        for (int i = 0; i < 2; i++) {
            AppDriver.click(login, R.id.btn_forgotpwd);
            AppDriver.type(login, R.id.edit_email, email);
            AppDriver.click(login, R.id.btn_submitemail);
        }
        press(DialogInterface.BUTTON_POSITIVE);

        assertEquals("A reset e-mail was already sent to this address.", text(login, R.id.txt_frgpwdmsg));
        assertFalse(login.findViewById(R.id.btn_submitemail).isShown());
    }

    @Test
    public void closedFormsLeaveTheLoginScreenAnsweringTaps() {
        FC_LoginActivity login = (FC_LoginActivity) AppDriver.launch();
        AppDriver.tap(login.findViewById(R.id.login_button));
        AppDriver.tap(login.findViewById(R.id.btn_forgotpwd));
        AppDriver.tap(login.findViewById(R.id.img_close));
        // Closing removes the forgot-password form's views from the hierarchy rather than only
        // hiding them.
        assertNull(login.findViewById(R.id.btn_submitemail));

        // Back and the sign-up form's close must also leave the login button working, which is
        // checked by the login form showing.
        login.onBackPressed();
        AppDriver.settle();
        AppDriver.tap(login.findViewById(R.id.signup));
        AppDriver.tap(login.findViewById(R.id.img_close));
        AppDriver.tap(login.findViewById(R.id.login_button));
        assertTrue(login.findViewById(R.id.edit_emailid).isShown());
    }

    // Log out from the side menu

    @Test
    public void logoutFromTheSideMenuClearsTheUserAndOpensLogin() {
        FC_LoginActivity login = (FC_LoginActivity) AppDriver.launch();
        // Logging in with Facebook leaves an access token, so the logout can be seen to clear it.
        AppDriver.click(login, R.id.facebook_sign_in_button);
        AppDriver.returnResult(login);
        FC_HomeActivity home = AppDriver.next(login);
        assertNotNull(AccessToken.getCurrentAccessToken());
        // A row in the chat store, so the logout can be seen to empty it.
        new ChatDatabase(home).insertChatUser("2", "Sam Rival", "", "hi", "today", 1);
        AppDriver.click(home, R.id.menu_logout);
        press(DialogInterface.BUTTON_POSITIVE);

        // Logout must open login and leave no user id, no key, an empty chat store and no Facebook
        // token.
        assertTrue(AppDriver.next(home) instanceof FC_LoginActivity);
        assertNull(session().getUserId());
        assertNull(session().getApiKey());
        assertEquals(0, new ChatDatabase(home).getChatCount());
        assertNull(AccessToken.getCurrentAccessToken());
    }

    @Test
    public void forbiddenAnswerWhileLogoutIsPendingLogsOut() {
        // A fresh user, so replacing its key here does not affect the shared account other tests
        // log in with.
        FC_HomeActivity home = AppDriver.login(newUser(), "secret1");
        FC_ProfileActivity profile = AppDriver.next(clickMenu(home, R.id.menu_profile));
        // A key the server does not know, so the logout request is refused.
        session().setApiKey("revoked");
        AppDriver.click(profile, R.id.menu_logout);
        press(DialogInterface.BUTTON_POSITIVE);
        // The refused request offers to send logs. Answering it is still expected to clear the
        // session and open the login screen.
        assertEquals(profile.getString(R.string.send_logs_title), shadowOf(dialog()).getTitle().toString());
        press(DialogInterface.BUTTON_POSITIVE);

        assertTrue(AppDriver.next(profile) instanceof FC_LoginActivity);
        assertNull(session().getUserId());
    }

    // The Google+ session refresh on resume

    @Test
    public void profileChangePasswordHowToPlayAndSettingsRefreshTheGooglePlusSessionOnResume() throws Exception {
        FC_HomeActivity home = AppDriver.login(AppDriver.EMAIL, AppDriver.PASSWORD);
        // Each screen keeps its Google+ session in a field of its own name, read by reflection.
        // The test waits for that session to report it is connected after the screen resumes.
        assertTrue(connected(AppDriver.next(clickMenu(home, R.id.menu_profile)), "socialSession"));
        assertTrue(connected(AppDriver.next(clickMenu(home, R.id.menu_chngpwd)), "authManager"));
        assertTrue(connected(AppDriver.next(clickMenu(home, R.id.menu_help)), "authManager"));
        assertTrue(connected(AppDriver.next(clickMenu(home, R.id.menu_settings)), "sessionHelper"));
    }

    private static Activity clickMenu(Activity activity, int id) {
        AppDriver.click(activity, id);
        return activity;
    }

    private static boolean connected(Activity activity, String field) throws Exception {
        // getDeclaredField looks only at the activity's own class, so the field must be declared
        // there and not in a superclass, or NoSuchFieldException fails the test.
        java.lang.reflect.Field f = activity.getClass().getDeclaredField(field);
        f.setAccessible(true);
        app.googleplus.GooglePlusSession session = (app.googleplus.GooglePlusSession) f.get(activity);
        // Returns whatever waitUntil reports for isConnected, so a session that never connects
        // gives false and fails the assertion.
        return AppDriver.waitUntil(session::isConnected);
    }
}
