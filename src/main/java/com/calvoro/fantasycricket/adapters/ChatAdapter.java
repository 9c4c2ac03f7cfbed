/*
 * Fills a list of private chat conversations, each row showing a user name and avatar, a message,
 * a formatted date and a message count. getCount and getView read the adapter's own chats list,
 * which setChats replaces; rows reuse their views through ChatViewHolder. Dates go through
 * formatDate, which falls back to the raw text when parsing fails.
 */
package com.calvoro.fantasycricket.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.model.FC_PrivateChatModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class ChatAdapter extends ArrayAdapter<FC_PrivateChatModel> {
    private final LayoutInflater inflater;
    private final com.calvoro.fantasycricket.classes.PlaceholderImageLoader imageLoader;
    /**
     * Own copy of the list passed in; setChats changes only this list, not the ArrayAdapter base
     * list.
     */
    private final ArrayList<FC_PrivateChatModel> chats = new ArrayList<FC_PrivateChatModel>();

    public ChatAdapter(android.content.Context context, int resourceId, List<FC_PrivateChatModel> chats) {
        super(context, resourceId, chats);

        this.chats.addAll(chats);

        this.imageLoader = new com.calvoro.fantasycricket.classes.PlaceholderImageLoader(context, 8);

        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return chats.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ChatViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ChatViewHolder();
            convertView = inflater.inflate(R.layout.adapter_chatview, parent, false);
            viewHolder.dateText = (TextView)convertView.findViewById(R.id.txt_chatview_date);
            viewHolder.nameText = (TextView)convertView.findViewById(R.id.txt_chatview_name);
            viewHolder.messageText = (TextView)convertView.findViewById(R.id.txt_chatview_msg);
            viewHolder.avatarImage = (ImageView)convertView.findViewById(R.id.img_chatview);
            viewHolder.countText = (TextView)convertView.findViewById(R.id.txt_chatview_msgcnt);

            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (ChatViewHolder) convertView.getTag();
        }

        viewHolder.messageText.setText(this.chats.get(position).getMessage());
        viewHolder.nameText.setText(this.chats.get(position).getUserName());
        // The date value is turned into text with String.valueOf before formatDate parses it back.
        viewHolder.dateText.setText(this.formatDate(String.valueOf(this.chats.get(position).getDate())));

        // A zero or negative count hides the badge, so a recycled row never shows a stale number.
        if (this.chats.get(position).getMsgCnt() > 0) {
            viewHolder.countText.setVisibility(View.VISIBLE);
            viewHolder.countText.setText(String.valueOf(this.chats.get(position).getMsgCnt()));
        }
        else {
            viewHolder.countText.setVisibility(View.GONE);
        }

        // The avatar is loaded for every row, whatever its URL holds, leaving empty values to the
        // loader.
        this.imageLoader.loadImage(viewHolder.avatarImage, this.chats.get(position).getUserImageUrl());

        return convertView;
    }

    public void setChats(List<FC_PrivateChatModel> chats) {
        // sets the chats in the chat list screen
        this.chats.clear();
        this.chats.addAll(chats);
        this.notifyDataSetChanged();
    }

    /**
     * Parses text laid out like Date.toString() output (day name, month name, day, time, zone,
     * year) in US English, then rewrites it as full month name, two-digit day, four-digit year and
     * 24-hour time.
     */
    private String formatDate(String inputDate) {
        // formats the date into a readable string
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("E MMM d H:m:s z y", Locale.US);
        // No locale or zone is given, so the month name follows the device's default locale and
        // the time is shown in the device's default zone.
        SimpleDateFormat displayFormat = new SimpleDateFormat("MMMM dd, yyyy HH:mm");
        Date date = null;

        try {
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            date = simpleDateFormat.parse(inputDate);
        }
        catch (ParseException e) {
            e.printStackTrace();
        }

        // fall back to the raw text when it could not be parsed
        if (date == null) {
            // Unparseable input is shown exactly as received rather than left blank.
            return inputDate;
        }

        return displayFormat.format(date);
    }
}
