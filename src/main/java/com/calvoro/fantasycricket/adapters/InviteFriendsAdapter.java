/*
 * Shows fantasy friends for inviting, with a check box only for those who can still be invited;
 * for the others, each friend's type selects a status label instead. Check state lives on the
 * friend models in the friends list, which InviteCheckedListener updates through the row position
 * held in the box's tag. getCheckedFriends collects the checked ones. Lists given to the
 * constructor or replaceFriends start with every check cleared.
 */
package com.calvoro.fantasycricket.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.classes.PlaceholderImageLoader;
import com.calvoro.fantasycricket.classes.UserPreferences;
import com.calvoro.fantasycricket.model.FC_FantasyFriendsModel;

import java.util.ArrayList;
import java.util.List;

/*
 * Adapter which provides views to fill the invite friends list 
 */
public class InviteFriendsAdapter extends ArrayAdapter {
	private final Context context;
	private final LayoutInflater inflater;
	/**
	 * Package-visible so InviteCheckedListener can set the checked flag on the friend at a row's
	 * position.
	 */
	final ArrayList<FC_FantasyFriendsModel> friends = new ArrayList<FC_FantasyFriendsModel>();
	private final PlaceholderImageLoader imageLoader;
	private final UserPreferences userSession;

	/**
	 * Routes ArrayAdapter.add to addFriend so the local list also gets the friend; unlike
	 * replaceFriends, this keeps the friend's checked flag.
	 */
	@Override
	public void add(Object object) {
		FC_FantasyFriendsModel config = (FC_FantasyFriendsModel) object;
		addFriend(config);
	}

	public InviteFriendsAdapter(Context context, int textViewResourceId,
			List objects) {
		super(context, textViewResourceId, objects);
		friends.addAll(objects);
		userSession = new UserPreferences(context);
		this.context = context;
		// Must run after friends.addAll so the initial models are the ones cleared.
		clearChecks();
		imageLoader = new PlaceholderImageLoader(context, 4);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	public void addFriend(FC_FantasyFriendsModel friend) {
		super.add(friend);
		friends.add(friend);
		notifyDataSetChanged();

	}

	@Override
	public int getCount() {
		return friends.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InviteViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_invitefantasyuser,
					parent, false);
			holder = new InviteViewHolder();
			holder.nameText = (TextView) convertView
					.findViewById(R.id.txt_username);
			holder.userImage = (ImageView) convertView
					.findViewById(R.id.img_user);
			holder.inviteMessageText = (TextView) convertView
					.findViewById(R.id.txt_invitemessage);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.chk_friend);
			holder.checkBox.setOnCheckedChangeListener(new InviteCheckedListener(this));
			convertView.setTag(holder);
			convertView.setTag(R.id.chk_friend, holder.checkBox);
		} else {
			holder = (InviteViewHolder) convertView.getTag();
		}
		// the check listener reads the row position from this tag
		holder.checkBox.setTag(position);
		// Reset on each bind because the type 4 "You" label sets bold and rows are recycled.
		holder.inviteMessageText.setTypeface(Typeface.DEFAULT);

		// Types 1 to 4 show a status label and hide the box: 1 "Invited" in green, 2 "Invitation
		// failed", 3 "Already Invited", and 4 either "You" in bold for the signed-in user or
		// "Already a member". Any other type shows the box.
		if (friends.get(position).getType() == 1) {
			holder.inviteMessageText.setVisibility(View.VISIBLE);
			holder.inviteMessageText.setText("Invited");
			holder.inviteMessageText.setTextColor(context.getResources()
					.getColor(R.color.light_green));
			holder.checkBox.setVisibility(View.GONE);
		} else if (friends.get(position).getType() == 2) {
			holder.inviteMessageText.setVisibility(View.VISIBLE);
			holder.inviteMessageText.setText("Invitation failed");
			holder.inviteMessageText.setTextColor(context.getResources()
					.getColor(R.color.grey));
			holder.checkBox.setVisibility(View.GONE);
		} else if (friends.get(position).getType() == 3) {
			holder.inviteMessageText.setVisibility(View.VISIBLE);
			holder.inviteMessageText.setText("Already Invited");
			holder.inviteMessageText.setTextColor(context.getResources()
					.getColor(R.color.grey));
			holder.checkBox.setVisibility(View.GONE);
		} else if (friends.get(position).getType() == 4) {
			holder.inviteMessageText.setVisibility(View.VISIBLE);
			if (friends.get(position).getUserId()
					.equals(userSession.getUserId())) {
				holder.inviteMessageText.setTypeface(Typeface.DEFAULT_BOLD);
				holder.inviteMessageText.setText("You");
			} else
				holder.inviteMessageText.setText("Already a member");
			holder.inviteMessageText.setTextColor(context.getResources()
					.getColor(R.color.grey));
			holder.checkBox.setVisibility(View.GONE);
		} else {
			holder.checkBox.setVisibility(View.VISIBLE);
			holder.inviteMessageText.setVisibility(View.GONE);

			// setChecked may fire the listener, which writes the same value back to this friend
			// because the tag already holds this position.
			holder.checkBox.setChecked(friends.get(position).isChecked());

			if (holder.checkBox.isChecked())
				holder.checkBox.setButtonDrawable(R.drawable.checkboxright);
			else
				holder.checkBox.setButtonDrawable(R.drawable.checkbox);
		}

		// A null or empty user name shows "-".
		if (friends.get(position).getUserName() != null
				&& friends.get(position).getUserName().length() > 0) {
			holder.nameText.setText((friends.get(position)).getUserName());
		} else
			holder.nameText.setText("-");
		// Non-empty URLs go through loadImageNoStore; otherwise the placeholder drawable is set.
		if (friends.get(position).getImageUrl() != null
				&& friends.get(position).getImageUrl().length() > 0) {
			imageLoader.loadImageNoStore(holder.userImage, friends
					.get(position).getImageUrl());

		} else {
			holder.userImage.setImageResource(R.drawable.user_placeholder);
		}

		return convertView;
	}

	/**
	 * Clears the checks on the new models themselves, so any check state they carried is lost.
	 */
	public void replaceFriends(ArrayList<FC_FantasyFriendsModel> friendsNew) {
		friends.clear();
		friends.addAll(friendsNew);
		clearChecks();
		notifyDataSetChanged();
	}

	/**
	 * Replaces the adapter's list with friendsNew, without a redraw, and returns a new list of its
	 * checked friends in order. Example: three friends with only the second checked give a list of
	 * one.
	 */
	public ArrayList<FC_FantasyFriendsModel> getCheckedFriends(ArrayList<FC_FantasyFriendsModel> friendsNew) {
		friends.clear();
		friends.addAll(friendsNew);
		ArrayList<FC_FantasyFriendsModel> friendsList = new ArrayList<FC_FantasyFriendsModel>();
		for (int i = 0; i < friends.size(); i++) {
			if (friends.get(i).isChecked())
				friendsList.add(friends.get(i));
		}

		return friendsList;
	}

	private void clearChecks() {
		for (int i = 0; i < friends.size(); i++)
			friends.get(i).setChecked(false);
	}
}
