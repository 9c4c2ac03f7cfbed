/*
 * Robolectric tests that drive the app's profile, password, settings, blocked-users, rating and
 * share prompts, feedback and help screens through AppDriver, then check the outcome on screen and
 * also by querying the server directly through api(). Tests that change server state first make
 * their own account with newUser and read it back with serverUser, so no two tests share that
 * state; tests that only read use AppDriver.EMAIL. Tests marked with the TABLET qualifier get the
 * tablet layout, where settings and help are tabs inside FC_HomeActivity and their panes are child
 * fragments, found with page and child. Phone tests instead reach separate activities through
 * AppDriver.next. The dialog and press helpers act on the most recent alert dialog, so a test must
 * read it before anything else opens a newer one.
 */
package com.calvoro.fantasycricket.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.calvoro.fantasycricket.AppDriver;
import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.activities.FC_ChangePasswordActivity;
import com.calvoro.fantasycricket.activities.FC_HomeActivity;
import com.calvoro.fantasycricket.activities.FC_HowToPlayActivity;
import com.calvoro.fantasycricket.activities.FC_LoginActivity;
import com.calvoro.fantasycricket.activities.FC_ProfileActivity;
import com.calvoro.fantasycricket.activities.FC_SettingsActivity;
import com.calvoro.fantasycricket.activities.HowToPlayFragment;
import com.calvoro.fantasycricket.activities.SettingsFragment;
import com.calvoro.fantasycricket.classes.NonUnderlinedClickableSpan;
import com.calvoro.fantasycricket.classes.SharePrefs;
import com.calvoro.fantasycricket.classes.UserPreferences;
import com.parse.ParseException;
import com.parse.ParseQuery;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;

/** Profile, settings, help and feedback. Needs stubs/start-servers.sh. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    private static final String TABLET = "sw800dp-w1280dp-h800dp-land";

    /** Calls the API stand-in as another client would; login is "userId:apiKey" or null. */
    private static JSONObject api(String method, String path, String form, String login) {
        try {
            // The login is Base64-encoded from its UTF-8 bytes, so "7:abc" is sent as "NzphYmM=".
            // A null login is passed on as null, which is how sign-up and login are called.
            return new JSONObject(AppDriver.api(method, path, login == null ? null : Base64.getEncoder().encodeToString(login.getBytes(StandardCharsets.UTF_8)), form, 0));
        } catch (JSONException e) {
            // A reply that is not JSON fails the test here, so callers need no checked-exception
            // handling.
            throw new AssertionError(e);
        }
    }

    /** A new e-mail user (password "secret1", name "Jay Player") made through the stand-in's sign-up; returns the e-mail. */
    private static String newUser() {
        // nanoTime makes each address unique, so every call yields a fresh account and server
        // changes from one test cannot reach another.
        String email = "j13" + System.nanoTime() + "@example.com";
        // The body is form-encoded, so the "+" in realName arrives as a space and the stored name
        // is "Jay Player". The reply is ignored; the tests depend only on the account existing.
        api("POST", "signup", "email=" + email + "&realName=Jay+Player&password=secret1", null);
        return email;
    }

    /** What the server answers a login with: userId, apiKey, realName, newsLetters, DND. */
    private static JSONObject serverUser(String email, String password) {
        // Used to read back the server's stored fields after the UI has changed them. On wrong
        // credentials the reply carries "Invalid Credentials" under "name", which the
        // change-password test checks.
        return api("POST", "login", "email=" + email + "&password=" + password, null);
    }

    private static AlertDialog dialog() {
        // Casts the newest dialog Robolectric recorded. It is null when none has shown, and
        // callers then fail with a NullPointerException.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private static void press(int button) {
        dialog().getButton(button).performClick();
        // Settling after the click lets the work that the button started, such as a request or the
        // next dialog, finish before the caller asserts.
        AppDriver.settle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int image(View root, int id) {
        // getCreatedFromResId returns the drawable resource the ImageView was loaded from, so
        // tests can compare it with R.drawable constants.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static <T extends Fragment> T page(FC_HomeActivity home, Class<T> type) {
        // Returns the first top-level fragment of the requested type. The error is thrown when no
        // such fragment exists, for example when a tab was never opened.
        for (Fragment f : home.getSupportFragmentManager().getFragments())
            if (type.isInstance(f))
                return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static View settingsTab(FC_HomeActivity home) {
        // In the tablet layout this menu entry selects the Settings tab inside home instead of
        // starting an activity, so the view comes from the fragment.
        AppDriver.click(home, R.id.menu_settings);
        return page(home, SettingsFragment.class).getView();
    }

    private static View child(Fragment parent) {
        // Settling first commits the pane added by the previous click. Only index 0 is read, so
        // this assumes one pane is open at a time.
        AppDriver.settle();
        return parent.getChildFragmentManager().getFragments().get(0).getView();
    }

    /** Opens the menu of the first tournament of the home list. */
    private static void openFirstTournament(FC_HomeActivity home) {
        ((ListView) home.findViewById(R.id.grid1)).getChildAt(0).findViewById(R.id.linear_tournament).performClick();
        AppDriver.settle();
    }

    // Profile: view and edit the real name

    @Test
    public void profileEditsTheRealNameOnTheServerAndTheParseUserRow() {
        String email = newUser();
        FC_HomeActivity home = AppDriver.login(email, "secret1");
        AppDriver.tap(home.findViewById(R.id.btn_actionbar));
        LeaguesJobsTest.slide();
        AppDriver.tap(home.findViewById(R.id.menu_profile));
        FC_ProfileActivity profile = AppDriver.next(home);
        // Profile fields are read from the decor view because they are TextViews in the activity's
        // content.
        assertEquals("Jay Player", text(profile.getWindow().getDecorView(), R.id.edit_realname));
        assertEquals(email, text(profile.getWindow().getDecorView(), R.id.edit_email));

        AppDriver.click(profile, R.id.btn_editprofile);
        // Clearing the name and saving must be refused. The assertion after the toast shows that
        // the editor stays visible, so edit mode is not left.
        AppDriver.type(profile, R.id.editRealName, "");
        AppDriver.click(profile, R.id.btn_editprofile);
        assertEquals("Please Enter Your Real Name", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.editRealName).getVisibility());

        AppDriver.type(profile, R.id.editRealName, "Jay Renamed");
        AppDriver.click(profile, R.id.btn_editprofile);
        assertEquals("Jay Renamed", text(profile.getWindow().getDecorView(), R.id.edit_realname));
        // The new name is checked three ways: on screen, in the server's login reply, and in the
        // Parse "user" row.
        assertEquals("Jay Renamed", serverUser(email, "secret1").optString("realName"));
        String userId = new UserPreferences(profile).getUserId();
        // The Parse row is updated separately from the server call, so the test polls it with
        // waitUntil instead of reading it once.
        assertTrue(AppDriver.waitUntil(() -> "Jay Renamed".equals(parseName(userId))));
    }

    private static String parseName(String userId) {
        try {
            // getFirst throws a ParseException when no row matches. That case and other query
            // errors return null, which keeps waitUntil polling.
            return ParseQuery.getQuery("user").whereEqualTo("userId", userId).getFirst().getString("name");
        } catch (ParseException e) {
            return null;
        }
    }

    // Change password

    @Test
    public void changePasswordRefusesBadFormsAndTheNewPasswordLogsIn() {
        String email = newUser();
        FC_HomeActivity home = AppDriver.login(email, "secret1");
        AppDriver.click(home, R.id.menu_chngpwd);
        FC_ChangePasswordActivity screen = AppDriver.next(home);
        // Each row is old, new and confirm password followed by the expected toast, and each
        // breaks one rule. In row one "abc" matches its confirmation but is too short. In row two
        // the new password equals the old one. In row three both new passwords are valid but
        // differ.
        String[][] refused = {{"secret1", "abc", "abc", "Password requires min 6 characters"},
                {"secret1", "secret1", "secret1", "New password can not be same as old password"},
                {"secret1", "secret2", "secret3", "Passwords don't match"}};
        for (String[] form : refused) {
            submit(screen, form[0], form[1], form[2]);
            assertEquals(form[3], ShadowToast.getTextOfLatestToast());
        }
        // The old password still logs in, which shows that none of the refused forms reached the
        // server.
        assertEquals(email, serverUser(email, "secret1").optString("email"));

        submit(screen, "secret1", "secret2", "secret2");
        assertEquals("Password has changed successfully", ShadowToast.getTextOfLatestToast());
        // A successful change empties the old-password field.
        assertEquals("", text(screen.getWindow().getDecorView(), R.id.edit_oldpwd));
        assertEquals(email, serverUser(email, "secret2").optString("email"));
        // After the change the old password is rejected by the server.
        assertEquals("Invalid Credentials", serverUser(email, "secret1").optString("name"));
    }

    private static void submit(Activity screen, String old, String changed, String confirm) {
        AppDriver.type(screen, R.id.edit_oldpwd, old);
        AppDriver.type(screen, R.id.edit_newpwd, changed);
        AppDriver.type(screen, R.id.edit_confirmpwd, confirm);
        AppDriver.click(screen, R.id.btn_submit);
    }

    @Test
    public void wrongOldPasswordShowsTheServersMismatchMessage() {
        String email = newUser();
        FC_HomeActivity home = AppDriver.login(email, "secret1");
        // With log display off, the server's error dialog is the newest dialog at once. With logs
        // on, a send-logs prompt comes first, as the failed-request test shows.
        new SharePrefs(home).setDisplayLogs(false);
        AppDriver.click(home, R.id.menu_chngpwd);
        FC_ChangePasswordActivity screen = AppDriver.next(home);
        submit(screen, "wrong12", "secret2", "secret2");
        assertEquals("Password Mismatch", shadowOf(dialog()).getTitle().toString());
        assertEquals("The current password is not correct.", shadowOf(dialog()).getMessage().toString());
    }

    @Test
    @Config(qualifiers = TABLET)
    public void tabletSettingsTabEditsTheNameAndChangesThePassword() {
        String email = newUser();
        FC_HomeActivity home = AppDriver.login(email, "secret1");
        View settings = settingsTab(home);
        // A new account stores its newsletter choice as 0, so the switch starts unchecked.
        assertFalse("a new account's newsletter choice, 0, is shown", ((Switch) settings.findViewById(R.id.newsletters_settings_switch)).isChecked());
        settings.findViewById(R.id.btn_editprofile).performClick();
        ((EditText) settings.findViewById(R.id.edit_realname)).setText(" ");
        settings.findViewById(R.id.btn_editprofile).performClick();
        assertEquals("Please Enter Your Real Name", ShadowToast.getTextOfLatestToast());
        ((EditText) settings.findViewById(R.id.edit_realname)).setText("Tab Player");
        settings.findViewById(R.id.btn_editprofile).performClick();
        AppDriver.settle();
        // The settings header shows the new name only after settling, once the server has
        // answered.
        assertEquals("Tab Player", text(settings, R.id.txt_Username));
        assertEquals("Tab Player", serverUser(email, "secret1").optString("realName"));

        settings.findViewById(R.id.btn_changePassword).performClick();
        // The change-password form is a child fragment of the settings tab, not an activity.
        View form = child(page(home, SettingsFragment.class));
        ((EditText) form.findViewById(R.id.edit_oldpwd)).setText("secret1");
        ((EditText) form.findViewById(R.id.edit_newpwd)).setText("secret9");
        ((EditText) form.findViewById(R.id.edit_confirmpwd)).setText("secret9");
        form.findViewById(R.id.btn_submit).performClick();
        AppDriver.settle();
        assertEquals("Password has changed successfully", ShadowToast.getTextOfLatestToast());
        // A successful change hides the frame that holds the pane.
        assertEquals(View.GONE, settings.findViewById(R.id.frame_settings).getVisibility());
        assertEquals(email, serverUser(email, "secret9").optString("email"));
    }

    @Test
    @Config(qualifiers = TABLET)
    public void tabletSettingsPanesCloseAndLeaveTheTabAnsweringTaps() {
        String email = newUser();
        JSONObject me = serverUser(email, "secret1");
        // Banning user 2 before login gives the Block pane something to load. The ban is
        // authorised with the new account's "userId:apiKey".
        api("PUT", "user/ban", "action=ban&userIds=2", me.optString("userId") + ":" + me.optString("apiKey"));
        FC_HomeActivity home = AppDriver.login(email, "secret1");
        View settings = settingsTab(home);
        // A simulated second lets the pager's slide to the settings tab run before the taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.findViewById(R.id.viewPager).computeScroll(); // the frame that ends the pager's slide to the tab
        // Each pane is opened and then closed through its own button, first the password pane and
        // then the Block pane.
        AppDriver.tap(settings.findViewById(R.id.btn_changePassword));
        AppDriver.tap(child(page(home, SettingsFragment.class)).findViewById(R.id.btn_cancel));
        AppDriver.tap(settings.findViewById(R.id.btn_Block));
        AppDriver.tap(child(page(home, SettingsFragment.class)).findViewById(R.id.img_close));

        AppDriver.tap(settings.findViewById(R.id.btn_editprofile));
        // After both panes close, the edit button still works, which shows the tab keeps answering
        // taps.
        assertTrue(settings.findViewById(R.id.edit_realname).isShown());
    }

    @Test
    @Config(qualifiers = TABLET)
    public void tabletWrongOldPasswordDropsThePanesSpinner() {
        FC_HomeActivity home = AppDriver.login(newUser(), "secret1");
        settingsTab(home).findViewById(R.id.btn_changePassword).performClick();
        View form = child(page(home, SettingsFragment.class));
        ((EditText) form.findViewById(R.id.edit_oldpwd)).setText("wrong12");
        ((EditText) form.findViewById(R.id.edit_newpwd)).setText("secret9");
        ((EditText) form.findViewById(R.id.edit_confirmpwd)).setText("secret9");
        form.findViewById(R.id.btn_submit).performClick();
        // The newest dialog just after submitting is the progress spinner shown while the request
        // runs. After settling it is dismissed even though the server refused the password.
        Dialog spinner = dialog();
        assertTrue(spinner.isShowing());
        AppDriver.settle();
        assertFalse(spinner.isShowing());
    }

    // Newsletter

    @Test
    public void settingsNewsletterSwitchUnsubscribesAndSubscribes() {
        String email = newUser();
        FC_HomeActivity home = AppDriver.login(email, "secret1");
        AppDriver.click(home, R.id.menu_settings);
        FC_SettingsActivity settings = AppDriver.next(home);
        Switch newsletters = settings.findViewById(R.id.newsletters_settings_switch);
        assertFalse("a new account's newsletter choice, 0, is shown", newsletters.isChecked());
        // The switch is already unchecked, so this setChecked(false) does not change its state and
        // fires no listener. The "0" that follows is the account's stored default.
        newsletters.setChecked(false);
        AppDriver.settle();
        assertEquals("0", serverUser(email, "secret1").optString("newsLetters"));
        newsletters.setChecked(true);
        AppDriver.settle();
        // The server stores the newsletter choice as the string "1" or "0".
        assertEquals("1", serverUser(email, "secret1").optString("newsLetters"));
    }

    // League invitations on and off (the notifications tab's "stop invites" is in LeaguesJobsTest)

    @Test
    public void settingsDoNotDisturbSwitchStopsAndRestartsInvitesOnTheServer() {
        String email = newUser();
        FC_HomeActivity home = AppDriver.login(email, "secret1");
        AppDriver.click(home, R.id.menu_settings);
        FC_SettingsActivity settings = AppDriver.next(home);
        Switch doNotDisturb = settings.findViewById(R.id.leagueInivitation_settings_switch);
        doNotDisturb.setChecked(true);
        AppDriver.settle();
        // Turning on the switch updates both the server's DND flag and the local UserPreferences
        // copy.
        assertTrue(serverUser(email, "secret1").optBoolean("DND"));
        assertTrue(new UserPreferences(settings).getDnd());
        doNotDisturb.setChecked(false);
        AppDriver.settle();
        assertFalse(serverUser(email, "secret1").optBoolean("DND"));
        assertFalse(new UserPreferences(settings).getDnd());
    }

    @Test
    public void settingsOpenedWhileTheNotificationsTabStartsInvitesSurviveItsAnswer() {
        String email = newUser();
        FC_HomeActivity home = AppDriver.login(email, "secret1");
        ((ViewGroup) home.findViewById(R.id.layout_tabs)).getChildAt(4).performClick();
        AppDriver.settle();
        // Settings opens without settling after this click, so the start-invites request is still
        // running when the settings activity appears.
        home.findViewById(R.id.btn_startleagueinvites).performClick();
        home.findViewById(R.id.menu_settings).performClick();
        FC_SettingsActivity settings = AppDriver.next(home);
        assertFalse(serverUser(email, "secret1").optBoolean("DND"));
        // The answer to that request must not close the settings activity that opened meanwhile.
        assertFalse(settings.isFinishing());
    }

    // Local preferences

    @Test
    public void localPreferencesAreKeptWhenSettingsOpenAgain() {
        // Only local preferences change here, so the shared account is used.
        FC_HomeActivity home = AppDriver.login(AppDriver.EMAIL, AppDriver.PASSWORD);
        AppDriver.click(home, R.id.menu_settings);
        FC_SettingsActivity settings = AppDriver.next(home);
        ((Switch) settings.findViewById(R.id.displayLogs_settings_switch)).setChecked(false);
        ((Switch) settings.findViewById(R.id.autorefresh_livescore_switch)).setChecked(false);
        ((Spinner) settings.findViewById(R.id.spin_fb)).setSelection(0);
        ((Spinner) settings.findViewById(R.id.spin_twit)).setSelection(2);
        AppDriver.settle();
        // The activity is finished and opened again so the assertions read saved preferences, not
        // the live widgets.
        settings.finish();

        AppDriver.click(home, R.id.menu_settings);
        FC_SettingsActivity again = AppDriver.next(home);
        assertFalse(((Switch) again.findViewById(R.id.displayLogs_settings_switch)).isChecked());
        assertFalse(((Switch) again.findViewById(R.id.autorefresh_livescore_switch)).isChecked());
        // Selection 0 of the Facebook spinner is "Always" and selection 2 of the Twitter spinner
        // is "Never". spin_gp was never touched, so it shows its default, "Ask".
        assertEquals("Always", ((Spinner) again.findViewById(R.id.spin_fb)).getSelectedItem());
        assertEquals("Ask", ((Spinner) again.findViewById(R.id.spin_gp)).getSelectedItem());
        assertEquals("Never", ((Spinner) again.findViewById(R.id.spin_twit)).getSelectedItem());
    }

    // Blocked users

    @Test
    @Config(qualifiers = TABLET)
    public void blockedUsersAreListedAndUnblocked() {
        String email = newUser();
        JSONObject me = serverUser(email, "secret1");
        String login = me.optString("userId") + ":" + me.optString("apiKey");
        // The userIds are separated by "|", so both user 2 and user 3 are banned.
        api("PUT", "user/ban", "action=ban&userIds=2|3", login);
        FC_HomeActivity home = AppDriver.login(email, "secret1");
        View settings = settingsTab(home);
        settings.findViewById(R.id.btn_Block).performClick();
        View blocked = child(page(home, SettingsFragment.class));
        ListView list = blocked.findViewById(R.id.listview_fantasyusers);
        // The pane lists both banned users, and row 0 is user 2.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Sam Rival", text(list.getChildAt(0), R.id.txt_username));

        ((CheckBox) list.getChildAt(0).findViewById(R.id.chk_friend)).performClick();
        blocked.findViewById(R.id.btn_inviteusers).performClick();
        AppDriver.settle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(1, api("GET", "user/blocked", null, login).optJSONArray("list").length());
        assertEquals("3", api("GET", "user/blocked", null, login).optJSONArray("list").optJSONObject(0).optString("userId"));
    }

    @Test
    public void blockedUsersAreListedUnblockedAndClosedOnAPhone() {
        String email = newUser();
        JSONObject me = serverUser(email, "secret1");
        String login = me.optString("userId") + ":" + me.optString("apiKey");
        api("PUT", "user/ban", "action=ban&userIds=2", login);
        FC_HomeActivity home = AppDriver.login(email, "secret1");
        AppDriver.click(home, R.id.menu_settings);
        FC_SettingsActivity settings = AppDriver.next(home);
        AppDriver.click(settings, R.id.btn_Block);
        ListView list = settings.findViewById(R.id.listview_fantasyusers);
        assertEquals("Sam Rival", text(list.getChildAt(0), R.id.txt_username));

        ((CheckBox) list.getChildAt(0).findViewById(R.id.chk_friend)).performClick();
        AppDriver.click(settings, R.id.btn_inviteusers);
        // On a phone the list empties as soon as the click returns, and the server's blocked list
        // is empty too.
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, api("GET", "user/blocked", null, login).optJSONArray("list").length());
        AppDriver.click(settings, R.id.img_close);
        // Closing removes the list view from the activity, so the lookup returns null.
        assertNull(settings.findViewById(R.id.listview_fantasyusers));
    }

    // Rate the app

    @Test
    public void rateFromTheMenuOpensThePlayStorePage() {
        FC_HomeActivity home = AppDriver.login(AppDriver.EMAIL, AppDriver.PASSWORD);
        AppDriver.click(home, R.id.menu_rate);
        assertEquals("Rate this app", shadowOf(dialog()).getTitle().toString());
        // In this dialog the negative button is the one that goes on to rate the app.
        press(DialogInterface.BUTTON_NEGATIVE);
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store intent is a VIEW action on a market details URI for the app's package.
        assertEquals("market://details?id=com.calvoro.fantasycricket", store.getDataString());
    }

    @Test
    public void fifthLaunchAsksToShareAndNoThanksEndsTheAsking() {
        // The launch counter is set to 4 before login, so this launch is the one that shows the
        // share prompt. commit writes the value synchronously, before the app reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putInt("NCount", 4).commit();
        FC_HomeActivity home = AppDriver.login(AppDriver.EMAIL, AppDriver.PASSWORD);
        // The positive button is "No thanks". After the main looper idles, "Check" is set, and
        // that flag ends the asking.
        sharePrompt().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(home).getBoolean("Check", false));
    }

    /** The launch-count prompt, while it is showing. */
    private static AlertDialog sharePrompt() {
        // All shown dialogs are searched by title because a newer dialog may cover the prompt.
        // String.valueOf turns a null title into "null" rather than throwing.
        for (Dialog shown : ShadowAlertDialog.getShownDialogs())
            if (shown instanceof AlertDialog && shown.isShowing() && "Share Fantasy Cricket".equals(String.valueOf(shadowOf((AlertDialog) shown).getTitle())))
                return (AlertDialog) shown;
        // Null means the prompt is not showing, which the remind-later test asserts.
        return null;
    }

    // Feedback

    @Test
    public void feedbackOpensTheFormWithTheUsersEmailAndId() {
        FC_HomeActivity home = AppDriver.login(AppDriver.EMAIL, AppDriver.PASSWORD);
        AppDriver.click(home, R.id.menu_feedback);
        Activity form = AppDriver.next(home);
        // The feedback form comes from a library, so it is identified by class name and not by an
        // app class.
        assertEquals("com.atlassian.jconnect.droid.activity.FeedbackActivity", form.getClass().getName());
        assertEquals(AppDriver.EMAIL, form.getIntent().getStringExtra("email"));
        // The shared account's id, "1", is passed as a string extra alongside its e-mail.
        assertEquals("1", form.getIntent().getStringExtra("userId"));
    }

    // Send error logs

    @Test
    public void failedRequestOffersToSendTheLogThenShowsTheError() {
        String email = newUser();
        FC_HomeActivity home = AppDriver.login(email, "secret1");
        AppDriver.click(home, R.id.menu_chngpwd);
        FC_ChangePasswordActivity screen = AppDriver.next(home);
        submit(screen, "wrong12", "secret2", "secret2");
        // With log display left on, a failed request first offers to send the log. Only after its
        // positive button does the server's error dialog appear.
        assertEquals(screen.getString(R.string.send_logs_title), shadowOf(dialog()).getTitle().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Password Mismatch", shadowOf(dialog()).getTitle().toString());
    }

    // How to play

    @Test
    public void howToPlayShowsItsSlidesTheWebsiteLinkAndAdvances() {
        FC_HomeActivity home = AppDriver.login(AppDriver.EMAIL, AppDriver.PASSWORD);
        AppDriver.click(home, R.id.menu_help);
        FC_HowToPlayActivity howToPlay = AppDriver.next(home);
        ViewPager pager = howToPlay.findViewById(R.id.viewPager);
        // The phone pager holds three slides, and the first shows the first phone help image.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(R.drawable.phone_help_screen1, image(pager.getChildAt(0), R.id.img_help));
        Spanned link = (Spanned) ((TextView) howToPlay.findViewById(R.id.txt_websiteLink)).getText();
        // The website link is a clickable span, and its URL is read from the first
        // NonUnderlinedClickableSpan.
        assertEquals("http://www.sportsleague.example/how-to-play",
                link.getSpans(0, link.length(), NonUnderlinedClickableSpan.class)[0].getURL());

        // Ten simulated seconds let the pager advance on its own to the second slide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, pager.getCurrentItem());
        // The page indicator marks the current page, so the second dot turns yellow.
        assertEquals(R.drawable.yellow_dot_image, image(howToPlay.getWindow().getDecorView(), R.id.imgTwo));
    }

    @Test
    @Config(qualifiers = TABLET)
    public void tabletHowToPlayTabShowsItsSlides() {
        FC_HomeActivity home = AppDriver.login(AppDriver.EMAIL, AppDriver.PASSWORD);
        AppDriver.click(home, R.id.menu_help);
        View tab = page(home, HowToPlayFragment.class).getView();
        ViewPager pager = tab.findViewById(R.id.viewPager);
        // getChildCount counts the page views the tablet pager has attached, two here, not the
        // adapter's page count.
        assertEquals(2, pager.getChildCount());
        assertEquals(R.drawable.help2, image(pager.getChildAt(0), R.id.img_help));
    }

    // In-context help and the team-building demo

    @Test
    public void teamDemoShowsOnceAndTheTeamHelpOpensAndCloses() {
        FC_HomeActivity home = AppDriver.login(AppDriver.EMAIL, AppDriver.PASSWORD);
        openFirstTournament(home);
        AppDriver.click(home, R.id.btn_manageteam);
        // The first visit to team management shows the drag-and-drop demo, and skipping it removes
        // its views.
        assertEquals("You can select and remove player using drag and drop feature.", text(home.getWindow().getDecorView(), R.id.tut_msg));
        AppDriver.tap(home.findViewById(R.id.skip_demo));
        assertEquals(null, home.findViewById(R.id.tut_msg));

        home.onBackPressed();
        AppDriver.settle();
        AppDriver.click(home, R.id.btn_manageteam);
        // A second visit shows no demo, so it appears only once.
        assertEquals(null, home.findViewById(R.id.tut_msg));
        AppDriver.click(home, R.id.img_howtoplay);
        AppDriver.click(home, R.id.btn_closehelp);
        // The team help opened from img_howtoplay is removed entirely by its close button.
        assertEquals(null, home.findViewById(R.id.btn_closehelp));
    }

    @Test
    public void leaderboardAndLeagueHelpOpenFromTheHeaderAndClose() {
        FC_HomeActivity home = AppDriver.login(AppDriver.EMAIL, AppDriver.PASSWORD);
        openFirstTournament(home);
        AppDriver.click(home, R.id.btn_leaderboard);
        // Each screen's header button opens help listing its own string-array points, first for
        // the leaderboard and then for leagues.
        openAndCloseHelp(home, R.id.btn_header_leaderboard, R.array.leaderboard_help);
        home.onBackPressed();
        AppDriver.settle();
        AppDriver.click(home, R.id.btn_league);
        openAndCloseHelp(home, R.id.btn_header_publicleague, R.array.league_help);
    }

    /** The header button shows the screen's help points and hides itself until the help is closed. */
    private static void openAndCloseHelp(FC_HomeActivity home, int button, int points) {
        AppDriver.click(home, button);
        // The help list shows one row for each entry in the given string array.
        assertEquals(home.getResources().getStringArray(points).length, ((ListView) home.findViewById(R.id.listview_help)).getCount());
        // The header button stays hidden while the help is open and reappears once it is closed.
        assertEquals(View.GONE, home.findViewById(button).getVisibility());
        AppDriver.click(home, R.id.img_closehelp);
        assertEquals(null, home.findViewById(R.id.listview_help));
        assertEquals(View.VISIBLE, home.findViewById(button).getVisibility());
    }

    // Rules the jobs rest on

    @Test
    public void profileCancelAndAnUnchangedNameSendNothing() {
        String email = newUser();
        FC_HomeActivity home = AppDriver.login(email, "secret1");
        AppDriver.click(home, R.id.menu_profile);
        FC_ProfileActivity profile = AppDriver.next(home);
        AppDriver.click(profile, R.id.btn_editprofile);
        AppDriver.type(profile, R.id.editRealName, "Not Kept");
        // Cancelling discards the typed name and restores the saved one.
        AppDriver.click(profile, R.id.btn_cancelprofile);
        assertEquals("Jay Player", text(profile.getWindow().getDecorView(), R.id.edit_realname));

        AppDriver.click(profile, R.id.btn_editprofile);
        AppDriver.click(profile, R.id.btn_editprofile);
        // Pressing edit and then save with no change gives a toast and sends nothing, so the
        // server keeps the old name.
        assertEquals("You have not changed anything", ShadowToast.getTextOfLatestToast());
        assertEquals("Jay Player", serverUser(email, "secret1").optString("realName"));
    }

    @Test
    public void googlePlusUsersHaveNoPasswordToChange() {
        // AppDriver.launch returns the first activity, which here is the login screen.
        FC_LoginActivity login = (FC_LoginActivity) AppDriver.launch();
        AppDriver.click(login, R.id.google_plus_sign_in_button);
        FC_HomeActivity home = AppDriver.next(login);
        // Accounts signed in through Google have no password, so the change-password entry is
        // hidden.
        assertEquals(View.GONE, home.findViewById(R.id.menu_chngpwd).getVisibility());
    }

    @Test
    public void remindMeLaterKeepsThePromptAwayForADay() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putInt("NCount", 4).commit();
        AppDriver.login(AppDriver.EMAIL, AppDriver.PASSWORD);
        // The neutral button is "remind me later", and it sets the "later" flag.
        sharePrompt().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs.getBoolean("later", false));

        // A relaunch with "later" set lands on home without the prompt and leaves the counter at
        // 5.
        assertTrue(AppDriver.launch() instanceof FC_HomeActivity);
        assertEquals(null, sharePrompt());
        assertEquals(5, prefs.getInt("NCount", 0));
    }
}

