/*
 * Re-arms match reminder alarms from names saved in default shared preferences. onReceive walks
 * the "MatchReminder" string set and, for each name, reads the keys name+"tId" and
 * name+"dateTime". scheduleMatchAlarm then sets an RTC_WAKEUP alarm aimed at FC_ReminderReceiver
 * two hours before the match, using parseReminderTime for the time remaining.
 */
package com.calvoro.fantasycricket.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

public class SetReminderReceiver extends BroadcastReceiver {

    private SharedPreferences sf;

    @Override
    public void onReceive(Context context, Intent intent) {
        sf = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        // An absent set yields an empty HashSet, so nothing is scheduled; a missing tId or
        // dateTime reads as "" and that reminder is skipped.
        Set<String> reminders = sf.getStringSet("MatchReminder", new HashSet<String>());

        if(reminders.size() > 0){
            Iterator iter = reminders.iterator();

            while(iter.hasNext()){
                String alarmName = (String) iter.next();
                String tId = sf.getString(alarmName+"tId", "");
                String matchName = alarmName;
                String dateTime = sf.getString(alarmName+"dateTime", "");

                scheduleMatchAlarm(tId, matchName, dateTime, context);
            }
        }

    }

    private void scheduleMatchAlarm(String tId, String matchName, String dateTime, Context context){
        if(!tId.equals("") && !matchName.equals("") && !dateTime.equals("")){
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent myIntent = new Intent(context, FC_ReminderReceiver.class);
            myIntent.putExtra("tournamentId", tId);
            myIntent.putExtra("matchName", matchName);
            myIntent.putExtra("dateTime", dateTime);
            // The request code joins the last four characters of tId with the digits in matchName:
            // a tId ending "1234" and "Match 7" give 12347. The result must parse as an int, or
            // Integer.parseInt throws. The same pair always yields the same code, so rescheduling
            // replaces the earlier alarm instead of adding one.
            String reqCodeStr1 = tId.substring(tId.length()-4);
            String reqCodeStr2 = matchName.replaceAll("[^0-9]","");
            int mRequestCode = Integer.parseInt(reqCodeStr1+reqCodeStr2);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, mRequestCode, myIntent, 0);
            long activateTime = parseReminderTime(dateTime);
            // Only matches more than 30 minutes ahead are scheduled, and the alarm fires two hours
            // before the start. A match 3 hours away (10,800,000 ms) fires in 1 hour.
            if(activateTime - (1000 * 60 *30 /*30 min*/)  > 0) {
                alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + activateTime - (2 /*hours*/ * 60 * 60 * 1000), pendingIntent);
            }
        }
    }

    /**
     * Returns the milliseconds from now until dateTime. Now is formatted and reparsed in the
     * device zone, which drops seconds, while dateTime is read as UTC "dd-MM-yyyy HH:mm". The
     * difference is split into whole hours and minutes: 150 minutes gives 2.5 hours, hence 2 h 30
     * min, or 9,000,000 ms. Casts truncate toward zero, so past times give negative values.
     */
    private long parseReminderTime(String dateTime){
        Date d1 = null;
        Date d2 = null;
        long diffHours = 0l;
        long diffMinutes = 0l;
        long totalTime = 0l;
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.US);
        String localDate = sdf1.format(Calendar.getInstance().getTime());
        try {
            d1 = sdf1.parse(localDate);
            sdf1.setTimeZone(TimeZone.getTimeZone("UTC"));
            d2 = sdf1.parse(dateTime);
        } catch(ParseException e){
            e.printStackTrace();
        }
        double diff = d2.getTime() - d1.getTime();
        double diffInHours = diff / ((double)1000 * 60 * 60);
        diffHours = (int) diffInHours;
        diffMinutes = (int) ((diffInHours - diffHours) * 60);
        totalTime = diffHours * 60 * 60 * 1000;
        totalTime = totalTime + (diffMinutes * 60 * 1000);
        return totalTime;
    }
}
