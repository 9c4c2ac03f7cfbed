/*
 * Checks the chat list store on a Robolectric application. Two conversations are inserted with
 * dates in the two string forms the app writes, then one gets a newer message and one more unread.
 * The list is read back, and the store is then cleared. The assertions expect the most recently
 * updated conversation first, and each stored date string to parse back to exactly the instant
 * that was written.
 */
package com.calvoro.fantasycricket.database;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.calvoro.fantasycricket.model.FC_PrivateChatModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatDatabaseTest {

    @Test
    public void lastMessagesAreStoredUpdatedReadNewestFirstAndClearedOnLogout() {
        ChatDatabase db = new ChatDatabase(RuntimeEnvironment.getApplication());
        // Dates as the app writes them: the push receiver's pattern, and String.valueOf(Date) after a Parse download.
        SimpleDateFormat pushFormat = new SimpleDateFormat("E MMM d H:m:s z y");
        db.insertChatUser("u1", "Ann", "http://img/ann", "hello", pushFormat.format(new Date(1700000000000L)), 1);
        db.insertChatUser("u2", "Bob", null, "hi there", String.valueOf(new Date(1700000600000L)), 0);

        // A second message from Ann, as ParseCustomBroadcastReceiver stores it.
        db.updateLastMessage("u1", "are you in?", pushFormat.format(new Date(1700001200000L)));
        // Raises the stored count by one rather than setting a value, so the count of 1 from the
        // insert ends at 2, which getMsgCnt is expected to report.
        db.setUnreadCount("u1", db.getMessageCount("u1") + 1);

        // The first conversation was inserted first but updated last, 1,200,000 ms after its first
        // message and 600,000 ms after the second conversation, so the expected order puts it at
        // index 0.
        ArrayList<FC_PrivateChatModel> chats = db.getChats();
        assertEquals(2, db.getChatCount());
        assertEquals("u1", chats.get(0).getUserId());
        assertEquals("are you in?", chats.get(0).getMessage());
        assertEquals(2, chats.get(0).getMsgCnt());
        // Both date forms have second precision and every epoch value here is a whole number of
        // seconds, so the parsed Date must equal the written millisecond value exactly, not merely
        // the same minute.
        assertEquals(1700001200000L, chats.get(0).getDate().getTime());
        assertEquals("Bob", chats.get(1).getUserName());
        assertEquals(1700000600000L, chats.get(1).getDate().getTime());

        db.clearData();
        assertEquals(0, db.getChatCount());
    }
}
