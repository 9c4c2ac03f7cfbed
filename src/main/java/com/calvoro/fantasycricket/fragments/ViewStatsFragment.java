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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.activities.FC_HomeActivity;
import com.calvoro.fantasycricket.adapters.StatsAdapter;
import com.calvoro.fantasycricket.classes.GoogleAnalyticsTracker;
import com.calvoro.fantasycricket.classes.Logger;
import com.calvoro.fantasycricket.classes.SharePrefs;
import com.calvoro.fantasycricket.classes.SpinnerDialog;
import com.calvoro.fantasycricket.fantasycricket_api.ApiClient;
import com.calvoro.fantasycricket.model.FC_PlayerInfoModel;
import com.calvoro.fantasycricket.model.FC_PlayerStatsModel;
import com.calvoro.fantasycricket.model.FC_StatsModel;
import com.calvoro.fantasycricket.parser.ResultCallback;
import com.calvoro.fantasycricket.response_classes.MatchSummary;

import java.util.ArrayList;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * ViewStats fragment lists the players of a tournament with their stats in a
 * {@link StatsAdapter} list with a name search. The selected player's details are
 * shown in {@link PlayerInfoFragment} and {@link PlayerStatsFragment2}.
 */
public class ViewStatsFragment extends Fragment implements ResultCallback {

    ArrayList<FC_StatsModel> players;
    StatsAdapter adapter;
    String tournamentId;
    EditText searchInput;
    SpinnerDialog loadingDialog;
    /**
     * True when R.bool.portrait_only is false; the tablet layout shows the list and both player
     * detail frames side by side.
     */
    boolean isTablet = false;
    String playerId;
    TextView messageText;
    Context context;
    private ListView playerList;
    private int statsMode;
    private String teamName;
    private PlayerInfoFragment playerInfoFragment;
    private PlayerStatsFragment2 playerStatsFragment;
    private android.support.v4.app.FragmentTransaction transaction;
    private FrameLayout playerInfoFrame, playerStatsFrame;
    private LinearLayout statsLayout;
    private RelativeLayout searchLayout;
    private final GoogleAnalyticsTracker tracker = new GoogleAnalyticsTracker();
    private boolean isStatsAvailable = false;
    private boolean isPlayerInfoAvailable = false;
    private boolean isPlayerStatsAvailable = false;
    private String statsMessage;

    public ViewStatsFragment() {
    }

    /**
     * Returns an instance of {@link ViewStatsFragment}
     * 
     * @param tournamentId
     *            ID of the tournament whose stats are shown
     * @return {@link ViewStatsFragment} instance
     */
    public static ViewStatsFragment newInstance(String tournamentId) {
        ViewStatsFragment fragment = new ViewStatsFragment();
        Bundle args = new Bundle();
        args.putString("tournamentId", tournamentId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        loadingDialog = new SpinnerDialog(context);
        tracker.initialize(context);
        isTablet = !getResources().getBoolean(R.bool.portrait_only);
        players = new ArrayList<FC_StatsModel>();

        if (getArguments() != null) {
            tournamentId = getArguments().getString("tournamentId");
        }

        // These keys must match those written in onSaveInstanceState. The player selection and detail flags
        // are restored only on tablets.
        if (savedInstanceState != null) {
            isStatsAvailable = savedInstanceState.getBoolean("isViewStatsResponseAvail");
            if (isTablet) {
                isPlayerInfoAvailable = savedInstanceState.getBoolean("isPlayerInfoAvail");
                isPlayerStatsAvailable = savedInstanceState.getBoolean("isPlayerStatsAvail");
                playerId = savedInstanceState.getString("playerId");
            }
            if (isStatsAvailable) {
                // The player list comes back only if stats had loaded; otherwise it stays empty
                // and is fetched again.
                players = savedInstanceState.getParcelableArrayList("players");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_viewstats, container, false);

        playerInfoFrame = (FrameLayout) rootView.findViewById(R.id.frame_playerinfo);
        playerStatsFrame = (FrameLayout) rootView.findViewById(R.id.frame_playerstats);
        playerList = (ListView) rootView.findViewById(R.id.listView_viewstats);
        messageText = (TextView) rootView.findViewById(R.id.txt_fixture_msg);
        searchInput = (EditText) rootView.findViewById(R.id.edit_searchplayer);
        searchLayout = (RelativeLayout) rootView.findViewById(R.id.relative_search);
        if (isTablet) {
            statsLayout = (LinearLayout) rootView.findViewById(R.id.relative_viewstats);
        }

        rootView.findViewById(R.id.img_cancelsearch).setOnClickListener(new ClearSearchListener(this));
        playerList.setOnItemClickListener(new PlayerItemClickListener(this));

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((FC_HomeActivity) getActivity()).setHeaderTitle("View Stats", 0);
        // clear any previous search text
        searchInput.setText("");
        adapter = new StatsAdapter(context, R.layout.adapter_viewstats, players);
        playerList.setAdapter(adapter);
        // Tags must match those used when adding the detail fragments, so existing ones are reused
        // after recreation.
        playerStatsFragment = (PlayerStatsFragment2) getChildFragmentManager().findFragmentByTag("frag_PlayerStats");
        playerInfoFragment = (PlayerInfoFragment) getChildFragmentManager().findFragmentByTag("frag_PlayerInfo");

        // Stats can be "available" with no players, for example after a 202 response; the saved
        // message is then shown instead of the list.
        if (isStatsAvailable) {
            if (players.size() == 0) {
                messageText.setText(savedInstanceState != null ? savedInstanceState.getString("message") : statsMessage);
                messageText.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
            } else {
                searchLayout.setVisibility(View.VISIBLE);
                setupSearch();
                if (isTablet) {
                    statsLayout.setVisibility(View.VISIBLE);
                    // On tablets the first player is selected by default, and only the details not
                    // yet loaded are requested again.
                    if (playerId == null) {
                        playerId = players.get(0).getPlayerId();
                    }
                    if (!isPlayerInfoAvailable) {
                        fetchPlayerInfo(playerId, tournamentId);
                    }
                    if (!isPlayerStatsAvailable) {
                        openPlayerStats(tournamentId, playerId);
                    }
                }
            }
        } else {
            fetchPlayers();
        }
    }

    /**
     * Filters players from the list depending on the search
     * 
     * @param playersList
     *            list containing all players
     * @param searchText
     *            search string
     * @return filtered list of players
     */
    ArrayList<FC_StatsModel> filterPlayers(ArrayList<FC_StatsModel> playersList, String searchText) {
        // Both the search text and the player name are split on whitespace, and matching is
        // case-insensitive prefix matching. The number of query words matched by some name word must
        // equal the number of query words exactly. Example: for the name "Abc Def" and the search "ab d", "abc"
        // takes query 0 and "def" takes query 1, so the count is 2 for 2 queries and the player is
        // kept. An empty search gives 0 queries and keeps every player.
        ArrayList<String> queries = new ArrayList<String>();
        ArrayList<FC_StatsModel> filterPlayers = new ArrayList<FC_StatsModel>();
        StringTokenizer st1 = new StringTokenizer(searchText);
        while (st1.hasMoreElements()) {
            queries.add(st1.nextToken());
        }
        for (int i = 0; i < playersList.size(); i++) {
            StringTokenizer st = new StringTokenizer(playersList.get(i).getPlayerName());
            int index = -1;
            int count = 0;
            boolean[] matched = new boolean[queries.size()];
            while (st.hasMoreElements()) {
                String name = (String) st.nextElement();
                for (int j = 0; j < queries.size(); j++) {
                    // index != j stops one query from matching two name words in a row, and matched
                    // stops it from counting twice, so the word tries the later queries instead.
                    if (index != j && !matched[j] && name.toLowerCase(Locale.US).startsWith(queries.get(j).toLowerCase(Locale.US))) {
                        index = j;
                        matched[j] = true;
                        count++;
                        break;
                    }
                }
            }
            if (count == queries.size()) {
                filterPlayers.add(playersList.get(i));
            }

        }
        return filterPlayers;
    }

    /**
     * Called when the stats of all players are loaded
     * 
     * @param playerStatsResponse
     *            loaded player stats
     * @param requestTournamentId
     *            Tournament ID the stats were requested for
     */
    public void onStatsLoaded(ArrayList<FC_StatsModel> playerStatsResponse, String requestTournamentId) {

        // Responses for another tournament are ignored; tournamentId must be non-null here.
        if (tournamentId.equals(requestTournamentId)) {
            isStatsAvailable = true;

            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            // Copied so that later changes to the response list do not reach the adapter's list.
            players = new ArrayList<FC_StatsModel>(playerStatsResponse);
            adapter.setStats(players);

            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            if (players.size() > 0) {
                searchLayout.setVisibility(View.VISIBLE);
                setupSearch();
                if (isTablet) {
                    statsLayout.setVisibility(View.VISIBLE);
                    // On tablets the first player is selected, and their info and stats are
                    // requested straight away.
                    playerId = playerStatsResponse.get(0).getPlayerId();
                    fetchPlayerInfo(playerStatsResponse.get(0).getPlayerId(), tournamentId);
                    openPlayerStats(tournamentId, playerStatsResponse.get(0).getPlayerId());
                }
            }
        }
    }

    private void setupSearch() {
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
    }

    /**
     * Requests the stats with the given id for the current tournament
     * 
     * @param statsId
     *            id of the requested stats
     * @param teamName
     *            team name kept for the player details
     */
    public void fetchTeamStats(String statsId, String teamName) {
        // teamName is kept for the PlayerInfoFragment and PlayerStatsFragment2 opened later.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        this.teamName = teamName;
        ApiClient client = new ApiClient();
        client.fetchPlayerStats(tournamentId, statsId);
    }

    /**
     * Gets details of all players
     */
    final void fetchPlayers() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // The request is sent only when a tournament id was given.
        if (tournamentId != null) {
            ApiClient client = new ApiClient();
            client.fetchViewStats(tournamentId);
        }
    }

    /**
     * Requests the info of a player in a tournament
     * 
     * @param playerId
     * @param tournamentId
     */
    void fetchPlayerInfo(String playerId, String tournamentId) {
        ApiClient client = new ApiClient();
        client.fetchPlayerInfo(playerId, tournamentId);
    }

    /**
     * Requests the stats of the given player from the home activity
     */
    final void openPlayerStats(String tournamentId, String playerId) {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        ((FC_HomeActivity) context).fetchPlayerStats(tournamentId, playerId);
    }

    /**
     * Sends error logs to the server together with device details
     * 
     * @param title
     *            error title
     * @param message
     *            error description
     * @param tournamentId
     *            tournament Id where the error occurred
     * @param requestId
     *            code of the failed request
     */
    void sendErrorLogs(String title, String message, String tournamentId, int requestId) {
        // Example: " OS Version : <os.version> API Level : <SDK_INT> Model : <MODEL>".
        String deviceInfo = " OS Version : " + System.getProperty("os.version") + " API Level : " + Build.VERSION.SDK_INT + " Model : " + Build.MODEL;
        ApiClient client = new ApiClient();
        client.sendErrorLog(title, message, tournamentId, requestId, deviceInfo);
    }

    public void setViewOptions(int stats, String teamName) {
        this.statsMode = stats;
        this.teamName = teamName;
    }

    /**
     * Shows the message of the given result in place of the list
     * 
     * @param result
     *            result holding the message
     */
    public void showMessage(MatchSummary result) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        statsMessage = result.description;
        messageText.setText(result.description);
        messageText.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.GONE);
    }

    /**
     * Called when the info of a player is loaded
     * 
     * @param playerStatsResponse
     * @param requestTournamentId
     */
    public void onPlayerInfoLoaded(FC_PlayerInfoModel playerStatsResponse, String requestTournamentId) {

        if (tournamentId.equals(requestTournamentId)) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            isPlayerInfoAvailable = true;

            // On tablets the info fragment is updated in place if it is already in getFragments();
            // otherwise a new one is added under "frag_PlayerInfo".
            if (isTablet) {
                if (playerInfoFragment != null && getChildFragmentManager().getFragments() != null && getChildFragmentManager().getFragments().contains(playerInfoFragment)) {
                    playerInfoFragment.showPlayerInfo(playerStatsResponse, playerStatsResponse.getPlayerName(), teamName, playerStatsResponse.getPrice());
                } else {
                    playerInfoFragment = PlayerInfoFragment.newInstance(playerStatsResponse);
                    getChildFragmentManager().beginTransaction().replace(playerInfoFrame.getId(), playerInfoFragment, "frag_PlayerInfo").addToBackStack((String) null).commitAllowingStateLoss();
                }
                selectPlayer(playerStatsResponse.getPlayerId());
            } else {
                // On phones only one detail frame is used at a time, so a shown stats fragment
                // goes through popBackStack() before the info fragment is added.
                if (playerStatsFragment != null && getChildFragmentManager().getFragments() != null && getChildFragmentManager().getFragments().contains(playerStatsFragment)
                        && getChildFragmentManager().findFragmentByTag("frag_PlayerStats").isVisible()) {
                    getChildFragmentManager().popBackStack();
                }
                playerInfoFragment = PlayerInfoFragment.newInstance(playerStatsResponse);
                transaction = getChildFragmentManager().beginTransaction();
                playerInfoFrame.setVisibility(View.VISIBLE);
                transaction.setCustomAnimations(R.anim.anim_fade_in, R.anim.anim_fade_out);
                transaction.replace(playerInfoFrame.getId(), playerInfoFragment, "frag_PlayerInfo");
                transaction.addToBackStack((String) null);
                transaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Called when the stats of a player are loaded
     * 
     * @param playerStatsResponse
     * @param requestTournamentId
     *            Tournament ID the stats were requested for
     */
    public void onPlayerStatsLoaded(FC_PlayerStatsModel playerStatsResponse, String requestTournamentId) {

        if (tournamentId.equals(requestTournamentId)) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            isPlayerStatsAvailable = true;

            if (isTablet) {
                // Tablet path, mirrors onPlayerInfoLoaded but under the "frag_PlayerStats" tag and
                // frame.
                if (getChildFragmentManager().getFragments() != null && getChildFragmentManager().getFragments().contains(playerStatsFragment)) {
                    playerStatsFragment.showStats(playerStatsResponse);
                } else {
                    playerStatsFragment = PlayerStatsFragment2.newInstance(playerStatsResponse, statsMode, teamName);
                    getChildFragmentManager().beginTransaction().replace(playerStatsFrame.getId(), playerStatsFragment, "frag_PlayerStats").addToBackStack((String) null).commitAllowingStateLoss();
                }
            } else {
                // On phones a shown info fragment goes through popBackStack() first, so only the stats
                // frame is shown over the list.
                if (playerInfoFragment != null && getChildFragmentManager().getFragments() != null && getChildFragmentManager().getFragments().contains(playerInfoFragment)
                        && getChildFragmentManager().findFragmentByTag("frag_PlayerInfo").isVisible()) {
                    getChildFragmentManager().popBackStack();
                }
                playerStatsFragment = PlayerStatsFragment2.newInstance(playerStatsResponse, statsMode, teamName);
                playerStatsFrame.setVisibility(View.VISIBLE);
                transaction = getChildFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.anim_fade_in, R.anim.anim_fade_out);
                transaction.replace(playerStatsFrame.getId(), playerStatsFragment, "frag_PlayerStats");
                transaction.addToBackStack((String) null);
                transaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Highlights the selected player
     * 
     * @param playerId
     *            player ID
     */
    private void selectPlayer(String playerId) {
        // Updates the model flags and the adapter's own selection, so the highlight matches
        // playerId.
        for (int i = 0; i < players.size(); i++) {
            if (players.get(i).getPlayerId().equals(playerId)) {
                players.get(i).setSelected(true);
            } else {
                players.get(i).setSelected(false);
            }
        }
        adapter.selectPlayer(playerId);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isViewStatsResponseAvail", isStatsAvailable);
        if (isStatsAvailable) {
            outState.putParcelableArrayList("players", players);
            // The message is saved only for an empty result, since that is the only case that
            // reads it back.
            if (players.size() == 0) {
                outState.putString("message", messageText.getText().toString());
            }
        }
        if (isTablet) {
            outState.putBoolean("isPlayerInfoAvail", isPlayerInfoAvailable);
            outState.putBoolean("isPlayerStatsAvail", isPlayerStatsAvailable);
            outState.putString("playerId", playerId);
        }

    }

    /**
     * Pops a shown player detail fragment
     * 
     * @return true when there was none to pop
     */
    public boolean onBackPressed() {
        // The info fragment is checked before the stats fragment; only one is handled per back
        // press.
        if (playerInfoFragment != null && getChildFragmentManager().getFragments() != null && getChildFragmentManager().getFragments().contains(playerInfoFragment)
                && getChildFragmentManager().findFragmentByTag("frag_PlayerInfo").isVisible()) {
            getChildFragmentManager().popBackStack();
        } else {
            if (playerStatsFragment == null || getChildFragmentManager().getFragments() == null || !getChildFragmentManager().getFragments().contains(playerStatsFragment)
                    || !getChildFragmentManager().findFragmentByTag("frag_PlayerStats").isVisible()) {
                return true;
            }
            getChildFragmentManager().popBackStack();
        }

        // Both frames are hidden because on phones either one may have been shown.
        playerInfoFrame.setVisibility(View.GONE);
        playerStatsFrame.setVisibility(View.GONE);
        ((FC_HomeActivity) context).setHeaderTitle("View Stats", 0);
        return false;
    }

    @Override
    public void onResult(MatchSummary result, String requestTournamentId, Boolean isCalledAgain) {
        SharePrefs prefs = new SharePrefs(context);

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        // Errors are handled directly on a repeated call or when log display is off; otherwise the
        // user is first offered to send logs.
        if (isCalledAgain || !prefs.getDisplayLogs()) {
            Logger.logError("FC_ViewStatsFragment", "error title :" + result.name);
            Logger.logError("FC_ViewStatsFragment", "error message :" + result.description);
            Logger.logError("FC_ViewStatsFragment", "requestId : " + String.valueOf(result.minValue));

            if (result.name.equals(getResources().getString(R.string.connection_timeout_error_title))
                    || result.name.equals(getResources().getString(R.string.socket_timeout_error_title))) {
                // The request id comes from minValue and is passed to the retry dialog.
                int requestId = result.minValue;
                showRetryDialog(result.name, result.description, getResources().getString(R.string.retry), getResources().getString(R.string.cancel), requestId);
            } else if (result.name.equals(getResources().getString(R.string.statistics_not_found)) && result.maxValue == 202) {
                isStatsAvailable = true;
                showMessage(result);
            } else {

                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                Toast toast = Toast.makeText(context, result.description, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        } else {
            showSendLogsDialog(getResources().getString(R.string.send_logs_title), getResources().getString(R.string.send_logs_message), getResources().getString(R.string.send_logs_yes),
                    getResources().getString(R.string.send_logs_no), requestTournamentId, result);
        }
    }

    private void showSendLogsDialog(String title, String message, final String label, String neutralLabel, final String tournamentId,
            final MatchSummary result) {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);

        alert.setTitle(title);

        alert.setMessage(message).setPositiveButton(label, new SendLogsDialogListener3(this,label, result, tournamentId))
                .setNeutralButton(neutralLabel, new NeutralCancelListener2(this));

        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }

    private void showRetryDialog(String title, String message, String retryLabel, String cancelLabel, int requestId) {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);

        alert.setTitle(title);
        alert.setMessage(message).setPositiveButton(retryLabel, new RetryClickListener8(this,retryLabel,requestId))
                .setNegativeButton(cancelLabel, new NegativeCancelListener2(this));

        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }
}
