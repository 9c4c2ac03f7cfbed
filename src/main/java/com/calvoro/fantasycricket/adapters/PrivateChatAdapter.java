package com.calvoro.fantasycricket.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.classes.UserPreferences;
import com.calvoro.fantasycricket.model.FC_PrivateChatModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Messages of one private chat, laid out as sent or received. Rows come from this adapter's own
 * list. Index 0 may hold the "LOAD" row, which loads earlier messages when tapped.
 */
public class PrivateChatAdapter extends ArrayAdapter<FC_PrivateChatModel> {
	final Context context;
	/**
	 * The screen the chat is open in (0 leaderboard, 3 chat list), handed to loadMore.
	 */
	final int limit;
	private final LayoutInflater inflater;
	private final ArrayList<FC_PrivateChatModel> messages = new ArrayList<FC_PrivateChatModel>();
	private final UserPreferences userSession;
	private boolean loadingMore = false;

	public PrivateChatAdapter(Context context, int textViewResourceId, List<FC_PrivateChatModel> objects, int screenType) {
		super(context, textViewResourceId, objects);
		this.context = context;
		this.limit = screenType;
		messages.addAll(objects);
		userSession = new UserPreferences(context);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Appends to the row list only: the caller adds the message to its own list itself.
	 */
	public void addMessage(FC_PrivateChatModel message) {
		messages.add(message);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PrivateChatViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.adapter_privatechat, parent, false);
			holder = new PrivateChatViewHolder();

			holder.loadLayout = (LinearLayout) convertView
					.findViewById(R.id.linear_loadmsg);
			holder.loadText = (TextView) convertView
					.findViewById(R.id.txt_loadmsg);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.progress_comment);
			holder.sentLayout = (RelativeLayout) convertView
					.findViewById(R.id.relative_sentmsg);
			holder.sentText = (TextView) convertView
					.findViewById(R.id.txt_sentmsg);
			holder.sentTimeText = (TextView) convertView
					.findViewById(R.id.txt_senttime);
			holder.receivedLayout = (RelativeLayout) convertView
					.findViewById(R.id.relative_receivedmsg);
			holder.receivedText = (TextView) convertView
					.findViewById(R.id.txt_receivedmsg);
			holder.receivedTimeText = (TextView) convertView
					.findViewById(R.id.txt_receivedtime);
			convertView.setTag(holder);
		} else {
			holder = (PrivateChatViewHolder) convertView.getTag();
		}

		FC_PrivateChatModel message = messages.get(position);
		if ("LOAD".equals(message.getUserId())) {
			// The load row shows its text while idle and the spinner while older messages load.
			holder.loadLayout.setVisibility(View.VISIBLE);
			holder.loadText.setVisibility(loadingMore ? View.GONE : View.VISIBLE);
			holder.progressBar.setVisibility(loadingMore ? View.VISIBLE : View.GONE);
			holder.sentLayout.setVisibility(View.GONE);
			holder.receivedLayout.setVisibility(View.GONE);
			holder.loadLayout.setOnClickListener(new NetworkCheckClickListener(this));
		} else {
			boolean sent = userSession.getUserId() != null && userSession.getUserId().equals(message.getUserId());
			holder.loadLayout.setVisibility(View.GONE);
			holder.sentLayout.setVisibility(sent ? View.VISIBLE : View.GONE);
			holder.receivedLayout.setVisibility(sent ? View.GONE : View.VISIBLE);
			TextView text = sent ? holder.sentText : holder.receivedText;
			TextView time = sent ? holder.sentTimeText : holder.receivedTimeText;
			text.setText(message.getMessage());
			time.setText(message.getDate() == null ? "" : new SimpleDateFormat(
					"E yyyy.MM.dd 'at' hh:mm aa").format(message.getDate()));
		}

		return convertView;
	}

	/**
	 * Replaces the row list with a copy of the given one.
	 */
	public void setMessages(List<FC_PrivateChatModel> newMessages) {
		messages.clear();
		messages.addAll(newMessages);
		notifyDataSetChanged();
	}

	/**
	 * Only changes how the load row draws.
	 */
	public void setLoadingMore(boolean loading) {
		loadingMore = loading;
		notifyDataSetChanged();
	}

}
