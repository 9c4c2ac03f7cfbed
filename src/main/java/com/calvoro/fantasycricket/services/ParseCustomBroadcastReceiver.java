/*
 * Turns Parse push intents carrying chat data into stored chat rows, plus either an in-app local
 * broadcast or a system notification. onReceive parses the "com.parse.Data" JSON and continues
 * only when notificationId is "chat". It extracts the sender id, display name, image URL, created
 * time and message body. dispatchChatMessage first records the message through storeChatMessage,
 * then picks the delivery route from FC_ApplicationClass.isNewReleaseShown(). The other push
 * callbacks only defer to the Parse base class.
 */
package com.calvoro.fantasycricket.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.app.NotificationCompat;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.activities.FC_HomeActivity;
import com.calvoro.fantasycricket.application.FC_ApplicationClass;
import com.calvoro.fantasycricket.classes.UserPreferences;
import com.calvoro.fantasycricket.database.ChatDatabase;
import com.parse.ParsePushBroadcastReceiver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class ParseCustomBroadcastReceiver extends ParsePushBroadcastReceiver {
    @Override
    protected void onPushReceive(Context context, Intent intent) {
        super.onPushReceive(context, intent);
    }

    @Override
    protected void onPushDismiss(Context context, Intent intent) {
        super.onPushDismiss(context, intent);
    }

    @Override
    protected Notification getNotification(Context context, Intent intent) {
        return super.getNotification(context, intent);
    }

    @Override
    protected void onPushOpen(Context context, Intent intent) {
        super.onPushOpen(context, intent);
    }

    /**
     * Replaces the base receiver's dispatch without calling super.onReceive, so every intent this
     * receiver gets is handled by the parsing below. A JSONException is caught and printed, and
     * that message is then neither stored nor shown, since dispatch sits inside the try.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String message = null, type = null, displayName = null, msgFrom = null, createdDate = null, userImageUrl = null;
        // Gets data from the incoming Intent
        Bundle extras = intent.getExtras();
        if (extras.getString(
                "com.parse.Data") != null) {
            try {
                JSONObject parseData = new JSONObject(extras.getString("com.parse.Data"));
                if (parseData.has("notificationId")) {
                    type = parseData.getString("notificationId");
                    // Payloads with any other notificationId, or none at all, are ignored
                    // entirely.
                    if (type != null && type.equals("chat")) {
                        if(parseData.has("alert")){
                            // The alert value is itself a JSON object encoded as a string, so it
                            // is parsed a second time.
                            JSONObject alertData = new JSONObject(parseData.getString("alert"));
                            if(alertData.has("body") && alertData.has("title")){
                                String strPos = alertData.getString("title");
                                String strMsg = alertData.getString("body");
                                int startIndex = "Message From ".length();
                                // length of the "Message From <title>" prefix plus two separator characters
                                int endIndex = startIndex + strPos.length() + 2;
                                // Only the body's length is checked, not its text. With title
                                // "abc", endIndex is 13 + 3 + 2 = 18, so the body "Message From
                                // abc: hi" (20 characters) yields "hi". A body no longer than
                                // endIndex is kept whole.
                                if(strMsg.length() > endIndex) {
                                    message = strMsg.substring(endIndex);
                                } else {
                                    message = strMsg;
                                }
                            }
                            // The title becomes the display name even when the body is absent;
                            // message stays null whenever the alert lacks either body or title.
                            if(alertData.has("title")){
                                displayName = alertData.getString("title");
                            }
                        }

                        // Re-reads the same key, so type keeps the "chat" value already checked
                        // above.
                        if(parseData.has("notificationId")){
                            type = (String) parseData.getString("notificationId");
                        }
                        if(parseData.has("senderId")){
                            msgFrom = (String) parseData.getString("senderId");
                        }

                        if(parseData.has("imageUrl")){
                            userImageUrl = (String) parseData.getString("imageUrl");
                        }

                        // createdAt is converted from GMT into the device's zone before it is
                        // stored or forwarded.
                        if(parseData.has("createdAt")){
                            createdDate = formatCreatedDate((String) parseData.getString("createdAt"));
                        }

                        // Fields missing from the payload reach dispatch and storage as null.
                        dispatchChatMessage(context, message, type, msgFrom, displayName, userImageUrl, createdDate);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Storage happens before delivery, so the chat row is updated on both routes. When
     * isNewReleaseShown() returns true, the data goes out as a local "showNotification" broadcast
     * that reaches only receivers registered in this process; otherwise a system notification is
     * posted.
     */
    private void dispatchChatMessage(Context context, String message, String type, String msgFrom, String displayName, String userImageUrl, String createdDate){
        storeChatMessage(context, msgFrom, displayName, userImageUrl, message, createdDate);
        if(FC_ApplicationClass.isNewReleaseShown()){
            Intent chatMessageIntent = new Intent("showNotification");
            chatMessageIntent.putExtra("Message", message);
            chatMessageIntent.putExtra("SenderId", msgFrom);
            chatMessageIntent.putExtra("CreatedDate", createdDate);
            chatMessageIntent.putExtra("SenderName", displayName);
            chatMessageIntent.putExtra("SenderImageUrl", userImageUrl);
            chatMessageIntent.putExtra("Type", type);
            LocalBroadcastManager.getInstance(context).sendBroadcast(chatMessageIntent);
        } else{
            showChatNotification(context, message, msgFrom, type, displayName, userImageUrl, createdDate);
        }
    }

    /**
     * The notification is posted only when type is "chat" and the stored API key is non-null;
     * otherwise the built notification is discarded. A null, empty or whitespace-only display name
     * falls back to the title "New Message".
     */
    private void showChatNotification(Context context, String message, String msgFrom, String type, String displayName, String userImageUrl, String createdDate){

        NotificationManager mNotificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        UserPreferences fcPreferences = new UserPreferences(context);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context).setAutoCancel(true).setSmallIcon(R.drawable.app_icon);

        if(displayName != null && displayName.trim().length() > 0){
            mBuilder.setContentTitle(displayName);
        } else {
            mBuilder.setContentTitle("New Message");
        }
        mBuilder.setContentText(message);
        mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if(type.equals("chat")) {
            if(fcPreferences.getApiKey() != null) {
                Intent messageIntent = new Intent(context, FC_HomeActivity.class);
                messageIntent.putExtra("SenderId", msgFrom);
                messageIntent.putExtra("Type", "chat");
                messageIntent.putExtra("Message", message);
                messageIntent.putExtra("CreatedDate", createdDate);
                messageIntent.putExtra("SenderName", displayName);
                messageIntent.putExtra("SenderImageUrl", userImageUrl);
                // Using the current time as request code gives notifications posted at different
                // milliseconds separate PendingIntents. FLAG_CANCEL_CURRENT replaces any existing
                // one with the same code, so the extras are current.
                PendingIntent mPendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), messageIntent,
                        PendingIntent.FLAG_CANCEL_CURRENT);
                mBuilder.setContentIntent(mPendingIntent);
                // Tag plus the fixed id 1006 gives one notification per sender: a new message from
                // the same sender replaces the previous one, while different senders stack.
                mNotificationManager.notify(msgFrom, 1006, mBuilder.build());
            }
        }
    }

    /**
     * Keeps one row per sender id. An existing row gets its last message updated and its unread
     * count set to getMessageCount plus one; a new sender is inserted with a count of 1. The
     * cursor is used only for its row count and is closed before returning.
     */
    void storeChatMessage(Context context, String fromId, String toTId, String messageData, String messageDate, String createdAt){
        ChatDatabase chatDb = new ChatDatabase(context);
        Cursor dbCursor = chatDb.getChatUser(fromId);
        if(dbCursor.getCount() > 0){
            chatDb.updateLastMessage(fromId, messageDate, createdAt);
            int existCount = chatDb.getMessageCount(fromId);
            chatDb.setUnreadCount(fromId, existCount+1);
        } else {
            chatDb.insertChatUser(fromId, toTId, messageData, messageDate, createdAt, 1);
        }
        dbCursor.close();
    }

    /**
     * Parses the GMT timestamp and reformats it in the device's default zone, in English. Hours,
     * minutes and seconds are unpadded, so 9 seconds prints as "9".
     */
    String formatCreatedDate(String rawCreatedDate){
        // df1 uses the default locale, while df2 is fixed to Locale.US so day and month names come
        // out in English.
        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat df2 = new SimpleDateFormat("E MMM d H:m:s z y", Locale.US);

        String createdOn = null;
        Date newDate = null;
        try {
            // The zone must be set before parsing so the input is read as GMT; df2 keeps the
            // default zone, which shifts the printed time to local.
            df1.setTimeZone(TimeZone.getTimeZone("GMT"));
            newDate = df1.parse(rawCreatedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        createdOn = df2.format(newDate);

        return createdOn;
    }
}
