/*
 * Robolectric tests drive the home activity through the league screens: listing, creating and
 * joining leagues, sending and answering invitations, leaderboards, winners and another user's
 * team. Other users are prepared by calling the API directly through api(). user() signs a user
 * up, logs in and, on its first call, records the first tournament's id in t1, which league(),
 * leaguesOf() and team() all read, so a test must call user() before those. The UI helpers log in,
 * open screens, run slide animations to their end and locate list rows by their joined texts,
 * while assertions compare texts, toasts and dialogs against API state.
 */
package com.calvoro.fantasycricket.jobs;

import static com.calvoro.fantasycricket.AppDriver.texts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calvoro.fantasycricket.AppDriver;
import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.activities.FC_HomeActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;

/**
 * Leagues (listed, created, joined, invitations sent and received), a league's
 * leaderboard, the winners of a finished tournament and another user's team, run from the launcher
 * against the API stand-in. Other users (league owners, inviters, rivals) act through the API as
 * their own devices would; every league name and user is new.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaguesJobsTest {

    /**
     * nanoTime modulo ten million gives at most seven digits; appending it to the names the tests
     * create keeps new users and leagues from colliding with earlier runs, and JUnit makes a new
     * instance per test, so each test gets its own n and t1.
     */
    private final long n = System.nanoTime() % 10000000;
    /** The first tournament of the home list, a running one. */
    private String t1;

    // ---- the other devices: the API stand-in called directly

    private static JSONObject api(String method, String path, String login, String... pairs) throws Exception {
        // pairs alternate name and value, so an odd count throws at pairs[i + 1]; each value is
        // URL-encoded, e.g. ("email", "a b") becomes "email=a+b", and pairs are joined with '&'.
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < pairs.length; i += 2)
            body.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        // A GET carries the pairs as a query string, with '?' added even when there are none; any
        // other method sends them as the body and no query.
        boolean get = method.equals("GET");
        // The login "userId:apiKey" is sent Base64-encoded, or null for anonymous calls such as
        // signup and login; the reply is parsed as a JSON object.
        return new JSONObject(AppDriver.api(method, path + (get ? "?" + body : ""),
                login == null ? null : Base64.getEncoder().encodeToString(login.getBytes(StandardCharsets.UTF_8)), get ? null : body.toString(), 0));
    }

    private static String email(String name) {
        return name.toLowerCase() + "@example.com";
    }

    /** A new user signed up through the API; returns its "userId:apiKey" login. */
    private String user(String name) throws Exception {
        // The signup reply is ignored; the login that follows supplies userId and apiKey.
        api("POST", "signup", null, "email", email(name), "password", "secret123", "realName", name);
        JSONObject u = api("POST", "login", null, "email", email(name), "password", "secret123");
        String login = u.getString("userId") + ":" + u.getString("apiKey");
        // The tournaments reply is an object keyed "0", "1", and so on, so key "0" is the first
        // tournament, the running one the UI opens at position 0.
        if (t1 == null)
            t1 = api("GET", "tournaments", login).getJSONObject("0").getString("tournamentId");
        return login;
    }

    private static String id(String login) {
        // The user id is the part of the login before the colon.
        return login.split(":")[0];
    }

    private String league(String owner, String name, String type) throws Exception {
        // Every league made here has the password "secret1", which the tests reuse when joining.
        return api("POST", "league", owner, "tournamentId", t1, "leagueName", name, "password", "secret1", "type", type).getString("leagueId");
    }

    private String leaguesOf(String login) throws Exception {
        // Returned as raw JSON text so tests can check membership with contains.
        return api("GET", "leagues", login, "tournamentId", t1).toString();
    }

    /** A team of the ten cheapest players of t1 and the one at place eleventh in price order (from 0). */
    private void team(String login, String name, int eleventh) throws Exception {
        JSONObject players = api("GET", "players", login, "tournamentId", t1);
        java.util.List<JSONObject> all = new java.util.ArrayList<>();
        // Players come keyed "0", "1", and so on; the loop stops at the first missing key.
        for (int i = 0; players.has(String.valueOf(i)); i++)
            all.add(players.getJSONObject(String.valueOf(i)));
        // Sorting by price puts the cheapest first; optDouble gives NaN for a missing price, which
        // Double.compare places last.
        all.sort(java.util.Comparator.comparingDouble(p -> p.optDouble("price")));
        StringBuilder ids = new StringBuilder();
        // Places 0 to 9 are the ten cheapest and the eleventh comes from place eleventh; 10 gives
        // the eleven cheapest, while 14 skips places 10 to 13.
        for (int i = 0; i < 11; i++)
            ids.append(i == 0 ? "" : "|").append(all.get(i == 10 ? eleventh : i).getString("playerId"));
        // Splitting on a literal pipe makes the cheapest player captain and the second cheapest
        // vice-captain.
        String[] xi = ids.toString().split("\\|");
        api("POST", "userteam", login, "tournamentId", t1, "teamName", name, "playerIds", ids.toString(), "captainId", xi[0], "viceCaptainId", xi[1]);
    }

    // ---- the app, as the user drives it


    /** Logs in and opens a tournament's menu from the home list (0 running t1, 2 finished t3). */
    private static FC_HomeActivity tournament(String email, String password, int position) {
        // position indexes the home list's child views, that is, the rows currently laid out.
        FC_HomeActivity home = AppDriver.login(email, password);
        ((ListView) home.findViewById(R.id.grid1)).getChildAt(position).findViewById(R.id.linear_tournament).performClick();
        AppDriver.settle();
        return home;
    }

    /** Runs the screens' slide animations to their end. */
    static void slide() {
        // Advancing the main looper clock by two seconds runs the posted animation callbacks,
        // after which settle runs what they queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppDriver.settle();
    }

    /** Public leagues, then the header button to the user's own leagues. */
    private static FC_HomeActivity myLeagues(String email) {
        // The league button opens public leagues; the same header button then switches to the
        // user's own leagues.
        FC_HomeActivity home = tournament(email, "secret123", 0);
        AppDriver.click(home, R.id.btn_league);
        AppDriver.click(home, R.id.btn_header_fixtures);
        slide();
        return home;
    }

    /** Types in the public leagues' search box; the list filters as the user types. */
    private static void search(FC_HomeActivity home, String text) {
        AppDriver.type(home, R.id.edit_searchleague, text);
        slide();
    }

    /**
     * Only laid-out children are searched, and the first whose joined texts contain the substring
     * wins; the failure message lists the whole list's texts.
     */
    private static View row(FC_HomeActivity home, int list, String text) {
        ListView view = home.findViewById(list);
        for (int i = 0; i < view.getChildCount(); i++)
            if (texts(view.getChildAt(i)).contains(text))
                return view.getChildAt(i);
        throw new AssertionError(text + " not in " + texts(view));
    }

    private static void tap(FC_HomeActivity home, int list, String text) {
        ListView view = home.findViewById(list);
        View row = row(home, list, text);
        // The child index is passed as the position, which matches the adapter position while the
        // list's first visible item is item 0.
        view.performItemClick(row, view.indexOfChild(row), 0);
        slide();
    }

    private static String toast() {
        // The latest toast of the whole test, so a stale toast can satisfy an assertion if the
        // step under test shows none.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Answers "Yes" on the send-logs question an error asks first; returns the dialog that follows. */
    private static AlertDialog sendLogs() {
        // Error replies first ask whether to send the log; answering yes brings up the dialog
        // holding the error message itself.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Send error log?", shadowOf(ask).getTitle().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    // ---- the jobs

    @Test
    public void myLeaguesAndPublicLeaguesListed() throws Exception {
        // Mia owns one private league and Oli owns two public ones, so Mia's own list and the
        // public list differ.
        String me = user("Mia" + n), other = user("Oli" + n);
        league(me, "Mine" + n, "private");
        league(other, "Open" + n + " Kings", "public");
        league(other, "Open" + n + " Queens", "public");
        FC_HomeActivity home = tournament(email("Mia" + n), "secret123", 0);
        AppDriver.click(home, R.id.btn_league);
        // The lowercase query matches "Kings" but not "Queens", so the filter ignores case and
        // leaves one row.
        search(home, "open" + n + " ki");
        assertEquals("Open" + n + " Kings|0|Join|", texts(((ListView) home.findViewById(R.id.listview_publicleague)).getChildAt(0)));
        assertEquals(1, ((ListView) home.findViewById(R.id.listview_publicleague)).getCount());

        // The same header button leads to My Leagues, where only Mia's private league appears.
        AppDriver.click(home, R.id.btn_header_fixtures);
        slide();
        assertEquals("My Leagues", ((TextView) home.findViewById(R.id.txt_header)).getText().toString());
        assertEquals(1, ((ListView) home.findViewById(R.id.listview_league)).getCount());
        row(home, R.id.listview_league, "Mine" + n);
    }

    @Test
    public void createPrivateAndPublicLeaguesEmptyNameRefused() throws Exception {
        String me = user("Cal" + n);
        FC_HomeActivity home = tournament(email("Cal" + n), "secret123", 0);
        AppDriver.click(home, R.id.btn_league);
        // With both fields empty the private form refuses with a toast before any request is made.
        AppDriver.click(home, R.id.btn_createleague);
        assertEquals("Please enter both league name and password", toast());

        AppDriver.type(home, R.id.edit_leaguename, "Priv" + n);
        AppDriver.type(home, R.id.edit_leaguepwd, "secret1");
        AppDriver.click(home, R.id.btn_createleague);
        assertEquals("League has been created successfully", toast());
        // Switching to public drops the password requirement, so a name alone is accepted.
        home.findViewById(R.id.publicLeague).performClick();
        AppDriver.click(home, R.id.btn_createleague);
        assertEquals("Please enter the league name", toast());
        AppDriver.type(home, R.id.edit_leaguename, "Pub" + n);
        AppDriver.click(home, R.id.btn_createleague);

        String mine = leaguesOf(me);
        // The matched text relies on leagueName being followed directly by type in the API's JSON.
        assertTrue(mine, mine.contains("\"leagueName\":\"Priv" + n + "\",\"type\":\"private\""));
        assertTrue(mine, mine.contains("\"leagueName\":\"Pub" + n + "\",\"type\":\"public\""));
    }

    @Test
    public void joinByNameAndPasswordAndFromPublicList() throws Exception {
        String owner = user("Own" + n), me = user("Jo" + n);
        league(owner, "Club" + n, "private");
        String open = league(owner, "Open" + n, "public");
        FC_HomeActivity home = tournament(email("Jo" + n), "secret123", 0);
        AppDriver.click(home, R.id.btn_league);
        AppDriver.type(home, R.id.edit_leaguename, "Club" + n);
        // A wrong password is refused by the server, reaches the send-logs path and leaves the
        // user outside the league.
        AppDriver.type(home, R.id.edit_leaguepwd, "wrong12");
        AppDriver.click(home, R.id.btn_joinleague);
        assertEquals("The league name or password is incorrect.", shadowOf(sendLogs()).getMessage().toString());
        assertFalse(leaguesOf(me).contains("Club" + n));

        // The name stays in its field, so only the password is retyped.
        AppDriver.type(home, R.id.edit_leaguepwd, "secret1");
        AppDriver.click(home, R.id.btn_joinleague);
        assertEquals("Joined the league successfully", toast());
        search(home, "Open" + n);
        row(home, R.id.listview_publicleague, "Open" + n).findViewById(R.id.btn_joinpublicleague).performClick();
        slide();
        assertEquals("Joined the league successfully", toast());
        // Appending "|" matches the name as a whole row field, showing that the joined public
        // league left the public list.
        assertFalse(texts(home.findViewById(R.id.listview_publicleague)).contains("Open" + n + "|"));
        String mine = leaguesOf(me);
        // The private league is found by name and the public one by its id.
        assertTrue(mine, mine.contains("Club" + n) && mine.contains(open));
    }

    @Test
    public void inviteFriendsToALeague() throws Exception {
        String me = user("Ivy" + n), friend = user("Finn" + n);
        league(me, "Crew" + n, "private");
        // Two extra users join, so the search for "Finn" + n returns both members and Finn, who is
        // not a member.
        for (String member : new String[]{"Finn" + n + "b", "Finn" + n + "c"})
            api("POST", "league/join", user(member), "tournamentId", t1, "leagueName", "Crew" + n, "password", "secret1");
        // Registering a package with this name makes the app's messenger option find it installed.
        PackageInfo messenger = new PackageInfo();
        messenger.packageName = "com.facebook.orca";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(messenger);
        FC_HomeActivity home = myLeagues(email("Ivy" + n));

        row(home, R.id.listview_league, "Crew" + n).findViewById(R.id.img_invite).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_linear_whatsapp).performClick();
        Intent whatsApp = shadowOf(home).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsApp.getPackage());
        String text = whatsApp.getStringExtra(Intent.EXTRA_TEXT);
        // The share text must quote the league name and carry a join token link whose token is
        // filled, not "null".
        assertTrue(text, text.contains("\"Crew" + n + "\"") && text.contains("/join-league/valid/token=") && !text.endsWith("=null"));

        row(home, R.id.listview_league, "Crew" + n).findViewById(R.id.img_invite).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_linear_messenger).performClick();
        // The messenger option starts an activity for result, and its intent carries the
        // join-league link.
        assertTrue(shadowOf(home).getNextStartedActivityForResult().intent.toUri(0).contains("join-league"));

        row(home, R.id.listview_league, "Crew" + n).findViewById(R.id.img_invite).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_linear_fantasyUser).performClick();
        AppDriver.settle();
        AppDriver.type(home, R.id.edit_searchuser, "Finn" + n);
        AppDriver.click(home, R.id.btn_Search);
        assertTrue(texts(row(home, R.id.listview_fantasyusers, "Finn" + n + "b")).contains("Already a member"));
        assertTrue(texts(row(home, R.id.listview_fantasyusers, "Finn" + n + "c")).contains("Already a member"));
        // Only Finn, who is not a member, has a checkbox to tick before inviting.
        row(home, R.id.listview_fantasyusers, "Finn" + n).findViewById(R.id.chk_friend).performClick();
        AppDriver.click(home, R.id.btn_inviteusers);
        assertTrue(texts(row(home, R.id.listview_fantasyusers, "Finn" + n)).contains("Invited"));
        // The API confirms that the invitation reached Finn's notifications.
        assertTrue(api("GET", "notifications", friend).getJSONArray("userInvites").toString().contains("Crew" + n));
    }

    @Test
    public void leagueInvitationsOnNotificationsTab() throws Exception {
        String inviter = user("Ann" + n), me = user("Bob" + n);
        String first = league(inviter, "First" + n, "private"), second = league(inviter, "Second" + n, "private");
        api("POST", "league/invite", inviter, "leagueId", first, "friendIds", id(me));
        api("POST", "league/invite", inviter, "leagueId", second, "friendIds", id(me));
        FC_HomeActivity home = AppDriver.login(email("Bob" + n), "secret123");
        ((ViewGroup) home.findViewById(R.id.layout_tabs)).getChildAt(4).performClick();
        AppDriver.settle();
        String invites = texts(home.findViewById(R.id.list_notification));
        assertTrue(invites, invites.contains("Ann" + n + " has invited to join 'First" + n + "' league in ") && invites.contains("'Second" + n + "'"));

        // Joining from the first invitation makes Bob a member and removes that invitation from
        // the list.
        row(home, R.id.list_notification, "'First" + n + "'").findViewById(R.id.btn_leaguejoin).performClick();
        AppDriver.settle();
        assertTrue(leaguesOf(me).contains(first));
        assertFalse(texts(home.findViewById(R.id.list_notification)).contains("First" + n));

        // Stopping invitations asks for confirmation; afterwards the pending invitation disappears
        // and login reports DND as true.
        row(home, R.id.list_notification, "League invitations").findViewById(R.id.btn_stopleagueinvites).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle();
        assertFalse(texts(home.findViewById(R.id.list_notification)).contains("Second" + n));
        assertTrue(api("POST", "login", null, "email", email("Bob" + n), "password", "secret123").getBoolean("DND"));

        // Invitations are started again before clearing all of them, after which the API reports
        // none.
        AppDriver.click(home, R.id.btn_startleagueinvites);
        row(home, R.id.list_notification, "League invitations").findViewById(R.id.btn_clearleagueinvites).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle();
        assertEquals(0, api("GET", "notifications", me).getJSONArray("userInvites").length());
    }

    /** Two new users with teams in t1, in the first one's new league; returns that user's e-mail. */
    private String rivalsInALeague() throws Exception {
        // Both teams share the ten cheapest players and differ only in the eleventh, place 10 for
        // Cat and place 14 for Dan, so their figures differ only by that player.
        String me = user("Cat" + n), rival = user("Dan" + n);
        team(me, "Cats" + n, 10);
        team(rival, "Dans" + n, 14);
        league(me, "Duel" + n, "private");
        // The rival joins with the shared league password.
        api("POST", "league/join", rival, "tournamentId", t1, "leagueName", "Duel" + n, "password", "secret1");
        return email("Cat" + n);
    }

    @Test
    public void leagueLeaderboardWithOwnRow() throws Exception {
        // The leaderboard holds exactly the two rivals' teams.
        FC_HomeActivity home = myLeagues(rivalsInALeague());
        tap(home, R.id.listview_league, "Duel" + n);

        assertEquals("Leaderboard", ((TextView) home.findViewById(R.id.txt_header)).getText().toString());
        assertEquals(2, ((ListView) home.findViewById(R.id.listview_leaderboard)).getCount());
        View mine = row(home, R.id.listview_leaderboard, "Cats" + n), rival = row(home, R.id.listview_leaderboard, "Dans" + n);
        assertTrue(texts(mine), texts(mine).contains("Cats" + n + "|Cat" + n + "|Transfers : "));
        // The user's own row offers sharing but no private chat, while the rival's row offers
        // private chat.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.btn_share).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.btn_privatechat).getVisibility());
        assertEquals(View.VISIBLE, rival.findViewById(R.id.btn_privatechat).getVisibility());
    }

    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    public void tabletLeaderboardShowsEachTeamsFiguresUnderTheirTitles() throws Exception {
        // Under the tablet qualifiers the league button is clicked right after login, without
        // opening a tournament from the list.
        FC_HomeActivity home = AppDriver.login(rivalsInALeague(), "secret123");
        AppDriver.click(home, R.id.btn_league);
        tap(home, R.id.listview_league, "Duel" + n);

        String board = texts(home.findViewById(R.id.linear_leaderboard));
        // The tablet board opens with its column titles in this order.
        assertTrue(board, board.startsWith("Runs|Wickets|Catches|Man of the Match|Points|"));
        // runs, wickets, catches and men of the match of t1's result: the ten cheapest with Arjun Rao, who made both
        // catches, or with Rohan Mehta, the man of the match
        assertTrue(texts(row(home, R.id.listview_leaderboard, "Cats" + n)).contains("|109|12|2|0|"));
        // Columns are runs, wickets, catches, man of the match; the shared ten give the same 12
        // wickets, while the different eleventh players change runs, catches and man of the match.
        assertTrue(texts(row(home, R.id.listview_leaderboard, "Dans" + n)).contains("|132|12|0|1|"));
    }

    @Test
    public void winnersOfAFinishedTournament() {
        // Position 2 is the finished tournament, opened with AppDriver's fixed account, whose data
        // is seeded.
        FC_HomeActivity home = tournament(AppDriver.EMAIL, AppDriver.PASSWORD, 2);
        AppDriver.click(home, R.id.btn_leaderboard);
        slide();

        assertEquals("Winners", ((TextView) home.findViewById(R.id.txt_header)).getText().toString());
        assertEquals("Sam Rival|616|", texts(home.findViewById(R.id.relative_firstwinner)));
        assertEquals("Demo Player|531|", texts(home.findViewById(R.id.relative_secondwinner)));
        // A positive width shows that the second winner's view has been laid out, not only filled.
        assertTrue(home.findViewById(R.id.relative_secondwinner).getWidth() > 0);

        // Tapping the first winner opens that winner's team screen.
        AppDriver.tap(home.findViewById(R.id.relative_firstwinner));
        slide();
        assertEquals("Other User's Team", ((TextView) home.findViewById(R.id.txt_header)).getText().toString());
        assertTrue(texts(home.findViewById(R.id.frame_winners)).startsWith("Rival Winter XI|Sam Rival|"));
    }

    @Test
    public void anotherUsersTeamFromTheLeaderboard() throws Exception {
        FC_HomeActivity home = myLeagues(rivalsInALeague());
        tap(home, R.id.listview_league, "Duel" + n);
        // Tapping the rival's leaderboard row opens the rival's full team of eleven.
        tap(home, R.id.listview_leaderboard, "Dans" + n);

        assertEquals("Other User's Team", ((TextView) home.findViewById(R.id.txt_header)).getText().toString());
        assertTrue(texts(home.findViewById(R.id.frame_help)).startsWith("Dans" + n + "|Dan" + n + "|"));
        assertEquals(11, ((ListView) home.findViewById(R.id.listview_userteam)).getCount());
    }

    // ---- rules and error paths of these jobs

    @Test
    public void leagueFormRulesAndTakenNameRefusedByServer() throws Exception {
        // Another user owns "Taken" + n, so creating it again must fail on the server.
        league(user("Tak" + n), "Taken" + n, "private");
        user("Ru" + n);
        FC_HomeActivity home = tournament(email("Ru" + n), "secret123", 0);
        AppDriver.click(home, R.id.btn_league);
        // The name has 24 characters, over the limit of 20, so creating is refused by a toast.
        AppDriver.type(home, R.id.edit_leaguename, "A name over twenty chars");
        AppDriver.type(home, R.id.edit_leaguepwd, "secret1");
        AppDriver.click(home, R.id.btn_createleague);
        assertEquals("Maximum 20 Characters Are Allowed", toast());
        AppDriver.type(home, R.id.edit_leaguename, "Short" + n);
        AppDriver.type(home, R.id.edit_leaguepwd, "abc");
        // A three-character password is refused on join as well, since six is the minimum.
        AppDriver.click(home, R.id.btn_joinleague);
        assertEquals("Password length must be of minimum 6 characters", toast());

        AppDriver.type(home, R.id.edit_leaguename, "Taken" + n);
        AppDriver.type(home, R.id.edit_leaguepwd, "secret1");
        // A valid form passes the local checks, and the duplicate name is refused on the server
        // through the send-logs path.
        AppDriver.click(home, R.id.btn_createleague);
        assertEquals("A league with this name already exists.", shadowOf(sendLogs()).getMessage().toString());
    }

    @Test
    public void myLeaguesWithNoLeagueSaysSoAndStopsItsSpinner() throws Exception {
        user("Nel" + n);
        FC_HomeActivity home = myLeagues(email("Nel" + n));
        // An empty league list arrives as an error; after the send-logs answer the screen shows
        // the empty message and no progress dialog is left showing.
        sendLogs();
        String shown = texts(home.getWindow().getDecorView());
        assertTrue(shown, shown.contains("You have not joined a league in this tournament yet.|"));
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    @Test
    public void inviteSearchRulesAndMembersNotInvitable() throws Exception {
        String me = user("Kit" + n), member = user("Mo" + n);
        league(me, "Pack" + n, "private");
        api("POST", "league/join", member, "tournamentId", t1, "leagueName", "Pack" + n, "password", "secret1");
        FC_HomeActivity home = myLeagues(email("Kit" + n));
        row(home, R.id.listview_league, "Pack" + n).findViewById(R.id.img_invite).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_linear_fantasyUser).performClick();
        AppDriver.settle();
        // Two characters are refused, since a search needs at least three.
        AppDriver.type(home, R.id.edit_searchuser, "Mo");
        AppDriver.click(home, R.id.btn_Search);
        assertEquals("Enter minimum 3 characters to search", toast());
        AppDriver.type(home, R.id.edit_searchuser, "Nobody" + n);
        AppDriver.click(home, R.id.btn_Search);
        // A query without matches shows a message in the screen rather than a toast.
        assertEquals("Your search didn't match any friend.", ((TextView) home.findViewById(R.id.txt_search_msg)).getText().toString());

        AppDriver.type(home, R.id.edit_searchuser, "Mo" + n);
        AppDriver.click(home, R.id.btn_Search);
        View row = row(home, R.id.listview_fantasyusers, "Mo" + n);
        assertTrue(texts(row).contains("Already a member"));
        // A member's row shows "Already a member" and hides its checkbox, so members cannot be
        // invited.
        assertEquals(View.GONE, row.findViewById(R.id.chk_friend).getVisibility());
    }

    @Test
    public void finishedTournamentLeaguesOpenTheirWinners() {
        FC_HomeActivity home = tournament(AppDriver.EMAIL, AppDriver.PASSWORD, 2);
        AppDriver.click(home, R.id.btn_league);
        assertEquals("My Leagues", ((TextView) home.findViewById(R.id.txt_header)).getText().toString());
        // In a finished tournament a league row opens its winners instead of a leaderboard.
        tap(home, R.id.listview_league, "Winter Knockout Cup Global");
        assertEquals("Winners", ((TextView) home.findViewById(R.id.txt_header)).getText().toString());
        assertEquals("Sam Rival|616|", texts(home.findViewById(R.id.relative_firstwinner)));
    }

    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    public void tabletListsMyLeaguesBesidePublicLeagues() throws Exception {
        // The tablet layout shows My Leagues beside the public list, so a league joined from the
        // public list appears in My Leagues on the same screen.
        String me = user("Tab" + n);
        league(me, "Desk" + n, "private");
        league(user("Pia" + n), "Wide" + n, "public");
        FC_HomeActivity home = AppDriver.login(email("Tab" + n), "secret123");
        AppDriver.click(home, R.id.btn_league);
        row(home, R.id.listview_league, "Desk" + n);
        search(home, "Wide" + n);
        row(home, R.id.listview_publicleague, "Wide" + n).findViewById(R.id.btn_joinpublicleague).performClick();
        AppDriver.settle();
        assertEquals("Joined the league successfully", toast());
        row(home, R.id.listview_league, "Wide" + n);
    }
}
