/*
 * Drives the app through Robolectric against the local stub servers to check four areas: browsing
 * tournaments, building and editing a fantasy team under the squad rules, the countdown to the
 * lock, and the budget purchase screens. Each test signs in through AppDriver, opens screens by
 * clicking views, and calls AppDriver.settle after each step so the screen can change before it is
 * checked. Several tests also read or write server state directly through api, which signs
 * requests with the signed-in user's id and API key. Tests that need an empty team sign up a fresh
 * user, so earlier runs never leave a saved team behind.
 */
package com.calvoro.fantasycricket.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.vending.billing.InAppBillingService;
import com.calvoro.fantasycricket.AppDriver;
import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.activities.FC_HomeActivity;
import com.calvoro.fantasycricket.classes.UserPreferences;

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

/**
 * Tournaments and the fantasy team, and the screens of billing.
 * Needs stubs/start-servers.sh. A phone tall enough to show the player lists of Manage Team.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class TeamJobsTest {

    private static final String TABLET = "sw800dp-w1280dp-h800dp-land";
    /** A squad of 11 within the rules and the budget (90M of 100M), in the order picked. */
    private static final String[][] SQUAD = {{"t1-mum3", "Vikram Singh"}, {"t1-del3", "Sanjay Das"}, {"t1-mum2", "Arjun Rao"},
            {"t1-del2", "Rahul Verma"}, {"t1-mum6", "Nikhil Joshi"}, {"t1-del6", "Yash Chauhan"}, {"t1-mum4", "Kiran Patil"},
            {"t1-mum8", "Suresh Nair"}, {"t1-del8", "Ajay Yadav"}, {"t1-mum7", "Imran Khan"}, {"t1-del7", "Ravi Kumar"}};

    // ---- tournaments and the fantasy team

    @Test
    public void browseTournamentsAndTheirPrizes() {
        // The shared account already has tournaments, so the home screen opens on the tournament
        // list.
        FC_HomeActivity home = AppDriver.login(AppDriver.EMAIL, AppDriver.PASSWORD);
        View row = tournamentRow(home, "Premier T20 Cup");
        assertNotNull(tournamentRow(home, "Coastal Test Series"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.linear_prize).getVisibility());

        // The second-prize image opens a popup holding txt_prize; once it is closed the view
        // leaves the hierarchy, which the assertNull relies on.
        row.findViewById(R.id.img_prizetwo).performClick();
        AppDriver.settle();
        assertEquals("Second prize: a match-day jersey", text(home, R.id.txt_prize));
        AppDriver.click(home, R.id.img_prize_close);
        assertNull(home.findViewById(R.id.txt_prize));
        AppDriver.tap(row.findViewById(R.id.img_prizeone));
        assertEquals("First prize: a signed team bat", text(home, R.id.txt_prize));
    }

    @Test
    public void aRowOpensItsTournamentAfterTheListIsPulledToRefresh() {
        FC_HomeActivity home = AppDriver.login(AppDriver.EMAIL, AppDriver.PASSWORD);
        // The list's SwipeRefreshLayout is the direct parent of grid1; the test refreshes first so
        // that rows rebuilt by the refresh must still open their tournament.
        MatchesJobsTest.pull((SwipeRefreshLayout) home.findViewById(R.id.grid1).getParent());
        AppDriver.settle();
        openTournament(home, "Coastal Test Series");
        assertEquals("Coastal Test Series", text(home, R.id.txt_tournament_name));
    }

    @Test
    public void tournamentMenuOpensEachEntry() {
        FC_HomeActivity home = AppDriver.login(AppDriver.EMAIL, AppDriver.PASSWORD);
        openTournament(home, "Premier T20 Cup");
        assertEquals("Premier T20 Cup", text(home, R.id.txt_tournament_name));
        // Each pair holds a menu button and a view found only on the screen that button opens,
        // searched inside frame_tournament.
        int[][] entries = {{R.id.btn_manageteam, R.id.list_manageteam}, {R.id.btn_leaderboard, R.id.listview_leaderboard},
                {R.id.btn_league, R.id.btn_createleague}, {R.id.btn_userteam, R.id.listview_matcheresult},
                {R.id.btn_result, R.id.listview_matchresult}, {R.id.btn_tournament_fixtures, R.id.listview_fixture},
                {R.id.btn_viewstats, R.id.listView_viewstats}, {R.id.btn_budget, R.id.billing_listView}, {R.id.btn_rules, R.id.ruleslist_bat}};
        for (int[] entry : entries) {
            // Manage Team goes through the helper because its first opening may show a demo that
            // hides the screen.
            if (entry[0] == R.id.btn_manageteam)
                openManageTeam(home);
            else
                AppDriver.click(home, entry[0]);
            // The button's resource name serves as the assertion message, so a failure names the
            // entry that broke.
            String name = home.getResources().getResourceEntryName(entry[0]);
            assertNotNull(name, home.findViewById(R.id.frame_tournament).findViewById(entry[1]));
            // Back must return to the menu; finding btn_manageteam again is the proof, and the
            // next loop pass needs it.
            home.onBackPressed();
            AppDriver.settle();
            assertNotNull(name + ": back to the menu", home.findViewById(R.id.btn_manageteam));
        }

        // A second back leaves the menu for the tournament list so another tournament can be
        // opened.
        home.onBackPressed();
        AppDriver.settle();
        openTournament(home, "Winter Knockout Cup");
        // For a tournament that is over, the budget button only shows a toast and the menu stays
        // in place.
        AppDriver.click(home, R.id.btn_budget);
        assertEquals("Tournament Is Over", ShadowToast.getTextOfLatestToast());
        assertNotNull(home.findViewById(R.id.btn_budget));
    }

    @Test
    @Config(qualifiers = TABLET)
    public void tabletShowsTheTournamentMenuInItsPane() {
        FC_HomeActivity home = AppDriver.login(AppDriver.EMAIL, AppDriver.PASSWORD);
        // On the tablet layout the menu lives in frame_tourmenu and starts on the first
        // tournament; a tap on another row changes only the pane.
        View pane = home.findViewById(R.id.frame_tourmenu);
        assertEquals("Premier T20 Cup", ((TextView) pane.findViewById(R.id.txt_tournament_name)).getText().toString());
        tournamentRow(home, "Coastal Test Series").performClick();
        AppDriver.settle();
        assertEquals("Coastal Test Series", ((TextView) pane.findViewById(R.id.txt_tournament_name)).getText().toString());
        assertNotNull("the list stays beside the menu", tournamentRow(home, "Premier T20 Cup"));

        AppDriver.click(home, R.id.btn_rules);
        assertNotNull(home.findViewById(R.id.ruleslist_bat));
    }

    @Test
    public void createATeamWithinTheRulesAndTheBudget() {
        // A fresh user has no saved team, so Manage Team starts with the full 100M budget and no
        // picks.
        FC_HomeActivity home = AppDriver.login(newUser(), "secret1");
        openTournament(home, "Premier T20 Cup");
        openManageTeam(home);
        assertEquals("100M", text(home, R.id.txt_budget));
        // The header action checks the count before anything else, so with no picks it asks for 11
        // players.
        AppDriver.click(home, R.id.btn_header_action);
        assertEquals("Please select 11 players", ShadowToast.getTextOfLatestToast());

        // The squad costs 90M, so the budget falls from 100M to 10.0M once all 11 are picked.
        pickSquad(home);
        assertEquals("11/11", text(home, R.id.txt_selected));
        assertEquals("10.0M", text(home, R.id.txt_budget));
        AppDriver.click(home, R.id.btn_header_action);
        assertEquals("Please select a Captain", ShadowToast.getTextOfLatestToast());

        ListView selected = home.findViewById(R.id.list_selected);
        // The selected list keeps the picking order, so row 2 is t1-mum2 and row 4 is t1-mum6; the
        // server check below expects t1-mum2 as captain.
        row(selected, 2).findViewById(R.id.img_selcaptain).performClick();
        row(selected, 4).findViewById(R.id.img_selvicecaptain).performClick();
        AppDriver.click(home, R.id.btn_header_action);
        AppDriver.type(home, R.id.edit_teamname, "Night Owls");
        AppDriver.click(home, R.id.btn_createteam);

        assertEquals("Team created successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("the team the server returns", "Night Owls", text(home, R.id.txt_header));
        // The team is read back from the server rather than from the screen, which confirms the
        // save went through.
        String team = api("GET", "userteam?tournamentId=" + firstTournamentId(), null);
        assertTrue(team, team.contains("\"teamName\":\"Night Owls\"") && team.contains("\"captain\":[{\"playerId\":\"t1-mum2\""));
    }

    @Test
    public void editTheTeamCountingTransfersAndKeepingTheDraft() {
        FC_HomeActivity home = AppDriver.login(newUser(), "secret1");
        // All 11 SQUAD players are saved by POST before the screen opens, so Manage Team loads a
        // saved team with 10 transfers.
        saveTeam("POST", ids(0, 11));
        openTournament(home, "Premier T20 Cup");
        openManageTeam(home);
        assertEquals("10", text(home, R.id.txt_transfer));

        ListView selected = home.findViewById(R.id.list_selected);
        row(selected, 0).findViewById(R.id.img_selremove).performClick(); // Vikram Singh, of the saved team: no transfer
        AppDriver.settle();
        assertEquals("10", text(home, R.id.txt_transfer));
        pick(home, R.id.btnBatsmen, "Rohan Mehta");
        assertEquals("a new player takes a transfer", "9", text(home, R.id.txt_transfer));

        home.onBackPressed(); // leaves without saving
        AppDriver.settle();
        openManageTeam(home);
        // Reopening Manage Team after leaving unsaved edits asks about them, and the positive
        // button restores the draft with its transfer count of 9.
        AlertDialog unsaved = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Unsaved Changes!", shadowOf(unsaved).getTitle().toString());
        unsaved.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle();
        assertEquals("the draft is back", "9", text(home, R.id.txt_transfer));

        // With a saved team, the header action updates the team instead of creating one; the
        // server must then hold 9 transfers and the swapped players.
        AppDriver.click(home, R.id.btn_header_action);
        assertEquals("Team updated successfully", ShadowToast.getTextOfLatestToast());
        String team = api("GET", "userteam?tournamentId=" + firstTournamentId(), null);
        assertTrue(team, team.contains("\"transfersLeft\":\"9\"") && team.contains("Rohan Mehta") && !team.contains("Vikram Singh"));
    }

    @Test
    @Config(qualifiers = TABLET)
    public void playerDetailsWhilePicking() {
        // On the tablet the menu pane is already visible, so Manage Team opens without picking a
        // tournament first.
        FC_HomeActivity home = AppDriver.login(AppDriver.EMAIL, AppDriver.PASSWORD);
        openManageTeam(home);
        ListView players = home.findViewById(R.id.list_manageteam);
        assertEquals("Rohan Mehta", ((TextView) players.getChildAt(0).findViewById(R.id.txt_playername)).getText().toString());
        // The info button opens the player's stats in frame_teamname beside the list; row 2 of the
        // batting stats must hold 412.
        players.getChildAt(0).findViewById(R.id.btn_playerinfo).performClick();
        AppDriver.settle();

        View stats = home.findViewById(R.id.frame_teamname);
        assertEquals("Rohan Mehta", ((TextView) stats.findViewById(R.id.txt_playername)).getText().toString());
        assertEquals("412", ((TextView) row(stats.findViewById(R.id.listview_batstats), 2).findViewById(R.id.txt_statvalue)).getText().toString());
    }

    @Test
    public void lockCountdownToTheNextMatch() {
        FC_HomeActivity home = AppDriver.login(AppDriver.EMAIL, AppDriver.PASSWORD);
        openTournament(home, "Premier T20 Cup");
        openManageTeam(home);
        String countdown = text(home, R.id.txt_nxtmatchnm);
        // The countdown names the next match and gives days, hours, minutes and seconds.
        assertTrue(countdown, countdown.matches("Mumbai Mavericks vs Delhi Dynamos locks in \\d+D : \\d+H : \\d+m : \\d+s"));
        // Idling the main looper moves Robolectric's clock on 3 seconds, which runs the pending
        // countdown ticks so the text must change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotEquals("it counts down", countdown, text(home, R.id.txt_nxtmatchnm));
    }

    // ---- the squad rules of Manage Team

    @Test
    public void picksBreakingTheSquadRulesAreRefused() {
        FC_HomeActivity home = AppDriver.login(AppDriver.EMAIL, AppDriver.PASSWORD);
        openTournament(home, "Premier T20 Cup");
        openManageTeam(home);
        // Three all-rounders reach the role limit, so the fourth pick is refused and the selected
        // count stays the same.
        for (String name : new String[]{"Dev Sharma", "Nikhil Joshi", "Karan Malhotra"})
            pick(home, R.id.btnAllRounder, name);
        assertRefused(home, R.id.btnAllRounder, "Yash Chauhan", "You have selected the maximum number of All-Rounders");
        pick(home, R.id.btnWicketKeepr, "Kiran Patil");
        assertRefused(home, R.id.btnWicketKeepr, "Pranav Iyer", "You can select only one WicketKeeper");
        for (String name : new String[]{"Imran Khan", "Suresh Nair", "Ravi Kumar"})
            pick(home, R.id.btnBowler, name);
        assertEquals("3 all-rounders leave room for 3 bowlers", "0", text(home, R.id.txt_maxbowllimit));
        assertRefused(home, R.id.btnBowler, "Ajay Yadav", "You have selected the maximum number of Bowlers");
        pick(home, R.id.btnBatsmen, "Rohan Mehta");
        pick(home, R.id.btnBatsmen, "Arjun Rao");
        // A batsman is refused here by the limit on players from one real team, not by the role
        // limit.
        assertRefused(home, R.id.btnBatsmen, "Vikram Singh", "You have already selected maximum allowed players from this team");
        pick(home, R.id.btnBatsmen, "Aman Gupta");
        pick(home, R.id.btnBatsmen, "Rahul Verma");
        // 3 all-rounders, 1 keeper, 3 bowlers and 4 batsmen make 11, so any further pick is
        // refused.
        assertRefused(home, R.id.btnBatsmen, "Sanjay Das", "11 players are selected - Please delete any player to add new player");

        ListView selected = home.findViewById(R.id.list_selected);
        // The same row is marked captain and then vice-captain; after both, the check still asks
        // for a captain.
        row(selected, 0).findViewById(R.id.img_selcaptain).performClick();
        AppDriver.click(home, R.id.btn_header_action);
        assertEquals("Please select a Vice-Captain", ShadowToast.getTextOfLatestToast());
        row(selected, 0).findViewById(R.id.img_selvicecaptain).performClick();
        AppDriver.click(home, R.id.btn_header_action);
        assertEquals("one player is not both", "Please select a Captain", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSavedTeamWithoutTransfersKeepsItsPlayers() {
        FC_HomeActivity home = AppDriver.login(newUser(), "secret1");
        saveTeam("POST", ids(0, 11));
        // Against SQUAD order, positions 0, 1, 3, 5 and 6 differ, which takes 5 transfers; the
        // next PUT restores them and takes the other 5 of 10.
        saveTeam("PUT", "t1-mum1|t1-del1|t1-mum2|t1-mum5|t1-mum6|t1-del5|t1-del4|" + ids(7, 11)); // 5 transfers
        saveTeam("PUT", ids(0, 11)); // 5 more: none left
        openTournament(home, "Premier T20 Cup");
        openManageTeam(home);
        assertEquals("0", text(home, R.id.txt_transfer));

        // With 0 transfers left, a player from the saved team cannot be removed, and the count
        // stays 11/11.
        row(home.findViewById(R.id.list_selected), 0).findViewById(R.id.img_selremove).performClick();
        AppDriver.settle();
        assertEquals("This player can not be removed", ShadowToast.getTextOfLatestToast());
        assertEquals("11/11", text(home, R.id.txt_selected));
    }

    // ---- billing (Google Play is the stand-in, which answers unpaid)

    @Test
    public void budgetScreenListsThePlayStorePricesAndAPurchaseEndsUnpaid() {
        FC_HomeActivity home = AppDriver.login(AppDriver.EMAIL, AppDriver.PASSWORD);
        openTournament(home, "Premier T20 Cup");
        AppDriver.click(home, R.id.btn_budget);
        ListView products = home.findViewById(R.id.billing_listView);
        // Two products are listed; the first must show its 5 Million budget and the price the
        // billing service reports.
        assertEquals(2, products.getChildCount());
        assertEquals("5 Million", ((TextView) products.getChildAt(0).findViewById(R.id.txt_Budget)).getText().toString());
        assertEquals("the Play Store's price", "$0.99", ((TextView) products.getChildAt(0).findViewById(R.id.txt_Amount)).getText().toString());

        // A purchase that ends unpaid opens a failure dialog and must leave no order id in the
        // preferences for later resending.
        products.getChildAt(0).findViewById(R.id.imgview_buy).performClick();
        AppDriver.settle();
        assertEquals("Purchase Failed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertNull("nothing to submit", PreferenceManager.getDefaultSharedPreferences(home).getString("OrderIds", null));
    }

    @Test
    public void purchaseWhoseSignatureDoesNotVerifyIsRefused() throws JSONException {
        FC_HomeActivity home = AppDriver.login(newUser(), "secret1");
        // The injected purchase carries a payload of user id and tournament id joined by "_", and
        // a signature that does not verify against it.
        InAppBillingService.setPurchaseForTest(new JSONObject().put("orderId", "GPA.forged" + System.nanoTime())
                .put("packageName", home.getPackageName()).put("productId", "budget_small").put("purchaseToken", "forged-token")
                .put("developerPayload", new UserPreferences(home).getUserId() + "_" + firstTournamentId()).toString(), "bm90IHNpZ25lZCBieSBHb29nbGU=");
        openTournament(home, "Premier T20 Cup");
        AppDriver.click(home, R.id.btn_budget);

        // The refused purchase is not stored as pending, and both the screen and the server keep
        // the 100M budget.
        assertNull("not recorded", PreferenceManager.getDefaultSharedPreferences(home).getString("OrderIds", null));
        assertTrue(text(home, R.id.txt_remaningBudget), text(home, R.id.txt_remaningBudget).startsWith("Remaining Budget : $100.0M"));
        assertEquals(100.0, budgetOnServer(), 0);
    }

    @Test
    public void pendingOrderIsResentToTheServer() {
        FC_HomeActivity home = AppDriver.login(newUser(), "secret1");
        // The stored order is resent when the budget screen opens; the 5M product lifts the server
        // budget from 100.0 to 105.0.
        storePendingOrder(home);
        openTournament(home, "Premier T20 Cup");
        AppDriver.click(home, R.id.btn_budget);

        assertEquals(105.0, budgetOnServer(), 0);
        assertTrue(text(home, R.id.txt_remaningBudget), text(home, R.id.txt_remaningBudget).startsWith("Remaining Budget : $105.0M"));
    }

    @Test
    @Config(qualifiers = TABLET)
    public void teamPowerUpsResendThePendingOrderToo() {
        FC_HomeActivity home = AppDriver.login(newUser(), "secret1");
        storePendingOrder(home);
        // The tablet layout shows Manage Team's get-budget button without a tournament being
        // opened, and that path must resend the pending order too.
        openManageTeam(home);
        AppDriver.click(home, R.id.btn_getbudget);

        assertEquals(105.0, budgetOnServer(), 0);
    }

    /** An order as a purchase leaves it whose first submission did not get through. */
    private static void storePendingOrder(FC_HomeActivity home) {
        // System.nanoTime gives each stored order its own id.
        String order = "GPA." + System.nanoTime();
        // "OrderIds" holds the order id, and every other detail is stored under that id followed
        // by a suffix such as "TournamentId" or "Token".
        PreferenceManager.getDefaultSharedPreferences(home).edit().putString("OrderIds", order)
                .putString(order + "TournamentId", firstTournamentId()).putString(order + "ProductId", "budget_small")
                .putString(order + "Token", "token-" + order).putString(order + "PackageName", home.getPackageName())
                .putString(order + "JsonData", "{\"orderId\":\"" + order + "\"}").commit();
    }

    // ---- helpers

    private static String text(FC_HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static View tournamentRow(FC_HomeActivity home, String name) {
        // Only the rows currently laid out as children are searched; a name that is not found
        // fails the test with an AssertionError.
        ListView list = home.findViewById(R.id.grid1);
        for (int i = 0; i < list.getChildCount(); i++)
            if (((TextView) list.getChildAt(i).findViewById(R.id.txt_tournament_name)).getText().toString().equals(name))
                return list.getChildAt(i).findViewById(R.id.linear_tournament);
        throw new AssertionError("no tournament " + name);
    }

    /** On a phone a tapped tournament opens its menu screen. */
    private static void openTournament(FC_HomeActivity home, String name) {
        // The click goes on the row's linear_tournament view, the part that opens the tournament.
        tournamentRow(home, name).performClick();
        AppDriver.settle();
    }

    /** Opens Manage Team from the menu and skips its first-use demo. */
    static void openManageTeam(FC_HomeActivity home) {
        AppDriver.click(home, R.id.btn_manageteam);
        // The demo appears only on some openings, so skip_demo is clicked only when it is present.
        if (home.findViewById(R.id.skip_demo) != null)
            AppDriver.click(home, R.id.skip_demo);
    }

    /** Finds a player as a user does, by searching the name on the role's tab, and taps it. */
    static void pick(FC_HomeActivity home, int tab, String name) {
        // The search text goes in before the tab is clicked, so the tab's list is filtered to that
        // name. The test waits until the first row shows exactly that name, then taps that row.
        AppDriver.type(home, R.id.edit_search, name);
        AppDriver.click(home, tab);
        ListView players = home.findViewById(R.id.list_manageteam);
        assertTrue(name, AppDriver.waitUntil(() -> players.getChildCount() > 0
                && name.equals(((TextView) players.getChildAt(0).findViewById(R.id.txt_playername)).getText().toString())));
        players.performItemClick(players.getChildAt(0), 0, 0);
        AppDriver.settle();
    }

    private static void assertRefused(FC_HomeActivity home, int tab, String name, String message) {
        // The selected count is read before the pick, so a refused pick can be checked by both its
        // toast and the unchanged count.
        String selected = text(home, R.id.txt_selected);
        pick(home, tab, name);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertEquals(selected, text(home, R.id.txt_selected));
    }

    private static void pickSquad(FC_HomeActivity home) {
        // The tabs match SQUAD by index: 4 batsmen, 2 all-rounders, 1 keeper and 4 bowlers.
        int[] tabs = {R.id.btnBatsmen, R.id.btnBatsmen, R.id.btnBatsmen, R.id.btnBatsmen, R.id.btnAllRounder, R.id.btnAllRounder,
                R.id.btnWicketKeepr, R.id.btnBowler, R.id.btnBowler, R.id.btnBowler, R.id.btnBowler};
        for (int i = 0; i < SQUAD.length; i++)
            pick(home, tabs[i], SQUAD[i][1]);
    }

    /** The row at position, scrolled into view. */
    private static View row(View list, int position) {
        ((ListView) list).setSelection(position);
        AppDriver.settle();
        // A ListView only has children for the rows on screen, so the child index is the position
        // minus the first visible position after scrolling there.
        return ((ListView) list).getChildAt(position - ((ListView) list).getFirstVisiblePosition());
    }

    private static String ids(int from, int to) {
        StringBuilder ids = new StringBuilder();
        // ids(7, 11) gives "t1-mum8|t1-del8|t1-mum7|t1-del7", with "|" only between ids.
        for (int i = from; i < to; i++)
            ids.append(i > from ? "|" : "").append(SQUAD[i][0]);
        return ids.toString();
    }

    /** Saves the signed-in user's team on the API stand-in as the app sends it: captain Arjun Rao, vice Nikhil Joshi. */
    private static void saveTeam(String method, String playingXI) {
        // playerIds is playingXI without the captain and vice-captain, so ids(0, 11) leaves 9 ids.
        // A removal works only when the id is followed by "|", which holds while neither is the
        // last id.
        String answer = api(method, "userteam", "tournamentId=" + firstTournamentId() + "&teamName=Test+XI&captainId=t1-mum2"
                + "&viceCaptainId=t1-mum6&playerIds=" + playingXI.replace("t1-mum2|", "").replace("t1-mum6|", "") + "&playingXI=" + playingXI);
        assertTrue(answer, answer.contains("\"status\":true"));
    }

    private static String firstTournamentId() {
        try {
            // The tournaments answer is an object keyed by position, and key "0" is the first
            // tournament; a parse failure becomes an AssertionError so callers need no throws
            // clause.
            return new JSONObject(api("GET", "tournaments", null)).getJSONObject("0").getString("tournamentId");
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    private static double budgetOnServer() {
        try {
            // The remaining budget is read from the server for the first tournament, so it checks
            // the server's state rather than the screen.
            return new JSONObject(api("GET", "budget?tournamentId=" + firstTournamentId(), null)).getDouble("remainingBudget");
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** A new e-mail user made through the API stand-in's sign-up; returns the e-mail (password "secret1"). */
    private static String newUser() {
        // System.nanoTime makes the e-mail new on each call, so sign-up creates a new account with
        // no team.
        String email = "team" + System.nanoTime() + "@example.com";
        // Sign-up is sent with no login because the account does not exist yet.
        call("POST", "signup", null, "email=" + email + "&realName=Team+Maker&password=secret1");
        return email;
    }

    /** A request to the API stand-in as the signed-in user. */
    private static String api(String method, String path, String form) {
        // The login is the Base64 of the user id and API key joined by ":", as UserPreferences
        // holds them after AppDriver.login.
        UserPreferences user = new UserPreferences(RuntimeEnvironment.getApplication());
        return call(method, path, Base64.getEncoder().encodeToString((user.getUserId() + ":" + user.getApiKey()).getBytes(StandardCharsets.UTF_8)), form);
    }

    private static String call(String method, String path, String login, String form) {
        return AppDriver.api(method, path, login, form, 200);
    }
}
