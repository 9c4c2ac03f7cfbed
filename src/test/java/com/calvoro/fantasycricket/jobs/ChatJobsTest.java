/*
 * Covers league comments, private chat, chat pushes, blocking, the Parse installation link and
 * sharing, driving the app through AppDriver against parse-server and the API server. User signs
 * up a fresh account with a team in the first tournament so it appears on that leaderboard. It
 * also stores the tournament and league ids in static fields that later helpers read, so a User
 * must exist before they are used. Helpers navigate the screens and write Parse rows directly, and
 * onParse polls until saves made in the background are visible.
 */
package com.calvoro.fantasycricket.jobs;

import static com.calvoro.fantasycricket.AppDriver.texts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calvoro.fantasycricket.AppDriver;
import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.activities.FC_HomeActivity;
import com.calvoro.fantasycricket.activities.FC_LoginActivity;
import com.calvoro.fantasycricket.classes.SharePrefs;
import com.calvoro.fantasycricket.database.ChatDatabase;
import com.calvoro.fantasycricket.model.FC_SingleLeaderBoard;
import com.facebook.FacebookActivity;
import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import androidx.test.platform.app.InstrumentationRegistry;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * League comments, private chat, chat pushes and sharing, from the launcher against parse-server and
 * the API stand-in. Users are signed up fresh on the API stand-in (unique ids, so their Parse rows are new too).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    /**
     * Every User, and the account made for the team-share test, signs up with this password.
     */
    static final String PASSWORD = "secret1";
    /** The first tournament of the home list (a running T20 cup) and its global league, as the API stand-in names them. */
    static String cupId, cupLeague;

    /** A user signed up on the API stand-in with a team in the cup, so it is on the cup's leaderboard. */
    static final class User {
        /**
         * id is the API's user id; auth is the Base64 of id and API key joined by a colon, passed
         * with every API call for this user.
         */
        final String email, id, name, auth;

        User(String prefix) {
            // nanoTime keeps names unique, and the e-mail is the lowercased name, so each run
            // signs up new accounts that have no Parse rows yet.
            name = prefix + System.nanoTime();
            email = name.toLowerCase() + "@example.com";
            api("signup", null, "email=" + email + "&realName=" + name + "&password=" + PASSWORD + "&newsLetters=0");
            String login = api("login", null, "email=" + email + "&password=" + PASSWORD);
            id = field(login, "userId");
            auth = Base64.getEncoder().encodeToString((id + ":" + field(login, "apiKey")).getBytes(StandardCharsets.UTF_8));
            String tournaments = api("tournaments", auth, null);
            // field takes the first match in the tournaments reply, so cupId and cupLeague belong
            // to the first tournament; each new User writes them again.
            cupId = field(tournaments, "tournamentId");
            cupLeague = field(tournaments, "defaultLeague");
            // Eleven pipe-separated player ids, with the captain and vice-captain among them, give
            // the user a team and so a row on the cup's leaderboard.
            api("userteam", auth, "tournamentId=" + cupId + "&teamName=" + prefix + "+XI&captainId=t1-mum2&viceCaptainId=t1-mum6&playerIds="
                    + "t1-mum8|t1-del8|t1-mum4|t1-del4|t1-mum6|t1-del6|t1-mum3|t1-del3|t1-mum7|t1-del7|t1-mum2");
        }
    }

    /** A POST of the form to the API stand-in, or a GET without one. */
    static String api(String path, String auth, String form) {
        // The HTTP method follows from whether a form is given, and 200 is passed with every call.
        return AppDriver.api(form == null ? "GET" : "POST", path, auth, form, 200);
    }

    static String field(String json, String key) {
        // Matches the first "key":"value" pair whose value is a quoted string; for example
        // {"userId":"7"} gives "7". A numeric or null value, or a missing key, fails the assertion
        // with the JSON as its message.
        Matcher m = Pattern.compile("\"" + key + "\":\"([^\"]*)\"").matcher(json);
        assertTrue(json, m.find());
        return m.group(1);
    }

    /** Logs in and opens the cup's menu. */
    static FC_HomeActivity menu(User user) {
        FC_HomeActivity home = AppDriver.login(user.email, PASSWORD);
        ((ListView) home.findViewById(R.id.grid1)).getChildAt(0).performClick();
        AppDriver.settle();
        return home;
    }

    /** The cup's leaderboard (its global league) from the menu. */
    static FC_HomeActivity leaderboard(User user) {
        FC_HomeActivity home = menu(user);
        AppDriver.click(home, R.id.btn_leaderboard);
        return home;
    }

    /** A new private league of this user, holding these comments, oldest first; returns its id and name. */
    static String[] leagueWithComments(User owner, int count) throws ParseException {
        String name = "Chatters" + System.nanoTime();
        // A private league with a constant password; its new id is read from the reply.
        String leagueId = field(api("league", owner.auth, "tournamentId=" + cupId + "&leagueName=" + name + "&password=pw&type=private"), "leagueId");
        // Comments are saved one at a time in order, numbered from 0, so "comment 0" is the
        // oldest.
        for (int i = 0; i < count; i++)
            comment(leagueId, owner, "comment " + i);
        return new String[]{leagueId, name};
    }

    /** The Chat tab of a league's leaderboard, opened from My Leagues. */
    static ListView leagueChat(User user, String[] league) {
        FC_HomeActivity home = menu(user);
        AppDriver.click(home, R.id.btn_league);
        AppDriver.click(home, R.id.btn_header_fixtures);
        // Two seconds of looper time pass before the rows are searched, so the league list has
        // filled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ListView leagues = home.findViewById(R.id.listview_league);
        // Only rows already laid out as children are searched, so the league must be among the
        // visible rows; every match is clicked.
        for (int i = 0; i < leagues.getChildCount(); i++)
            if (texts(leagues.getChildAt(i)).contains(league[1]))
                leagues.performItemClick(leagues.getChildAt(i), i, 0);
        AppDriver.settle();
        AppDriver.click(home, R.id.txt_chattab);
        return home.findViewById(R.id.listview_chat);
    }

    /** Taps the top row of the comments, the load-more row when there is one. */
    static void loadMore(ListView list) {
        // Scrolling to the top makes position 0 a laid-out child, so getChildAt(0) is the top row.
        // It is repeated after loading because the list contents have changed.
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        list.performItemClick(list.getChildAt(0), 0, 0);
        AppDriver.settle();
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The leaderboard row of this user, scrolled into view. */
    static View row(FC_HomeActivity home, User user) {
        ListView list = home.findViewById(R.id.listview_leaderboard);
        // Finds the user by name among the adapter's items and scrolls there. The position is then
        // turned into a child index by subtracting the first visible position; for example,
        // position 12 with position 10 first visible is child 2.
        for (int i = 0; i < list.getCount(); i++) {
            if (user.name.equals(((FC_SingleLeaderBoard) list.getItemAtPosition(i)).getRealName())) {
                list.setSelection(i);
                shadowOf(Looper.getMainLooper()).idle();
                return list.getChildAt(i - list.getFirstVisiblePosition());
            }
        }
        throw new AssertionError("no leaderboard row for " + user.name);
    }

    static void openChatWith(FC_HomeActivity home, User partner) {
        row(home, partner).findViewById(R.id.btn_privatechat).performClick();
        AppDriver.settle();
    }

    static void tab(FC_HomeActivity home, int position) {
        ((ViewGroup) home.findViewById(R.id.layout_tabs)).getChildAt(position).performClick();
        AppDriver.settle();
    }


    static ParseObject parseUser(User user) throws ParseException {
        // The user's row in the Parse "user" class, matched on the API user id; getFirst throws
        // when there is no such row.
        return ParseQuery.getQuery("user").whereEqualTo("userId", user.id).getFirst();
    }

    /** The chatUsers of the user's Parse row, once they hold the partner. */
    static List<Object> chatUsers(User user, User partner) {
        // The whereContainsAll filter finds no row until the partner's id has been added, so
        // onParse keeps polling until the app's save lands.
        return onParse(() -> ParseQuery.getQuery("user").whereEqualTo("userId", user.id)
                .whereContainsAll("chatUsers", Arrays.asList(partner.id)).getFirst()).getList("chatUsers");
    }

    /** Runs the app until what it saves in the background reads back from parse-server (the read finds a row). */
    static ParseObject onParse(Callable<ParseObject> read) {
        // A one-element array lets the lambda hand the row out, since a captured local must be
        // effectively final.
        ParseObject[] found = {null};
        AppDriver.waitUntil(() -> {
            try {
                return (found[0] = read.call()) != null;
            } catch (Exception notYet) {
                return false;
            }
        });
        // If the wait ended without a row, the test fails here.
        assertNotNull("not on parse-server", found[0]);
        return found[0];
    }

    static ParseObject comment(String leagueId, User from, String text) throws ParseException {
        // Written straight to parse-server, bypassing the app, under the tournament id the latest
        // User stored.
        ParseObject comment = new ParseObject("LeagueChatRoom");
        comment.put("userId", from.id);
        comment.put("name", from.name);
        comment.put("comment", text);
        comment.put("tournamentId", cupId);
        comment.put("leagueId", leagueId);
        comment.save();
        return comment;
    }

    /** A chat push for this device, as Parse's push service hands it to the app's receiver. */
    static void chatPush(User from, String message) {
        // The action Parse's push receivers listen for, aimed at this package, so the app's own
        // receiver gets the broadcast.
        Intent push = new Intent("com.parse.push.intent.RECEIVE").setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The body is "Message from <name>: <text>"; the tests expect the app to show only the
        // text after that prefix, both in the notification and in the chat list.
        push.putExtra("com.parse.Data", "{\"notificationId\":\"chat\",\"senderId\":\"" + from.id + "\",\"imageUrl\":\"\","
                + "\"createdAt\":\"2026-01-05 10:20:30\",\"alert\":{\"title\":\"" + from.name + "\",\"body\":\"Message from "
                + from.name + ": " + message + "\"}}");
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        AppDriver.settle();
    }

    // League comments

    @Test
    public void leagueCommentIsSavedOnParseAndShownAndABlankOneIsRefused() throws ParseException {
        User ann = new User("Ann");
        FC_HomeActivity home = leaderboard(ann);
        AppDriver.click(home, R.id.txt_chattab);

        String text = "Good luck all " + System.nanoTime();
        AppDriver.type(home, R.id.edit_message, text);
        AppDriver.click(home, R.id.btn_sendmsg);

        // The chat rows' texts are expected joined with "|", with the user's own comment shown
        // under "Me".
        assertTrue(texts(home.findViewById(R.id.listview_chat)).contains("Me|" + text + "|"));
        ParseObject saved = onParse(() -> ParseQuery.getQuery("LeagueChatRoom").whereEqualTo("comment", text).getFirst());
        assertEquals(cupLeague, saved.getString("leagueId"));
        assertEquals(ann.id, saved.getString("userId"));
        assertEquals(ann.name, saved.getString("name"));

        // Spaces only are refused in a dialog, and the user's saved comments stay at one.
        AppDriver.type(home, R.id.edit_message, "   ");
        AppDriver.click(home, R.id.btn_sendmsg);
        assertEquals("Message field should not be blank", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(1, ParseQuery.getQuery("LeagueChatRoom").whereEqualTo("userId", ann.id).count());
    }

    @Test
    public void aUserTheServerBansFromChatIsRefusedWithTheAppsMessage() {
        // This account is set up on the server as banned from chat.
        FC_HomeActivity home = AppDriver.login("banned@example.com", "password000");
        ((ListView) home.findViewById(R.id.grid1)).getChildAt(0).performClick();
        AppDriver.settle();
        AppDriver.click(home, R.id.btn_leaderboard);
        AppDriver.click(home, R.id.txt_chattab);
        AppDriver.type(home, R.id.edit_message, "let me in");
        AppDriver.click(home, R.id.btn_sendmsg);
        assertEquals("You are banned from chat room to add any further messages",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void olderAndNewerCommentPagesLoad() throws ParseException {
        User ann = new User("Ann");
        String[] league = leagueWithComments(ann, 51);
        ListView list = leagueChat(ann, league);
        // 51 comments show as the newest 50 plus a load-more row on top, so "comment 0" is not yet
        // in the list.
        assertEquals("the newest 50 under the load-more row", 51, list.getCount());
        assertFalse(texts(list).contains("comment 0|"));

        loadMore(list);
        // After loading, all 51 comments show and the load-more row is gone, so the count is still
        // 51 with the oldest first.
        assertEquals(51, list.getCount());
        assertTrue(texts(list).startsWith("Me|comment 0|"));

        String newer = "newer " + System.nanoTime();
        // A newer comment from a second user, saved straight to Parse; refreshing must append it
        // as the last row.
        comment(league[0], new User("Ben"), newer);
        AppDriver.click((Activity) list.getContext(), R.id.btn_refresh);
        // The regex needs the new text directly before the final time field, so it matches only
        // when the comment is the last row.
        assertTrue("the last row: Ben, the newer comment, its time", AppDriver.waitUntil(() -> texts(list).matches("(?s).*\\|" + newer + "\\|[^|]+\\|")));
    }

    @Test
    public void postingAfterAllOf105CommentsAddsItsOwnAndKeepsTheOldest() throws ParseException {
        User ann = new User("Ann");
        ListView list = leagueChat(ann, leagueWithComments(ann, 105));
        // 105 comments take two loads: first 50 plus the load-more row (51), then 100 plus the row
        // (101), then all 105 with no row.
        loadMore(list);
        loadMore(list);
        assertTrue(texts(list).startsWith("Me|comment 0|"));

        String text = "after 105 " + System.nanoTime();
        AppDriver.type((Activity) list.getContext(), R.id.edit_message, text);
        AppDriver.click((Activity) list.getContext(), R.id.btn_sendmsg);
        AppDriver.settle();
        assertTrue(texts(list).contains("Me|" + text + "|"));
        // Posting adds one row to the 105 without dropping the oldest, which is checked again
        // after scrolling back to the top.
        assertEquals("the 105 and the new one", 106, list.getCount());
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(list).startsWith("Me|comment 0|"));
    }

    @Test
    public void anEmptyOlderPageKeepsTheCommentsShown() throws ParseException {
        User ann = new User("Ann");
        ListView list = leagueChat(ann, leagueWithComments(ann, 50));

        // Exactly 50 fill the first page and still bring a load-more row; the older page is empty,
        // which removes the row and keeps all 50.
        loadMore(list);

        assertEquals("the 50 stay, without the load-more row", 50, list.getCount());
        assertTrue(texts(list).startsWith("Me|comment 0|"));
    }

    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    public void onATabletCommentsAndChatsOpenBesideTheLeaderboardAndTheChatList() throws ParseException {
        User ann = new User("Ann"), ben = new User("Ben");
        FC_HomeActivity home = leaderboard(ann);
        AppDriver.click(home, R.id.btn_header_chat);
        // On the large layout the comments sit in frame_help and the private chat in
        // frame_privatechat beside the leaderboard, so views are found inside those frames.
        View comments = home.findViewById(R.id.frame_help);
        String text = "From the tablet " + System.nanoTime();
        ((TextView) comments.findViewById(R.id.edit_message)).setText(text);
        comments.findViewById(R.id.btn_sendmsg).performClick();
        AppDriver.settle();
        assertTrue(texts(comments.findViewById(R.id.listview_chat)).contains("Me|" + text + "|"));
        assertEquals(cupLeague, onParse(() -> ParseQuery.getQuery("LeagueChatRoom").whereEqualTo("comment", text).getFirst()).getString("leagueId"));

        openChatWith(home, ben);
        View chat = home.findViewById(R.id.frame_privatechat);
        assertEquals(ben.name, ((TextView) chat.findViewById(R.id.txt_receivername)).getText().toString());
        ((TextView) chat.findViewById(R.id.edit_message)).setText("hello from the tablet");
        chat.findViewById(R.id.btn_sendmsg).performClick();
        AppDriver.settle();
        assertTrue(texts(chat.findViewById(R.id.listview_privatechat)).startsWith("hello from the tablet|"));
        // The private message is saved with the sender's and the receiver's ids.
        assertEquals(ben.id, onParse(() -> ParseQuery.getQuery("PrivateChat").whereEqualTo("senderId", ann.id).getFirst()).getString("receiverId"));

        // Tab 2 on the tablet is the chat list; the newest conversation is expected to open beside
        // it without a tap.
        tab(home, 2);
        View opened = home.findViewById(R.id.frame_chatview);
        assertEquals("the newest chat opens beside the chat list", View.VISIBLE, opened.getVisibility());
        assertTrue(texts(opened.findViewById(R.id.listview_privatechat)).startsWith("hello from the tablet|"));
    }

    // Private chat

    @Test
    public void privateMessageIsSavedKeptAndShownInBothUsersViews() throws ParseException {
        User ann = new User("Ann"), ben = new User("Ben");
        FC_HomeActivity home = leaderboard(ann);
        openChatWith(home, ben);
        String text = "Fancy a side bet? " + System.nanoTime();
        AppDriver.type(home, R.id.edit_message, text);
        AppDriver.click(home, R.id.btn_sendmsg);

        ListView messages = home.findViewById(R.id.listview_privatechat);
        // A single row: the sent message appears once.
        assertEquals("shown once", 1, messages.getCount());
        assertEquals(text, ((TextView) messages.getChildAt(0).findViewById(R.id.txt_sentmsg)).getText().toString());
        ParseObject saved = onParse(() -> ParseQuery.getQuery("PrivateChat").whereEqualTo("senderId", ann.id).getFirst());
        assertEquals(ben.id, saved.getString("receiverId"));
        assertEquals(text, saved.getString("message"));
        // Each user's Parse row lists the other as a chat partner, each read after polling.
        assertEquals(Arrays.asList(ben.id), chatUsers(ann, ben));
        assertEquals(Arrays.asList(ann.id), chatUsers(ben, ann));
        // The local chat store holds the message as the newest conversation.
        assertEquals(text, new ChatDatabase(home).getChats().get(0).getMessage());

        // Ben on the same phone: log out from the side menu, log in, open the chat from the Chat tab
        AppDriver.click(home, R.id.menu_logout);
        // The receiver logs in on the same device after the sender logs out, which empties the
        // chat store. The row the receiver then sees is therefore not the sender's local entry.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle();
        FC_LoginActivity login = AppDriver.next(home);
        AppDriver.loginForm(login, ben.email, PASSWORD);
        home = AppDriver.next(login);
        tab(home, 3);
        ListView chats = home.findViewById(R.id.listview_chatview);
        assertEquals(ann.name, ((TextView) chats.getChildAt(0).findViewById(R.id.txt_chatview_name)).getText().toString());
        assertEquals(text, ((TextView) chats.getChildAt(0).findViewById(R.id.txt_chatview_msg)).getText().toString());
        chats.performItemClick(chats.getChildAt(0), 0, 0);
        AppDriver.settle();
        assertEquals(ann.name, ((TextView) home.findViewById(R.id.txt_header)).getText().toString());
        assertTrue(texts(home.findViewById(R.id.listview_privatechat)).startsWith(text + "|"));
    }

    @Test
    public void chatPushInFrontCountsUnreadOnTheChatTabUntilTheChatIsOpened() throws ParseException {
        User ann = new User("Ann"), ben = new User("Ben");
        // A PrivateChat row saved first, so opening the chat after the pushes shows this message.
        ParseObject sent = new ParseObject("PrivateChat");
        sent.put("senderId", ann.id);
        sent.put("receiverId", ben.id);
        sent.put("message", "you there?");
        sent.save();
        FC_HomeActivity home = AppDriver.login(ben.email, PASSWORD);

        // Two pushes while home is in front: the Chat tab shows 2 unread, and the row shows the
        // last message and the count.
        chatPush(ann, "hello");
        chatPush(ann, "you there?");

        TextView chatTab = (TextView) ((ViewGroup) home.findViewById(R.id.layout_tabs)).getChildAt(3);
        assertEquals("Chat (2)", chatTab.getText().toString());
        tab(home, 3);
        ListView chats = home.findViewById(R.id.listview_chatview);
        assertEquals(ann.name, ((TextView) chats.getChildAt(0).findViewById(R.id.txt_chatview_name)).getText().toString());
        assertEquals("you there?", ((TextView) chats.getChildAt(0).findViewById(R.id.txt_chatview_msg)).getText().toString());
        assertEquals("2", ((TextView) chats.getChildAt(0).findViewById(R.id.txt_chatview_msgcnt)).getText().toString());
        chats.performItemClick(chats.getChildAt(0), 0, 0);
        AppDriver.settle();
        assertTrue(texts(home.findViewById(R.id.listview_privatechat)).startsWith("you there?|"));
        // Opening the chat resets the stored unread count to 0, and the tab label loses its count.
        assertEquals(0, new ChatDatabase(home).getMessageCount(ann.id));
        assertEquals("Chat", chatTab.getText().toString());
    }

    // Blocking a chat partner

    @Test
    public void blockingAChatPartnerIsSavedOnTheUserRowAndStopsSendingUntilUnblocked() throws ParseException {
        User ann = new User("Ann"), ben = new User("Ben");
        FC_HomeActivity home = leaderboard(ben);
        openChatWith(home, ann);

        // The block list lives in banUsers on the blocker's Parse row. While it holds the partner,
        // sending is stopped with a toast and no PrivateChat row is saved.
        TextView block = home.findViewById(R.id.btn_blockreceiver);
        block.performClick();
        assertTrue("set once saved", AppDriver.waitUntil(() -> block.getText().toString().equals("Unblock The User")));
        assertEquals(Arrays.asList(ann.id), parseUser(ben).getList("banUsers"));
        AppDriver.type(home, R.id.edit_message, "hello?");
        AppDriver.click(home, R.id.btn_sendmsg);
        assertEquals("You have blocked this user. Please unblock user to continue.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ParseQuery.getQuery("PrivateChat").whereEqualTo("senderId", ben.id).count());

        // Pressing again takes the id out, leaving an empty list rather than no field.
        block.performClick();
        assertTrue(AppDriver.waitUntil(() -> block.getText().toString().equals("Block The User")));
        assertEquals(0, parseUser(ben).getList("banUsers").size());
    }

    @Test
    public void aBlockedUserCannotOpenAChat() throws ParseException {
        User ann = new User("Ann"), ben = new User("Ben");
        // The receiver's Parse row is written with the sender already banned before the sender
        // tries to open the chat, so the chat view is never created.
        ParseObject benRow = new ParseObject("user");
        benRow.put("userId", ben.id);
        benRow.put("name", ben.name);
        benRow.addUnique("banUsers", ann.id);
        benRow.save();
        FC_HomeActivity home = leaderboard(ann);

        openChatWith(home, ben);

        assertEquals("User has opted out from chat", ShadowToast.getTextOfLatestToast());
        assertNull(home.findViewById(R.id.listview_privatechat));
    }

    // Chat pushes

    @Test
    public void chatPushInTheBackgroundShowsANotificationThatOpensTheChatTab() {
        User ann = new User("Ann"), ben = new User("Ben");
        FC_HomeActivity home = AppDriver.login(ben.email, PASSWORD);
        // Pausing home puts the app in the background, so the push is expected to become a
        // notification.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);

        chatPush(ann, "are you in?");

        NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // Looked up with the sender's id as the tag and 1006 as the id.
        Notification shown = shadowOf(manager).getNotification(ann.id, 1006);
        assertEquals(ann.name, shadowOf(shown).getContentTitle().toString());
        assertEquals("are you in?", shadowOf(shown).getContentText().toString());
        // The notification opens home with Type "chat", and the unread count is still stored.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(FC_HomeActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("chat", open.getStringExtra("Type"));
        assertEquals(1, new ChatDatabase(home).getMessageCount(ann.id));
    }

    // The Parse installation

    @Test
    public void theInstallationIsLinkedToTheUsersParseRow() throws ParseException {
        User ann = new User("Ann");
        AppDriver.login(ann.email, PASSWORD);

        ParseObject installation = onParse(() -> {
            // Fetches the current installation from the server and returns null until userPointer
            // is set, so onParse keeps polling.
            ParseObject saved = ParseObject.createWithoutData("_Installation", ParseInstallation.getCurrentInstallation().getObjectId()).fetch();
            return saved.has("userPointer") ? saved : null;
        });
        ParseObject row = parseUser(ann);
        assertEquals(ann.name, row.getString("name"));
        // The pointer must name the same object as the user's row.
        assertEquals(row.getObjectId(), installation.getParseObject("userPointer").getObjectId());
    }

    // Sharing

    /** Answers the share prompt shown last (its question names the network) with this button. */
    static void answer(String question, int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails if the prompt shown last is not the expected one, which also checks the order of
        // the prompts.
        assertEquals(question, ((TextView) dialog.findViewById(R.id.posting_alert_message)).getText().toString());
        dialog.findViewById(button).performClick();
    }

    /** Plays the share screen the home started for a result, as the network's app answers it. */
    static Intent shareScreen(FC_HomeActivity home) {
        Intent started = shadowOf(home).getNextStartedActivity();
        // A null component, as on an implicit Intent, counts as not Facebook.
        if (FacebookActivity.class.getName().equals(started.getComponent() == null ? null : started.getComponent().getClassName())) {
            // The Facebook screen is built and run so that its own result code and data go back to
            // home. Any other share screen is answered RESULT_OK with no data.
            Activity facebook = Robolectric.buildActivity(FacebookActivity.class, started).setup().get();
            shadowOf(home).receiveResult(started, shadowOf(facebook).getResultCode(), shadowOf(facebook).getResultIntent());
        } else {
            shadowOf(home).receiveResult(started, Activity.RESULT_OK, null);
        }
        return started;
    }

    static String tweet(FC_HomeActivity home) {
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString(), view.getDataString().startsWith("https://twitter.com/intent/tweet?text="));
        // The tweet is the decoded text query parameter.
        return android.net.Uri.decode(view.getData().getQueryParameter("text"));
    }

    @Test
    public void shareScoreAndRankOnFacebookThenGooglePlusThenTwitter() {
        User ann = new User("Ann");
        FC_HomeActivity home = leaderboard(ann);
        row(home, ann).findViewById(R.id.btn_share).performClick();
        // The three prompts come in turn for Facebook, Google+ and Twitter, each answered yes.
        answer("Share your Rank and Points on Facebook", R.id.yes_btn);
        answer("Share your Rank and Points on Google +", R.id.yes_btn);
        answer("Share your Rank and Points on Twitter", R.id.yes_btn);

        // The share screens are started in order: Facebook first, then Google+ with the same
        // description as its text, then the tweet.
        Intent facebook = shareScreen(home);
        assertTrue(facebook.getStringExtra("description").startsWith("My Team 'Ann XI' got "));
        Intent googlePlus = shareScreen(home);
        assertEquals("com.google.android.apps.plus", googlePlus.getPackage());
        assertEquals(facebook.getStringExtra("description"), googlePlus.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(tweet(home).contains("Create your own team in www.leaguehub.example"));
    }

    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    public void shareTheAppFromTheSettingsTab() {
        FC_HomeActivity home = AppDriver.login(new User("Ann").email, PASSWORD);
        tab(home, 4);

        AppDriver.click(home, R.id.btn_shareOnFacebook);
        answer("Share Fantasy Cricket on Facebook", R.id.yes_btn);
        answer("Share Fantasy Cricket on Google +", R.id.no_btn);
        answer("Share Fantasy Cricket on Twitter", R.id.no_btn);
        Intent facebook = shareScreen(home);
        assertEquals("Play Fantasy Cricket", facebook.getStringExtra("title"));
        // Only Facebook was agreed to, so no further activity follows its share.
        assertNull("neither Google+ nor Twitter follows", shadowOf(home).getNextStartedActivity());

        AppDriver.click(home, R.id.btn_shareOnGooglePlus);
        // The Google+ and Twitter buttons each share the same description as the Facebook share.
        assertEquals(facebook.getStringExtra("description"), shareScreen(home).getStringExtra(Intent.EXTRA_TEXT));
        AppDriver.click(home, R.id.btn_shareOnTwitter);
        assertEquals(facebook.getStringExtra("description"), tweet(home));
    }

    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    public void googlePlusShareAloneAfterAnAppShareSendsNoTweet() {
        FC_HomeActivity home = AppDriver.login(new User("Ann").email, PASSWORD);
        tab(home, 4);
        AppDriver.click(home, R.id.btn_shareOnFacebook);
        answer("Share Fantasy Cricket on Facebook", R.id.no_btn);
        answer("Share Fantasy Cricket on Google +", R.id.no_btn);
        answer("Share Fantasy Cricket on Twitter", R.id.yes_btn);
        tweet(home);

        AppDriver.click(home, R.id.btn_shareOnGooglePlus);
        // Google+ from its own button shares the site link alone, and the earlier Twitter answer
        // does not start another tweet.
        assertEquals("http://www.sharesite.example", shareScreen(home).getStringExtra("com.google.android.apps.plus.CONTENT_URL"));
        assertNull("no tweet follows", shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void shareTheTeamAfterCreatingItAsThePromptsAreAnswered() {
        String email = "team" + System.nanoTime() + "@example.com";
        api("signup", null, "email=" + email + "&realName=Team+Maker&password=" + PASSWORD + "&newsLetters=0");
        FC_HomeActivity home = AppDriver.login(email, PASSWORD);
        ((ListView) home.findViewById(R.id.grid1)).getChildAt(0).performClick();
        AppDriver.settle();
        // Team building reuses TeamJobsTest's helpers; the four roles pick 4, 2, 1 and 4 players,
        // eleven in all.
        TeamJobsTest.openManageTeam(home);
        String[][] squad = {{"Vikram Singh", "Sanjay Das", "Arjun Rao", "Rahul Verma"}, {"Nikhil Joshi", "Yash Chauhan"},
                {"Kiran Patil"}, {"Suresh Nair", "Ajay Yadav", "Imran Khan", "Ravi Kumar"}};
        int[] roles = {R.id.btnBatsmen, R.id.btnAllRounder, R.id.btnWicketKeepr, R.id.btnBowler};
        for (int r = 0; r < roles.length; r++)
            for (String player : squad[r])
                TeamJobsTest.pick(home, roles[r], player);
        ListView selected = home.findViewById(R.id.list_selected);
        // Captain from selected position 2 and vice-captain from position 4. Each is scrolled into
        // view and found by subtracting the first visible position.
        for (int[] choice : new int[][]{{2, R.id.img_selcaptain}, {4, R.id.img_selvicecaptain}}) {
            selected.setSelection(choice[0]);
            AppDriver.settle();
            selected.getChildAt(choice[0] - selected.getFirstVisiblePosition()).findViewById(choice[1]).performClick();
        }
        AppDriver.click(home, R.id.btn_header_action);
        AppDriver.type(home, R.id.edit_teamname, "Night Owls");
        AppDriver.click(home, R.id.btn_createteam);

        // Never for Facebook and Twitter and always for Google+, so only the Google+ share
        // follows.
        answer("Do you want to post your team on Facebook ?", R.id.btn_never);
        answer("Do you want to post your team on Google + ?", R.id.btn_always);
        answer("Do you want to post your team on Twitter ?", R.id.btn_never);
        Intent googlePlus = shareScreen(home);
        assertTrue(googlePlus.getStringExtra(Intent.EXTRA_TEXT).startsWith("I have created my fantasy team \"Night Owls\""));
        assertNull("Twitter is not opened", shadowOf(home).getNextStartedActivity());
        // SharePrefs keeps each network's answer, never as 2 and always as 0, as the assertions
        // expect.
        SharePrefs prefs = new SharePrefs(home);
        assertEquals(2, prefs.getPostOnFacebook());
        assertEquals(0, prefs.getPostOnGooglePlus());
        assertEquals(2, prefs.getPostOnTwitter());
    }
}
