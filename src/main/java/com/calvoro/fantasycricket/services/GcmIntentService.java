/*
 * IntentService that handles Google Cloud Messaging intents started by a wakeful receiver and
 * turns data messages into either an in-app local broadcast or a system notification.
 * onHandleIntent checks the message type, parses the JSON string in the default extra and accepts
 * it only for the stored user id. dispatchNotification then picks the route from an
 * application-wide flag, and showNotification builds the notification for each known type.
 * isCurrentVersionAtLeast compares the installed versionName with a pushed version for new-release
 * handling.
 */
package com.calvoro.fantasycricket.services;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.activities.FC_HomeActivity;
import com.calvoro.fantasycricket.application.FC_ApplicationClass;
import com.calvoro.fantasycricket.classes.Logger;
import com.calvoro.fantasycricket.classes.UserPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class GcmIntentService extends IntentService {
	public static int notificationId = 1006;
	/**
	 * Notification ids per type; the last four are also used as fixed PendingIntent request codes.
	 */
	private static final int premtachAlertIntentId = 1000;
	private static final int updatesInLeaderBoardIntentId = 1001;
	private static final int top20UsersIntentId = 1002;
	private static final int addTournamentNotificationIntentId = 1003;
	private static final int newReleaseIntentId = 1004;
	private static final int customIntentId = 1005;
	private static final int fcInvitesIntentId = 1007;

	public GcmIntentService() {
		super("GcmIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		Bundle extras = intent.getExtras();
		GoogleCloudMessaging gcm = GoogleCloudMessaging
				.getInstance(this);

		// A type other than the three checked below, like an empty extras bundle, leads straight
		// to completing the wakeful intent.
		String messageType = gcm.getMessageType(intent);

		if (!extras.isEmpty()) {
			UserPreferences userPreferences = new UserPreferences(this);
			if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR
					.equals(messageType)) 
			{
			}
			else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED
					.equals(messageType))
			{
				showNotification(
						"Deleted messages on server: "
								+ extras.toString(), null, null, null, null);
			} 
			else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE
					.equals(messageType)) 
			{
				try
				{
					
					// Messages are handled only when a user id is stored.
					if(userPreferences.getUserId() != null)
					{
						
						if(intent.hasExtra("default"))
						{
							JSONObject jsonData;
							// The default extra carries the payload as a JSON string; malformed
							// JSON throws JSONException, which is logged below.
							jsonData = new JSONObject(extras.getString("default"));
							
							// Payloads addressed to a user id other than the stored one are
							// dropped, so pushes for another account on this device are not shown.
							if(jsonData.has("userId") && userPreferences.getUserId().equals(jsonData.getString("userId")))
							{
								String message = null;
								String type = null;
								String tournamentId = null;
								String uniqueId = null;
								String version = null;
								
								// Every payload field is optional; a missing key becomes null, and
								// a null notificationId later makes showNotification post nothing.
								message = jsonData.has("message") ? jsonData.getString("message") : null;
								// The JSON notificationId holds a type name such as preMatchAlert
								// or newRelease, not a numeric id.
								type = jsonData.has("notificationId") ? jsonData.getString("notificationId") : null;
								tournamentId = jsonData.has("tournamentId") ? jsonData.getString("tournamentId") : null;
								uniqueId = jsonData.has("uniqueId") ? jsonData.getString("uniqueId") : null;
								version = jsonData.has("version") ? jsonData.getString("version") : null;
								
								dispatchNotification(message,type,tournamentId,uniqueId,version);
							}
							else
							{
								Logger.logError("Google Cloud Messaging Service", "User ids are not matching");
							}
							
						}
						else
							Logger.logError("Google Cloud Messaging Service", "default key not found");
					}
					else
					{
						Logger.logError("Google Cloud Messaging Service", "User id is null");
					}
				} catch (JSONException e) 
				{
					Logger.logError("Google Cloud Messaging Service",
									"Error while parsing data from notification");

					e.printStackTrace();
				}
			}
		}

		// Releases the wake lock taken by the receiver that started this service; it runs after
		// every branch that finishes normally, the JSON error path included.
		WakefulBroadcastReceiver.completeWakefulIntent(intent);
	}

	private void dispatchNotification(String message, String type,String tournamentId,String uniqueId, String version)
	{
		// When the application-level isNewReleaseShown flag is set, the data goes to in-app
		// listeners by local broadcast instead of the notification bar.
		if (FC_ApplicationClass
                .isNewReleaseShown()) 
					{
					
						// Listeners must register for the action showNotification and read the
						// extras Message, TournamentId, uniqueId, Type and Version with this exact
						// casing.
						Intent filterIntent = new Intent("showNotification");
						filterIntent.putExtra("Message", message);
						filterIntent.putExtra("TournamentId", tournamentId);
						filterIntent.putExtra("uniqueId", uniqueId);
						filterIntent.putExtra("Type", type);
						filterIntent.putExtra("Version", version);
	
						// the running app is older than the released version
						if ("newRelease".equals(type) && !isCurrentVersionAtLeast(version)) 
						{
							// Case trace: newRelease with an older installed version is recorded
							// as pending here, then fails the next check and is also broadcast;
							// newRelease with a current install is recorded as not pending and not
							// broadcast; any other type is only broadcast.
							FC_ApplicationClass.setNewReleaseNotification(
											true, message, version,uniqueId);
						}
	
						if ("newRelease".equals(type) && isCurrentVersionAtLeast(version))
						{
							FC_ApplicationClass.setNewReleaseNotification(
											false, message, version,uniqueId);
						}
	
						else 
						{
	
							LocalBroadcastManager.getInstance(this).sendBroadcast(
											filterIntent);
						}
					} 
		else
		{
			// The tournament id is passed as name, which showNotification uses as the notification
			// tag and the tournamentId extra.
			showNotification(message,tournamentId,type,uniqueId,version);
			
		}
	}

	private void showNotification(String message, String name, String type,String uniqueId,
			String version)
	{
		// Without a type no branch below can match, so nothing is built.
		if (type == null)
		{
			return;
		}
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		UserPreferences preferences = new UserPreferences(this);
		NotificationCompat.Builder notficationCompat = new NotificationCompat.Builder(
				this).setAutoCancel(true)
				.setSmallIcon(R.drawable.app_icon);
		
		RemoteViews remoteView;
		
		// Lollipop and later use a separate layout; both layouts are filled through the tv_content
		// and icon view ids.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			remoteView = new RemoteViews(getPackageName(),
									 R.layout.layout_notification_lollipop);
		}else
		{
			remoteView = new RemoteViews(getPackageName(),
									 R.layout.layout_notification);
		}
		
		 
		remoteView.setTextViewText(R.id.tv_content, message);
		remoteView.setImageViewResource(R.id.icon, R.drawable.app_icon);
		
		notficationCompat.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
		notficationCompat.setContent(remoteView);
		
		// The type checks are separate ifs, but the strings differ, so at most one matches; every
		// branch also requires a stored API key.
		if ("preMatchAlert".equals(type) && preferences.getApiKey() !=null) 
		{
			Intent intent = new Intent(this, FC_HomeActivity.class);
			intent.putExtra("tournamentId", name);
			intent.putExtra("Type", "preMatchAlert");
			intent.putExtra("uniqueId", uniqueId);
			// A request code from the current time keeps each pre-match PendingIntent distinct,
			// and the tournament-id tag keeps one such notification per tournament.
			PendingIntent pendingIntent = PendingIntent.getActivity(
					this,(int) System.currentTimeMillis(), intent,
					Intent.FLAG_ACTIVITY_NEW_TASK);
			notficationCompat.setContentIntent(pendingIntent);
			
			mNotificationManager.notify(name, premtachAlertIntentId, notficationCompat.build());
		}

		if ("updatesInLeaderBoard".equals(type) && preferences.getApiKey() !=null) {
			Intent intent = new Intent(this, FC_HomeActivity.class);
			intent.putExtra("tournamentId", name);
			intent.putExtra("uniqueId", uniqueId);
			intent.putExtra("Type", "updatesInLeaderBoard");
			
			PendingIntent pendingIntent = PendingIntent.getActivity(
					this,(int)System.currentTimeMillis(), intent,
					Intent.FLAG_ACTIVITY_NEW_TASK);

			notficationCompat.setContentIntent(pendingIntent).setContentTitle("Score Updated");

			// Tagged by tournament id with id 1001, so a newer score update for the same
			// tournament replaces the previous one.
			mNotificationManager.notify(name, updatesInLeaderBoardIntentId,
					notficationCompat.build());
		}
		if ("top20Users".equals(type) && preferences.getApiKey() !=null) 
		{
			Intent intent = new Intent(this, FC_HomeActivity.class);
			intent.putExtra("tournamentId", name);
			intent.putExtra("uniqueId", uniqueId);
			intent.putExtra("Type", "top20Users");
			PendingIntent pendingIntent = PendingIntent.getActivity(this,(int)System.currentTimeMillis(), intent, Intent.FLAG_ACTIVITY_NEW_TASK);

			notficationCompat.setContentIntent(pendingIntent).setContentTitle("Congratulations");

			mNotificationManager.notify(name, top20UsersIntentId,notficationCompat.build());
		}

		if ("addTournamentNotification".equals(type) && preferences.getApiKey() !=null) 
		{
			Intent intent = new Intent(this, FC_HomeActivity.class);
			intent.putExtra("tournamentId", name);
			intent.putExtra("uniqueId", uniqueId);
			intent.putExtra("Type", "addTournamentNotification");
			
			// Fixed request code and fixed tag, so a newer tournament announcement replaces the
			// previous notification.
			PendingIntent pendingIntent = PendingIntent.getActivity(
					this, addTournamentNotificationIntentId, intent,
					Intent.FLAG_ACTIVITY_NEW_TASK);

			notficationCompat.setContentIntent(pendingIntent).setContentTitle("New Tournament");

			mNotificationManager.notify(
					"addTournamentNotification",
					addTournamentNotificationIntentId, notficationCompat.build());
		} 
		// Shown only when the installed version is older than the pushed one; tapping opens the
		// store page for this package through the market scheme.
		if ("newRelease".equals(type) && !isCurrentVersionAtLeast(version) && preferences.getApiKey() !=null) 
		{
			Intent intent = new Intent(Intent.ACTION_VIEW , Uri.parse("market://details?id="+getPackageName()));
			
			PendingIntent pendingIntent = PendingIntent.getActivity(this, newReleaseIntentId, intent, Intent.FLAG_ACTIVITY_NEW_TASK);

			notficationCompat.setContentIntent(pendingIntent).setContentTitle("New Release");
			
			mNotificationManager.notify("newRelease", newReleaseIntentId,notficationCompat.build());
			// Records the release as pending in the application class, as dispatchNotification
			// does for the same case.
			FC_ApplicationClass.setNewReleaseNotification(true, message,version, uniqueId);
		}

		if ("custom".equals(type) && preferences.getApiKey() !=null) 
		{

			Intent intent = new Intent(this, FC_HomeActivity.class);
			intent.putExtra("uniqueId", uniqueId);
			PendingIntent pendingIntent =
					PendingIntent.getActivity(this, customIntentId, intent,
							Intent.FLAG_ACTIVITY_NEW_TASK);

			notficationCompat.setContentIntent(pendingIntent).setContentTitle("Fantasy Cricket");
			// Custom and invite notifications use a null tag with fixed ids, so each of these
			// types keeps a single notification that newer messages replace.
			mNotificationManager.notify(null,customIntentId,notficationCompat.build());
			
		} 
		if ("fcInvites".equals(type) && preferences.getApiKey() !=null) 
		{
			Intent intent = new Intent(this, FC_HomeActivity.class);
			intent.putExtra("uniqueId", uniqueId);
			// Only the invite intent carries the AppClosed extra, set to true.
			intent.putExtra("AppClosed", true);
			PendingIntent pendingIntent = PendingIntent.getActivity(this, fcInvitesIntentId, intent,Intent.FLAG_ACTIVITY_NEW_TASK);

			notficationCompat.setContentIntent(pendingIntent).setContentTitle("Fantasy Cricket");
			
			mNotificationManager.notify(null,
					fcInvitesIntentId,
					notficationCompat.build());
		}
		
	}

	/**
	 * Compares dot-separated versionName parts numerically. Example: "1.10" is above "1.9".
	 * Returns false if the package info cannot be found.
	 */
	private boolean isCurrentVersionAtLeast(String version) 
	{
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			String currentVersion = packageInfo.versionName;

			// A zero result counts as at least, so the check is inclusive; the comparison itself
			// is done by FC_HomeActivity.compareVersions.
			if (FC_HomeActivity.compareVersions(currentVersion, version) >= 0)
				return true;
		} catch (PackageManager.NameNotFoundException e) 
		{
			e.printStackTrace();
		}
		return false;
	}

}
