/*
 * Keeps private chats in a SQLite table keyed by the partner's userId, so each partner has at most
 * one row. insertChatUser writes a whole row and replaces any existing one. updateLastMessage and
 * setUnreadCount change columns of a row that must already exist. Reads either return a single
 * count or build the full list, parsing each stored date and sorting with ChatComparator.BY_DATE.
 * Every call fetches the helper's database itself, so the only order the calls need is storing a
 * partner before updating it.
 */
package com.calvoro.fantasycricket.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calvoro.fantasycricket.classes.ChatComparator;
import com.calvoro.fantasycricket.model.FC_PrivateChatModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * Local store of private chats: one row per chat partner with the last message, its date and the
 * unread count. Dates are kept as text in the "E MMM d H:m:s z y" form (String.valueOf(Date) fits
 * it too).
 */
public class ChatDatabase extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "fc_chat.db";
    /**
     * Raising this number runs onUpgrade, which discards every stored chat.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_CHAT = "chat_users";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_USER_NAME = "userName";
    private static final String KEY_USER_IMAGE = "userImageUrl";
    private static final String KEY_MESSAGE = "lastMessage";
    private static final String KEY_DATE = "date";
    private static final String KEY_UNREAD = "unreadCount";

    public ChatDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The primary key on userId is what lets insertChatUser's CONFLICT_REPLACE swap rows;
        // unreadCount is 0 for any row inserted without it.
        db.execSQL("CREATE TABLE " + TABLE_CHAT + " (" + KEY_USER_ID + " TEXT PRIMARY KEY, " + KEY_USER_NAME + " TEXT, "
                + KEY_USER_IMAGE + " TEXT, " + KEY_MESSAGE + " TEXT, " + KEY_DATE + " TEXT, " + KEY_UNREAD + " INTEGER DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // There is no migration: an upgrade drops every row and recreates an empty table.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CHAT);
        onCreate(db);
    }

    /**
     * The row of one chat partner; empty when there is none. The caller closes it.
     */
    public Cursor getChatUser(String userId) {
        return getReadableDatabase().query(TABLE_CHAT, null, KEY_USER_ID + " = ?", new String[]{userId}, null, null, null);
    }

    /**
     * Stores a chat partner with the last message, replacing the partner's row if there is one.
     */
    public void insertChatUser(String userId, String userName, String userImageUrl, String message, String date, int unreadCount) {
        ContentValues values = new ContentValues();
        values.put(KEY_USER_ID, userId);
        values.put(KEY_USER_NAME, userName);
        values.put(KEY_USER_IMAGE, userImageUrl);
        values.put(KEY_MESSAGE, message);
        values.put(KEY_DATE, date);
        values.put(KEY_UNREAD, unreadCount);
        // CONFLICT_REPLACE deletes the partner's old row and inserts this one; since every column
        // is given here, nothing from the old row survives.
        getWritableDatabase().insertWithOnConflict(TABLE_CHAT, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void updateLastMessage(String userId, String message, String date) {
        ContentValues values = new ContentValues();
        values.put(KEY_MESSAGE, message);
        values.put(KEY_DATE, date);
        // For a userId with no row this updates nothing and nothing is stored, so the partner must
        // be inserted first.
        getWritableDatabase().update(TABLE_CHAT, values, KEY_USER_ID + " = ?", new String[]{userId});
    }

    public int getMessageCount(String userId) {
        Cursor cursor = getChatUser(userId);
        int count = 0;
        // A partner with no row gives 0, the same as a stored partner with no unread messages.
        if (cursor.moveToFirst()) {
            count = cursor.getInt(cursor.getColumnIndex(KEY_UNREAD));
        }
        cursor.close();
        return count;
    }

    public void setUnreadCount(String userId, int unreadCount) {
        ContentValues values = new ContentValues();
        values.put(KEY_UNREAD, unreadCount);
        getWritableDatabase().update(TABLE_CHAT, values, KEY_USER_ID + " = ?", new String[]{userId});
    }

    public int getChatCount() {
        // Counts rows, so this is the number of chat partners, not of messages.
        Cursor cursor = getReadableDatabase().query(TABLE_CHAT, null, null, null, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Every stored chat, newest last message first.
     */
    public ArrayList<FC_PrivateChatModel> getChats() {
        ArrayList<FC_PrivateChatModel> chats = new ArrayList<FC_PrivateChatModel>();
        // Locale.US keeps the day and month names in English, which is what String.valueOf(Date)
        // writes, so parsing works on devices set to other languages.
        SimpleDateFormat dateFormat = new SimpleDateFormat("E MMM d H:m:s z y", Locale.US);
        Cursor cursor = getReadableDatabase().query(TABLE_CHAT, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            FC_PrivateChatModel chat = new FC_PrivateChatModel();
            chat.setUserId(cursor.getString(cursor.getColumnIndex(KEY_USER_ID)));
            chat.setUserName(cursor.getString(cursor.getColumnIndex(KEY_USER_NAME)));
            chat.setUserImageUrl(cursor.getString(cursor.getColumnIndex(KEY_USER_IMAGE)));
            chat.setMessage(cursor.getString(cursor.getColumnIndex(KEY_MESSAGE)));
            chat.setMsgCnt(cursor.getInt(cursor.getColumnIndex(KEY_UNREAD)));
            try {
                chat.setDate(dateFormat.parse(cursor.getString(cursor.getColumnIndex(KEY_DATE))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            chats.add(chat);
        }
        cursor.close();
        // The query has no ORDER BY, so the order comes only from ChatComparator.BY_DATE.
        Collections.sort(chats, ChatComparator.BY_DATE);
        return chats;
    }

    /**
     * Removes every stored chat; run on logout.
     */
    public void clearData() {
        // Deletes the rows but keeps the table, so later inserts work without recreating it.
        getWritableDatabase().delete(TABLE_CHAT, null, null);
    }
}
