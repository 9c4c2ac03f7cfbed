/*
 * Broadcast receiver that posts a pre-match reminder notification and then deletes that match's
 * stored reminder entries. onReceive checks for a stored API key and three extras;
 * showMatchReminder posts only when millisUntil reports the start at least 30 minutes away, and
 * then clearMatchReminder removes the match from default SharedPreferences.
 */
package com.calvoro.fantasycricket.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.activities.FC_HomeActivity;
import com.calvoro.fantasycricket.classes.UserPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

public class FC_ReminderReceiver extends BroadcastReceiver{

	//time - 1800000(30mints) >= 0
	//false is when time - 1800000 < 0 , true if >= 0 means time is at least 30 mins away
	
	private SharedPreferences preferences ;
	private SharedPreferences.Editor preferencesEditor;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		
		UserPreferences userPreferences = new UserPreferences(context);
		// Without a stored API key nothing is shown and the reminder entries stay in place.
		if(userPreferences.getApiKey() != null)
		{
			// All three extras are required; if any is missing the intent is ignored, cleanup
			// included.
			if(intent.hasExtra("dateTime") && intent.hasExtra("tournamentId") && intent.hasExtra("matchName"))
				showMatchReminder(intent.getStringExtra("tournamentId"), intent.getStringExtra("matchName") ,intent.getStringExtra("dateTime"), context);
			
		}
		
	}
	
	public void showMatchReminder(String tournamentId, String message,
			String dateTime, Context context) {
		
		long millisUntilDateTime = millisUntil(dateTime);
		// A start exactly 30 minutes away still qualifies; a start already past gives a negative
		// value and no notification.
		boolean isAtLeastHalfAnHourAway = ((millisUntilDateTime - 1800000L) >= 0) ? true : false;
		if(isAtLeastHalfAnHourAway)
		{
			NotificationManager mNotificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			
			NotificationCompat.Builder notficationCompat = new NotificationCompat.Builder(
					context).setAutoCancel(true)
					.setSmallIcon(R.drawable.app_icon);
			
			RemoteViews remoteView;
			
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			{
				remoteView = new RemoteViews(context.getPackageName(),
										 R.layout.layout_notification_lollipop);
			}else
			{
				remoteView = new RemoteViews(context.getPackageName(),
										 R.layout.layout_notification);
			}
			 
			remoteView.setTextViewText(R.id.tv_content, message +" match is about to begin. Please change your team before the game starts!");
			remoteView.setImageViewResource(R.id.icon, R.drawable.app_icon);
			notficationCompat.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
			notficationCompat.setContent(remoteView);
			
			Intent intent = new Intent(context, FC_HomeActivity.class);
			
			intent.putExtra("tournamentId", tournamentId);
			intent.putExtra("Type", "preMatchAlert");
			intent.putExtra("uniqueId","0000");
			
			// The request code is the current time cast to int, so each reminder gets its own
			// PendingIntent rather than matching an earlier one.
			PendingIntent pendingIntent = PendingIntent.getActivity(context,(int)System.currentTimeMillis(), intent, Intent.FLAG_ACTIVITY_NEW_TASK);
			
			notficationCompat.setContentIntent(pendingIntent);
			// Tag is the tournament id and id is 1000, the same pair GcmIntentService uses for
			// preMatchAlert, so a newer alert for that tournament replaces this one.
			mNotificationManager.notify(tournamentId, 1000, notficationCompat.build());
		}
		
		// Cleanup runs whether or not the notification was posted, so late reminders are removed
		// too.
		clearMatchReminder(message, context);
		
    }
	private void clearMatchReminder(String message, Context context) {

		preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
		preferencesEditor = preferences.edit();
		
		Set<String> matchReminder = new HashSet<String>();
		// The set returned by getStringSet must not be modified, so it is copied into a new
		// HashSet before the match name is removed.
		matchReminder = new HashSet<String>(preferences.getStringSet("MatchReminder", matchReminder));
		
		if(matchReminder.contains(message))
			matchReminder.remove(message);
		 
		preferencesEditor.putStringSet("MatchReminder", matchReminder);
		
		// Reminder details live under keys made of the match name plus a suffix; removing a key
		// that is absent has no effect.
		preferencesEditor.remove(message+"tId");
		preferencesEditor.remove(message+"dateTime");
		
		preferencesEditor.commit();
	}

	// Current local time is truncated to the minute; the target date is read as UTC.
	private long millisUntil(String dateTime)
    {
		Date date = null;
		Date currentTime = null;
		
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm",Locale.US);
		
		String formattedNow = sdf.format(Calendar.getInstance().getTime());
		try 
		{
			currentTime = sdf.parse(formattedNow);
			sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
			date = sdf.parse(dateTime);
		} catch (ParseException e) 
		{
			e.printStackTrace();
		}
		
		// Example: a target 90 minutes ahead gives period 1.5, hours 1, minutes (int)(0.5*60)=30
		// times 60 = 1800 seconds, and a result of 3600000 + 1800000 = 5400000 ms; fractions of a
		// minute are dropped, and the int casts truncate toward zero for past dates.
		double period = (date.getTime() -  currentTime.getTime()) / 3600000.0;
		double hours = (int)period;
		double minutes = ((int)((period-hours)*60))*60;
		
		hours = hours * 60*60*1000;
		
		long milliSeconds = (long) (hours + minutes*1000);
		return milliSeconds;
    }
	

}
