/*
 * Shows a league's chat: it loads the newest 50 LeagueChatRoom rows from Parse, polls every 40
 * seconds for rows newer than lastCreatedAt, pages older rows on demand and posts new comments
 * with an immediate local copy. The listener and callback classes in this package read and write
 * its package-private fields, and applyComments is where server results enter the comments list.
 * canFetch lets only one loadLatest or refreshComments query be outstanding at a time.
 * refreshAfterPost and refreshRequested tell RefreshCommentsCallback whether to merge or replace.
 * onAttach must run first, because onCreate builds its helpers from context.
 */
package com.calvoro.fantasycricket.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.adapters.CommentAdapter;
import com.calvoro.fantasycricket.classes.NetworkUtils;
import com.calvoro.fantasycricket.classes.SpinnerDialog;
import com.calvoro.fantasycricket.classes.UserPreferences;
import com.calvoro.fantasycricket.fantasycricket_api.ApiClient;
import com.calvoro.fantasycricket.model.FC_CommentModel;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LeaderboardCommentFragment extends Fragment {
	CommentAdapter adapter;
	private DateFormat dateFormat;
	private String leagueId;
	Runnable refreshTask;
	EditText messageInput;
	String messageText = null;
	/**
	 * Creation time of the newest comment held, set only in applyComments; refreshes ask for rows
	 * after it, and it stays null until something has loaded.
	 */
	Date lastCreatedAt;
	Handler handler;
	private ListView chatList;
	private String currentTime;
	private String tournamentId;
	/**
	 * Kept in ascending time order because convertToComments reverses Parse's descending results;
	 * the adapter is built around this same list, so it survives view recreation.
	 */
	final ArrayList<FC_CommentModel> comments = new ArrayList<>();
	Context context;
	Button sendButton;
	Button refreshButton;
	SpinnerDialog progressDialog;
	private boolean loaded = false;
	/**
	 * Set by PostCommentCallback so that the next non-empty refresh result merges with flag 2
	 * instead of replacing the list.
	 */
	boolean refreshAfterPost = false;
	boolean refreshRequested = false;
	private boolean fetched = false;
	private boolean hasNewer = false;
	UserPreferences session;
	/**
	 * Guard shared by loadLatest and refreshComments; the two find callbacks set it back to true
	 * when they finish.
	 */
	boolean canFetch = true;
	Toast toast;

	public LeaderboardCommentFragment() {
	}

	public static LeaderboardCommentFragment newInstance(String tournamentId, String leagueId) {
		LeaderboardCommentFragment fragment = new LeaderboardCommentFragment();
		Bundle bun = new Bundle();
		bun.putString("tournamentId", tournamentId);
		bun.putString("leagueId", leagueId);
		fragment.setArguments(bun);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
	}

	@Override
	public void onCreate(Bundle bun) {
		super.onCreate(bun);
		// These helpers are built from context, which onAttach sets, so the fragment must already
		// be attached.
		progressDialog = new SpinnerDialog(context);
		session = new UserPreferences(context);
		handler = new Handler();
		refreshTask = new PollCommentsTask(this);
		currentTime = (new SimpleDateFormat("E MMM d H:m:s z y")).format(new Date());
		dateFormat = new SimpleDateFormat("E MMM d H:m:s z y");
		if (getArguments() != null) {
			tournamentId = getArguments().getString("tournamentId");
			leagueId = getArguments().getString("leagueId");
		}
	}

	@Override
	public View onCreateView(LayoutInflater li, ViewGroup vg, Bundle bun) {
		View view = li.inflate(R.layout.fragment_leaderboardcomment, vg, false);
		chatList = (ListView) view.findViewById(R.id.listview_chat);
		sendButton = (Button) view.findViewById(R.id.btn_sendmsg);
		refreshButton = (Button) view.findViewById(R.id.btn_refresh);
		messageInput = (EditText) view.findViewById(R.id.edit_message);
		ImageView imgCloseComment = (ImageView) view.findViewById(R.id.img_closecomment);
		messageInput.addTextChangedListener(new MessageTextWatcher(this));
		sendButton.setOnClickListener(new SendClickListener(this));
		refreshButton.setOnClickListener(new RefreshClickListener(this));
		chatList.setOnItemClickListener(new CommentItemClickListener(this));
		imgCloseComment.setOnClickListener(new CloseCommentClickListener(this));
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new CommentAdapter(context, R.layout.adapter_comment, comments);
		chatList.setAdapter(adapter);
		// On the first view it runs fetchData if needed and then loads the newest page. On a
		// recreated view the comments list is still held, so only rows newer than lastCreatedAt
		// are fetched and merged.
		if (NetworkUtils.isNetworkAvailable(context)) {
			if (progressDialog != null && !progressDialog.isShowing())
				progressDialog.show();
			if (!loaded) {
				if (!fetched)
					fetchData();
				loadLatest();
			} else {
				refreshRequested = true;
				refreshComments(lastCreatedAt);
			}
		} else {
			// Gravity 17 is Gravity.CENTER and duration 0 is Toast.LENGTH_SHORT.
			toast = Toast.makeText(context, com.calvoro.fantasycricket.R.string.no_Internet_connection_error_description, 0);
			toast.setGravity(17, 0, 0);
			toast.show();
		}
	}

	void sendMessage(String s) {
		messageInput.setText("");
		// Refresh stays disabled until the save finishes; the refreshComments call in
		// PostCommentCallback, or its error path, turns it back on.
		refreshButton.setEnabled(false);
		ParseObject comment = new ParseObject("LeagueChatRoom");
		comment.put("userId", session.getUserId());
		comment.put("name", session.getRealName());
        comment.put("comment", s);
        comment.put("tournamentId", tournamentId);
        comment.put("leagueId", leagueId);
		// imageUrl is stored only when the session has a non-empty one.
		if (session.getImageUrl() != null && !session.getImageUrl().equals(""))
			comment.put("imageUrl", session.getImageUrl());
		comment.saveInBackground(new PostCommentCallback(this));
		messageInput.setText("");
	}

	private void loadLatest() {
		if (canFetch) {
			// Claimed before the query is sent and released by LatestCommentsCallback; while a
			// fetch is outstanding this call does nothing.
			canFetch = false;
			ParseQuery query = ParseQuery.getQuery("LeagueChatRoom");
			query.setLimit(50);
			query.whereEqualTo("leagueId", leagueId);
			query.orderByDescending("createdAt");
			query.findInBackground(new LatestCommentsCallback(this));
		}
	}

	void refreshComments(Date date) {
		if (canFetch) {
			canFetch = false;
			ParseQuery query = ParseQuery.getQuery("LeagueChatRoom");
			query.whereEqualTo("leagueId", leagueId);
			// With no cursor, the query has no date bound and no limit, so every row of the league
			// comes back. Clearing refreshAfterPost then lets that full result replace the list
			// unless refreshRequested is set.
			if (date != null)
				query.whereGreaterThan("createdAt", date);
			else 
				refreshAfterPost = false;
			query.orderByDescending("createdAt");
			query.findInBackground(new RefreshCommentsCallback(this));
		}
		// Runs even when canFetch blocked the query, so callers that disabled the button get it
		// back at once.
		if (!refreshButton.isEnabled())
			refreshButton.setEnabled(true);
	}

	/**
	 * Not guarded by canFetch, and does not set it; whereLessThan is strict, so the cursor row
	 * itself is not fetched again.
	 */
	void loadOlder(Date date) {
		ParseQuery query = ParseQuery.getQuery("LeagueChatRoom");
		query.setLimit(50);
		query.whereEqualTo("leagueId", leagueId);
		query.whereLessThan("createdAt", date);
		query.orderByDescending("createdAt");
		query.findInBackground(new CommentsLoadCallback(this));
	}

	/**
	 * Every server result passes through here. Flag 1 replaces the list, flag 2 appends newer rows
	 * after dropping local placeholders, and any other value prepends an older page. Flags 1 and 2
	 * read the last element, so their callers pass only non-empty lists.
	 */
	void applyComments(List<FC_CommentModel> list, int flag) {
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.cancel();
		if (flag == 1) {
			loaded = true;
			comments.clear();
			comments.addAll(list);
			if (list.size() < 50)
				adapter.setHasMore(false);
			// Starts the 40-second poll after each full load.
			if (handler != null)
				handler.postDelayed(refreshTask, 40000L);
			lastCreatedAt = list.get(list.size() - 1).getCreatedAt();
		} else if (flag == 2) {
			ArrayList<FC_CommentModel> newComments = new ArrayList<>();
			// Rows without an objectId are the local copies made by addLocalComment; the server's
			// copy arrives in list, so keeping them would show the comment twice.
			for (int j = 0; j < comments.size(); j++) {
				if (comments.get(j).getObjectId() != null)
					newComments.add(comments.get(j));
			}
			comments.clear();
			comments.addAll(newComments);
			comments.addAll(list);
			hasNewer = true;
			lastCreatedAt = list.get(list.size() - 1).getCreatedAt();
		} else {
			// A page shorter than 50 means the start of the chat has been reached.
			if (list.size() < 50)
				adapter.setHasMore(false);
			comments.addAll(0, list);
		}
		adapter.replaceComments(comments);
		// After flags 1 and 2 the view jumps to the newest row. After a prepend it selects index
		// list.size(), the row that was first before. Example: with 50 shown and 20 older rows
		// arriving, comments grows to 70 and row 20 is selected, so the view stays where the user
		// was.
		if (flag == 1 || flag == 2)
			chatList.setSelection(chatList.getCount() - 1);
		else
			chatList.setSelection(list.size());
	}

	/**
	 * Appends the sent text at once, without an objectId, so the next flag 2 merge in
	 * applyComments can drop it.
	 */
	void addLocalComment(String s) {
		currentTime = (new SimpleDateFormat("E MMM d H:m:s z y")).format(new Date());
		dateFormat = new SimpleDateFormat("E MMM d H:m:s z y");
		try {
			FC_CommentModel comment = new FC_CommentModel();
			comment.setUserId(session.getUserId());
			comment.setName(session.getRealName());
			comment.setComment(s);
			comment.setLeagueId(leagueId);
			comment.setTournamentId(tournamentId);
			// Formatting now and parsing it back with a seconds-precision pattern drops the
			// milliseconds. A parse failure is only logged, and the comment is then not added.
			comment.setLatestDate(dateFormat.parse(currentTime));
			comments.add(comment);
			adapter.replaceComments(comments);
			chatList.setSelection(adapter.getCount() - 1);
		} catch (ParseException pe) {
			pe.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void fetchData() {
		new ApiClient().fetchComments();
	}

	/**
	 * Setting true makes onViewCreated skip fetchData.
	 */
	public void setFetched(boolean b) {
		fetched = b;
	}

	ArrayList<FC_CommentModel> convertToComments(List<ParseObject> list) {
		ArrayList<FC_CommentModel> newComments = new ArrayList<>();
		// Walks the Parse list from the end, turning descending results into ascending order: [c3,
		// c2, c1] becomes [c1, c2, c3].
		for (int i = list.size() - 1; i >= 0; i--) {
			FC_CommentModel edt = new FC_CommentModel();
			edt.setUserId(list.get(i).getString("userId"));
			edt.setLeagueId(list.get(i).getString("leagueId"));
			edt.setName(list.get(i).getString("name"));
            edt.setComment(list.get(i).getString("comment"));
			if (list.get(i).getString("imageUrl") != null && !list.get(i).getString("imageUrl").equals(""))
				edt.setImageUrl(list.get(i).getString("imageUrl"));
			edt.setTournamentId(list.get(i).getString("tournamentId"));
			edt.setLatestDate(list.get(i).getCreatedAt());
			edt.setObjectId(list.get(i).getObjectId());
			newComments.add(edt);
		}
		return newComments;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Polling resumes only once something has loaded; onPause removes the pending task so it
		// does not run while paused.
		if (handler != null && (loaded || hasNewer))
			handler.postDelayed(refreshTask, 40000L);
	}

	@Override
	public void onPause() {
		super.onPause();
		if (handler != null)
			handler.removeCallbacks(refreshTask);
	}
}
