/*
 * Lists the finished matches of one tournament and shows the full scorecard of a chosen match. The
 * scorecard sits beside the list when the portrait_only resource is false; otherwise it appears in
 * a ScorecardFragment that slides over the list. requestMatchResults and requestScorecard show the
 * spinner and start ApiClient calls, and the data is handled when onMatchResults, onMatchDetails
 * or onResult is called, each of which dismisses the spinner and updates the views. The loaded
 * flags, each match model's selected flag and selectedMatchId are shared by these paths, and
 * onSaveInstanceState writes them so onViewCreated can restore the screen without new requests.
 */
package com.calvoro.fantasycricket.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.activities.FC_HomeActivity;
import com.calvoro.fantasycricket.classes.ChatComparator;
import com.calvoro.fantasycricket.classes.Logger;
import com.calvoro.fantasycricket.classes.SharePrefs;
import com.calvoro.fantasycricket.classes.SpinnerDialog;
import com.calvoro.fantasycricket.parser.MatchDetails;
import com.calvoro.fantasycricket.fantasycricket_api.ApiClient;
import com.calvoro.fantasycricket.model.FC_FullScorecardModel;
import com.calvoro.fantasycricket.model.FC_MatchResultModel;
import com.calvoro.fantasycricket.response_classes.MatchSummary;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

/**
 * {@link Fragment} subclass to display match results.
 * In the dual-pane layout this fragment shows the scorecard of the selected match beside the list.
 * Otherwise this fragment listens for match click to open fragment {@link ScorecardFragment}.
 */
public class MatchResultFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * Match list whose clicks go to onItemClick; its adapter is built in onViewCreated after any
     * saved list has been restored.
     */
    ListView matchListView;
    private ListView fullScorecardListView;
    /**
     * These views, like fullScorecardListView and fullScorecardLayout, are looked up only in the
     * dual-pane layout and stay null in single-pane mode, so every use of them sits behind a
     * dualPane check.
     */
    private TextView summaryView, resultView, scorecardErrorView, messageView;
    /**
     * Wraps the matchResults list; onItemClick also asks it for the currently selected id so a
     * click on the already selected match does nothing in dual-pane mode.
     */
    com.calvoro.fantasycricket.adapters.MatchResultAdapter matchResultAdapter;
    private com.calvoro.fantasycricket.adapters.FullScorecardAdapter fullScorecardAdapter;
    /**
     * Read from the arguments in onCreate; onMatchResults and onMatchDetails drop any response
     * whose tournament id differs from this one.
     */
    String tournamentId;
    /**
     * Created in onCreate and shared by both requests: each request shows it only if it is not
     * already showing, and each response dismisses it only if it is showing.
     */
    SpinnerDialog loadingDialog;
    /**
     * Found only in single-pane mode; it hosts the scorecard fragment and is slid in and out
     * against matchListView.
     */
    FrameLayout fragmentContainer;
    private LinearLayout fullScorecardLayout;
    /**
     * Set in onAttach so it is available in onCreate, before any view exists, for building the
     * spinner dialog.
     */
    private Context context;
    /**
     * True once the match list, or a pending-results message instead of it, has been handled;
     * onMatchDetails ignores details while it is false, and it decides whether the list is saved
     * and restored.
     */
    private boolean matchResultLoaded = false;
    /**
     * Computed once in onCreate as the negation of the portrait_only boolean resource; it selects
     * which views onCreateView looks up.
     */
    private boolean dualPane = false;
    /**
     * In single-pane mode it is looked up by the tag "frag_FullScorecard" when the view is created
     * and replaced in onMatchDetails when no attached instance exists.
     */
    ScorecardFragment fullScorecardFragment;
    /**
     * Set false when a scorecard request starts and true when details or an unavailable-result
     * status arrive; in dual-pane mode it decides what onSaveInstanceState stores.
     */
    private boolean scorecardLoaded = false;
    /**
     * Starts empty, so no details response can match it until onMatchResults, selectMatch or a
     * restore sets it.
     */
    private String selectedMatchId = "";
    /**
     * Reassigned only during restore in onViewCreated, before the adapter is built; after that it
     * is cleared and refilled in place so the adapter keeps the same list.
     */
    private ArrayList<FC_MatchResultModel> matchResults = new ArrayList<>();
    /**
     * Same rule as matchResults: reassigned only on restore before the scorecard adapter exists,
     * then cleared and refilled in place by onMatchDetails.
     */
    private ArrayList<FC_FullScorecardModel> scorecardItems = new ArrayList<>();
    /**
     * When true, onBackPressed skips starting the slide animations but still reports the back
     * press as handled.
     */
    boolean animating=false;

    /**
     * Puts the id in the arguments bundle under "tournamentId", the key onCreate reads back;
     * arguments are kept by the framework when the fragment is recreated.
     */
    public static MatchResultFragment newInstance(String tournamentId) {
        MatchResultFragment fragment = new MatchResultFragment();
        Bundle args = new Bundle();
        args.putString("tournamentId", tournamentId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Android recreates fragments through this no-argument constructor, so the id must travel in
     * the arguments set by newInstance rather than as a constructor parameter.
     */
    public MatchResultFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Caches the host activity as the context used for dialogs, toasts, adapters and
        // animations.
        context = getActivity();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A false portrait_only resource means the layout has room for the scorecard beside the
        // list.
        dualPane = !getResources().getBoolean(R.bool.portrait_only);
        if (getArguments() != null) {
            // Without arguments tournamentId stays null.
            tournamentId = getArguments().getString("tournamentId");
        }
        // Built here rather than in onCreateView so one dialog serves the fragment across view
        // recreation.
        loadingDialog = new SpinnerDialog(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_matchresult, container, false);
        // Shows a server message, such as the pending-results text, in place of the list content.
        messageView = (TextView) view.findViewById(R.id.txt_fixture_msg);
        matchListView = (ListView) view.findViewById(R.id.listview_matchresult);
        matchListView.setOnItemClickListener(this);
        // Only the dual-pane layout carries the inline scorecard views.
        if (dualPane) {
            fullScorecardListView = (ListView) view.findViewById(R.id.listview_fullscorecard);
            resultView = (TextView) view.findViewById(R.id.txt_matchresult);
            summaryView = (TextView) view.findViewById(R.id.txt_matchsummary);
            fullScorecardLayout = (LinearLayout) view.findViewById(R.id.linear_fullscorecard);
            scorecardErrorView = (TextView) view.findViewById(R.id.txt_scorecarderror);
        } else {
            // Single-pane layout: scorecards are shown in a child fragment inside this container.
            fragmentContainer = (FrameLayout) view.findViewById(R.id.frame_matchresult);

        }
        ((FC_HomeActivity) getActivity()).setHeaderTitle("Results", 0);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Restores from the bundle written by onSaveInstanceState when possible and falls back to
        // a fresh list request otherwise.
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            // Read first because the list and message keys are only trusted when this was true at
            // save time.
            matchResultLoaded = savedInstanceState.getBoolean("matchResultResponse");
            if (matchResultLoaded){
                // Assigned before the adapter is created at the end of this method, so the adapter
                // wraps the restored list.
                matchResults=savedInstanceState.getParcelableArrayList("matchResultList");
                // onSaveInstanceState always writes this key, with an empty string when no message
                // was visible, so an empty value means the normal list and scorecard path.
                if (savedInstanceState.getString("matchresponseMsg").equals("")) {
                    if (dualPane) {
                        // The scorecard state keys exist only when the saved instance was in
                        // dual-pane mode.
                        scorecardLoaded = savedInstanceState.getBoolean("scorecardResponse");
                        if (scorecardLoaded) {
                            resultView.setText(savedInstanceState.getString("result"));
                            summaryView.setText(savedInstanceState.getString("summary"));
                            resultView.setVisibility(View.VISIBLE);
                            summaryView.setVisibility(View.VISIBLE);
                            fullScorecardLayout.setVisibility(View.VISIBLE);
                            // At save time only one of the error text or the scorecard rows is
                            // written, so a null error message means the rows are present.
                            if (savedInstanceState.getString("scorecardErrorMsg") == null) {
                                fullScorecardListView.setVisibility(View.VISIBLE);
                                scorecardItems = savedInstanceState.getParcelableArrayList("listview_FullScorecard");
                            } else if (savedInstanceState.getString("scorecardErrorMsg") != null) {
                                fullScorecardListView.setVisibility(View.GONE);
                                scorecardErrorView.setVisibility(View.VISIBLE);
                                scorecardErrorView.setText(savedInstanceState.getString("scorecardErrorMsg"));
                            }
                        } else {
                            // The scorecard had not arrived before the save, so the parcelled
                            // selected flag identifies the match to request again; with no
                            // selected item the id is an empty string.
                            selectedMatchId = getSelectedMatchId();
                            requestScorecard(tournamentId, selectedMatchId);
                        }
                    }
                } else {
                    // A pending-results message was showing instead of the list, so it is restored
                    // as shown and no request is made.
                    matchResultLoaded=true;
                    if (dualPane){
                        fullScorecardLayout.setVisibility(View.GONE);
                    }
                    messageView.setVisibility(View.VISIBLE);
                    messageView.setText(savedInstanceState.getString("matchresponseMsg"));
                }
                }else {
                // The list had not loaded before the save, so it is requested again.
                requestMatchResults(tournamentId);
            }
        } else {
            requestMatchResults(tournamentId);
        }

        // If a scorecard fragment is still registered under its tag after recreation, the list
        // stays hidden and its container stays shown.
        if (!dualPane){
            fullScorecardFragment=(ScorecardFragment)getFragmentManager().findFragmentByTag("frag_FullScorecard");
            if (fullScorecardFragment!=null) {
                matchListView.setVisibility(View.GONE);
                fragmentContainer.setVisibility(View.VISIBLE);
            }
        }
        // Built after the restore so it wraps whichever list instance is current; later updates
        // fill that same instance.
        matchResultAdapter = new com.calvoro.fantasycricket.adapters.MatchResultAdapter(context, R.layout.fragment_fixture, matchResults);
        matchListView.setAdapter(matchResultAdapter);
        if (dualPane) {
            fullScorecardAdapter = new com.calvoro.fantasycricket.adapters.FullScorecardAdapter(context,
                    R.layout.adapter_fullscorecard, scorecardItems);
            fullScorecardListView.setAdapter(fullScorecardAdapter);
        }
    }

    /**
     * Clearing matchResultLoaded makes onMatchDetails ignore scorecard data until the new list
     * arrives.
     */
    void requestMatchResults(String tournamentId) {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        matchResultLoaded = false;
        ApiClient apiClient = new ApiClient();
        apiClient.fetchMatchResults(tournamentId);
    }

    /**
     * Only one spinner is used, so a list request still in flight keeps its dialog and no second
     * one is shown.
     */
    void requestScorecard(String tournamentId, String matchId) {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        scorecardLoaded = false;
        ApiClient apiClient = new ApiClient();
        apiClient.getFullScorecard(tournamentId, matchId);
    }

    /**
     * Appends a device description to the log: the os.version system property, the SDK level and
     * the device model, so on API level 19 the middle part reads " API Level : 19".
     */
    void sendErrorReport(String message, String title, String tag, int requestId) {
        String errorData = " OS Version : " + System.getProperty("os.version") + " API Level : "
                + String.valueOf(android.os.Build.VERSION.SDK_INT) + " Model : " + android.os.Build.MODEL;
        ApiClient apiClient = new ApiClient();
        apiClient.sendErrorLog(message, title, tag, requestId, errorData);
    }

    /**
     * Handles status and error summaries: a log-sending prompt, a retry prompt for timeouts, a
     * pending message, a scorecard-unavailable message, or a toast for anything else.
     */
    public void onResult(final MatchSummary summary, String requestCode, Boolean isError) {
        SharePrefs sharePrefs = new SharePrefs(context);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // When isError is false and the stored display-logs preference is on, the user is asked
        // about sending logs and none of the branches below run.
        if (!isError && sharePrefs.getDisplayLogs()) {
            String title = getResources().getString(R.string.send_logs_title);
            String message = getResources().getString(R.string.send_logs_message);
            String positiveLabel = getResources().getString(R.string.send_logs_yes);
            String negativeLabel = getResources().getString(R.string.send_logs_no);
            showSendLogsDialog(title, message, positiveLabel, negativeLabel, requestCode, summary);
        } else {
            // Logs name as the title, description as the message and minValue as the request id,
            // the same fields the retry prompt uses.
            Logger.logError("FC_MatchResultFragment", "error title :" + summary.name);
            Logger.logError("FC_MatchResultFragment", "error message :" + summary.description);
            Logger.logError("FC_MatchResultFragment", "requestId : " + String.valueOf(summary.minValue));

            // A name equal to either timeout title offers a retry; minValue is passed through as
            // the request id for the retry listener.
            if (
                    summary.name.equals(getResources().getString(R.string.connection_timeout_error_title)) ||
                            summary.name.equals(getResources().getString(R.string.socket_timeout_error_title))) {

                int requestId = summary.minValue;
                String title = summary.name;
                final String message = summary.description;
                String positiveLabel = getResources().getString(R.string.retry);
                String negativeLabel = getResources().getString(R.string.cancel);
                showRetryPrompt(title, message, positiveLabel, negativeLabel, requestId);
            } else if (summary.name.equals(getResources().getString(R.string.result_pending))
                    && summary.maxValue == 202) {
                // A pending result with code 202 replaces the list with a message; the flag is set
                // so onSaveInstanceState keeps the message and onViewCreated restores it without a
                // new request.
                matchResultLoaded = true;
                if (dualPane) {
                    fullScorecardLayout.setVisibility(View.GONE);
                }
                messageView.setText(summary.description);
                messageView.setVisibility(View.VISIBLE);

            } else if (summary.name.equals(getResources().getString(R.string.result_unavailable))
                    && summary.maxValue == 202) {
                // An unavailable scorecard with code 202 counts as loaded, so in dual-pane mode
                // the error text shown below is what onSaveInstanceState saves.
                scorecardLoaded = true;
                if (dualPane) {
                    showScorecardError(summary);
                }else{
                    Toast toast = Toast.makeText(context, summary.description, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            } else {
                // Any other summary is shown as a centred long toast with no state change.
                Toast toast = Toast.makeText(context, summary.description, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }

    /**
     * The positive button's listener receives the label, the summary and the request code; the
     * neutral button, not a negative one, carries the close action.
     */
    private void showSendLogsDialog(String title, String message, String positiveLabel, String negativeLabel,
                                    String requestCode, final MatchSummary summary) {

        // Create a new AlertDialog Builder
        AlertDialog.Builder newDialog = new AlertDialog.Builder(context);

        // Set dialog title
        newDialog.setTitle(title);
        // Set dialog message
        newDialog.setMessage(message)

                .setPositiveButton(positiveLabel, new SendLogsConfirmListener(MatchResultFragment.this, positiveLabel,
                                summary, requestCode
                        )
                )

                .setNeutralButton(negativeLabel, new CloseDialogListener(MatchResultFragment.this)
                );

        // Create Dialog box
        AlertDialog alert = newDialog.create();
        alert.show();
    }

    /**
     * The positive listener gets the request id that came from summary.minValue so it can repeat
     * that request; the negative listener gets only this fragment.
     */
    private void showRetryPrompt(String title, String message, String confirmLabel, String cancelLabel, int requestId) {

        // Create a new AlertDialog Builder
        AlertDialog.Builder newDialog = new AlertDialog.Builder(context);

        // Set dialog title
        newDialog.setTitle(title);

        // Set dialog message
        newDialog.setMessage(message)

                .setPositiveButton(confirmLabel, new RetryDialogListener3(MatchResultFragment.this, confirmLabel, requestId)
                )

                .setNegativeButton(cancelLabel, new CancelButtonListener(MatchResultFragment.this)
                );

        // Create Dialog box
        AlertDialog alert = newDialog.create();
        alert.show();
    }

    /**
     * Replaces the list contents for the current tournament, reformats dates, sorts, and in
     * dual-pane mode starts the first scorecard request.
     */
    public void onMatchResults(ArrayList<FC_MatchResultModel> results, String tournamentId) {
        if (tournamentId.equals(this.tournamentId)) {
            // Cleared and refilled in place so the adapter and saved state keep referring to this
            // one list.
            matchResults.clear();
            matchResults.addAll(results);
            // Each dateTime is rewritten year first, so "05-03-2016 14:07" becomes "2016-03-05
            // 14:07" before sorting.
            for (int i = 0; i < matchResults.size(); i++) {
                matchResults.get(i).setDateTime(formatDate(matchResults.get(i).getDateTime()));
            }
            // Sorted in place with matchResultComparator; the resulting first item is the one
            // preselected in dual-pane mode.
            Collections.sort(matchResults, ChatComparator.matchResultComparator);
            // In dual-pane mode the first match is marked and its scorecard requested, which keeps
            // the spinner up until details arrive; an empty list or single-pane mode dismisses it
            // instead.
            if (matchResults.size() > 0 && dualPane) {
                matchResults.get(0).setSelected(true);
                selectedMatchId = matchResults.get(0).getMatchId();
                requestScorecard(this.tournamentId, matchResults.get(0).getMatchId());
            } else {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
            // Hands the refilled list to the adapter to redraw.
            matchResultAdapter.setResults(matchResults);
            matchResultLoaded = true;
        }
    }

    /**
     * Accepts details only for this tournament, only after the match list has loaded, and only
     * when getMatchId equals selectedMatchId, so a response for a match that is no longer
     * selected is dropped and cannot overwrite the current scorecard.
     */
    public void onMatchDetails(MatchDetails matchDetails, String tournamentId) {
        if (tournamentId.equals(this.tournamentId) && matchResultLoaded &&
                matchDetails.getMatchId().equals(selectedMatchId)) {

            // Dismissed only after the id checks pass, so a dropped response leaves the spinner
            // running for the current request.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // In dual-pane mode resultView receives the details' summary and summaryView the
            // result text of the selected list item, and any earlier error view is hidden.
            if (dualPane){
                fullScorecardLayout.setVisibility(View.VISIBLE);
                resultView.setText(matchDetails.getSummary());
                summaryView.setText(getSelectedResult());
                scorecardErrorView.setVisibility(View.GONE);
                fullScorecardListView.setVisibility(View.VISIBLE);
            }
            // Cleared in place because this same list is handed to the scorecard adapter or the
            // scorecard fragment below.
            scorecardItems.clear();
            // getInningCount decides how many innings blocks are built, up to four; any count
            // above four renders only four. With a count of 2 the list is: header, batting header,
            // batsmen, total, bowling header, bowlers, then a separator and the same sequence for
            // innings 2. A count of 0 leaves the list empty.
            if (matchDetails.getInningCount()>0){
                // Row types used across every innings block: 1 innings header, 2 batting header, 3
                // batsman, 4 innings total, 5 bowling header, 6 bowler, 7 separator.
                FC_FullScorecardModel header = new FC_FullScorecardModel();
                header.setType(1);
                // The first innings header takes getResult, while the later headers use the
                // matching getInningNScore value.
                header.setScore(matchDetails.getResult());
                header.setInnings(1);
                scorecardItems.add(header);
                FC_FullScorecardModel battingHeader = new FC_FullScorecardModel();
                battingHeader.setType(2);
                scorecardItems.add(battingHeader);
                // Sorts the parsed batsmen list in place, so the order inside matchDetails changes
                // too, not just the rows built here.
                Collections.sort(matchDetails.getInning1Batting().getBatsmenScore(), ChatComparator.batsmenComparator);
                for (int i=0;i<matchDetails.getInning1Batting().getBatsmenScore().size();i++){
                    FC_FullScorecardModel itm =new FC_FullScorecardModel();
                    itm.setType(3);
                    itm.setPlayerName(matchDetails.getInning1Batting().getBatsmenScore().get(i).getPlayerName());
                    // A dismissal of "-" is shown as "not out"; any other text, such as a caught
                    // description, is copied unchanged.
                    if(!matchDetails.getInning1Batting().getBatsmenScore().get(i).getDismissed().equals("-")){
                        itm.setDismissed(matchDetails.getInning1Batting().getBatsmenScore().get(i).getDismissed());
                    }else{
                        itm.setDismissed("not out");
                    }
                    itm.setRuns(matchDetails.getInning1Batting().getBatsmenScore().get(i).getRuns());
                    itm.setBalls(matchDetails.getInning1Batting().getBatsmenScore().get(i).getBalls());
                    itm.setFours(matchDetails.getInning1Batting().getBatsmenScore().get(i).getFours());
                    itm.setSixes(matchDetails.getInning1Batting().getBatsmenScore().get(i).getSixes());
                    // An empty strike rate becomes "0" so the row never shows a blank figure.
                    if (!matchDetails.getInning1Batting().getBatsmenScore().get(i).getStrikeRate().equals("")) {
                        itm.setStrikeRate(matchDetails.getInning1Batting().getBatsmenScore().get(i).getStrikeRate());
                    } else {
                        itm.setStrikeRate("0");
                    }
                    itm.setFantasyPoints(matchDetails.getInning1Batting().getBatsmenScore().get(i).getFantasyPoints());
                    scorecardItems.add(itm);
                }

                // One total row per innings carries wickets, overvs, runs, extras and run rate
                // from the batting side of that innings.
                FC_FullScorecardModel score =new FC_FullScorecardModel();
                score.setType(4);
                score.setTotalWickets(matchDetails.getInning1Batting().getTotalWickets());
                score.setTotalOvers(matchDetails.getInning1Batting().getTotalOvers());
                score.setTotalRuns(matchDetails.getInning1Batting().getTotalRuns());
                score.setExtra(matchDetails.getInning1Batting().getExtra());
                score.setRunRate(matchDetails.getInning1Batting().getRunRate());
                scorecardItems.add(score);
                FC_FullScorecardModel bowlingHeader = new FC_FullScorecardModel();
                bowlingHeader.setType(5);
                scorecardItems.add(bowlingHeader);

                // Bowlers are sorted in place with bowlersComparator before their rows are built.
                Collections.sort(matchDetails.getInning1Bowling(), ChatComparator.bowlersComparator);
                for (int i=0;i<matchDetails.getInning1Bowling().size();i++){
                    FC_FullScorecardModel itm =new FC_FullScorecardModel();
                    itm.setType(6);
                    itm.setPlayerName(matchDetails.getInning1Bowling().get(i).getPlayerName());
                    itm.setOvers(matchDetails.getInning1Bowling().get(i).getOvers());
                    itm.setMaidens(matchDetails.getInning1Bowling().get(i).getMaidens());
                    itm.setRunsConceded(matchDetails.getInning1Bowling().get(i).getRunsConceded());
                    itm.setWickets(matchDetails.getInning1Bowling().get(i).getWickets());
                    // An empty economy rate is shown as "0", the same rule used for strike rates.
                    if (!matchDetails.getInning1Bowling().get(i).getEconomyRate().equals("")) {
                        itm.setEconomyRate(matchDetails.getInning1Bowling().get(i).getEconomyRate());
                    } else {
                        itm.setEconomyRate("0");
                    }
                    itm.setFantasyPoints(matchDetails.getInning1Bowling().get(i).getFantasyPoints());
                    scorecardItems.add(itm);
                }
            }

            // Every innings after the first opens with a separator row, so innings 1 never has one
            // above it.
            if (matchDetails.getInningCount()>1){
                FC_FullScorecardModel subHeader = new FC_FullScorecardModel();
                subHeader.setType(7);
                scorecardItems.add(subHeader);
                FC_FullScorecardModel header = new FC_FullScorecardModel();
                header.setType(1);
                // The second innings header uses getInning2Score with innings number 2.
                header.setScore(matchDetails.getInning2Score());
                header.setInnings(2);
                scorecardItems.add(header);
                FC_FullScorecardModel battingHeader = new FC_FullScorecardModel();
                battingHeader.setType(2);
                scorecardItems.add(battingHeader);
                // Same sorting, "not out" and empty-rate rules as the first innings, applied to
                // the second innings lists.
                Collections.sort(matchDetails.getInning2Batting().getBatsmenScore(), ChatComparator.batsmenComparator);
                for (int i=0;i<matchDetails.getInning2Batting().getBatsmenScore().size();i++){
                    FC_FullScorecardModel itm =new FC_FullScorecardModel();
                    itm.setType(3);
                    itm.setPlayerName(matchDetails.getInning2Batting().getBatsmenScore().get(i).getPlayerName());
                    if(!matchDetails.getInning2Batting().getBatsmenScore().get(i).getDismissed().equals("-")){
                        itm.setDismissed(matchDetails.getInning2Batting().getBatsmenScore().get(i).getDismissed());
                    }else{
                        itm.setDismissed("not out");
                    }
                    itm.setRuns(matchDetails.getInning2Batting().getBatsmenScore().get(i).getRuns());
                    itm.setBalls(matchDetails.getInning2Batting().getBatsmenScore().get(i).getBalls());
                    itm.setFours(matchDetails.getInning2Batting().getBatsmenScore().get(i).getFours());
                    itm.setSixes(matchDetails.getInning2Batting().getBatsmenScore().get(i).getSixes());
                    if (!matchDetails.getInning2Batting().getBatsmenScore().get(i).getStrikeRate().equals("")) {
                        itm.setStrikeRate(matchDetails.getInning2Batting().getBatsmenScore().get(i).getStrikeRate());
                    } else {
                        itm.setStrikeRate("0");
                    }
                    itm.setFantasyPoints(matchDetails.getInning2Batting().getBatsmenScore().get(i).getFantasyPoints());
                    scorecardItems.add(itm);
                }

                FC_FullScorecardModel score =new FC_FullScorecardModel();
                score.setType(4);
                score.setTotalWickets(matchDetails.getInning2Batting().getTotalWickets());
                score.setTotalOvers(matchDetails.getInning2Batting().getTotalOvers());
                score.setTotalRuns(matchDetails.getInning2Batting().getTotalRuns());
                score.setExtra(matchDetails.getInning2Batting().getExtra());
                score.setRunRate(matchDetails.getInning2Batting().getRunRate());
                scorecardItems.add(score);
                FC_FullScorecardModel bowlingHeader = new FC_FullScorecardModel();
                bowlingHeader.setType(5);
                scorecardItems.add(bowlingHeader);

                Collections.sort(matchDetails.getInning2Bowling(),ChatComparator.bowlersComparator);
                for (int i=0;i<matchDetails.getInning2Bowling().size();i++){
                    FC_FullScorecardModel itm =new FC_FullScorecardModel();
                    itm.setType(6);
                    itm.setPlayerName(matchDetails.getInning2Bowling().get(i).getPlayerName());
                    itm.setOvers(matchDetails.getInning2Bowling().get(i).getOvers());
                    itm.setMaidens(matchDetails.getInning2Bowling().get(i).getMaidens());
                    itm.setRunsConceded(matchDetails.getInning2Bowling().get(i).getRunsConceded());
                    itm.setWickets(matchDetails.getInning2Bowling().get(i).getWickets());
                    if (!matchDetails.getInning2Bowling().get(i).getEconomyRate().equals("")) {
                        itm.setEconomyRate(matchDetails.getInning2Bowling().get(i).getEconomyRate());
                    } else {
                        itm.setEconomyRate("0");
                    }
                    itm.setFantasyPoints(matchDetails.getInning2Bowling().get(i).getFantasyPoints());
                    scorecardItems.add(itm);
                }
            }

            // A third innings block is built only when getInningCount is at least 3, again
            // preceded by a separator.
            if (matchDetails.getInningCount()>2){
                FC_FullScorecardModel subHeader = new FC_FullScorecardModel();
                subHeader.setType(7);
                scorecardItems.add(subHeader);
                FC_FullScorecardModel header = new FC_FullScorecardModel();
                header.setType(1);
                header.setScore(matchDetails.getInning3Score());
                header.setInnings(3);
                scorecardItems.add(header);
                FC_FullScorecardModel battingHeader = new FC_FullScorecardModel();
                battingHeader.setType(2);
                scorecardItems.add(battingHeader);
                // Third innings batsmen are sorted in place before their rows are built.
                Collections.sort(matchDetails.getInning3Batting().getBatsmenScore(), ChatComparator.batsmenComparator);
                for (int i=0;i<matchDetails.getInning3Batting().getBatsmenScore().size();i++){
                    FC_FullScorecardModel itm =new FC_FullScorecardModel();
                    itm.setType(3);
                    itm.setPlayerName(matchDetails.getInning3Batting().getBatsmenScore().get(i).getPlayerName());
                    if(!matchDetails.getInning3Batting().getBatsmenScore().get(i).getDismissed().equals("-")){
                        itm.setDismissed(matchDetails.getInning3Batting().getBatsmenScore().get(i).getDismissed());
                    }else{
                        itm.setDismissed("not out");
                    }
                    itm.setRuns(matchDetails.getInning3Batting().getBatsmenScore().get(i).getRuns());
                    itm.setBalls(matchDetails.getInning3Batting().getBatsmenScore().get(i).getBalls());
                    itm.setFours(matchDetails.getInning3Batting().getBatsmenScore().get(i).getFours());
                    itm.setSixes(matchDetails.getInning3Batting().getBatsmenScore().get(i).getSixes());
                    if (!matchDetails.getInning3Batting().getBatsmenScore().get(i).getStrikeRate().equals("")) {
                        itm.setStrikeRate(matchDetails.getInning3Batting().getBatsmenScore().get(i).getStrikeRate());
                    } else {
                        itm.setStrikeRate("0");
                    }
                    itm.setFantasyPoints(matchDetails.getInning3Batting().getBatsmenScore().get(i).getFantasyPoints());
                    scorecardItems.add(itm);
                }

                FC_FullScorecardModel score =new FC_FullScorecardModel();
                score.setType(4);
                score.setTotalWickets(matchDetails.getInning3Batting().getTotalWickets());
                score.setTotalOvers(matchDetails.getInning3Batting().getTotalOvers());
                score.setTotalRuns(matchDetails.getInning3Batting().getTotalRuns());
                score.setExtra(matchDetails.getInning3Batting().getExtra());
                score.setRunRate(matchDetails.getInning3Batting().getRunRate());
                scorecardItems.add(score);
                FC_FullScorecardModel bowlingHeader = new FC_FullScorecardModel();
                bowlingHeader.setType(5);
                scorecardItems.add(bowlingHeader);
                Collections.sort(matchDetails.getInning3Bowling(),ChatComparator.bowlersComparator);
                for (int i=0;i<matchDetails.getInning3Bowling().size();i++){
                    FC_FullScorecardModel itm =new FC_FullScorecardModel();
                    itm.setType(6);
                    itm.setPlayerName(matchDetails.getInning3Bowling().get(i).getPlayerName());
                    itm.setOvers(matchDetails.getInning3Bowling().get(i).getOvers());
                    itm.setMaidens(matchDetails.getInning3Bowling().get(i).getMaidens());
                    itm.setRunsConceded(matchDetails.getInning3Bowling().get(i).getRunsConceded());
                    itm.setWickets(matchDetails.getInning3Bowling().get(i).getWickets());
                    // An empty economy rate again becomes "0".
                    if (!matchDetails.getInning3Bowling().get(i).getEconomyRate().equals("")) {
                        itm.setEconomyRate(matchDetails.getInning3Bowling().get(i).getEconomyRate());
                    } else {
                        itm.setEconomyRate("0");
                    }
                    itm.setFantasyPoints(matchDetails.getInning3Bowling().get(i).getFantasyPoints());
                    scorecardItems.add(itm);
                }
            }

            // The fourth block is the last one; a count of 5 or more still produces only these
            // four blocks.
            if (matchDetails.getInningCount()>3){
                FC_FullScorecardModel subHeader = new FC_FullScorecardModel();
                subHeader.setType(7);
                scorecardItems.add(subHeader);
                FC_FullScorecardModel header = new FC_FullScorecardModel();
                header.setType(1);
                header.setScore(matchDetails.getInning4Score());
                header.setInnings(4);
                scorecardItems.add(header);
                FC_FullScorecardModel battingHeader = new FC_FullScorecardModel();
                battingHeader.setType(2);
                scorecardItems.add(battingHeader);
                // Fourth innings batsmen are sorted in place like the other innings.
                Collections.sort(matchDetails.getInning4Batting().getBatsmenScore(),ChatComparator.batsmenComparator);
                for (int i=0;i<matchDetails.getInning4Batting().getBatsmenScore().size();i++){
                    FC_FullScorecardModel itm =new FC_FullScorecardModel();
                    itm.setType(3);
                    itm.setPlayerName(matchDetails.getInning4Batting().getBatsmenScore().get(i).getPlayerName());
                    if(!matchDetails.getInning4Batting().getBatsmenScore().get(i).getDismissed().equals("-")){
                        itm.setDismissed(matchDetails.getInning4Batting().getBatsmenScore().get(i).getDismissed());
                    }else{
                        itm.setDismissed("not out");
                    }
                    itm.setRuns(matchDetails.getInning4Batting().getBatsmenScore().get(i).getRuns());
                    itm.setBalls(matchDetails.getInning4Batting().getBatsmenScore().get(i).getBalls());
                    itm.setFours(matchDetails.getInning4Batting().getBatsmenScore().get(i).getFours());
                    itm.setSixes(matchDetails.getInning4Batting().getBatsmenScore().get(i).getSixes());
                    if (!matchDetails.getInning4Batting().getBatsmenScore().get(i).getStrikeRate().equals("")) {
                        itm.setStrikeRate(matchDetails.getInning4Batting().getBatsmenScore().get(i).getStrikeRate());
                    } else {
                        itm.setStrikeRate("0");
                    }
                    itm.setFantasyPoints(matchDetails.getInning4Batting().getBatsmenScore().get(i).getFantasyPoints());
                    scorecardItems.add(itm);
                }

                FC_FullScorecardModel score =new FC_FullScorecardModel();
                score.setType(4);
                score.setTotalWickets(matchDetails.getInning4Batting().getTotalWickets());
                score.setTotalOvers(matchDetails.getInning4Batting().getTotalOvers());
                score.setTotalRuns(matchDetails.getInning4Batting().getTotalRuns());
                score.setExtra(matchDetails.getInning4Batting().getExtra());
                score.setRunRate(matchDetails.getInning4Batting().getRunRate());
                scorecardItems.add(score);
                FC_FullScorecardModel bowlingHeader = new FC_FullScorecardModel();
                bowlingHeader.setType(5);
                scorecardItems.add(bowlingHeader);
                Collections.sort(matchDetails.getInning4Bowling(),ChatComparator.bowlersComparator);
                for (int i=0;i<matchDetails.getInning4Bowling().size();i++){
                    FC_FullScorecardModel itm =new FC_FullScorecardModel();
                    itm.setType(6);
                    itm.setPlayerName(matchDetails.getInning4Bowling().get(i).getPlayerName());
                    itm.setOvers(matchDetails.getInning4Bowling().get(i).getOvers());
                    itm.setMaidens(matchDetails.getInning4Bowling().get(i).getMaidens());
                    itm.setRunsConceded(matchDetails.getInning4Bowling().get(i).getRunsConceded());
                    itm.setWickets(matchDetails.getInning4Bowling().get(i).getWickets());
                    if (!matchDetails.getInning4Bowling().get(i).getEconomyRate().equals("")) {
                        itm.setEconomyRate(matchDetails.getInning4Bowling().get(i).getEconomyRate());
                    } else {
                        itm.setEconomyRate("0");
                    }
                    itm.setFantasyPoints(matchDetails.getInning4Bowling().get(i).getFantasyPoints());
                    scorecardItems.add(itm);
                }

            }
            // Set even when getInningCount is 0, so an empty scorecard still counts as loaded for
            // saving.
            scorecardLoaded=true;
            // Dual-pane mode redraws the inline list and scrolls to its first row, so a newly
            // chosen match starts at its header.
            if (dualPane) {
                fullScorecardAdapter.replaceItems(scorecardItems);
                fullScorecardListView.setSelection(0);
            } else {

                // In single-pane mode, an existing attached scorecard fragment is updated in place
                // and only the slide runs.
                if (fullScorecardFragment!=null && getFragmentManager().getFragments().contains(fullScorecardFragment)) {
                    //update the scorecard in the open fragment
                    fullScorecardFragment.updateScorecard(scorecardItems,matchDetails.getMatchId(),matchDetails.getSummary(),getSelectedSlug());

                    // The false flag is passed to ScorecardAnimationListener, the same animation
                    // used with true for a new fragment.
                    animateSwitch(false);
                }else {
                    // When there is no attached scorecard fragment, the spinner is shown again,
                    // the slide starts with true, and a new fragment is built from the rows, match
                    // id, summary and slug.
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                    animateSwitch(true);
                    fullScorecardFragment = fullScorecardFragment.newInstance(scorecardItems,matchDetails.getMatchId(), matchDetails.getSummary(),getSelectedSlug());

                }
            }


        }
    }

    /**
     * Slides the container in from the left while the list slides out to the right; both
     * animations start together and their listeners receive this fragment.
     */
    private void animateSwitch(boolean animate) {
        Animation slideIn = AnimationUtils.loadAnimation(context, R.anim.slide_in_left);
        Animation slideOut = AnimationUtils.loadAnimation(context, R.anim.slide_out_right);
        slideIn.setAnimationListener(new ScorecardAnimationListener(MatchResultFragment.this,animate));
        slideOut.setAnimationListener(new HideListAnimationListener(MatchResultFragment.this));
        fragmentContainer.startAnimation(slideIn);
        matchListView.startAnimation(slideOut);
    }

    /**
     * In dual-pane mode a click on the already selected match, or on a match with a null id, does
     * nothing; in single-pane mode every click requests the scorecard, even for the same match.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (dualPane) {
            if (matchResults.get(position).getMatchId() != null) {
                if (!matchResultAdapter.getSelectedMatchId().equals(matchResults.get(position).getMatchId())) {
                    // The adapter's highlight is updated before the model flags and
                    // selectedMatchId so the list redraws with the new choice.
                    matchResultAdapter.selectMatch(matchResults.get(position).getMatchId());
                    selectMatch(matchResults.get(position).getMatchId());
                    requestScorecard(tournamentId, matchResults.get(position).getMatchId());
                }
            }
        } else {
            // Sets selectedMatchId before the request so the details for this match pass the check
            // in onMatchDetails.
            selectMatch(matchResults.get(position).getMatchId());
            requestScorecard(tournamentId, matchResults.get(position).getMatchId());
        }
    }

    /**
     * Marks every item whose id equals matchId and clears the rest; with duplicate ids all copies
     * are marked, and with no match selectedMatchId keeps its old value.
     */
    private void selectMatch(String matchId) {
        for (int i = 0; i < matchResults.size(); i++) {
            if (matchResults.get(i).getMatchId().equals(matchId)) {
                selectedMatchId = matchResults.get(i).getMatchId();
                matchResults.get(i).setSelected(true);
            } else {
                matchResults.get(i).setSelected(false);
            }
        }
    }

    /**
     * Returns the slug of the first selected item, or "MATCH RESULT" when none is selected.
     */
    private String getSelectedSlug() {
        String slug = "MATCH RESULT";
        for (int i = 0; i < matchResults.size(); i++) {
            if (matchResults.get(i).isSelected()) {
                slug = matchResults.get(i).getMatchNameSlug();
                break;
            }
        }
        return slug;
    }

    /**
     * Returns the result text of the first selected item, or an empty string when none is
     * selected.
     */
    private String getSelectedResult() {
        String result = "";
        for (int i = 0; i < matchResults.size(); i++) {
            if (matchResults.get(i).isSelected()) {
                result = matchResults.get(i).getMatchResult();
                break;
            }
        }
        return result;
    }

    /**
     * Used during restore; the empty-string default means no match was selected when the state was
     * saved.
     */
    private String getSelectedMatchId() {
        String matchId = "";
        for (int i = 0; i < matchResults.size(); i++) {
            if (matchResults.get(i).isSelected()) {
                matchId = matchResults.get(i).getMatchId();
                break;
            }
        }
        return matchId;
    }

    /**
     * Parses "dd-MM-yyyy HH:mm" and rebuilds the value as year-month-day hour:minute with each
     * part padded to two digits.
     */
    private String formatDate(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        Date d = null;
        try {
            // SimpleDateFormat is lenient by default, so single-digit parts parse too: "7-3-2016
            // 9:05" is accepted.
            d = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        // Calendar.MONTH counts from zero, so one is added: March is read as 2 and written as
        // "03".
        int month = c.get(Calendar.MONTH) + 1;
        String monthstring = String.valueOf(month);
        if (monthstring.length() == 1) {
            monthstring = "0" + monthstring;
        }
        String dayString = String.valueOf(c.get(Calendar.DATE));
        if (dayString.length() == 1) {
            dayString = "0" + dayString;
        }
        String hourstring = String.valueOf(c.get(Calendar.HOUR_OF_DAY));
        if (hourstring.length() == 1) {
            hourstring = "0" + hourstring;
        }
        String min = String.valueOf(c.get(Calendar.MINUTE));
        if (min.length() == 1) {
            min = "0" + min;
        }
        // Continuing the example, "7-3-2016 9:05" becomes "2016-03-07 09:05".
        String newDate = c.get(Calendar.YEAR) + "-" + monthstring + "-" + dayString + " " + hourstring + ":" + min;
        return newDate;
    }

    /**
     * Shows the scorecard area with the selected match's result text and the error description in
     * place of the rows; onSaveInstanceState then saves the error text because this view is
     * visible.
     */
    private void showScorecardError(MatchSummary summary) {
        fullScorecardLayout.setVisibility(View.VISIBLE);
        summaryView.setText(getSelectedResult());
        resultView.setText("");
        fullScorecardListView.setVisibility(View.GONE);
        scorecardErrorView.setVisibility(View.VISIBLE);
        scorecardErrorView.setText(summary.description);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keys written here are the ones onViewCreated reads back.
        super.onSaveInstanceState(outState);
        if (matchResultLoaded){
            // The list is saved only once loaded, and onViewCreated reads it only when the
            // matchResultResponse flag is true.
            outState.putParcelableArrayList("matchResultList",matchResults);
        }
        // This key is always written, with an empty string when no message is visible, so the
        // restore can call equals on it without a null check.
        if(messageView.getVisibility()==View.VISIBLE) {
            outState.putString("matchresponseMsg",messageView.getText().toString());
        }else{
            outState.putString("matchresponseMsg","");
        }
        //saving the state of the result response
        outState.putBoolean("matchResultResponse",matchResultLoaded);
        // Scorecard state is saved only in dual-pane mode, where the inline views exist.
        if (dualPane) {
            outState.putBoolean("scorecardResponse",scorecardLoaded);
            if (scorecardLoaded) {
                outState.putString("summary", summaryView.getText().toString());
                outState.putString("result", resultView.getText().toString());
                // Either the error text or the rows are saved, never both; the restore uses a
                // missing error text to choose the rows.
                if (scorecardErrorView.getVisibility() == View.VISIBLE) {
                    outState.putString("scorecardErrorMsg", scorecardErrorView.getText().toString());
                } else {
                    outState.putParcelableArrayList("listview_FullScorecard",scorecardItems);
                }
            }
        }
    }
    /**
     * Returns false after sliding the list back over a visible scorecard in single-pane mode, and
     * true in every other case.
     */
    public boolean onBackPressed(){
        if(!dualPane && isScorecardShowing()) {
                Animation slideIn = AnimationUtils.loadAnimation(context, R.anim.slide_in_right);
                slideIn.setAnimationListener(new ShowAnimationListener(MatchResultFragment.this));
                Animation slideOut = AnimationUtils.loadAnimation(context,R.anim.slide_out_left);
                slideOut.setAnimationListener(new HideAnimationListener2(MatchResultFragment.this));
                // While animating is true the slides are skipped, but the header title is still
                // set and false is still returned.
                if (!animating) {
                    fragmentContainer.startAnimation(slideOut);
                    matchListView.startAnimation(slideIn);
                }
            ((FC_HomeActivity)context).setHeaderTitle("Result",0);
                return false;
            }
        return true;
    }
    /**
     * Every condition must hold: the fragment is held, attached to the fragment manager, the
     * tagged fragment's isVisible() returns true, and the container is visible.
     */
    private boolean isScorecardShowing(){
       // The null checks come first so the fragment list is not read when the manager or list is
       // null; all four conditions are needed for true.
       return fullScorecardFragment!=null && getFragmentManager()!=null && getFragmentManager().getFragments() !=null &&
                getFragmentManager().getFragments().contains(fullScorecardFragment) &&
                getFragmentManager().findFragmentByTag("frag_FullScorecard").isVisible() &&
                fragmentContainer.getVisibility()==View.VISIBLE;

    }

}
