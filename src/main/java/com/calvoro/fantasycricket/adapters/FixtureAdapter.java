/*
 * Shows match fixtures with team flags, name, venue and start time, and lets the user set or clear
 * a reminder for each match. A reminder is an AlarmManager alarm that fires two hours before the
 * start, paired with entries in the default shared preferences keyed by match name. hasReminder
 * reads those entries to choose the button's drawable. setReminder and cancelReminder rebuild the
 * same PendingIntent from tournament id and match name, so a cancel matches the alarm that was
 * set. Match times are strings in "dd-MM-yyyy HH:mm" form, read as UTC when computing the time
 * left until a match.
 */
package com.calvoro.fantasycricket.adapters;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.classes.GoogleAnalyticsTracker;
import com.calvoro.fantasycricket.classes.PlaceholderImageLoader;
import com.calvoro.fantasycricket.model.FC_SingleFixture;
import com.calvoro.fantasycricket.services.FC_ReminderReceiver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

/**
 * Adapter which provides views to fill the fixture list
 * 
 */
public class FixtureAdapter extends ArrayAdapter<FC_SingleFixture> {
	final Context context;
	private final LayoutInflater inflater;
	/**
	 * Local list that getCount and getView read; replaceFixtures and filterByTournament rewrite
	 * it, and it is visible to other classes in this package.
	 */
	final ArrayList<FC_SingleFixture> fixtures = new ArrayList<FC_SingleFixture>();
	private final PlaceholderImageLoader imageLoader;
	/**
	 * Holds the match-name set under "MatchReminder" plus per-match keys; editor is replaced by a
	 * fresh one on each save or remove.
	 */
	private final SharedPreferences prefs;
	private SharedPreferences.Editor editor;

	public FixtureAdapter(Context context, int textViewResourceId,
			List<FC_SingleFixture> objects) {
		super(context, textViewResourceId, objects);
		this.context = context;
		fixtures.addAll(objects);
		imageLoader = new PlaceholderImageLoader(context, 2);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		prefs = PreferenceManager.getDefaultSharedPreferences(context
				.getApplicationContext());

	}

	@Override
	public int getCount() {
		return fixtures.size();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		FixtureViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_fixture, parent,
					false);
			holder = new FixtureViewHolder();

			holder.firstIcon = (ImageView) convertView
					.findViewById(R.id.img_teamone);
			holder.secondIcon = (ImageView) convertView
					.findViewById(R.id.img_teamtwo);
			holder.firstText = (TextView) convertView
					.findViewById(R.id.txt_matchname);
			holder.secondText = (TextView) convertView
					.findViewById(R.id.txt_matchtime);
			holder.alarmButton = (Button) convertView
					.findViewById(R.id.btn_reminder);
			convertView.setTag(holder);
		} else {
			holder = (FixtureViewHolder) convertView.getTag();
		}

		// The loader is used only for a non-blank URL; otherwise the generic flag drawable is
		// shown.
		if (fixtures.get(position).getTeamImage1() != null
				&& fixtures.get(position).getTeamImage1().length() > 0
				&& !fixtures.get(position).getTeamImage1().trim().equals(""))
			imageLoader.loadImage(holder.firstIcon, fixtures.get(position)
					.getTeamImage1());
		else
			holder.firstIcon.setImageResource(R.drawable.flag);

		if (fixtures.get(position).getTeamImage2() != null
				&& fixtures.get(position).getTeamImage2().length() > 0
				&& !fixtures.get(position).getTeamImage2().trim().equals(""))
			imageLoader.loadImage(holder.secondIcon, fixtures.get(position)
					.getTeamImage2());
		else
			holder.secondIcon.setImageResource(R.drawable.flag);

		// Example: "05-03-2013 14:30" shows as "05 March 2013, 14:30 GMT". The name and venue line
		// is set before the date is parsed, so a parse failure skips only the time line.
		try {
			holder.firstText.setText((fixtures.get(position)).getMatchName()
					+ " at " + fixtures.get(position).getVenue());
			holder.secondText.setText(formatDate(fixtures.get(position)
					.getDateAndTime())
					+ ", "
					+ formatTime(fixtures.get(position).getDateAndTime())
					+ " GMT");
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// The button drawable shows whether a reminder entry exists under this match name, and a
		// new click listener carrying this position and holder is attached on each bind.
		if (hasReminder(fixtures.get(position).getMatchName())) {
			holder.alarmButton.setBackgroundResource(R.drawable.alarm_set);
		} else
			holder.alarmButton.setBackgroundResource(R.drawable.alarm);
		holder.alarmButton.setOnClickListener(new FixtureAlarmClickListener(
				this, position, holder));
		return convertView;
	}

	public void replaceFixtures(ArrayList<FC_SingleFixture> fixturesNew) {
		fixtures.clear();
		fixtures.addAll(fixturesNew);
		notifyDataSetChanged();
	}

	/**
	 * Keeps only fixtures whose short name equals tournament, while the value "All Tournaments"
	 * keeps every fixture. Example: filtering 5 fixtures, 2 of them with short name "T1", by "T1"
	 * leaves 2 rows.
	 */
	public void filterByTournament(ArrayList<FC_SingleFixture> fixturesNew,
			String tournament) {
		fixtures.clear();
		for (int i = 0; i < fixturesNew.size(); i++) {
			if (fixturesNew.get(i).getShortName().equals(tournament)
					|| tournament.equals("All Tournaments"))
				fixtures.add(fixturesNew.get(i));
		}

		notifyDataSetChanged();
	}

	/**
	 * Parses and formats in the default zone, so the clock time passes through unchanged:
	 * "05-03-2013 14:30" becomes "14:30". Any other form throws ParseException.
	 */
	private String formatTime(String dateInString) throws ParseException {
		SimpleDateFormat fromUser = new SimpleDateFormat("dd-MM-yyyy HH:mm");

		String reformattedStr = "";

		Date date = fromUser.parse(dateInString);
		SimpleDateFormat myFormat = new SimpleDateFormat("HH:mm");
		reformattedStr = myFormat.format(date);

		return reformattedStr;
	}

	/**
	 * Uses the same parse as formatTime but keeps only the date: "05-03-2013 14:30" becomes "05
	 * March 2013" in the default locale.
	 */
	private String formatDate(String dateInString) throws ParseException {
		SimpleDateFormat fromUser = new SimpleDateFormat("dd-MM-yyyy HH:mm");

		String reformattedStr = "";

		Date date = fromUser.parse(dateInString);
		SimpleDateFormat myFormat = new SimpleDateFormat("dd MMMM yyyy");
		reformattedStr = myFormat.format(date);

		return reformattedStr;
	}

	/**
	 * Schedules a reminder if the match is more than two hours away, offers a team-change dialog
	 * if it is between thirty minutes and two hours away, and otherwise shows a toast. Only the
	 * first case stores a reminder.
	 */
	final void setReminder(String tournamentId, String matchName,
			String matchDatetime) {

		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, FC_ReminderReceiver.class);
		intent.putExtra("tournamentId", tournamentId);
		intent.putExtra("matchName", matchName);
		intent.putExtra("dateTime", matchDatetime);
		String item = matchName.replaceAll("[^0-9]", "");

		// The request code joins the last four characters of tournamentId with the digits in
		// matchName: "T20140123" and "Match 7" give "0123" + "7", parsed as 1237. tournamentId
		// needs at least four characters, and the joined text must parse as an int or parseInt
		// throws.
		int requestCode = Integer.parseInt(tournamentId.substring(
				tournamentId.length() - 4)
				+ item);

		PendingIntent sender = PendingIntent.getBroadcast(context,
				requestCode, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
		// Time from now until the start, in whole minutes; it is zero or negative once the start
		// has passed.
		long millis = getMillisUntilMatch(matchDatetime);

		// if match starting is more than half an hour away
		if (millis - 30 * 60 * 1000 > 0) {
			// if more than two hours to match, schedule alarm
			if (millis - 2 * 60 * 60 * 1000 > 0) {
				// Fires at now + millis - 2 h, two hours before the start; for example, a match
				// five hours away rings in three hours.
				alarmManager.set(AlarmManager.RTC_WAKEUP, millis
						+ System.currentTimeMillis() - 2 * 60 * 60 * 1000,
						sender);
				// The preference entry is written only together with the alarm, so the alarm_set
				// drawable tracks scheduled alarms.
				saveReminder(matchName, tournamentId, matchDatetime);
				GoogleAnalyticsTracker tracker = new GoogleAnalyticsTracker();
				tracker.initialize(context);
				tracker.trackButtonPress("Fixture Reminder");
			}
			// if less than two hours, give alert to change team
			else {
				// Between thirty minutes and two hours no alarm is set, and the dialog's Change
				// button is given the tournament id.
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setPositiveButton("Change",
						new ActivityDialogClickListener(this, tournamentId));

				builder.setNegativeButton("Cancel",
						new DismissDialogClickListener(this));

				builder.setMessage(matchName
						+ " is going to start soon. Do you want to change your team now?");

				AlertDialog dialog = builder.create();
				dialog.show();
				notifyDataSetChanged();
			}

		} else {
			// Exactly thirty minutes or less lands here; zero or less means the match has started,
			// while 20 minutes left shows "Match is locked".
			if (millis <= 0)
				Toast.makeText(context, "Match has already started",
						Toast.LENGTH_SHORT).show();
			else
				Toast.makeText(context, "Match is locked", Toast.LENGTH_SHORT)
						.show();
			notifyDataSetChanged();
		}

	}

	/**
	 * Rebuilds the intent and request code exactly as setReminder does. PendingIntent matching
	 * uses the request code and the intent's target, not its extras, so the cancel finds the
	 * scheduled alarm. The stored entry is removed even when no alarm existed.
	 */
	final void cancelReminder(String tournamentId, String matchName,
			String matchDatetime) {
		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, FC_ReminderReceiver.class);
		intent.putExtra("tournamentId", tournamentId);
		intent.putExtra("matchName", matchName);
		intent.putExtra("dateTime", matchDatetime);
		String item = matchName.replaceAll("[^0-9]", "");
		int requestCode = Integer.parseInt(tournamentId.substring(
				tournamentId.length() - 4)
				+ item);
		PendingIntent sender = PendingIntent.getBroadcast(context,
				requestCode, intent, Intent.FLAG_ACTIVITY_NEW_TASK);

		alarmManager.cancel(sender);
		removeReminder(matchName);
	}

	// get millis until a given match
	private long getMillisUntilMatch(String matchDatetime) {
		SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm",
				Locale.US);
		Calendar calendar = Calendar.getInstance();
		// The current time is formatted in the device zone and parsed back, which drops the
		// seconds. The zone switches to UTC only after that parse, so only the match time is read
		// as UTC.
		String dateString = formatter.format(calendar.getTime());
		Date currentDate = null;
		Date matchDate = null;
		try {
			currentDate = formatter.parse(dateString);
			formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
			matchDate = formatter.parse(matchDatetime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Splits the gap into whole hours and whole minutes and rebuilds it, dropping anything
		// under a minute: 9,000,000 ms is 2.5 h, giving 2 h + 30 min = 9,000,000.
		double miliseconds = (matchDate.getTime() - currentDate.getTime());

		double hours = miliseconds / (1000 * 60 * 60);
		int intHours = (int) hours;
		double minutes = (hours - intHours) * 60;
		int intMinutes = (int) minutes;

		long result = (long) hours * 60 * 60 * 1000 + intMinutes * 60 * 1000;
		return result;
	}

	private void saveReminder(String matchName, String tournamentId,
			String dateTime) {
		editor = prefs.edit();

		// add key if it's not there
		Set<String> reminders = new HashSet<String>(prefs.getStringSet("MatchReminder",
				new HashSet<String>()));
		// Adds to a copy of the stored set because the instance getStringSet returns must not be
		// changed; a match name already present stays in once.
		reminders.add(matchName);
		editor.putStringSet("MatchReminder", reminders);
		editor.putString(matchName + "tId", tournamentId);
		editor.putString(matchName + "dateTime", dateTime);
		// commit writes synchronously, so hasReminder sees the entry on the next redraw.
		editor.commit();
	}

	/**
	 * Drops the name from the set and deletes its tournament-id and date keys; an absent name
	 * leaves the set as it was.
	 */
	private void removeReminder(String matchName) {
		editor = prefs.edit();
		Set<String> reminders = new HashSet<String>(prefs.getStringSet("MatchReminder",
				new HashSet<String>()));
		if (reminders.contains(matchName)) {
			reminders.remove(matchName);
		}

		editor.putStringSet("MatchReminder", reminders);
		editor.remove(matchName + "tId");
		editor.remove(matchName + "dateTime");
		editor.commit();
	}

	/**
	 * Checks only the match name, so two fixtures sharing a name share one reminder state.
	 */
	final boolean hasReminder(String matchName) {
		Set<String> reminders = prefs.getStringSet("MatchReminder",
				new HashSet<String>());

		// a reminder is stored under the match name
		if (reminders.contains(matchName))
			return true;
		return false;
	}

}
