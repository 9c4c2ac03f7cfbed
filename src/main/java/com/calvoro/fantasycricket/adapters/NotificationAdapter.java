/*
 * Builds the notifications screen from one list that mixes section headers ("header_LeagueInvite",
 * "header_ChangeTeam", "header_Updates") with entries such as league invites and pre-match alerts.
 * getView maps each notification id to a row type, shows only that type's section and wires every
 * button to a listener that calls back into this adapter. The clear and remove methods filter the
 * list, join the dropped rows' unique ids with "|" and hand them to the host activity.
 * removeEmptyHeaders then recomputes the badge count and drops headers left without entries, and
 * the context must be an FC_HomeActivity because these methods cast it.
 */
package com.calvoro.fantasycricket.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.activities.FC_HomeActivity;
import com.calvoro.fantasycricket.classes.UserPreferences;
import com.calvoro.fantasycricket.model.FC_NotificationModel;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdapter extends ArrayAdapter<FC_NotificationModel> {
	
	/**
	 * The caller's list is kept as given and also handed to ArrayAdapter, so every change made
	 * here edits that same list object.
	 */
	final List<FC_NotificationModel> notifications;
	final Context context;
	private final LayoutInflater inflater;
	/**
	 * Carried over from the previous getView call, so a row whose id matches none of the known
	 * values is drawn with the prior row's type.
	 */
	private int notificationType = 0;
	private final UserPreferences settings;
	
	public NotificationAdapter(Context context, int textViewResourceId, List<FC_NotificationModel> notifications) {
	    super(context, textViewResourceId, notifications);
	    this.context = context;
	    this.settings = new UserPreferences(context);
	    this.notifications = notifications;
	    inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
	}

	@Override	
	public int getCount() {
		return notifications.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {		
		NotificationRowHolder holder = null;
		if (convertView == null){
			holder = new NotificationRowHolder();
			convertView = inflater.inflate(R.layout.adapter_notification, parent, false);
			holder.rowLayout = (RelativeLayout)convertView.findViewById(R.id.relative_leagueinvite);
			holder.acceptLayout = (RelativeLayout)convertView.findViewById(R.id.relative_changeteam);
			holder.headerLayout = (RelativeLayout)convertView.findViewById(R.id.relative_updates);
			holder.titleText = (TextView)convertView.findViewById(R.id.txt_leagueinvite);
			holder.messageText = (TextView)convertView.findViewById(R.id.txt_notichangeteam);
			holder.timeText = (TextView)convertView.findViewById(R.id.txt_notiupdates);
			holder.bodyLayout = (RelativeLayout)convertView.findViewById(R.id.relative_header_notileague);
			holder.actionsLayout = (RelativeLayout)convertView.findViewById(R.id.relative_header_notiupdates);
			holder.acceptButton = (Button)convertView.findViewById(R.id.btn_teamupate);
			holder.rejectButton = (Button)convertView.findViewById(R.id.btn_leaguejoin);
			holder.joinButton = (Button)convertView.findViewById(R.id.btn_clearleagueinvites);
			holder.viewButton = (Button)convertView.findViewById(R.id.btn_stopleagueinvites);
			holder.closeButton = (Button)convertView.findViewById(R.id.btn_clearnotiupdates);
			holder.badgeImage = (ImageView)convertView.findViewById(R.id.img_leagueinvites);
			holder.iconImage = (ImageView)convertView.findViewById(R.id.img_cancelChangeTeam);
			holder.avatarImage = (ImageView)convertView.findViewById(R.id.img_cancelUpdate);
			convertView.setTag(holder);
		}
		else	
			holder = (NotificationRowHolder) convertView.getTag();
		
		// Map the notification id to the row type that decides which section is shown
		if(notifications.get(position).getNotificationId().equals("header_LeagueInvite"))
			notificationType = 1;
		else if(notifications.get(position).getNotificationId().equals("leagueInvite"))
			notificationType = 2;
		else if(notifications.get(position).getNotificationId().equals("header_ChangeTeam"))
			notificationType = 3;
		else if(notifications.get(position).getNotificationId().equals("preMatchAlert"))
			notificationType = 4;
		else if(notifications.get(position).getNotificationId().equals("header_Updates"))
			notificationType = 5;
		else if(notifications.get(position).getNotificationId().equals("custom") ||
				notifications.get(position).getNotificationId().equals("updatesInLeaderBoard") ||
				notifications.get(position).getNotificationId().equals("addTournamentNotification") ||
				notifications.get(position).getNotificationId().equals("top20Users"))
			notificationType = 6;
		
		// Fresh listeners are attached on every bind, so a recycled view always carries the
		// position of the row it now shows.
		holder.acceptButton.setOnClickListener(new UpdateTeamClickListener(this, position));
		holder.joinButton.setOnClickListener(new ClearInvitesClickListener(this));
		holder.viewButton.setOnClickListener(new StopInvitesClickListener(this));
		holder.closeButton.setOnClickListener(new ClearNotificationsListener(this));
		holder.badgeImage.setOnClickListener(new NotificationOptionsListener(this, position));
		holder.iconImage.setOnClickListener(new NotificationDismissListener(this, position));
		holder.avatarImage.setOnClickListener(new NotificationDismissListener(this, position));
		holder.rejectButton.setOnClickListener(new JoinLeagueListener(this, position));
		
		// The invite header and invite rows stay hidden while settings.getDnd() is true; type 3
		// ("header_ChangeTeam") matches none of these tests, so its row shows no section.
		holder.bodyLayout.setVisibility(notificationType == 1 && !settings.getDnd() ? View.VISIBLE : View.GONE);
		holder.rowLayout.setVisibility(notificationType == 2 && !settings.getDnd() ? View.VISIBLE : View.GONE);
		holder.acceptLayout.setVisibility(notificationType == 4 ? View.VISIBLE : View.GONE);
		holder.actionsLayout.setVisibility(notificationType == 5 ? View.VISIBLE : View.GONE);
		holder.headerLayout.setVisibility(notificationType == 6 ? View.VISIBLE : View.GONE);
		
		// Only types 2, 4 and 6 carry text; an invite reads "<invitee> has invited to join
		// '<league>' league in <tournament>".
		if(notificationType == 2)
			holder.titleText.setText(notifications.get(position).getInviteeName() + 
					" has invited to join '" + notifications.get(position).getLeagueName() + 
					"' league in " + notifications.get(position).getTournamentName());
		else if(notificationType == 4)
			holder.messageText.setText(notifications.get(position).getMessage());
		else if(notificationType == 6)
			holder.timeText.setText(notifications.get(position).getMessage());
		
		return convertView;	
	}
	
	/**
	 * Copies the given items into the existing list instead of swapping the reference, so the base
	 * ArrayAdapter keeps seeing the same list.
	 */
	public void setNotifications(List<FC_NotificationModel> list){
		notifications.clear();
		notifications.addAll(list);
		notifyDataSetChanged();
	}
	
	/**
	 * Keeps only league invites and their header, sends every other row's unique id to
	 * subscribeNewsletterRequest and sets the badge to the number of invites kept. For example, an
	 * invite header, two invites, an updates header and two updates leave three rows and a badge
	 * of "2".
	 */
	final void clearUpdateNotifications(){
		List<FC_NotificationModel> itemsToKeep = new ArrayList<FC_NotificationModel>();
		String uniqueIds = "";
		int count = 0;
		
		for(int i=0; i<notifications.size(); i++){
			if(notifications.get(i).getNotificationId().equals("leagueInvite") || 
					notifications.get(i).getNotificationId().equals("header_LeagueInvite")){
				if(notifications.get(i).getNotificationId().equals("leagueInvite"))
					count++;
				itemsToKeep.add(notifications.get(i));
			}
			else {
				// A separator is added only once some id is already in the string, so ids A and B
				// give "A|B" with no leading "|".
				if(i!=0 && !uniqueIds.isEmpty())
					uniqueIds += "|";
				
				if(notifications.get(i).getUniqueId() !=null)
					uniqueIds += notifications.get(i).getUniqueId();
			}
		}
		
		((FC_HomeActivity)context).subscribeNewsletterRequest(uniqueIds);
		
		notifications.clear();
		notifications.addAll(itemsToKeep);
		
		// When nothing is left, the activity is told through showEmptyNotifications(true).
		if(notifications.size() == 0)
			((FC_HomeActivity)context).showEmptyNotifications(true);
		
		((FC_HomeActivity)context).updateNotificationCount(String.valueOf(count));
		notifyDataSetChanged();
	}
	
	/**
	 * Drops all league invites and the invite header, keeps everything else and passes the dropped
	 * unique ids to shareTeamRequest; the badge count and empty state are not touched here.
	 */
	final void clearLeagueInvites(){
		List<FC_NotificationModel> itemsToKeep = new ArrayList<FC_NotificationModel>();
		String uniqueIds = "";
		
		for(int i=0; i<notifications.size(); i++){
			if(notifications.get(i).getNotificationId().equals("leagueInvite") ||
					notifications.get(i).getNotificationId().equals("header_LeagueInvite")){
				if(i!=0 && !uniqueIds.isEmpty())
					uniqueIds += "|";
				
				if(notifications.get(i).getUniqueId() !=null)
					uniqueIds += notifications.get(i).getUniqueId();
			}
			else
				itemsToKeep.add(notifications.get(i));
		}
		
		((FC_HomeActivity)context).shareTeamRequest(uniqueIds);
		
		notifications.clear();
		notifications.addAll(itemsToKeep);
		
		notifyDataSetChanged();
	}
	
	// Updates the badge count and drops section headers that no longer have entries
	final void removeEmptyHeaders(){
		// count holds invites only while getDnd() is false, and otherNotiCount holds every
		// non-header entry. Two invites and one pre-match alert give a badge of "3" with getDnd()
		// false, or "1" with it true.
		int count = 0, otherNotiCount = 0;
		boolean isPresentInvites = false;
		boolean toggleDnd = settings.getDnd();
		
		for(int i=0; i<notifications.size(); i++){
			if(notifications.get(i).getNotificationId().equals("leagueInvite")){
				if(!toggleDnd)
					count++;
				isPresentInvites = true;
			}
			else if(!notifications.get(i).getNotificationId().equals("header_LeagueInvite") && 
					!notifications.get(i).getNotificationId().equals("header_Updates") &&
					!notifications.get(i).getNotificationId().equals("header_ChangeTeam"))
				otherNotiCount++;
		}
		
		((FC_HomeActivity)context).updateNotificationCount(String.valueOf(count+otherNotiCount));
		
		// isPresentInvites is true whenever count is non-zero, so the invite header goes only when
		// no invite remains at all, including hidden ones.
		if(count == 0 && !isPresentInvites){
			for(int i=0; i<notifications.size(); i++){
				if(notifications.get(i).getNotificationId().equals("header_LeagueInvite")){
					// Breaking right after the removal keeps the index loop valid and deletes only
					// the first matching header.
					notifications.remove(i);
					break;
				}
			}
		}
		
		// The updates header goes once no non-header entry remains; "header_ChangeTeam" is never
		// removed here.
		if(otherNotiCount == 0){
			for(int i=0; i<notifications.size(); i++){
				if(notifications.get(i).getNotificationId().equals("header_Updates")){
					notifications.remove(i);
					break;
				}
			}	
		}
		if(notifications.size() == 0)
			((FC_HomeActivity)context).showEmptyNotifications(true);
		
		notifyDataSetChanged();
	}
	
	/**
	 * Drops every row whose tournament and league ids both equal the given pair and reports their
	 * unique ids through shareTeamRequest. removeEmptyHeaders then fixes the badge and headers and
	 * redraws, and rows with a null tournament or league id are kept.
	 */
	public void removeLeagueNotifications(String tournamentId, String leagueId){
		List<FC_NotificationModel> itemsToKeep = new ArrayList<FC_NotificationModel>();
		String uniqueIds = "";
		
		for(int i=0; i<notifications.size(); i++){
			if(notifications.get(i).getTournamentId() != null &&
					notifications.get(i).getLeagueId() != null && 
					notifications.get(i).getLeagueId().equals(leagueId) &&
					notifications.get(i).getTournamentId().equals(tournamentId)){
				if(i!=0 && !uniqueIds.isEmpty())
					uniqueIds += "|";
				
				if(notifications.get(i).getUniqueId() !=null)
					uniqueIds += notifications.get(i).getUniqueId();
			}
			else
				itemsToKeep.add(notifications.get(i));
		}
		
		((FC_HomeActivity)context).shareTeamRequest(uniqueIds);
		
		notifications.clear();
		notifications.addAll(itemsToKeep);
		
		removeEmptyHeaders();
	}
	
	/**
	 * Same flow as removeLeagueNotifications but matches on invite id; rows without an invite id
	 * are kept.
	 */
	public void removeInvite(String inviteId){
		List<FC_NotificationModel> itemsToKeep = new ArrayList<FC_NotificationModel>();
		String uniqueIds = "";
		
		for(int i=0; i<notifications.size(); i++){
			if(notifications.get(i).getInviteId() != null &&
					notifications.get(i).getInviteId().equals(inviteId)){
				if(i!=0 && !uniqueIds.isEmpty())
					uniqueIds += "|";
				
				if(notifications.get(i).getUniqueId() !=null)
					uniqueIds += notifications.get(i).getUniqueId();
			}
			else
				itemsToKeep.add(notifications.get(i));
		}
		
		((FC_HomeActivity)context).shareTeamRequest(uniqueIds);
		
		notifications.clear();
		notifications.addAll(itemsToKeep);
		
		removeEmptyHeaders();
	}
	
	/**
	 * Redraws, then removeEmptyHeaders recounts the badge, trims headers and redraws again.
	 */
	public void refreshList(){
		notifyDataSetChanged();
		removeEmptyHeaders();
	}
}
