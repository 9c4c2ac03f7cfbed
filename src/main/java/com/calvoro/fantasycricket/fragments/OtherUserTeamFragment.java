/*
 * Shows another user's fantasy team for a tournament: name, photo, team name, points, rank,
 * transfers left and the players. When the portrait_only resource is false, it also shows the
 * leagues that user belongs to. Tournament id, user id, rank and score come in through newInstance
 * arguments, and the team and leagues are requested through ApiClient. onTeamLoaded and
 * onLeaguesLoaded take the fetched results, and handleError takes failures. One spinner dialog is
 * shared by both requests, and loaded data is kept in saved state so that a recreated fragment
 * refills its views without fetching again.
 */
package com.calvoro.fantasycricket.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.activities.FC_HomeActivity;
import com.calvoro.fantasycricket.adapters.LeagueListAdapter;
import com.calvoro.fantasycricket.adapters.PlayerListAdapter2;
import com.calvoro.fantasycricket.classes.Logger;
import com.calvoro.fantasycricket.classes.PlaceholderImageLoader;
import com.calvoro.fantasycricket.classes.SharePrefs;
import com.calvoro.fantasycricket.classes.SpinnerDialog;
import com.calvoro.fantasycricket.fantasycricket_api.ApiClient;
import com.calvoro.fantasycricket.model.FC_LeagueMaster;
import com.calvoro.fantasycricket.model.FC_SinglePlayer;
import com.calvoro.fantasycricket.model.FC_Single_UserTeam;
import com.calvoro.fantasycricket.response_classes.MatchSummary;

import java.util.ArrayList;

public class OtherUserTeamFragment extends Fragment {

	private Context context;
	private PlaceholderImageLoader imageLoader;
	private ApiClient apiClient;
	private SpinnerDialog loadingDialog;
	String tournamentId;
	String userId;
	/**
	 * True when the portrait_only resource is false; in that mode the layout uses a grid for
	 * players and adds a league list, otherwise it uses a single player list.
	 */
	private boolean isPortrait = false;

	// view variables
	private TextView usernameView;
	private ImageView userImageView;
	private TextView teamNameView;
	private TextView pointsView;
	private TextView rankView;
	private TextView transfersView;
	private GridView teamGridView;
	private ListView teamListView;
	private ListView leagueListView;
	private TextView leagueMsgView;

	private String captainId;
	private String viceCaptainId;
	private String rank;
	private String userName;
	private String points;
	private String transfersLeft;
	private String teamName;
	private String imageUrl;

	private PlayerListAdapter2 teamAdapter;
	private LeagueListAdapter leagueAdapter;

	/**
	 * Set once the matching load has been applied; these flags decide whether onViewCreated
	 * fetches or reuses restored data, whether the lists go into saved state, and when the spinner
	 * may close.
	 */
	private boolean hasLeagueResponse = false;
	private boolean hasTeamResponse = false;

	/**
	 * These same list objects are handed to the adapters and refilled in place by the load
	 * callbacks.
	 */
	private ArrayList<FC_LeagueMaster> leagueList = new ArrayList<FC_LeagueMaster>();
	private ArrayList<FC_SinglePlayer> teamList = new ArrayList<FC_SinglePlayer>();

	/**
	 * Puts the four values into the arguments, which Android keeps across recreation, so onCreate
	 * can read them again each time.
	 */
	public static OtherUserTeamFragment newInstance(String tournamentId,
													String userId, String rank, String score) {
		OtherUserTeamFragment fragment = new OtherUserTeamFragment();
		Bundle args = new Bundle();
		args.putString("tournamentId", tournamentId);
		args.putString("userId", userId);
		args.putString("rank", rank);
		args.putString("score", score);
		fragment.setArguments(args);
		return fragment;
	}

	public OtherUserTeamFragment() {
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// context is the host activity and is later cast to FC_HomeActivity, so the fragment must
		// be hosted by that activity.
		context = getActivity();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		imageLoader = new PlaceholderImageLoader(context, 4);
		apiClient = new ApiClient();
		loadingDialog = new SpinnerDialog(context);

		isPortrait = !getResources().getBoolean(R.bool.portrait_only);

		// Rank and score are read only from the arguments, on first creation and after recreation
		// alike.
		if (getArguments() != null) {
			userId = getArguments().getString("userId");
			rank = getArguments().getString("rank");

			points = getArguments().getString("score");
			tournamentId = getArguments().getString("tournamentId");
		}

		// Restores fetched data so that onViewCreated can skip the network; the league list is
		// restored only in the mode that shows it.
		if (savedInstanceState != null) {

			hasTeamResponse = savedInstanceState.getBoolean("userTeamResponse");

			if (hasTeamResponse) {
				teamList = savedInstanceState
						.getParcelableArrayList("list_UserTeam");
				captainId = savedInstanceState.getString("UserTeamCaptain");
				viceCaptainId = savedInstanceState
						.getString("UserTeamViceCaptain");
				transfersLeft = savedInstanceState.getString("transfersLeft");
				teamName = savedInstanceState.getString("teamName");
				userName = savedInstanceState.getString("userName");

				imageUrl = savedInstanceState.getString("imageUrl");

			}

			if (isPortrait) {
				hasLeagueResponse = savedInstanceState
						.getBoolean("leagueResponse");

				if (hasLeagueResponse) {
					leagueList = savedInstanceState
							.getParcelableArrayList("list_UserLeague");
				}
			}

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_otheruserteam,
				container, false);

		userImageView = (ImageView) view.findViewById(R.id.img_user);

		usernameView = (TextView) view.findViewById(R.id.txt_username);
		teamNameView = (TextView) view.findViewById(R.id.txt_teamname);
		pointsView = (TextView) view.findViewById(R.id.txt_points);
		rankView = (TextView) view.findViewById(R.id.txt_rank);
		transfersView = (TextView) view.findViewById(R.id.txt_transferleft);

		// Only the views for the current mode are looked up; the other mode's view fields stay
		// null, so code touching them must check isPortrait first.
		if (!isPortrait) {
			teamListView = (ListView) view.findViewById(R.id.listview_userteam);
		} else {
			teamGridView = (GridView) view.findViewById(R.id.gridview_userteam);
			leagueListView = (ListView) view
					.findViewById(R.id.listview_userleague);

		}

		leagueMsgView = (TextView) view.findViewById(R.id.txt_leaguemsg);

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		teamAdapter = new PlayerListAdapter2(context,
				R.layout.adapter_otheruserteam, teamList);
		leagueAdapter = new LeagueListAdapter(context,
				R.layout.adapter_otheruserleague, leagueList);

		// Captain markers are applied only when both ids are non-empty, which holds after a
		// restored team response.
		if (captainId != null && !captainId.isEmpty()) {
			if (viceCaptainId != null && !viceCaptainId.isEmpty()) {
				teamAdapter.setCaptainId(captainId);
				teamAdapter.setViceCaptainId(viceCaptainId);
			}
		}

		if (!isPortrait) {
			teamListView.setAdapter(teamAdapter);
		} else {
			teamGridView.setAdapter(teamAdapter);
			leagueListView.setAdapter(leagueAdapter);
		}

		((FC_HomeActivity) context).setHeaderTitle("Other User's Team", 0);

		// fetch league of user
		if (isPortrait) {
			if (!hasLeagueResponse)
				fetchLeagues(tournamentId, userId);
		}

		// With a restored team, the header views are filled from the saved fields, while rank and
		// points come from the arguments.
		if (!hasTeamResponse) {
			fetchTeam(tournamentId, userId);
		} else {

			usernameView.setText(userName);
			rankView.setText(rank);
			transfersView.setText(transfersLeft);
			pointsView.setText(points);
			teamNameView.setText(teamName);

			// A null or empty image URL falls back to the placeholder drawable.
			if (imageUrl != null && imageUrl.length() > 0) {
				imageLoader.loadImageNoStore(userImageView, imageUrl);

			} else {
				userImageView
						.setImageResource(R.drawable.user_placeholder);
			}

		}

	}

	/**
	 * Shows the shared spinner unless it is already up, so a second request does not open a second
	 * dialog, then asks apiClient for the user's leagues.
	 */
	void fetchLeagues(String tournamentId, String userId) {

		if (loadingDialog != null && !loadingDialog.isShowing()) {
			loadingDialog.show();
		}

		apiClient.fetchUserLeagues(tournamentId, userId);

	}

	/**
	 * Replaces the league list with the result and refreshes the adapter; an empty result still
	 * clears the list. It closes the spinner only if the team has already arrived, and otherwise
	 * leaves that to onTeamLoaded.
	 */
	public void onLeaguesLoaded(ArrayList<FC_LeagueMaster> result) {

		if (loadingDialog != null) {
			if (loadingDialog.isShowing() && hasTeamResponse) {
				loadingDialog.dismiss();
			}
		}

		if (result.isEmpty()) {
		}

		leagueList.clear();
		leagueList.addAll(result);
		leagueAdapter.setLeagues(leagueList);
		hasLeagueResponse = true;
		leagueAdapter.notifyDataSetChanged();

	}

	/**
	 * Same spinner handling as fetchLeagues, then requests the user's team.
	 */
	void fetchTeam(String tournamentId, String userId) {
		if (loadingDialog != null && !loadingDialog.isShowing()) {
			loadingDialog.show();
		}

		apiClient.fetchUserTeam(tournamentId, userId);

	}

	/**
	 * Applies a team response only if its tournament and user ids match this fragment's, so a
	 * reply for another user or tournament is dropped.
	 */
	public void onTeamLoaded(FC_Single_UserTeam data, String tournamentId,
							 String userId) {

		if (!tournamentId.equals(this.tournamentId)
				|| !this.userId.equals(userId)) {
			return;
		}

		// The list is rebuilt as captain first, vice-captain second, then every getPlayingXI
		// entry, and the adapter is told both ids so it can mark them.
		teamList.clear();

		teamList.add(data.getCaptain());

		teamList.add(data.getViceCaptain());

		teamList.addAll(data.getPlayingXI());

		captainId = data.getCaptain().getPlayerId();
		viceCaptainId = data.getViceCaptain().getPlayerId();

		transfersLeft = String.valueOf(data.getTransfersLeft());
		teamName = data.getTeamName();
		userName = data.getRealName();
		imageUrl = data.getImageUrl();

		transfersView.setText(transfersLeft);
		teamNameView.setText(teamName);
		usernameView.setText(userName);

		pointsView.setText(points);
		rankView.setText(rank);

		teamAdapter.setCaptainId(captainId);
		teamAdapter.setViceCaptainId(viceCaptainId);

		if (imageUrl != null && imageUrl.length() > 0) {
			imageLoader.loadImageNoStore(userImageView, imageUrl);
		} else {
			userImageView
					.setImageResource(R.drawable.user_placeholder);
		}

		teamAdapter.setPlayers(teamList);

		transfersLeft = String.valueOf(data.getTransfersLeft());
		transfersView.setText(transfersLeft);
		hasTeamResponse = true;
		teamAdapter.notifyDataSetChanged();

		// In the two-list mode the spinner stays up until leagues have also loaded, mirroring the
		// check in onLeaguesLoaded; in the single-list mode the team alone closes it.
		if (isPortrait) {

			if (tournamentId.equals(this.tournamentId)
					&& this.userId.equals(userId)) {
				if (hasLeagueResponse) {
					if (loadingDialog != null) {
						if (loadingDialog.isShowing()) {
							loadingDialog.dismiss();
						}
					}
				}
			}
		} else {

			if (tournamentId.equals(this.tournamentId)
					&& this.userId.equals(userId)) {
				if (loadingDialog != null) {
					if (loadingDialog.isShowing()) {
						loadingDialog.dismiss();
					}
				}
			}

		}

	}

	/**
	 * Builds a device description from the os.version property, API level and model, then sends it
	 * with the error details through a new ApiClient.
	 */
	void sendErrorLog(String errorTitle, String errorMessage,
			String extraInfo, int requestId) {
		// get device information
		String deviceInfo = " OS Version : " + System.getProperty("os.version")
				+ " API Level : " + Build.VERSION.SDK_INT + " Model : "
				+ Build.MODEL;

		ApiClient apiClient = new ApiClient();
		apiClient.sendErrorLog(errorTitle, errorMessage, extraInfo,
				requestId, deviceInfo);

	}

	/**
	 * Saves loaded data; each list goes in only when its response flag is set, matching the checks
	 * onCreate uses to read it back.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putString("tournamentId", tournamentId);
		outState.putString("userId", userId);

		outState.putString("imageUrl", imageUrl);

		outState.putString("userName", userName);
		outState.putString("teamName", teamName);

		outState.putString("rank", rank);
		outState.putString("points", points);

		outState.putString("transfersLeft", transfersLeft);

		outState.putBoolean("leagueResponse", hasLeagueResponse);
		outState.putBoolean("userTeamResponse", hasTeamResponse);

		outState.putString("UserTeamViceCaptain", viceCaptainId);
		outState.putString("UserTeamCaptain", captainId);

		if (hasLeagueResponse) {
			outState.putParcelableArrayList("list_UserLeague", leagueList);
		}

		if (hasTeamResponse) {
			outState.putParcelableArrayList("list_UserTeam", teamList);

		}

		super.onSaveInstanceState(outState);
	}

	/**
	 * Routes a failed request. If it was not a timeout and log display is on in SharePrefs, the
	 * spinner closes and a send-logs dialog is offered. Otherwise the error is logged and shown: a
	 * timeout title gets a retry dialog, a no-league error with maxValue 202 writes its
	 * description into the league message view, and anything else becomes a centered long toast.
	 */
	public void handleError(MatchSummary error, String extraInfo,
			Boolean requestTimeout) {

		SharePrefs prefs = new SharePrefs(context);

		if (!requestTimeout && prefs.getDisplayLogs()) {
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}

			showSendLogsDialog(
					getResources().getString(R.string.send_logs_title),
					getResources().getString(R.string.send_logs_message),
					getResources().getString(R.string.send_logs_yes),
					getResources().getString(R.string.send_logs_no), extraInfo, error);

		} else {
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			Logger.logError("FC_OtherUserTeamFragment",
					"error title :" + error.name);
			Logger.logError("FC_OtherUserTeamFragment",
					"error message :" + error.description);
			Logger.logError("FC_OtherUserTeamFragment", "requestId : "
					+ String.valueOf(error.minValue));

			if (error.name.equals(getResources().getString(
					R.string.connection_timeout_error_title))
					|| error.name.equals(getResources().getString(
							R.string.socket_timeout_error_title))) {
				String primaryLabel = getResources().getString(R.string.retry);
				String secondaryLabel = getResources().getString(R.string.cancel);

				// minValue carries the request id that RetryClickListener6 uses to choose which
				// fetch to repeat.
				int requestId = error.minValue;

				showRetryDialog(error.name, error.description,
						primaryLabel, secondaryLabel, requestId);

			} else {

				if (error.name.equals(getResources().getString(
						R.string.no_league_found))
						&& error.maxValue == 202) {
					leagueMsgView.setText(error.description);
					leagueMsgView.setVisibility(View.VISIBLE);
				} else {
					Toast toast = Toast.makeText(context, error.description,
							Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();

				}

			}

		}

	}

	// Show dialog for socket or connection time out
	private void showRetryDialog(String title, String message,
			String primaryLabel, String secondaryLabel, int requestId) {

		// The positive button retries the request named by requestId, and the negative button only
		// cancels.
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);

		dialog.setTitle(title);

		dialog.setMessage(message)
				.setPositiveButton(primaryLabel,
						new RetryClickListener6(this, primaryLabel, requestId))
				.setNegativeButton(secondaryLabel,
						new CancelClickListener4(this));

		AlertDialog alert = dialog.create();

		alert.show();

	}

	// show dialog for allowing user to send logs
	private void showSendLogsDialog(String title, String message,
			String sendLabel, String dismissLabel, String extraInfo,
			MatchSummary error) {

		// The send button forwards the error and extraInfo to sendErrorLog, and the neutral button
		// dismisses the dialog without sending.
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);

		dialog.setTitle(title);

		dialog.setMessage(message)
				.setPositiveButton(
						sendLabel,
						new SendLogsClickListener3(this, sendLabel, error,
								extraInfo))
				.setNeutralButton(dismissLabel, new DismissClickListener3(this));

		AlertDialog alert = dialog.create();

		alert.show();

	}

}
