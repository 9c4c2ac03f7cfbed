/*
 * Turns user actions and screen visits in the fantasy cricket app into named events for
 * AnalyticsAgent. An instance holds one Context, and every tracking method builds a fresh
 * UserPreferences from it at call time, so each event carries whatever values are stored at that
 * moment. The methods share no other state and need no call order; any of them can be called any
 * number of times, and each call makes exactly one logEvent call. Callers supply only
 * event-specific values such as ids, purchase types or API details, which go into the map
 * unchanged.
 */
package com.calvoro.fantasycricket.classes;

import android.content.Context;

import com.analytics.agent.AnalyticsAgent;

import java.util.HashMap;

/**
 * Each method builds a new map with the current user id under "userId", adds any extra fields,
 * then passes the event name, the map and true to AnalyticsAgent.logEvent. The event names are passed
 * exactly as written, including their spelling, so editing one changes the name that call
 * receives.
 */
public class AnalyticsEvents {

    /**
     * Kept for the object's lifetime and used only to build a UserPreferences inside each tracking
     * method, so no preference value is cached between calls.
     */
    private final Context context;

    /**
     * Stores the given context as is; nothing is read from it until a tracking method runs.
     */
    public AnalyticsEvents(Context context) {
        this.context = context;
    }

    /**
     * Google Plus login event: reads the real name and the Google Plus id from the same
     * UserPreferences instance as the user id, so all three fields come from one moment.
     */
    public void trackGooglePlusLogin() {
        HashMap<String, String> map = new HashMap<>();
        UserPreferences prefs = new UserPreferences(context);
        String userId = prefs.getUserId();
        map.put("userId", userId);
        map.put("realName", prefs.getRealName());
        map.put("googlePlusId", prefs.getGooglePlusId());
        AnalyticsAgent.logEvent("Login With Google Plus", map, true);
    }

    /**
     * Facebook login event: sends the user id, the stored real name and the value returned by
     * getFacebookId.
     */
    public void trackFacebookLogin() {
        HashMap<String, String> map = new HashMap<>();
        UserPreferences prefs = new UserPreferences(context);
        String userId = prefs.getUserId();
        map.put("userId", userId);
        map.put("realName", prefs.getRealName());
        map.put("googlePlusId", prefs.getFacebookId());
        AnalyticsAgent.logEvent("Login With Facebook", map, true);
    }

    /**
     * Fires once per call with only the user id; nothing about the new league is sent.
     */
    public void trackCreatedLeague() {
        HashMap<String, String> map = new HashMap<>();
        UserPreferences prefs = new UserPreferences(context);
        String userId = prefs.getUserId();
        map.put("userId", userId);
        AnalyticsAgent.logEvent("Created League", map, true);
    }

    /**
     * Sends only the user id, so the event does not say which league was joined.
     */
    public void trackJoinedLeague() {
        HashMap<String, String> map = new HashMap<>();
        UserPreferences prefs = new UserPreferences(context);
        String userId = prefs.getUserId();
        map.put("userId", userId);
        AnalyticsAgent.logEvent("Joined League", map, true);
    }

    /**
     * Screen-view event for the match result screen, carrying only the user id.
     */
    public void trackMatchResultScreen() {
        HashMap<String, String> map = new HashMap<>();
        UserPreferences prefs = new UserPreferences(context);
        String userId = prefs.getUserId();
        map.put("userId", userId);
        AnalyticsAgent.logEvent("Match Result Screen", map, true);
    }

    /**
     * Generic invite event; the WhatsApp and Messenger variants further down log their own event
     * names, so counts for each channel stay separate from this one.
     */
    public void trackInviteFriend() {
        HashMap<String, String> map = new HashMap<>();
        UserPreferences prefs = new UserPreferences(context);
        String userId = prefs.getUserId();
        map.put("userId", userId);
        AnalyticsAgent.logEvent("Invite friend", map, true);
    }

    /**
     * Screen-view event for the budget screen, with the user id only.
     */
    public void trackBudgetScreen() {
        HashMap<String, String> map = new HashMap<>();
        UserPreferences prefs = new UserPreferences(context);
        String userId = prefs.getUserId();
        map.put("userId", userId);
        AnalyticsAgent.logEvent("Budget Screen", map, true);
    }

    /**
     * Purchase event: budgetType is copied unchanged under the productType key, so the map holds
     * exactly two entries, userId and productType, whatever string the caller passes.
     */
    public void trackExtraBudgetPurchase(String budgetType) {
        HashMap<String, String> map = new HashMap<>();
        UserPreferences prefs = new UserPreferences(context);
        String userId = prefs.getUserId();
        map.put("userId", userId);
        map.put("productType", budgetType);
        AnalyticsAgent.logEvent("Bought extra budget", map, true);
    }

    /**
     * Carries only the user id, so purchases logged here are not tied to a product;
     * trackExtraBudgetPurchase is the variant that sends a product type.
     */
    public void trackInAppPurchaseSuccess() {
        HashMap<String, String> map = new HashMap<>();
        UserPreferences prefs = new UserPreferences(context);
        String userId = prefs.getUserId();
        map.put("userId", userId);
        AnalyticsAgent.logEvent("Successfull InApp Purchase", map, true);
    }

    /**
     * Screen-view event for the league screen, with only the user id.
     */
    public void trackLeagueScreen() {
        HashMap<String, String> map = new HashMap<>();
        UserPreferences prefs = new UserPreferences(context);
        String userId = prefs.getUserId();
        map.put("userId", userId);
        AnalyticsAgent.logEvent("League Screen", map, true);
    }

    /**
     * Screen-view event for a private league's leaderboard; the league itself is not identified.
     */
    public void trackPrivateLeagueLeaderboardScreen() {
        HashMap<String, String> map = new HashMap<>();
        UserPreferences prefs = new UserPreferences(context);
        String userId = prefs.getUserId();
        map.put("userId", userId);
        AnalyticsAgent.logEvent("Private League Leaderboard Screen", map, true);
    }

    /**
     * WhatsApp invite event, kept apart from the generic trackInviteFriend event by its own name.
     */
    public void trackInviteWhatsapp() {
        HashMap<String, String> map = new HashMap<>();
        UserPreferences prefs = new UserPreferences(context);
        String userId = prefs.getUserId();
        map.put("userId", userId);
        AnalyticsAgent.logEvent("Invite Friends Using Whatsapp", map, true);
    }

    /**
     * Messenger invite event, with the user id only.
     */
    public void trackInviteMessenger() {
        HashMap<String, String> map = new HashMap<>();
        UserPreferences prefs = new UserPreferences(context);
        String userId = prefs.getUserId();
        map.put("userId", userId);
        AnalyticsAgent.logEvent("Invite Friends Using Facebook Messenger", map, true);
    }

    /**
     * Stats event that differs from trackStatsDetailedView only in its event name.
     */
    public void trackStatsDetailedInfo() {
        HashMap<String, String> map = new HashMap<>();
        UserPreferences prefs = new UserPreferences(context);
        String userId = prefs.getUserId();
        map.put("userId", userId);
        AnalyticsAgent.logEvent("View Stats Detailed Info", map, true);
    }

    /**
     * Same fields as trackStatsDetailedInfo; only the event name tells the two apart.
     */
    public void trackStatsDetailedView() {
        HashMap<String, String> map = new HashMap<>();
        UserPreferences prefs = new UserPreferences(context);
        String userId = prefs.getUserId();
        map.put("userId", userId);
        AnalyticsAgent.logEvent("View Stats Detailed view", map, true);

    }

    /**
     * Screen-view event for the stats screen, user id only.
     */
    public void trackStatsScreen() {
        HashMap<String, String> map = new HashMap<>();
        UserPreferences prefs = new UserPreferences(context);
        String userId = prefs.getUserId();
        map.put("userId", userId);
        AnalyticsAgent.logEvent("View Stats Screen", map, true);
    }

    /**
     * Login event for the app's own accounts: sends the user id and real name but no external
     * account id, unlike the Google Plus and Facebook login events.
     */
    public void trackFantasyCricketLogin() {
        HashMap<String, String> map = new HashMap<>();
        UserPreferences prefs = new UserPreferences(context);
        String userId = prefs.getUserId();
        map.put("userId", userId);
        map.put("realName", prefs.getRealName());
        AnalyticsAgent.logEvent("Login With Fantasy Cricket", map, true);
    }

    /**
     * Same two fields as trackFantasyCricketLogin, logged under the separate Signup event name.
     */
    public void trackSignup() {
        HashMap<String, String> map = new HashMap<>();
        UserPreferences prefs = new UserPreferences(context);
        String userId = prefs.getUserId();
        map.put("userId", userId);
        map.put("realName", prefs.getRealName());
        AnalyticsAgent.logEvent("Signup", map, true);
    }

    /**
     * Records one API response with four extra fields: apiName, responseString and method are
     * copied as given, and status is turned into text with String.valueOf because the map only
     * holds strings, e.g. 404 becomes "404". The whole response string is placed in the map,
     * however long the caller's string is.
     */
    public void trackApiResponse(String apiName, String responseString, int status, String method) {
        HashMap<String, String> map = new HashMap<>();
        UserPreferences prefs = new UserPreferences(context);
        String userId = prefs.getUserId();
        map.put("userId", userId);
        map.put("apiName", apiName);
        map.put("responseString", responseString);
        map.put("statusCode", String.valueOf(status));
        map.put("method", method);
        AnalyticsAgent.logEvent("API response received", map, true);
    }

    /**
     * Logged each time it is called, with only the user id; the call's outcome is not included.
     */
    public void trackLiveScoreApiCall() {
        HashMap<String, String> map = new HashMap<>();
        UserPreferences prefs = new UserPreferences(context);
        String userId = prefs.getUserId();
        map.put("userId", userId);
        AnalyticsAgent.logEvent("Live Score API called", map, true);
    }

    /**
     * Screen-view event for the main fixture screen, user id only.
     */
    public void trackMainFixtureScreen() {
        HashMap<String, String> map = new HashMap<>();
        UserPreferences prefs = new UserPreferences(context);
        String userId = prefs.getUserId();
        map.put("userId", userId);
        AnalyticsAgent.logEvent("Main Fixture Screen", map, true);
    }

    /**
     * Sends the caller's tournamentId unchanged next to the user id; trackSubFixtureScreen and
     * trackLeaderboardScreen build their maps the same way.
     */
    public void trackManageTeamScreen(String tournamentId) {
        HashMap<String, String> map = new HashMap<>();
        UserPreferences prefs = new UserPreferences(context);
        String userId = prefs.getUserId();
        map.put("userId", userId);
        map.put("tournamentId", tournamentId);
        AnalyticsAgent.logEvent("Manage Team Screen", map, true);
    }

    /**
     * Same two-field map as trackManageTeamScreen, under its own event name.
     */
    public void trackSubFixtureScreen(String tournamentId) {
        HashMap<String, String> map = new HashMap<>();
        UserPreferences prefs = new UserPreferences(context);
        String userId = prefs.getUserId();
        map.put("userId", userId);
        map.put("tournamentId", tournamentId);
        AnalyticsAgent.logEvent("Sub Fixture Screen", map, true);
    }

    /**
     * Tournament-scoped leaderboard event; tournamentId is passed through unchanged.
     */
    public void trackLeaderboardScreen(String tournamentId) {
        HashMap<String, String> map = new HashMap<>();
        UserPreferences prefs = new UserPreferences(context);
        String userId = prefs.getUserId();
        map.put("userId", userId);
        map.put("tournamentId", tournamentId);
        AnalyticsAgent.logEvent("Leaderbaord Screen", map, true);
    }

    /**
     * Screen-view event for the rules screen.
     */
    public void trackRulesScreen() {
        HashMap<String, String> map = new HashMap<>();
        UserPreferences prefs = new UserPreferences(context);
        String userId = prefs.getUserId();
        map.put("userId", userId);
        AnalyticsAgent.logEvent("Rules Screen", map, true);
    }

    /**
     * Screen-view event for the profile screen.
     */
    public void trackProfileScreen() {
        HashMap<String, String> map = new HashMap<>();
        UserPreferences prefs = new UserPreferences(context);
        String userId = prefs.getUserId();
        map.put("userId", userId);
        AnalyticsAgent.logEvent("Profile Screen", map, true);
    }

    /**
     * Sends only the user id; which profile fields changed is not recorded.
     */
    public void trackEditedProfile() {
        HashMap<String, String> map = new HashMap<>();
        UserPreferences prefs = new UserPreferences(context);
        String userId = prefs.getUserId();
        map.put("userId", userId);
        AnalyticsAgent.logEvent("Edited Profile", map, true);
    }

    /**
     * Share event for Facebook posts, with the user id only.
     */
    public void trackPostOnFacebook() {
        HashMap<String, String> map = new HashMap<>();
        UserPreferences prefs = new UserPreferences(context);
        String userId = prefs.getUserId();
        map.put("userId", userId);
        AnalyticsAgent.logEvent("Post on Facebook", map, true);
    }

    /**
     * Share event for Google Plus posts, user id only.
     */
    public void trackPostOnGooglePlus() {
        HashMap<String, String> map = new HashMap<>();
        UserPreferences prefs = new UserPreferences(context);
        String userId = prefs.getUserId();
        map.put("userId", userId);
        AnalyticsAgent.logEvent("Post on Google Plus", map, true);
    }

    /**
     * Kept separate from trackCreatedTeam so updates and first-time team creation are counted
     * under different event names.
     */
    public void trackUpdatedTeam() {
        HashMap<String, String> map = new HashMap<>();
        UserPreferences prefs = new UserPreferences(context);
        String userId = prefs.getUserId();
        map.put("userId", userId);
        AnalyticsAgent.logEvent("Updated team", map, true);
    }

    /**
     * First-time team creation event, user id only.
     */
    public void trackCreatedTeam() {
        HashMap<String, String> map = new HashMap<>();
        UserPreferences prefs = new UserPreferences(context);
        String userId = prefs.getUserId();
        map.put("userId", userId);
        AnalyticsAgent.logEvent("Created Team", map, true);
    }

    /**
     * First of seven sort events (price, team name, player name, runs, wickets, matches, score);
     * each has its own event name and carries only the user id, not the sort direction or the list
     * being sorted.
     */
    public void trackSortedByPrice() {
        HashMap<String, String> map = new HashMap<>();
        UserPreferences prefs = new UserPreferences(context);
        String userId = prefs.getUserId();
        map.put("userId", userId);
        AnalyticsAgent.logEvent("Sorted By Price", map, true);
    }

    public void trackSortedByTeamName() {
        HashMap<String, String> map = new HashMap<>();
        UserPreferences prefs = new UserPreferences(context);
        String userId = prefs.getUserId();
        map.put("userId", userId);
        AnalyticsAgent.logEvent("Sorted By Team Name", map, true);
    }

    public void trackSortedByPlayerName() {
        HashMap<String, String> map = new HashMap<>();
        UserPreferences prefs = new UserPreferences(context);
        String userId = prefs.getUserId();
        map.put("userId", userId);
        AnalyticsAgent.logEvent("Sorted By Player Name", map, true);
    }

    public void trackSortedByRuns() {
        HashMap<String, String> map = new HashMap<>();
        UserPreferences prefs = new UserPreferences(context);
        String userId = prefs.getUserId();
        map.put("userId", userId);
        AnalyticsAgent.logEvent("Sorted By Runs", map, true);
    }

    public void trackSortedByWickets() {
        HashMap<String, String> map = new HashMap<>();
        UserPreferences prefs = new UserPreferences(context);
        String userId = prefs.getUserId();
        map.put("userId", userId);
        AnalyticsAgent.logEvent("Sorted By Wickets", map, true);
    }

    public void trackSortedByMatches() {
        HashMap<String, String> map = new HashMap<>();
        UserPreferences prefs = new UserPreferences(context);
        String userId = prefs.getUserId();
        map.put("userId", userId);
        AnalyticsAgent.logEvent("Sorted By Matches", map, true);
    }

    public void trackSortedByScore() {
        HashMap<String, String> map = new HashMap<>();
        UserPreferences prefs = new UserPreferences(context);
        String userId = prefs.getUserId();
        map.put("userId", userId);
        AnalyticsAgent.logEvent("Sorted By Score", map, true);
    }

    /**
     * Logs that a search happened; the search text itself is not sent.
     */
    public void trackPlayerSearch() {
        HashMap<String, String> map = new HashMap<>();
        UserPreferences prefs = new UserPreferences(context);
        String userId = prefs.getUserId();
        map.put("userId", userId);
        AnalyticsAgent.logEvent("Searched a Player", map, true);
    }

    /**
     * Logs a team filter; the team chosen is not sent.
     */
    public void trackFilteredByTeam() {
        HashMap<String, String> map = new HashMap<>();
        UserPreferences prefs = new UserPreferences(context);
        String userId = prefs.getUserId();
        map.put("userId", userId);
        AnalyticsAgent.logEvent("Filtered By team", map, true);
    }

    /**
     * Screen-view event for the live score detail screen, with the user id only.
     */
    public void trackLiveScoreDetailScreen() {
        HashMap<String, String> map = new HashMap<>();
        UserPreferences prefs = new UserPreferences(context);
        String userId = prefs.getUserId();
        map.put("userId", userId);
        AnalyticsAgent.logEvent("Live Score Detail Screen", map, true);
    }

    /**
     * Screen-view event for the live scoreboard, user id only.
     */
    public void trackLiveScoreboardScreen() {
        HashMap<String, String> map = new HashMap<>();
        UserPreferences prefs = new UserPreferences(context);
        String userId = prefs.getUserId();
        map.put("userId", userId);
        AnalyticsAgent.logEvent("Live Scoreboard Screen", map, true);
    }

    /**
     * Screen-view event for live fantasy points, user id only.
     */
    public void trackLiveFantasyPointsScreen() {
        HashMap<String, String> map = new HashMap<>();
        UserPreferences prefs = new UserPreferences(context);
        String userId = prefs.getUserId();
        map.put("userId", userId);
        AnalyticsAgent.logEvent("Live Fantasy Points Scren", map, true);
    }

    /**
     * Carries the caller's leagueId unchanged alongside the user id, so comments screens can be
     * told apart by league.
     */
    public void trackLeaderboardCommentScreen(String leagueId) {
        HashMap<String, String> map = new HashMap<>();
        UserPreferences prefs = new UserPreferences(context);
        String userId = prefs.getUserId();
        map.put("userId", userId);
        map.put("leagueId", leagueId);
        AnalyticsAgent.logEvent("Leaderboard Comment Screen", map, true);
    }

    /**
     * Screen-view event for private chat, user id only.
     */
    public void trackPrivateChatScreen() {
        HashMap<String, String> map = new HashMap<>();
        UserPreferences prefs = new UserPreferences(context);
        String userId = prefs.getUserId();
        map.put("userId", userId);
        AnalyticsAgent.logEvent("Private Chat Screen", map, true);
    }

    /**
     * Screen-view event for the screen that invites other app users.
     */
    public void trackInviteFantasyUserScreen() {
        HashMap<String, String> map = new HashMap<>();
        UserPreferences prefs = new UserPreferences(context);
        String userId = prefs.getUserId();
        map.put("userId", userId);
        AnalyticsAgent.logEvent("Invite Fantasy User Screen Screen", map, true);
    }

    /**
     * Logs invites sent from that invite screen; the number or identity of the invited friends is
     * not included.
     */
    public void trackInvitedFriendsViaInviteFantasyUsers() {
        HashMap<String, String> map = new HashMap<>();
        UserPreferences prefs = new UserPreferences(context);
        String userId = prefs.getUserId();
        map.put("userId", userId);
        AnalyticsAgent.logEvent("Invited Friends Using Invite Fantasy Users", map, true);
    }

}
