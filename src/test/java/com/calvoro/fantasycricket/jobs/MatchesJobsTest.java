/*
 * Drives the app end to end under Robolectric through its match screens: live scores, fixtures,
 * match reminders, results, the user's team per match, player statistics, rules, pushes, the
 * Notifications tab and the release prompt. Each test logs in through AppDriver, which starts the
 * home activity. It then moves through tabs, tournament menus and list rows with the static
 * helpers at the bottom. After each step it calls AppDriver.settle so queued work and requests can
 * finish, and it checks screen text joined by "|". Some tests set up their state through direct
 * API calls. These are a signup, a login and a team post, and their responses give the userId and
 * apiKey used for authorised calls.
 */
package com.calvoro.fantasycricket.jobs;

import static com.calvoro.fantasycricket.AppDriver.texts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.calvoro.fantasycricket.AppDriver;
import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.activities.FC_HomeActivity;
import com.calvoro.fantasycricket.adapters.FixtureAdapter;
import com.calvoro.fantasycricket.classes.SharePrefs;
import com.calvoro.fantasycricket.classes.UserPreferences;
import com.calvoro.fantasycricket.fragments.ManageTeamFragment;
import com.calvoro.fantasycricket.model.FC_SingleFixture;
import com.calvoro.fantasycricket.services.FC_ReminderReceiver;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Live scores, a live match, fixtures, match reminders, results, the user's team per
 * match, player statistics, rules, GCM pushes, the Notifications tab and the new-release prompt,
 * run from the launcher against the servers (stubs/start-servers.sh).
 */
@RunWith(RobolectricTestRunner.class)
public class MatchesJobsTest {
    /**
     * Password for every user made by newUser and userWithTeam. Tests that log in as
     * AppDriver.EMAIL use AppDriver.PASSWORD instead.
     */
    private static final String PASSWORD = "secret1";
    /** Home pager pages of a phone. */
    private static final int LIVE = 1, FIXTURES = 2, NOTIFICATIONS = 4;

    // Live scores

    @Test
    public void liveScoresListRefreshedByPullAndByThePoll() {
        FC_HomeActivity home = AppDriver.login(AppDriver.EMAIL, AppDriver.PASSWORD);
        tab(home, LIVE);
        ListView list = home.findViewById(R.id.liveScore_listView);
        assertTrue(texts(list).contains("Mumbai Mavericks vs Delhi Dynamos|DEL|118/3 (15)|2|MUM|158/7 (20)"));

        // The refresh listener is called directly. The request is queued first, so it can be seen
        // before settle runs it.
        pull((SwipeRefreshLayout) list.getParent());
        assertTrue(requested().contains("livescores"));
        AppDriver.settle();
        // After settle the list holds the refreshed response, which has a second match row.
        assertTrue(texts(list).contains("North Harbour vs South Bay"));

        // Two idle minutes on the main looper let the screen's periodic poll queue another
        // live-scores request with no user action.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        assertTrue(requested().contains("livescores"));
    }

    // A live match

    @Test
    public void liveMatchShowsScoreboardFullScorecardAndMyFantasyPoints() {
        FC_HomeActivity home = AppDriver.login(userWithTeam(), PASSWORD);
        tab(home, LIVE);
        // Opening the first live match shows the user's fantasy points first. The total is worked
        // out as in the next comment: 54 + 40 + 46 = 140.
        row(home, R.id.liveScore_listView, 0);
        View match = home.findViewById(R.id.frame_UserTeam);
        // captain Arjun Rao 18 x 3, vice captain Nikhil Joshi 20 x 2, the other nine 46
        assertTrue(texts(match).contains("Total points|140|Arjun Rao|Mumbai Mavericks|54|Aman Gupta|Delhi Dynamos|44|Nikhil Joshi|Mumbai Mavericks|40|"));

        // The chase line only appears after switching to the live view.
        assertFalse(texts(match).contains("DEL need"));
        AppDriver.click(home, R.id.txt_live);
        // The chase numbers follow from the scores. The target is 158 + 1 = 159, and the runs
        // needed are 159 - 118 = 41. The balls left are (20 - 15) x 6 = 30. The current rate is
        // 118 / 15 = 7.866..., shown as 7.87.
        assertTrue(texts(match).contains("|DEL need 41 runs in 30 balls|DEL|CRR : 7.87|Target : 159|Gupta|48|35|"));
        // Equal first and last index means the chase line appears exactly once, so switching views
        // must not add a second header.
        assertEquals(texts(match).indexOf("DEL need"), texts(match).lastIndexOf("DEL need"));
        AppDriver.click(home, R.id.txt_fullscore);
        assertTrue(texts(match).contains("|DEL need 41 runs in 30 balls|Mumbai Mavericks 158/7 (20)|1st Innings|Batsman|R|B|4s|6s|SR|Rohan Mehta|not out|61|40|"));
        // The full scorecard keeps the same single chase line above the innings tables.
        assertEquals(texts(match).indexOf("DEL need"), texts(match).lastIndexOf("DEL need"));
    }

    /**
     * Six 10-second steps cover one minute of polling. Only the live scorecard and live points
     * paths are counted. The count must be at least one and at most four, so the screen must poll
     * without polling at every step. Settle after each count runs the queued requests, so
     * requested() does not count them again.
     */
    @Test
    public void liveMatchPollsAtTheServersIntervals() {
        FC_HomeActivity home = AppDriver.login(userWithTeam(), PASSWORD);
        tab(home, LIVE);
        row(home, R.id.liveScore_listView, 0);
        AppDriver.click(home, R.id.txt_live);
        int polls = 0;
        for (int second = 0; second < 60; second += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            for (String path : requested())
                if (path.equals("livescorecard") || path.equals("livepoints"))
                    polls++;
            AppDriver.settle();
        }
        assertTrue(String.valueOf(polls), polls > 0 && polls <= 4);
    }

    // Upcoming fixtures

    @Test
    public void upcomingFixturesOnThePhoneTabFilteredByTournament() {
        FC_HomeActivity home = AppDriver.login(AppDriver.EMAIL, AppDriver.PASSWORD);
        tab(home, FIXTURES);
        ListView list = home.findViewById(R.id.listview_fixture);
        // Fixtures come in date order, and each row ends with its Remind button label.
        assertTrue(texts(list).startsWith("Mumbai Mavericks vs Delhi Dynamos at Harbour Oval|19 April 2030, 15:30 GMT|Remind|"
                + "North Harbour vs South Bay at Harbour Oval|10 July 2030, 10:00 GMT|Remind|"));

        Spinner tournaments = home.findViewById(R.id.spinner_tournament);
        assertEquals(View.VISIBLE, tournaments.getVisibility());
        // Spinner position 2 selects the second tournament, so only its fixture stays in the list.
        tournaments.setSelection(2);
        AppDriver.settle();
        assertEquals("North Harbour vs South Bay at Harbour Oval|10 July 2030, 10:00 GMT|Remind|", texts(list));
    }

    /**
     * These qualifiers pick a large landscape screen, where the fixtures pane frame_fixture sits
     * next to the live-score list on the same page.
     */
    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    public void tabletShowsTheFixturesBesideTheLiveScores() {
        FC_HomeActivity home = AppDriver.login(AppDriver.EMAIL, AppDriver.PASSWORD);
        tab(home, LIVE);
        assertTrue(texts(home.findViewById(R.id.liveScore_listView)).contains("Mumbai Mavericks vs Delhi Dynamos|DEL|118/3 (15)"));
        assertTrue(texts(home.findViewById(R.id.frame_fixture)).contains("North Harbour vs South Bay at Harbour Oval|10 July 2030, 10:00 GMT"));
    }

    /**
     * On the tablet, pulling the fixtures pane opens a progress dialog. The dialog must close once
     * the response has been handled by settle.
     */
    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    public void tabletFixturesPaneSpinnerGoesWithTheAnswer() {
        FC_HomeActivity home = AppDriver.login(AppDriver.EMAIL, AppDriver.PASSWORD);
        tab(home, LIVE);
        pull(home.findViewById(R.id.frame_fixture).findViewById(R.id.swipeRefresh_Fixture));
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner.isShowing());
        AppDriver.settle();
        assertFalse(spinner.isShowing());
    }

    // A tournament's fixtures

    @Test
    public void tournamentFixturesFromItsMenuAndFromManageTeam() {
        FC_HomeActivity home = AppDriver.login(userWithTeam(), PASSWORD);
        // Opened from the tournament's menu, the list holds only that tournament's single fixture.
        menu(home, "Premier T20 Cup", R.id.btn_tournament_fixtures);
        assertEquals("Mumbai Mavericks vs Delhi Dynamos at Harbour Oval|19 April 2030, 15:30 GMT|Remind|",
                texts(home.findViewById(R.id.frame_tournament)));

        // Back returns to the tournament menu, so Manage Team can be opened. Its fixtures icon
        // must show the same fixture under a Fixtures heading.
        home.onBackPressed();
        AppDriver.settle();
        AppDriver.click(home, R.id.btn_manageteam);
        AppDriver.click(home, R.id.img_fixture);
        assertTrue(texts(home.findViewById(R.id.frame_tournament)).endsWith("|Fixtures|Mumbai Mavericks vs Delhi Dynamos at Harbour Oval|19 April 2030, 15:30 GMT|Remind|"));
    }

    // A match reminder

    @Test
    public void matchReminderFiresItsNotificationIsCancelledAndComesBackAfterBoot() throws Exception {
        FC_HomeActivity home = AppDriver.login(AppDriver.EMAIL, AppDriver.PASSWORD);
        tab(home, FIXTURES);
        View alarm = ((ListView) home.findViewById(R.id.listview_fixture)).getChildAt(0).findViewById(R.id.btn_reminder);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE));
        // The reminder is expected two hours before the 15:30 GMT start, so at 13:30 GMT. The
        // assertions allow 60000 ms, one minute, either way.
        long twoHoursBefore = gmt("19-04-2030 15:30") - 2 * 3600000L;

        // The first tap schedules the alarm. It also stores the match name in the MatchReminder
        // set, which is read by reminders().
        alarm.performClick();
        ShadowAlarmManager.ScheduledAlarm set = alarms.getNextScheduledAlarm();
        assertTrue(Math.abs(set.triggerAtTime - twoHoursBefore) < 60000);
        assertTrue(reminders().contains("Mumbai Mavericks vs Delhi Dynamos"));
        // Sending the alarm's PendingIntent fires the reminder receiver as the alarm would. The
        // receiver shows a notification with tag t1001 and id 1000, and its content intent carries
        // Type preMatchAlert. The receiver also removes the fired match from the stored set.
        set.operation.send();
        AppDriver.settle();
        NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getNotification("t1001", 1000);
        assertEquals("Mumbai Mavericks vs Delhi Dynamos match is about to begin. Please change your team before the game starts!",
                notificationText(shown));
        assertEquals("preMatchAlert", shadowOf(shown.contentIntent).getSavedIntent().getStringExtra("Type"));
        assertFalse(reminders().contains("Mumbai Mavericks vs Delhi Dynamos"));

        // Two more taps set the reminder and then cancel it. That leaves no alarm and no stored
        // name, so the button acts as a toggle.
        alarm.performClick();
        alarm.performClick();
        assertNull(alarms.getNextScheduledAlarm());
        assertFalse(reminders().contains("Mumbai Mavericks vs Delhi Dynamos"));

        // Clearing the shadow's alarm list after setting a reminder acts like a reboot dropping
        // all alarms. BOOT_COMPLETED must then bring the alarm back from the stored set, at the
        // same time as before.
        alarm.performClick();
        alarms.getScheduledAlarms().clear();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        AppDriver.settle();
        assertTrue(Math.abs(alarms.getNextScheduledAlarm().triggerAtTime - twoHoursBefore) < 60000);
    }

    // Results and a full scorecard

    @Test
    public void matchResultsAndTheFullScorecardOfOne() {
        FC_HomeActivity home = AppDriver.login(AppDriver.EMAIL, AppDriver.PASSWORD);
        menu(home, "Premier T20 Cup", R.id.btn_result);
        View screen = home.findViewById(R.id.frame_tournament);
        // The results list shows each match summary and its man of the match before any row is
        // opened.
        assertTrue(texts(screen).contains("Mumbai Mavericks won by 18 runs|Man Of The Match: Rohan Mehta|"));
        row(home, R.id.listview_matchresult, 0);
        // Opening the first result shows its batting table. On this screen the table has an extra
        // Pts column of fantasy points.
        assertTrue(texts(screen).contains("1st Innings|Batsman|R|B|4s|6s|SR|Pts|Rohan Mehta|c Rao b Khan|54|38|6|2|142.1|72|"));
    }

    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    public void tabletMatchResultsShowTheResultAboveTheScorecard() {
        FC_HomeActivity home = AppDriver.login(AppDriver.EMAIL, AppDriver.PASSWORD);
        menu(home, "Premier T20 Cup", R.id.btn_result);
        // On the tablet, the summary text view sits above the scorecard. waitUntil polls until the
        // first result's summary is filled in, and the test asserts the polling did not give up.
        assertTrue(AppDriver.waitUntil(() -> "Mumbai Mavericks won by 18 runs".equals(
                ((TextView) home.findViewById(R.id.txt_matchsummary)).getText().toString())));
    }

    // The user's team per match

    @Test
    public void myTeamOfAFinishedMatchWithItsPoints() {
        FC_HomeActivity home = AppDriver.login(userWithTeam(), PASSWORD);
        menu(home, "Premier T20 Cup", R.id.btn_userteam);
        // listview_matcheresult is the match list of the user-team screen. Opening its first row
        // shows the saved team with the server's total.
        row(home, R.id.listview_matcheresult, 0);
        // the server's total: captain x2, vice captain x1.5
        assertTrue(texts(home.findViewById(R.id.frame_tournament)).contains("|Total points|416|Arjun Rao|31|0|2|1/3|41|Nikhil Joshi|"));
    }

    @Test
    public void myTeamOfAMatchWithoutATeamShowsTheServersMessage() {
        // A fresh user has no team, so the server answers with a message that the app shows as a
        // toast.
        FC_HomeActivity home = AppDriver.login(newUser(), PASSWORD);
        new SharePrefs(home).setDisplayLogs(false);
        menu(home, "Premier T20 Cup", R.id.btn_userteam);
        row(home, R.id.listview_matcheresult, 0);
        assertEquals("You did not create a team in this tournament.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myTeamOfAMatchShownAgainOnASecondVisit() {
        FC_HomeActivity home = AppDriver.login(userWithTeam(), PASSWORD);
        menu(home, "Premier T20 Cup", R.id.btn_userteam);
        row(home, R.id.listview_matcheresult, 0);
        // Two backs return from the team and the match list to the tournament menu. The second
        // visit must show the team again, not an empty or stale screen.
        home.onBackPressed();
        AppDriver.settle();
        home.onBackPressed();
        AppDriver.settle();
        AppDriver.click(home, R.id.btn_userteam);
        row(home, R.id.listview_matcheresult, 0);
        assertTrue(texts(home.findViewById(R.id.frame_tournament)).contains("|Total points|416|Arjun Rao|31|0|2|1/3|41|Nikhil Joshi|"));
    }

    // Player statistics

    @Test
    public void playerStatisticsInPointsOrderSearchedAndOpened() {
        FC_HomeActivity home = AppDriver.login(AppDriver.EMAIL, AppDriver.PASSWORD);
        menu(home, "Premier T20 Cup", R.id.btn_viewstats);
        ListView list = home.findViewById(R.id.listView_viewstats);
        // Rows are numbered by fantasy points in descending order, 155 then 150.
        assertTrue(texts(list).startsWith("1.|Ravi Kumar|Delhi Dynamos|155|2.|Imran Khan|Mumbai Mavericks|150|3.|Karan Malhotra|"));

        // The search matches "khan" against a name written with a capital K. The row keeps its
        // rank "2." from the full list rather than being renumbered.
        AppDriver.type(home, R.id.edit_searchplayer, "khan");
        AppDriver.settle();
        assertEquals("2.|Imran Khan|Mumbai Mavericks|150|", texts(list));
        // Tapping a row opens the player profile. The stats icon on the row opens the statistics
        // view, which shows points, price and batting and bowling figures.
        row(home, R.id.listView_viewstats, 0);
        assertTrue(texts(home.findViewById(R.id.frame_tournament)).contains("Imran Khan|Mumbai Mavericks|Price: |$8.5M|Nationality|India|"));
        home.onBackPressed();
        AppDriver.settle();
        list.getChildAt(0).findViewById(R.id.img_playerstats).performClick();
        AppDriver.settle();
        assertTrue(texts(home.findViewById(R.id.frame_tournament)).contains("Fantasy points|150|Price|8.5|Batting|Matches|6|Runs|40|Bowling|Wickets|14|"));
    }

    // Rules

    @Test
    public void rulesAndPointsSystem() {
        FC_HomeActivity home = AppDriver.login(AppDriver.EMAIL, AppDriver.PASSWORD);
        menu(home, "Premier T20 Cup", R.id.btn_rules);
        // The whole rules screen is compared exactly. Each section is followed by an empty text,
        // which shows up as "||".
        assertEquals("Batting|Run|1 point||Bowling|Wicket|20 points||Fielding|Catch|8 points||Special|Captain|double points||Notes|Pick 11 players within the budget.|At least one wicketkeeper.|",
                texts(home.findViewById(R.id.frame_tournament)));
    }

    // A GCM push

    @Test
    public void gcmPushesShowTheNotificationOfTheirType() {
        String email = newUser();
        FC_HomeActivity home = AppDriver.login(email, PASSWORD);
        // The userId saved at login must match the push payload, or the push is ignored, as the
        // last push in this test shows.
        String userId = new UserPreferences(home).getUserId();
        // Pausing the home makes the app post system notifications. A resumed home shows an in-app
        // dialog instead, as the tests below that tap a dialog rely on.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);

        // A pre-match alert is posted under tag t1001 with id 1000. Its content intent opens the
        // home with the push's tournamentId.
        push(userId, "preMatchAlert", "Match 3 starts soon", "");
        Notification alert = shadowOf(notifications).getNotification("t1001", 1000);
        assertEquals("Match 3 starts soon", notificationText(alert));
        Intent opens = shadowOf(alert.contentIntent).getSavedIntent();
        assertEquals(FC_HomeActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("t1001", opens.getStringExtra("tournamentId"));

        // A release push is posted under tag newRelease with id 1004, and it opens the store page
        // for the app's package.
        push(userId, "newRelease", "Version 2.0 is out", "2.0");
        Notification release = shadowOf(notifications).getNotification("newRelease", 1004);
        assertEquals("New Release", release.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("market://details?id=com.calvoro.fantasycricket", shadowOf(release.contentIntent).getSavedIntent().getDataString());

        // A push addressed to another userId must post nothing. Here that is checked at the id
        // 1002 slot of the t1001 tag.
        push("someone-else", "top20Users", "Not for this user", "");
        assertNull(shadowOf(notifications).getNotification("t1001", 1002));
    }

    @Test
    public void scoreUpdatedNotificationOpensTheLeaderboardOnAHomeStartedFromIt() {
        // The home built from the tapped notification's intent must open the leaderboard of the
        // pushed tournament.
        FC_HomeActivity home = homeFromNotification("updatesInLeaderBoard", 1001);
        assertNotNull(home.findViewById(R.id.frame_tournament).findViewById(R.id.listview_leaderboard));
    }

    @Test
    public void preMatchAlertNotificationOpensTheTeamOnAHomeStartedFromIt() {
        // A pre-match alert must open the team screen of tournament t1001 on a home started from
        // it.
        assertEquals("t1001", shownTeam(homeFromNotification("preMatchAlert", 1000)));
    }

    @Test
    public void changeOnAnotherTournamentsAlertOpensThatTournamentsTeam() {
        FC_HomeActivity home = AppDriver.login(newUser(), PASSWORD);
        // Manage Team of the second tournament shows t1002. The pre-match alert for t1001 then
        // arrives while the home is resumed, so the app asks with a dialog. Confirming it switches
        // the team screen to t1001.
        menu(home, "Coastal Test Series", R.id.btn_manageteam);
        assertEquals("t1002", shownTeam(home));
        push(new UserPreferences(home).getUserId(), "preMatchAlert", "Match 3 starts soon", "");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle();
        assertEquals("t1001", shownTeam(home));
    }

    // The Notifications tab

    @Test
    public void notificationsTabListsAcknowledgesAndClearsUpdates() {
        String email = newUser();
        FC_HomeActivity home = AppDriver.login(email, PASSWORD);
        tab(home, NOTIFICATIONS);
        ListView list = home.findViewById(R.id.list_notification);
        // Child 0 is the Updates header with its Clear button. Children 1 and 2 are the two
        // updates, and child 3 is the one row with an Update team button.
        assertEquals("Updates|Clear|Match 1 points are in: check your leaderboard.|Coastal Test Series is open: build your team.|"
                + "Update team|Mumbai Mavericks vs Delhi Dynamos starts soon: update your team.|", texts(list));
        // The tab label at the Notifications index counts all three entries.
        assertEquals("Notifications (3)", ((TextView) ((ViewGroup) home.findViewById(R.id.layout_tabs)).getChildAt(NOTIFICATIONS)).getText());

        // Update team opens the team screen, where TRANSFERS shows. It also acknowledges that
        // entry on the server, so a fresh fetch no longer lists n3.
        list.getChildAt(3).findViewById(R.id.btn_teamupate).performClick();
        AppDriver.settle();
        assertTrue(texts(home.findViewById(R.id.frame_tournament)).contains("TRANSFERS"));
        assertFalse(serverNotifications(email).contains("\"n3\""));

        tab(home, NOTIFICATIONS);
        // Clear asks for confirmation first. After confirming, the list is empty and the server no
        // longer lists n1 or n2.
        list.getChildAt(0).findViewById(R.id.btn_clearnotiupdates).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle();
        assertEquals("", texts(list));
        String left = serverNotifications(email);
        assertFalse(left, left.contains("\"n1\"") || left.contains("\"n2\""));
    }

    // The new-release prompt

    @Test
    public void newReleasePromptOpensThePlayStorePage() {
        String email = newUser();
        FC_HomeActivity home = AppDriver.login(email, PASSWORD);
        tab(home, NOTIFICATIONS);
        // A fresh user is shown the new-release banner on the Notifications tab. Its update icon
        // starts a VIEW intent for the store page.
        assertEquals(View.VISIBLE, home.findViewById(R.id.relative_newrelease).getVisibility());
        AppDriver.click(home, R.id.img_update);
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.calvoro.fantasycricket", store.getDataString());

        // With the home resumed, a release push shows a dialog instead of a notification. Its
        // positive button opens the same store page.
        push(new UserPreferences(home).getUserId(), "newRelease", "Version 2.0 is out", "2.0");
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle();
        assertEquals("market://details?id=com.calvoro.fantasycricket", shadowOf(home).getNextStartedActivity().getDataString());
    }

    // Rules and branches the jobs rest on

    @Test
    public void aUserWithoutATeamSeesTheMatchPointsAndIsToldToCreateOne() {
        // For a user without a team, the live match screen shows a create-team message in place of
        // the points total.
        FC_HomeActivity home = AppDriver.login(newUser(), PASSWORD);
        tab(home, LIVE);
        row(home, R.id.liveScore_listView, 0);
        String match = texts(home.findViewById(R.id.frame_UserTeam));
        assertTrue(match.contains("You haven't created team for this match|"));
        assertFalse(match.contains("Total points"));
    }

    @Test
    public void aFixtureNearItsStartOffersATeamChangeThenLocksAndALateReminderIsDropped() {
        FC_HomeActivity home = AppDriver.login(AppDriver.EMAIL, AppDriver.PASSWORD);
        // The adapter is built by hand with one fixture 90 minutes away and one 10 minutes away.
        // This tests its reminder branches without depending on server dates.
        FixtureAdapter fixtures = new FixtureAdapter(home, R.layout.adapter_fixture, Arrays.asList(
                fixture("Match 41", 90), fixture("Match 42", 10)));
        ViewGroup parent = new FrameLayout(home);
        // Ninety minutes before the start, the reminder button offers a team change instead of
        // scheduling. Accepting it opens the team screen.
        fixtures.getView(0, null, parent).findViewById(R.id.btn_reminder).performClick();
        AlertDialog change = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Match 41 is going to start soon. Do you want to change your team now?", shadowOf(change).getMessage());
        change.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle();
        assertTrue(texts(home.findViewById(R.id.frame_tournament)).contains("TRANSFERS"));

        // Ten minutes before the start, the match counts as locked. No alarm is set and nothing is
        // stored.
        fixtures.getView(1, null, parent).findViewById(R.id.btn_reminder).performClick();
        assertEquals("Match is locked", ShadowToast.getTextOfLatestToast());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE));
        assertNull(alarms.getNextScheduledAlarm());
        assertTrue(reminders().isEmpty());

        // A reminder for the 10-minute match is delivered straight to the receiver, with its name
        // already in the stored set. The receiver must post no notification and must still drop
        // the name from the set.
        Intent late = new Intent(home, FC_ReminderReceiver.class).putExtra("tournamentId", "t1001")
                .putExtra("matchName", "Match 42").putExtra("dateTime", fixture("Match 42", 10).getDateAndTime());
        PreferenceManager.getDefaultSharedPreferences(home).edit().putStringSet("MatchReminder", Collections.singleton("Match 42")).commit();
        new FC_ReminderReceiver().onReceive(home, late);
        assertNull(shadowOf((NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification("t1001", 1000));
        assertTrue(reminders().isEmpty());
    }

    /** A fixture of the Premier T20 Cup that starts in the given minutes, as the server lists it (GMT). */
    static FC_SingleFixture fixture(String name, int minutes) {
        // Dates are formatted in UTC to match the server's fixture format, which gmt() also
        // parses.
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Formatting to the minute drops the seconds. Adding 30 seconds keeps the shown minute
        // within about half a minute of the requested start. For 90 minutes the offset is 90 x
        // 60000 + 30000 = 5430000 ms.
        String at = format.format(new Date(System.currentTimeMillis() + minutes * 60000L + 30000));
        // The fixture is parsed from the same JSON fields the server sends, so the adapter sees
        // the same kind of object as in the app.
        return new Gson().fromJson("{\"matchName\":\"" + name + "\",\"venue\":\"Harbour Oval\",\"dateTime\":\"" + at
                + "\",\"tournamentId\":\"t1001\",\"shortName\":\"PTC\"}", FC_SingleFixture.class);
    }

    // Helpers

    static void tab(FC_HomeActivity home, int page) {
        ((ViewGroup) home.findViewById(R.id.layout_tabs)).getChildAt(page).performClick();
        // The index counts children of layout_tabs, so LIVE, FIXTURES and NOTIFICATIONS must
        // follow the tab order of the phone layout.
        AppDriver.settle();
    }

    /** Opens a tournament's menu from the Tournaments tab and presses one of its buttons. */
    static void menu(FC_HomeActivity home, String tournament, int button) {
        // Only rows the ListView has laid out are searched. Every row whose text contains the name
        // is clicked, and settle runs once afterwards.
        ListView list = home.findViewById(R.id.grid1);
        for (int i = 0; i < list.getChildCount(); i++)
            if (texts(list.getChildAt(i)).contains(tournament))
                list.getChildAt(i).findViewById(R.id.linear_tournament).performClick();
        AppDriver.settle();
        AppDriver.click(home, button);
    }

    /**
     * The row index is a ListView position, and it is also used as the child index.
     */
    static void row(FC_HomeActivity home, int listId, int position) {
        ListView list = home.findViewById(listId);
        // Waits until the adapter holds the row, since lists fill in after their request returns.
        AppDriver.waitUntil(() -> list.getCount() > position);
        // performItemClick calls the list's item click listener as a tap would, passing 0 as the
        // row id.
        list.performItemClick(list.getChildAt(position), position, 0);
        AppDriver.settle();
    }

    /** A pull on a list: the refresh layout calls its listener, as a drag past its threshold does. */
    static void pull(SwipeRefreshLayout layout) {
        try {
            // mListener is SwipeRefreshLayout's private field holding the listener set by
            // setOnRefreshListener. It is read by reflection because there is no public getter.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test with the reflection error as its cause.
            throw new AssertionError(e);
        }
    }

    /** The paths of the requests the app handed to its API service and are not run yet. */
    static List<String> requested() {
        // Each started service intent with a getParameters extra is one API request. The path is
        // the first element with any query cut off, so "livescores?x=1" becomes "livescores".
        // Intents without that extra are skipped.
        List<String> paths = new ArrayList<>();
        for (Intent request : shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices())
            if (request.hasExtra("getParameters"))
                paths.add(request.getStringArrayListExtra("getParameters").get(0).split("\\?")[0]);
        return paths;
    }

    /** A GCM message for the user, as Google Play services delivers it to the app's receiver. */
    static void push(String userId, String type, String message, String version) {
        // The push is an ordered broadcast with the C2DM receive action. Its payload is a JSON
        // string in the "default" extra.
        Intent gcm = new Intent("com.google.android.c2dm.intent.RECEIVE");
        gcm.putExtra("message_type", "gcm");
        // tournamentId is always t1001. The nanoTime uniqueId makes each push distinct, even for
        // the same type and text.
        gcm.putExtra("default", "{\"userId\":\"" + userId + "\",\"notificationId\":\"" + type + "\",\"message\":\"" + message
                + "\",\"tournamentId\":\"t1001\",\"uniqueId\":\"p" + System.nanoTime() + "\",\"version\":\"" + version + "\"}");
        RuntimeEnvironment.getApplication().sendOrderedBroadcast(gcm, null);
        AppDriver.settle();
    }

    /** A home started from the system notification of a push for t1001, as a tap on it starts one. */
    static FC_HomeActivity homeFromNotification(String type, int notificationId) {
        // Each call signs up a new user, so a notification from one test cannot match another.
        FC_HomeActivity home = AppDriver.login(newUser(), PASSWORD);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        push(new UserPreferences(home).getUserId(), type, "Match 3", "");
        Notification shown = shadowOf((NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification("t1001", notificationId);
        // The saved content intent is used to build a second home, as a tap on the notification
        // would start one.
        FC_HomeActivity fresh = Robolectric.buildActivity(FC_HomeActivity.class, shadowOf(shown.contentIntent).getSavedIntent()).setup().get();
        AppDriver.settle();
        return fresh;
    }

    /** The tournament of the team screen in front, or null. */
    static String shownTeam(FC_HomeActivity home) {
        // The team screen is found by its fragment tag. It counts only while visible, so a team
        // screen left behind returns null.
        ManageTeamFragment team = (ManageTeamFragment) home.getSupportFragmentManager().findFragmentByTag("manageTeamFrag");
        return team != null && team.isVisible() ? team.getTournamentId() : null;
    }

    static Set<String> reminders() {
        // The set of match names with a pending reminder. The empty set stands in when the key is
        // absent.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getStringSet("MatchReminder", Collections.emptySet());
    }

    /**
     * Parses "dd-MM-yyyy HH:mm" as UTC and returns epoch milliseconds, the same unit as alarm
     * trigger times.
     */
    static long gmt(String dateTime) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.parse(dateTime).getTime();
    }

    static String notificationText(Notification notification) {
        // The notification uses a custom content view. It is inflated into a throwaway FrameLayout
        // so the message text view can be read.
        View view = notification.contentView.apply(RuntimeEnvironment.getApplication(), new FrameLayout(RuntimeEnvironment.getApplication()));
        return ((TextView) view.findViewById(R.id.tv_content)).getText().toString();
    }


    /** A new user signed up through the API stand-in; returns its e-mail. */
    static String newUser() {
        // nanoTime in the address keeps each signup unique against the same server.
        String email = "m" + System.nanoTime() + "@example.com";
        api("POST", "signup", null, "email=" + email + "&realName=Match+Fan&password=" + PASSWORD + "&newsLetters=0");
        return email;
    }

    /** A new user with a team in the Premier T20 Cup: Arjun Rao captain, Nikhil Joshi vice captain. */
    static String userWithTeam() {
        String email = newUser();
        // The login response gives the userId and apiKey that auth turns into the header value for
        // the team post.
        String login = api("POST", "login", null, "email=" + email + "&password=" + PASSWORD);
        // Eleven player ids are sent, and both the captain t1-mum2 and the vice captain t1-mum6
        // are among them.
        api("POST", "userteam", auth(login), "tournamentId=t1001&teamName=Fans+XI&captainId=t1-mum2&viceCaptainId=t1-mum6&playerIds="
                + "t1-mum8|t1-del8|t1-mum4|t1-del4|t1-mum6|t1-del6|t1-mum3|t1-del3|t1-mum7|t1-del7|t1-mum2");
        return email;
    }

    /** What the server still lists for the user on its Notifications tab. */
    static String serverNotifications(String email) {
        // Logs in again for new credentials, then returns the raw JSON body of the notifications
        // list.
        return api("GET", "notifications", auth(api("POST", "login", null, "email=" + email + "&password=" + PASSWORD)), null);
    }

    static String auth(String login) {
        // Base64 of "userId:apiKey" from the login JSON, encoded as UTF-8.
        return Base64.getEncoder().encodeToString((field(login, "userId") + ":" + field(login, "apiKey")).getBytes(StandardCharsets.UTF_8));
    }

    static String field(String json, String key) {
        // Finds the first "key":"value" pair with a string value. The captured value stops at the
        // next double quote.
        Matcher m = Pattern.compile("\"" + key + "\":\"([^\"]*)\"").matcher(json);
        // If the key is missing, the test fails and shows the whole JSON as the message.
        assertTrue(json, m.find());
        return m.group(1);
    }

    static String api(String method, String path, String auth, String form) {
        // Passes 200 to AppDriver.api as the expected status and returns its result, the response
        // body.
        return AppDriver.api(method, path, auth, form, 200);
    }
}
