/*
 * Shows the user's notifications in a list with section headers. The server list passed to
 * showNotifications is split into league invites and update-type entries. A newRelease entry
 * either reveals an upgrade banner or has its id forwarded to the activity. The fragment registers
 * itself with the hosting activity so that activity can push lists, removals and refreshes. Any
 * call that reaches notificationAdapter needs onViewCreated to have run first, since the adapter
 * is created there.
 */
package com.calvoro.fantasycricket.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.adapters.NotificationAdapter;
import com.calvoro.fantasycricket.classes.UserPreferences;
import com.calvoro.fantasycricket.model.FC_NotificationModel;

import java.util.ArrayList;

public class NotificationFragment extends Fragment {

	private ListView notificationList;
	/**
	 * Set in onAttach and used by the click listeners in this package; every use casts it to the
	 * home activity.
	 */
	Context context;
	private NotificationAdapter notificationAdapter;
	/**
	 * Starts empty and is handed to the adapter in onViewCreated; later content arrives through
	 * adapter.setNotifications, not through this list.
	 */
	private ArrayList<FC_NotificationModel> notifications;
	private RelativeLayout newReleaseLayout,startLeagueLayout;
	private TextView newReleaseText;
	private Button startLeagueButton;
	private TextView noNotificationText;
	private ImageView updateImage;
	private UserPreferences userSession;
	
	/**
	 * onAttach runs before onCreate, so context is already set when UserPreferences is built here.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		notifications= new ArrayList<FC_NotificationModel>();
		userSession=new UserPreferences(context);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context=activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_notification, container, false);
		((FC_HomeActivity)context).setNotificationManager(this);
		
		notificationList=(ListView)view.findViewById(R.id.list_notification);
		newReleaseLayout=(RelativeLayout)view.findViewById(R.id.relative_newrelease);
		startLeagueLayout=(RelativeLayout)view.findViewById(R.id.relative_startLeague);
		newReleaseText=(TextView) view.findViewById(R.id.txt_newrelase);
		noNotificationText=(TextView)view.findViewById(R.id.txt_nonotification);
		startLeagueButton=(Button) view.findViewById(R.id.btn_startleagueinvites);
		updateImage=(ImageView)view.findViewById(R.id.img_update);
		// The start-league banner shows only while getDnd() is true; refresh() keeps this same
		// rule after preference changes.
		startLeagueLayout.setVisibility(userSession.getDnd()?View.VISIBLE:View.GONE);
		updateImage.setOnClickListener(new PlayStoreClickListener(NotificationFragment.this));
		startLeagueButton.setOnClickListener(new StartLeagueClickListener(NotificationFragment.this));
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The adapter starts from the empty notifications list and is filled later by
		// showNotifications.
		notificationAdapter=new NotificationAdapter(context, R.layout.fragment_notification, notifications);
		notificationList.setAdapter(notificationAdapter);
		
	}

	/**
	 * Entries are sorted by notificationId, and ids that match no branch are dropped. For example,
	 * two leagueInvite entries and one custom entry give five rows: a league header, two invites,
	 * an updates header and one update.
	 */
	public void showNotifications(ArrayList<FC_NotificationModel> notificationList)
	{
		ArrayList<FC_NotificationModel> leagueInvites=new ArrayList<FC_NotificationModel>();
		ArrayList<FC_NotificationModel> updateInvites=new ArrayList<FC_NotificationModel>();
		ArrayList<FC_NotificationModel> finalList=new ArrayList<FC_NotificationModel>();
		// Collects, joined by "|", the unique ids of newRelease entries that need no upgrade
		// banner; ids a and b give "a|b".
		String uniqeids="";
		// The badge count sent to the activity, which also decides whether the empty-state text is
		// shown.
		int count =0;
		for(int i=0;i<notificationList.size();i++)
		{
			if(notificationList.get(i).getNotificationId().equals("leagueInvite"))
			{
				leagueInvites.add(notificationList.get(i));
				// League invites are always listed, but they add to the count only while getDnd()
				// is false.
				if(!userSession.getDnd())
					count++;
			}
			else if(notificationList.get(i).getNotificationId().equals("custom")
					||notificationList.get(i).getNotificationId().equals("updatesInLeaderBoard")
					||notificationList.get(i).getNotificationId().equals("addTournamentNotification")
					||notificationList.get(i).getNotificationId().equals("top20Users")
					||notificationList.get(i).getNotificationId().equals("preMatchAlert"))
			{
				updateInvites.add(notificationList.get(i));
				count++;
			}
			else if(notificationList.get(i).getNotificationId().equals("newRelease"))
			{
				// The upgrade banner appears only when the entry has a non-empty version that the
				// activity reports as unsupported; the message replaces the banner text only when
				// it is non-empty.
				if(notificationList.get(i).getVersion()!=null && !notificationList.get(i).getVersion().isEmpty()
						&&  !((FC_HomeActivity)context).isAppVersionSupported(notificationList.get(i).getVersion()))
				{
					newReleaseLayout.setVisibility(View.VISIBLE);
					if(notificationList.get(i).getMessage()!=null && !notificationList.get(i).getMessage().isEmpty())
					{
						newReleaseText.setText(notificationList.get(i).getMessage());
					}
				}
				else
				{
					// A separator goes only between ids, so a single id is sent with no leading
					// "|".
					if(!uniqeids.isEmpty())
						uniqeids+="|";
					uniqeids+=notificationList.get(i).getUniqueId();
				}
				
			}
		}
		// The request is skipped when there are no collected ids.
		if(!uniqeids.isEmpty())
			((FC_HomeActivity)context).subscribeNewsletterRequest(uniqeids);
		((FC_HomeActivity)context).updateNotificationCount(String.valueOf(count));
		// Header rows are plain models built only from a marker id, and a section gets a header
		// only when it has at least one entry.
		if(leagueInvites.size()>0)
		{
			finalList.add(new FC_NotificationModel("header_LeagueInvite"));
			finalList.addAll(leagueInvites);
		}
		if(updateInvites.size()>0)
		{
			finalList.add(new FC_NotificationModel("header_Updates"));
			finalList.addAll(updateInvites);
		}
		// The empty text depends on the count, not on the list size, so invites counted out by
		// getDnd() can still be listed while this text shows.
		setNoNotificationVisible(count == 0);
		notificationAdapter.setNotifications(finalList);
	}
	
	public void updateNotification(String notificationId,String id)
	{
		notificationAdapter.removeLeagueNotifications(notificationId, id);
	}

	public void removeNotification(String notificationId)
	{
		notificationAdapter.removeInvite(notificationId);
	}

	/**
	 * Brings the start-league banner back in line with getDnd(), resyncs the settings switch on
	 * tablets, and redraws the list.
	 */
	public void refresh() {
		if(!userSession.getDnd())
		{
			startLeagueLayout.setVisibility(View.GONE);
		}
		else
			startLeagueLayout.setVisibility(View.VISIBLE);
		// On tablets the settings fragment sits alongside this one, so its league invite switch is
		// reset through the activity's reference to it.
		if(FC_HomeActivity.isTablet)
			((FC_HomeActivity)context).settingsFragment.resetLeagueInviteSwitch();
		notificationAdapter.refreshList();
	}
	
	public void setNoNotificationVisible(boolean visible)
	{
		noNotificationText.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

}
