/*
 * Turns each public call into a request intent. get builds a query path from key-value pairs. post
 * keeps the fields as parallel key and value lists. send gives the request a code-prefixed id,
 * records in pending the values to hand back, and starts the service. One broadcast receiver stays
 * registered while any request of this instance waits and is dropped when none do.
 * unLockWithReceivedIntent takes the code back out of the id and picks the parser and callback by
 * it. pending belongs to each instance, while errorUserIds is static and shared by all instances
 * until each error's log request finishes.
 */
package com.calvoro.fantasycricket.fantasycricket_api;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.calvoro.fantasycricket.application.FC_ApplicationClass;
import com.calvoro.fantasycricket.classes.UserPreferences;
import com.calvoro.fantasycricket.parser.ActionCallback;
import com.calvoro.fantasycricket.parser.BlockUsersCallback;
import com.calvoro.fantasycricket.parser.BlockUsersParser;
import com.calvoro.fantasycricket.parser.BudgetListener;
import com.calvoro.fantasycricket.parser.BudgetParser;
import com.calvoro.fantasycricket.parser.ErrorListener;
import com.calvoro.fantasycricket.parser.ErrorParser;
import com.calvoro.fantasycricket.parser.FixtureCallback;
import com.calvoro.fantasycricket.parser.FixtureParser;
import com.calvoro.fantasycricket.parser.FriendsCallback;
import com.calvoro.fantasycricket.parser.FriendsParser;
import com.calvoro.fantasycricket.parser.LeaderBoardParser;
import com.calvoro.fantasycricket.parser.LeaderBoardResultListener;
import com.calvoro.fantasycricket.parser.LeagueIdParser;
import com.calvoro.fantasycricket.parser.LeagueListener;
import com.calvoro.fantasycricket.parser.LeagueParser;
import com.calvoro.fantasycricket.parser.LitzScoreListener;
import com.calvoro.fantasycricket.parser.LitzScoreParser;
import com.calvoro.fantasycricket.parser.LiveScoreListener;
import com.calvoro.fantasycricket.parser.LiveScoreParser;
import com.calvoro.fantasycricket.parser.LiveScoreStringListener;
import com.calvoro.fantasycricket.parser.LiveScoreStringParser;
import com.calvoro.fantasycricket.parser.LiveScorecardListener;
import com.calvoro.fantasycricket.parser.LiveScorecardParser;
import com.calvoro.fantasycricket.parser.MatchDetails;
import com.calvoro.fantasycricket.parser.MatchDetailsListener;
import com.calvoro.fantasycricket.parser.MatchInfo;
import com.calvoro.fantasycricket.parser.MatchInfoListener;
import com.calvoro.fantasycricket.parser.MatchResultListener;
import com.calvoro.fantasycricket.parser.MatchResultParser;
import com.calvoro.fantasycricket.parser.NotificationListener;
import com.calvoro.fantasycricket.parser.NotificationParser;
import com.calvoro.fantasycricket.parser.PlayerDetailParser;
import com.calvoro.fantasycricket.parser.PlayerJsonParser;
import com.calvoro.fantasycricket.parser.PlayerListener;
import com.calvoro.fantasycricket.parser.PlayerResultListener;
import com.calvoro.fantasycricket.parser.PlayerStatsParser;
import com.calvoro.fantasycricket.parser.RequestStatusListener;
import com.calvoro.fantasycricket.parser.ResponseListener;
import com.calvoro.fantasycricket.parser.ResponseStatusParser;
import com.calvoro.fantasycricket.parser.ResultCallback;
import com.calvoro.fantasycricket.parser.RulesJsonParser;
import com.calvoro.fantasycricket.parser.RulesResultListener;
import com.calvoro.fantasycricket.parser.SingleLeaderBoardListener;
import com.calvoro.fantasycricket.parser.SinglePlayerParser;
import com.calvoro.fantasycricket.parser.SingleUserTeamCallback;
import com.calvoro.fantasycricket.parser.StatsCallback;
import com.calvoro.fantasycricket.parser.StatusCallback;
import com.calvoro.fantasycricket.parser.StatusParser;
import com.calvoro.fantasycricket.parser.TournamentCallback;
import com.calvoro.fantasycricket.parser.TournamentParser;
import com.calvoro.fantasycricket.parser.UserCallback;
import com.calvoro.fantasycricket.parser.UserParser;
import com.calvoro.fantasycricket.parser.UserResponseCallback;
import com.calvoro.fantasycricket.parser.UserResponseParser;
import com.calvoro.fantasycricket.parser.UserTeamCallback;
import com.calvoro.fantasycricket.parser.UserTeamFactory;
import com.calvoro.fantasycricket.parser.UserTeamParser;
import com.calvoro.fantasycricket.response_classes.MatchSummary;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Sends each request through FC_FantasyCricketApiIntentService with a requestId of
 * "code_unique" and waits for the broadcast that carries it back. The answer is parsed and handed,
 * through the parser/ callback it implements, to the screen that is current when the answer
 * arrives (FC_ApplicationClass.getAppContext()). An error goes to ResultCallback.onResult with the
 * requestId as its String, which screens pass back as sendErrorLog's third argument: when that log
 * request ends, the original error comes back with the flag set, so the screen then handles it.
 * One instance can wait on several requests at once.
 */
public class ApiClient {

    /**
     * Waiting requests by requestId, each with the values its answer is delivered with.
     */
    private final HashMap<String, String[]> pending = new HashMap<String, String[]>();

    /**
     * The userId an error answer carried, by requestId, until its log request hands the error back.
     */
    private static final HashMap<String, String> errorUserIds = new HashMap<String, String>();

    /**
     * Created on the first send and unregistered once the last pending request is answered, so
     * null means no broadcast is being listened to.
     */
    private ApiResponseReceiver receiver;

    /**
     * Nothing to set up; send creates the receiver when it is first needed.
     */
    public ApiClient() {
    }

    // Account

    public void signUp(String userName, String email, String realName, String password, String newsLetters, String notificationToken) {
        // No values are stored, so case 11 passes only the parsed UserResponseParser result.
        post("POST", 11, "signup", new String[]{"userName", userName, "email", email, "realName", realName, "password", password,
                "newsLetters", newsLetters, "notificationToken", notificationToken});
    }

    public void sendVerificationEmail(String userId) {
        post("POST", 12, "user/verify", new String[]{"userId", userId});
    }

    public void resetPassword(String email) {
        // Case 13 answers through ErrorListener.onPasswordResetResult with the parsed status.
        post("POST", 13, "password/forgot", new String[]{"email", email});
    }

    public void emailLogin(String email, String password, String notificationToken) {
        // In case 21 the parser also saves the logged-in user through the context before onSuccess
        // is called.
        post("POST", 21, "login", new String[]{"email", email, "password", password, "notificationToken", notificationToken});
    }

    public void facebookLogin(String email, String facebookId, String realName, String birthdate, String notificationToken, String imageUrl, String authToken) {
        // Any null argument, such as a missing birthdate, is left out of the body by send rather
        // than sent empty.
        post("POST", 22, "login/facebook", new String[]{"email", email, "facebookId", facebookId, "realName", realName, "birthdate", birthdate,
                "notificationToken", notificationToken, "imageUrl", imageUrl, "authToken", authToken});
    }

    public void googlePlusLogin(String email, String googlePlusId, String realName, String birthdate, String notificationToken, String imageUrl, String authToken) {
        post("POST", 23, "login/googleplus", new String[]{"email", email, "googlePlusId", googlePlusId, "realName", realName, "birthdate", birthdate,
                "notificationToken", notificationToken, "imageUrl", imageUrl, "authToken", authToken});
    }

    /**
     * Tells the server to drop the notification token before the app logs out.
     */
    public void requestUserInfo(String notificationToken) {
        post("POST", 24, "logout", new String[]{"notificationToken", notificationToken});
    }

    /**
     * Case 25 hands over the parsed user, or calls onUserFailed when the answer cannot be parsed.
     */
    public void fetchAuthState() {
        get(25, "user");
    }

    public void updateProfile(String realName, String imageUrl) {
        post("PUT", 32, "user", new String[]{"realName", realName, "imageUrl", imageUrl});
    }

    public void changePassword(String oldPassword, String newPassword) {
        // Answered in case 121 with a plain status through StatusCallback.
        post("PUT", 121, "user/password", new String[]{"oldPassword", oldPassword, "newPassword", newPassword});
    }

    /**
     * key is "newsLetters" (requests 231 and 232) or "DND" (league invites, 273).
     */
    public void updateSettings(String key, String value, int requestCode) {
        // One endpoint serves several settings; the caller's requestCode is what the screen
        // receives in onRequestStatus through the default case, which is how it tells the answers
        // apart.
        post("PUT", requestCode, "user/settings", new String[]{key, value});
    }

    public void fetchBlockedUsers() {
        get(278, "user/blocked");
    }

    /**
     * action is "ban" or "unBan"; userIds are joined with "|".
     */
    public void sendRequest(String userIds, String action, int requestCode) {
        // userIds also comes back as the tag of onRequestStatus.
        post("PUT", requestCode, "user/ban", new String[]{"userIds", userIds, "action", action}, userIds);
    }

    public void sendErrorLog(String title, String message, String requestInfo, int statusCode, String deviceInfo) {
        // The four trailing values are stored in pending in this order: title, message, code and
        // the reported requestInfo. Case 301 rebuilds the error from them by position, and reads
        // the code back with Integer.parseInt.
        post("POST", 301, "logs", new String[]{"title", title, "message", message, "info", requestInfo,
                "code", String.valueOf(statusCode), "deviceInfo", deviceInfo}, title, message, String.valueOf(statusCode), requestInfo);
    }

    /**
     * Acknowledges delivered notifications; uniqueIds are joined with "|".
     */
    public void sendLogs(String uniqueIds) {
        // Code 202 has no case of its own, so the answer reaches onRequestStatus through the
        // default case.
        acknowledgeNotifications(uniqueIds, 202);
    }

    public void acknowledgeNotifications(String uniqueIds, int requestCode) {
        // uniqueIds is also the tag given with the status answer.
        post("PUT", requestCode, "notifications", new String[]{"uniqueIds", uniqueIds}, uniqueIds);
    }

    /**
     * Case 272 parses the notifications first and then reads the list from the same parser.
     */
    public void fetchNotifications() {
        get(272, "notifications");
    }

    // Tournaments, fixtures, players, teams

    public void fetchTournaments() {
        get(41, "tournaments");
    }

    public void fetchTournament(String tournamentId) {
        get(71, "tournament", "tournamentId", tournamentId);
    }

    public void fetchLiveScores() {
        get(51, "livescores");
    }

    /**
     * A null tournamentId asks for the fixtures of every tournament.
     */
    public void fetchFixtures(String tournamentId) {
        get(61, "fixtures", "tournamentId", tournamentId);
    }

    /**
     * Same endpoint and parameter as fetchFixtures; code 93 sends the answer to onFixturesUpdated
     * instead of onFixturesLoaded.
     */
    public void requestFixtures(String tournamentId) {
        get(93, "fixtures", "tournamentId", tournamentId);
    }

    /**
     * tournamentId comes back as the tag given to onPlayers.
     */
    public void fetchAllPlayers(String tournamentId, String device) {
        get(42, "players", "tournamentId", tournamentId, "device", device);
    }

    public void fetchUserTeam(String tournamentId) {
        get(91, "userteam", "tournamentId", tournamentId);
    }

    /**
     * Code 244 shares case 91's handling; tag2 is the userId here and null for the one-argument
     * form.
     */
    public void fetchUserTeam(String tournamentId, String userId) {
        get(244, "userteam", "tournamentId", tournamentId, "userId", userId);
    }

    /**
     * Answered through onUserTeamsLoaded with captain, vice-captain, total score and whether a
     * team exists.
     */
    public void fetchUserTeam(String tournamentId, String matchId, String rulesId) {
        get(255, "userteam/match", "tournamentId", tournamentId, "matchId", matchId, "rulesId", rulesId);
    }

    /**
     * Same endpoint without rulesId; code 262 goes to onUserTeamsSummaryLoaded, which has no total
     * score.
     */
    public void requestUserTeam(String tournamentId, String matchId) {
        get(262, "userteam/match", "tournamentId", tournamentId, "matchId", matchId);
    }

    public void createUserTeam(String tournamentId, String teamName, ArrayList<String> playerIds, String captainId, String viceCaptainId,
                               String transfers, String playingXI, String budget) {
        // playerIds travel as one "|"-joined value, e.g. [a, b, c] becomes "a|b|c"; tournamentId
        // returns as the tag of the default case's status callback.
        post("POST", 90, "userteam", new String[]{"tournamentId", tournamentId, "teamName", teamName, "playerIds", join(playerIds),
                "captainId", captainId, "viceCaptainId", viceCaptainId, "transfers", transfers, "playingXI", playingXI, "budget", budget}, tournamentId);
    }

    public void updateUserTeam(String tournamentId, ArrayList<String> playerIds, String captainId, String viceCaptainId,
                               String transfers, String playingXI, boolean unlimitTransfers) {
        // The flag is sent as the text "true" or "false".
        post("PUT", 92, "userteam", new String[]{"tournamentId", tournamentId, "playerIds", join(playerIds), "captainId", captainId,
                "viceCaptainId", viceCaptainId, "transfers", transfers, "playingXI", playingXI,
                "unlimitTransfers", String.valueOf(unlimitTransfers)}, tournamentId);
    }

    public void fetchNextMatch(String tournamentId) {
        get(94, "nextmatch", "tournamentId", tournamentId);
    }

    public void fetchPlayerStats(String tournamentId, String playerId) {
        get(151, "playerstats", "tournamentId", tournamentId, "playerId", playerId);
    }

    /**
     * The pairs are listed tournamentId first, so the tag given to onPlayerInfoReceived is the
     * tournamentId, not the playerId passed first.
     */
    public void fetchPlayerInfo(String playerId, String tournamentId) {
        get(211, "playerinfo", "tournamentId", tournamentId, "playerId", playerId);
    }

    public void fetchViewStats(String tournamentId) {
        get(111, "stats", "tournamentId", tournamentId);
    }

    public void fetchRules(String tournamentId) {
        get(101, "rules", "tournamentId", tournamentId);
    }

    // Results and live scores

    public void fetchMatchResults(String tournamentId) {
        get(191, "matchresults", "tournamentId", tournamentId);
    }

    public void getFullScorecard(String tournamentId, String matchId) {
        get(192, "scorecard", "tournamentId", tournamentId, "matchId", matchId);
    }

    public void requestLivePoints(String tournamentId, String matchId, String type, String rulesId, String thirdPartyMatchKey) {
        // Calls send directly so that matchId, not the first pair's tournamentId, is the tag given
        // to onResults.
        send("GET", 258, query("livepoints", "tournamentId", tournamentId, "matchId", matchId, "type", type, "rulesId", rulesId,
                "thirdPartyMatchKey", thirdPartyMatchKey), null, null, matchId);
    }

    public void requestLiveScorecard(String tournamentId, String thirdPartyMatchKey) {
        get(261, "livescorecard", "tournamentId", tournamentId, "thirdPartyMatchKey", thirdPartyMatchKey);
    }

    // Leagues, leaderboards, friends

    public void getUserLeagues(String tournamentId, String device) {
        get(96, "leagues", "tournamentId", tournamentId, "device", device);
    }

    public void fetchUserLeagues(String tournamentId, String userId) {
        get(243, "leagues", "tournamentId", tournamentId, "userId", userId);
    }

    /**
     * tournamentId is the tag given to onLeagueResult.
     */
    public void getPublicLeagues(String tournamentId, String type) {
        get(242, "leagues/list", "tournamentId", tournamentId, "type", type);
    }

    public void createLeague(String tournamentId, String leagueName, String password, String type, String entryFee) {
        // Case 95 passes the parsed league id and this tournamentId to ActionCallback.onSuccess.
        post("POST", 95, "league", new String[]{"tournamentId", tournamentId, "leagueName", leagueName, "password", password,
                "type", type, "entryFee", entryFee}, tournamentId);
    }

    public void joinLeague(String tournamentId, String leagueName, String password, String type, String leagueId) {
        post("POST", 97, "league/join", new String[]{"tournamentId", tournamentId, "leagueName", leagueName, "password", password,
                "type", type, "leagueId", leagueId}, tournamentId);
    }

    public void acceptInvite(String inviteId) {
        // Case 274 judges success by whether a league id can be parsed from the answer.
        post("POST", 274, "league/invite/accept", new String[]{"inviteId", inviteId});
    }

    public void getLeaderboard(String leagueId, String tournamentId, String leaderboardUrl) {
        // leaderboardUrl goes to the service as its own extra, which is null for every other
        // request; tournamentId is the tag given to onSingleLeaderBoards.
        send("GET", 81, query("leaderboard", "leagueId", leagueId, "tournamentId", tournamentId), null, leaderboardUrl, tournamentId);
    }

    /**
     * leagueId is the first pair here, so case 241 reads the tournamentId from tag2.
     */
    public void fetchLeaderboardWinners(String leagueId, String tournamentId) {
        get(241, "leaderboard/results", "leagueId", leagueId, "tournamentId", tournamentId);
    }

    /**
     * Case 82 stores the chat ban flag and then reports a status through the default case.
     */
    public void fetchComments() {
        get(82, "user/chatstatus");
    }

    /**
     * query URL-encodes the search text, e.g. "a b" is sent as "a+b"; leagueId is the tag given to
     * onFriendsLoaded.
     */
    public void searchUsers(String leagueId, String searchText) {
        get(263, "users/search", "leagueId", leagueId, "search", searchText);
    }

    /**
     * friendIds are joined with "|".
     */
    public void inviteUsers(String friendIds, String leagueId, String tournamentId, String leagueName, String tournamentShortName, String tournamentSlug) {
        // No values are stored, so case 264 passes only the parsed invite list.
        post("POST", 264, "league/invite", new String[]{"friendIds", friendIds, "leagueId", leagueId, "tournamentId", tournamentId,
                "leagueName", leagueName, "tournamentShortName", tournamentShortName, "tournamentSlug", tournamentSlug});
    }

    // Budget and power-ups

    public void fetchBudgetProducts(String tournamentId, String platform) {
        get(161, "powerups", "tournamentId", tournamentId, "platform", platform);
    }

    /**
     * Case 181 reports remaining budget, transfers left and whether a team exists, with
     * tournamentId as the tag.
     */
    public void fetchBudgetDetails(String tournamentId, String platform) {
        get(181, "budget", "tournamentId", tournamentId, "platform", platform);
    }

    public void submitPurchase(String tournamentId, String amount, String productType, String platform, String purchaseToken,
                               String productId, String orderId, String packageName, String purchaseJson) {
        // Both purchase methods use code 171; tournamentId and orderId come back as tag and tag2
        // in onPurchaseResult. The purchase JSON is sent under the key "receipt".
        post("POST", 171, "purchase", new String[]{"tournamentId", tournamentId, "amount", amount, "productType", productType,
                "platform", platform, "purchaseToken", purchaseToken, "productId", productId, "orderId", orderId,
                "packageName", packageName, "receipt", purchaseJson}, tournamentId, orderId);
    }

    public void purchaseProduct(String tournamentId, String bonusBudget, String bonusTransfers, String platform, String productId,
                                String amount, String receipt, String productType, String orderId) {
        // Sends bonus budget and transfers instead of the purchase token and package name; null
        // arguments are dropped from the body by send.
        post("POST", 171, "purchase", new String[]{"tournamentId", tournamentId, "bonusBudget", bonusBudget, "bonusTransfers", bonusTransfers,
                "platform", platform, "productId", productId, "amount", amount, "receipt", receipt, "productType", productType,
                "orderId", orderId}, tournamentId, orderId);
    }

    // Sending

    /**
     * For a GET the first pair's value is also what the answer is delivered with.
     */
    private void get(int requestCode, String path, String... pairs) {
        // Only the first two pair values are stored, e.g. get(244, "userteam", "tournamentId",
        // "t1", "userId", "u9") stores ["t1", "u9"] as tag and tag2; with no pairs both are null.
        send("GET", requestCode, query(path, pairs), null, null, pairs.length > 1 ? pairs[1] : null, pairs.length > 3 ? pairs[3] : null);
    }

    private void post(String method, int requestCode, String path, String[] pairs, String... values) {
        // For POST and PUT, element 0 holds only the path; the fields travel as separate key and
        // value lists.
        ArrayList<String> getParameters = new ArrayList<String>();
        getParameters.add(path);
        send(method, requestCode, getParameters, pairs, null, values);
    }

    /**
     * Element 0 is the path with the first parameter; the service appends the others after "&".
     * Values are URL-encoded here, since the service does not; null values are left out.
     */
    private static ArrayList<String> query(String path, String... pairs) {
        ArrayList<String> getParameters = new ArrayList<String>();
        getParameters.add(path);
        // Stops at the last complete pair, so an odd trailing key is ignored.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            // A null value drops its whole pair, which is how fetchFixtures(null) asks without a
            // tournamentId.
            if (pairs[i + 1] == null)
                continue;
            String pair = pairs[i] + "=" + encode(pairs[i + 1]);
            // The first kept pair is joined to the path with "?", and later pairs become separate
            // elements, e.g. ("players", "tournamentId", "7", "device", "x") gives
            // ["players?tournamentId=7", "device=x"].
            if (getParameters.get(0).contains("?"))
                getParameters.add(pair);
            else
                getParameters.set(0, path + "?" + pair);
        }
        return getParameters;
    }

    private static String encode(String value) {
        try {
            // Java requires every platform to support UTF-8, so the catch is reached only in
            // theory and then returns the value unencoded.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    private static String field(String response, String name) {
        try {
            // optString with a null fallback gives null for a missing key, and unreadable JSON
            // gives null too; case 51 passes these as the polling intervals.
            return new JSONObject(response).optString(name, null);
        } catch (JSONException e) {
            return null;
        }
    }

    private static String join(ArrayList<String> values) {
        // Builds "a|b|c" from [a, b, c]; a single element gets no separator and an empty list
        // gives an empty string.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.size(); i++) {
            if (i > 0)
                sb.append("|");
            sb.append(values.get(i));
        }
        return sb.toString();
    }

    private void send(String method, int requestCode, ArrayList<String> getParameters, String[] pairs, String leaderboardUrl, String... values) {
        // The application context, not the current screen, registers the receiver and starts the
        // service.
        Context app = FC_ApplicationClass.getAppContext().getApplicationContext();
        // The id is the code, an underscore and the nanosecond clock, e.g. "61_123456789";
        // unLockWithReceivedIntent splits on "_" to get the code back, so the code must come
        // first.
        String requestId = requestCode + "_" + System.nanoTime();
        // The service encodes each value and fails on a null one, so pairs with no value are not sent.
        ArrayList<String> keys = new ArrayList<String>();
        ArrayList<String> postValues = new ArrayList<String>();
        // pairs is null for a GET, which leaves both lists empty.
        for (int i = 0; pairs != null && i + 1 < pairs.length; i += 2) {
            if (pairs[i + 1] != null) {
                keys.add(pairs[i]);
                postValues.add(pairs[i + 1]);
            }
        }
        // Only broadcasts with this action and the default category reach the receiver.
        if (receiver == null) {
            receiver = new ApiResponseReceiver(this);
            IntentFilter filter = new IntentFilter("Got Api Response Action");
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            LocalBroadcastManager.getInstance(app).registerReceiver(receiver, filter);
        }
        // Recorded before the service starts, so the entry exists by the time the answer is
        // delivered.
        pending.put(requestId, values);

        Intent intent = new Intent(app, FC_FantasyCricketApiIntentService.class);
        intent.putExtra("method", method);
        intent.putExtra("requestId", requestId);
        intent.putStringArrayListExtra("getParameters", getParameters);
        intent.putStringArrayListExtra("postParameterKeys", keys);
        intent.putStringArrayListExtra("postParameterValues", postValues);
        // A text summary of the path and field names only, with no field values.
        intent.putExtra("postParameters", getParameters.get(0) + " " + keys);
        // Null except for the leaderboard request.
        intent.putExtra("leaderboardUrl", leaderboardUrl);
        app.startService(intent);
    }

    // Answers

    /**
     * Called by ApiResponseReceiver for every API broadcast; only this instance's requests are
     * handled. Runs on the main thread.
     */
    public void unLockWithReceivedIntent(Intent intent) {
        String requestId = intent.getStringExtra("requestId");
        // The receiver gets every API broadcast, including answers for other ApiClient instances;
        // their ids are not in this pending map and are ignored.
        if (requestId == null || !pending.containsKey(requestId))
            return;
        String[] values = pending.remove(requestId);
        Context context = FC_ApplicationClass.getAppContext();
        // Unregisters once nothing is waiting; the next send registers a new receiver.
        if (pending.isEmpty()) {
            LocalBroadcastManager.getInstance(context.getApplicationContext()).unregisterReceiver(receiver);
            receiver = null;
        }
        // Takes the code from the id's prefix, e.g. "301_98765" gives 301.
        int requestCode = Integer.parseInt(requestId.split("_")[0]);
        // tag and tag2 are the first two stored values, or null when fewer were stored.
        String tag = values.length > 0 ? values[0] : null;
        String tag2 = values.length > 1 ? values[1] : null;

        if (requestCode == 301) {
            // A log request, done or failed, hands back the error it reported, now to be handled.
            Intent reported = new Intent();
            // values holds title, message, code and the original requestId, in the order
            // sendErrorLog stored them.
            reported.putExtra("errorTitle", values[0]);
            reported.putExtra("errorDescription", values[1]);
            reported.putExtra("code", Integer.parseInt(values[2]));
            reported.putExtra("requestId", values[3]);
            // Removing the entry stops errorUserIds from growing; the userId is null when the
            // failed answer carried none.
            reported.putExtra("userId", errorUserIds.remove(values[3]));
            // Passing the original requestId and true lets the screen handle the error now instead
            // of reporting it again.
            if (context instanceof ResultCallback)
                ((ResultCallback) context).onResult(new ErrorParser().parseError(reported), values[3], true);
            return;
        }
        // A missing error extra counts as an error, so an answer counts as a success only when the
        // flag is explicitly false.
        if (intent.getBooleanExtra("error", true)) {
            // Kept under the requestId that screens pass to sendErrorLog, so case 301 can attach
            // it to the rebuilt error.
            if (intent.getStringExtra("userId") != null)
                errorUserIds.put(requestId, intent.getStringExtra("userId"));
            if (context instanceof ResultCallback)
                ((ResultCallback) context).onResult(new ErrorParser().parseError(intent), requestId, false);
            return;
        }

        String response = intent.getStringExtra("apiResponse");
        switch (requestCode) {
            case 11:
                if (context instanceof UserResponseCallback)
                    ((UserResponseCallback) context).onResponse(new UserResponseParser().parse(response));
                break;
            case 12:
                if (context instanceof ResponseListener)
                    ((ResponseListener) context).onFailure(new PlayerDetailParser().parseTeamInfo(response));
                break;
            case 13:
                if (context instanceof ErrorListener)
                    ((ErrorListener) context).onPasswordResetResult(new ResponseStatusParser().parseStatus(response));
                break;
            case 21:
                if (context instanceof ResponseListener)
                    ((ResponseListener) context).onSuccess(new PlayerDetailParser().parseDetailAndSaveUser(response, context));
                break;
            case 22:
                if (context instanceof ResponseListener)
                    ((ResponseListener) context).onCached(new PlayerDetailParser().parseDetail(response));
                break;
            case 23:
                if (context instanceof ResponseListener)
                    ((ResponseListener) context).onUpdate(new PlayerDetailParser().parseDetailFromBody(response));
                break;
            case 24:
            case 32:
                // The logout and the name change answer only a status; the screens go on in onUserFailed.
                if (context instanceof UserCallback)
                    ((UserCallback) context).onUserFailed();
                break;
            case 25:
                // An answer that cannot be parsed as a user is reported through onUserFailed.
                if (context instanceof UserCallback) {
                    try {
                        ((UserCallback) context).onUserLoaded(new UserParser().parseUser(response, context));
                    } catch (JSONException e) {
                        ((UserCallback) context).onUserFailed();
                    }
                }
                break;
            case 121:
                if (context instanceof StatusCallback)
                    ((StatusCallback) context).onStatusReceived(new StatusParser().parseStatus(response));
                break;
            case 41:
                if (context instanceof TournamentCallback)
                    ((TournamentCallback) context).onTournamentsLoaded(new TournamentParser().parseTournaments(response));
                break;
            case 71:
                if (context instanceof TournamentCallback)
                    ((TournamentCallback) context).onTournamentLoaded(new TournamentParser().parseTournament(response));
                break;
            case 51:
                // Live matches come as objects, beside the match screen's points and score polling intervals
                // in seconds; with none live the server lists plain lines instead.
                ArrayList<com.calvoro.fantasycricket.model.FC_SingleLitzScore> scores = new LitzScoreParser().parseLiveScores(response);
                // An empty list means no match is live, so the same response is read again as
                // plain lines, with the flag passed as false.
                if (!scores.isEmpty()) {
                    if (context instanceof LitzScoreListener)
                        ((LitzScoreListener) context).onLitzScores(scores, true, field(response, "livePointsInterval"), field(response, "liveScoreInterval"));
                } else if (context instanceof LiveScoreStringListener) {
                    ((LiveScoreStringListener) context).onLiveScoreStrings(new LiveScoreStringParser().parseLiveScoreList(response), false);
                }
                break;
            case 61:
                if (context instanceof FixtureCallback)
                    ((FixtureCallback) context).onFixturesLoaded(new FixtureParser().parseFixtures(response), tag);
                break;
            case 93:
                if (context instanceof FixtureCallback)
                    ((FixtureCallback) context).onFixturesUpdated(new FixtureParser().parseFixtures(response), tag);
                break;
            case 42:
                if (context instanceof PlayerListener)
                    ((PlayerListener) context).onPlayers(new SinglePlayerParser().parse(response), tag);
                break;
            // Both codes give tournamentId as tag; tag2 is the userId for 244 and null for 91.
            case 91:
            case 244:
                if (context instanceof SingleUserTeamCallback)
                    ((SingleUserTeamCallback) context).onUserTeamLoaded(new UserTeamFactory().createUserTeam(response), tag, tag2);
                break;
            case 255:
            case 262:
                if (context instanceof UserTeamCallback) {
                    UserTeamParser teamParser = new UserTeamParser();
                    ArrayList<com.calvoro.fantasycricket.model.FC_UserTeamModel> team = teamParser.parseUserTeams(response);
                    // Only 255 asks with rulesId, and only its callback receives the total score.
                    if (requestCode == 255)
                        ((UserTeamCallback) context).onUserTeamsLoaded(team, teamParser.getCaptainId(), teamParser.getViceCaptainId(),
                                teamParser.getTotalScore(), teamParser.isTeamCreated());
                    else
                        ((UserTeamCallback) context).onUserTeamsSummaryLoaded(team, teamParser.getCaptainId(), teamParser.getViceCaptainId(),
                                teamParser.isTeamCreated());
                }
                break;
            case 94:
                if (context instanceof MatchInfoListener)
                    ((MatchInfoListener) context).onMatchInfo(new MatchInfo().parse(response), tag);
                break;
            case 151:
                if (context instanceof PlayerResultListener)
                    ((PlayerResultListener) context).onPlayerStatsReceived(new PlayerJsonParser().parsePlayerStats(response), tag);
                break;
            case 211:
                if (context instanceof PlayerResultListener)
                    ((PlayerResultListener) context).onPlayerInfoReceived(new PlayerJsonParser().parsePlayerInfo(response), tag);
                break;
            case 111:
                if (context instanceof StatsCallback)
                    ((StatsCallback) context).onStatsLoaded(new PlayerStatsParser().parse(response), tag);
                break;
            case 101:
                if (context instanceof RulesResultListener)
                    ((RulesResultListener) context).onRulesReceived(new RulesJsonParser().parseRules(response), tag);
                break;
            case 191:
                if (context instanceof MatchResultListener)
                    ((MatchResultListener) context).onMatchResults(new MatchResultParser().parse(response), tag);
                break;
            case 192:
                if (context instanceof MatchDetailsListener) {
                    MatchDetails details = new MatchDetails();
                    details.parse(response);
                    ((MatchDetailsListener) context).onMatchDetails(details, tag);
                }
                break;
            case 258:
                if (context instanceof LiveScoreListener)
                    ((LiveScoreListener) context).onResults(new LiveScoreParser().parse(response), tag);
                break;
            case 261:
                if (context instanceof LiveScorecardListener)
                    ((LiveScorecardListener) context).onLiveScorecard(new LiveScorecardParser().parse(response));
                break;
            case 96:
            case 243:
                if (context instanceof LeagueListener)
                    ((LeagueListener) context).onLeagues(new LeagueParser().parseLeagues(response));
                break;
            case 242:
                if (context instanceof LeagueListener)
                    ((LeagueListener) context).onLeagueResult(new LeagueParser().parseLeagueList(response), tag);
                break;
            case 95:
                if (context instanceof ActionCallback)
                    ((ActionCallback) context).onSuccess(new LeagueIdParser().parseLeagueId(response), tag);
                break;
            case 97:
                // The second league action: tournament first, as ActionCallback declares it.
                if (context instanceof ActionCallback)
                    ((ActionCallback) context).onFailure(tag, new LeagueIdParser().parseLeagueId(response));
                break;
            case 274:
                if (context instanceof RequestStatusListener) {
                    // A parsed league id means the invite was accepted; when none is found, false
                    // and null are passed.
                    String leagueId = new LeagueIdParser().parseLeagueId(response);
                    ((RequestStatusListener) context).onRequestStatus(requestCode, leagueId != null, leagueId);
                }
                break;
            case 81:
                if (context instanceof SingleLeaderBoardListener) {
                    // Java evaluates the arguments left to right, so parseSingleLeaderBoards runs
                    // before isLiveLeaderboard and getMessage read from the same parser.
                    LeaderBoardParser boardParser = new LeaderBoardParser();
                    ((SingleLeaderBoardListener) context).onSingleLeaderBoards(boardParser.parseSingleLeaderBoards(response), tag,
                            boardParser.isLiveLeaderboard(), boardParser.getMessage());
                }
                break;
            case 241:
                if (context instanceof LeaderBoardResultListener)
                    ((LeaderBoardResultListener) context).onLeaderBoardResults(new LeaderBoardParser().parseLeaderBoardResults(response), tag2);
                break;
            case 263:
                if (context instanceof FriendsCallback)
                    ((FriendsCallback) context).onFriendsLoaded(new FriendsParser().parseFriends(response), tag);
                break;
            case 264:
                if (context instanceof FriendsCallback)
                    ((FriendsCallback) context).onInviteFriendsListLoaded(new FriendsParser().parseInviteFriendsList(response));
                break;
            case 161:
                if (context instanceof BudgetListener)
                    ((BudgetListener) context).onBudgetList(new BudgetParser().parseBudgets(response), tag);
                break;
            case 181:
                if (context instanceof BudgetListener) {
                    BudgetParser budgetParser = new BudgetParser();
                    // Must run before the getters, which read what it stored; a missing
                    // teamCreated value is passed on as a created team.
                    budgetParser.parseBudgetInfo(response);
                    ((BudgetListener) context).onBudgetDetails(budgetParser.getRemainingBudget(), budgetParser.getTransfersLeft(),
                            budgetParser.getTeamCreated() == null || budgetParser.getTeamCreated(), tag);
                }
                break;
            case 171:
                if (context instanceof BudgetListener)
                    ((BudgetListener) context).onPurchaseResult(new BudgetParser().parsePurchase(response), tag, tag2);
                break;
            case 272:
                if (context instanceof NotificationListener) {
                    NotificationParser notificationParser = new NotificationParser();
                    // Must run before getNotifications, which reads what it stored.
                    notificationParser.parse(response);
                    ((NotificationListener) context).onNotifications(notificationParser.getNotifications());
                }
                break;
            case 278:
                if (context instanceof BlockUsersCallback)
                    ((BlockUsersCallback) context).onBlockUsersLoaded(new BlockUsersParser().parseBlockUsers(response), true);
                break;
            case 82:
                // The chat status also says whether the user is banned from chat; then as below.
                try {
                    // optBoolean gives false when the key is missing, so such an answer clears a
                    // stored ban.
                    new UserPreferences(context).setBanFromChat(new JSONObject(response).optBoolean("banFromChat"));
                } catch (JSONException e) {
                    // An unreadable answer leaves the stored ban as it was
                }
            default:
                // Requests that answer only a status: team saved (90, 92), chat status (82),
                // notifications acknowledged, settings, ban and unban (codes the caller gives).
                if (context instanceof RequestStatusListener)
                    ((RequestStatusListener) context).onRequestStatus(requestCode, new ResponseStatusParser().parseStatus(response), tag);
                break;
        }
    }
}
