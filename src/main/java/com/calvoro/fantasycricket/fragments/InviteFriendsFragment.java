/*
 * Lets the user search other players and invite them to a league. A search goes out through
 * ApiClient with a spinner shown, and results are delivered to showSearchResults, which refills
 * the shared friends list behind the adapter; requestInvites sends the chosen users, and
 * showInviteResults marks each listed friend with a status type from the reply. Server errors
 * reach handleInviteError, which picks a send-logs dialog, a retry dialog for timeouts, or a
 * toast. League and tournament identifiers come from the arguments read in onCreate, and the view
 * listeners are separate classes built with this fragment.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.adapters.InviteFriendsAdapter;
import com.calvoro.fantasycricket.classes.AnalyticsEvents;
import com.calvoro.fantasycricket.classes.GoogleAnalyticsTracker;
import com.calvoro.fantasycricket.classes.Logger;
import com.calvoro.fantasycricket.classes.SharePrefs;
import com.calvoro.fantasycricket.classes.SpinnerDialog;
import com.calvoro.fantasycricket.fantasycricket_api.ApiClient;
import com.calvoro.fantasycricket.model.FC_FantasyFriendsModel;
import com.calvoro.fantasycricket.model.FC_InviteFriendsListModel;
import com.calvoro.fantasycricket.response_classes.MatchSummary;

import java.util.ArrayList;

public class InviteFriendsFragment extends Fragment {

    Context context;

    ListView usersList;
    EditText searchEditText;
    Button btn_invites;
    TextView txt_searchMessage;

    /**
     * Holds only the latest toast; each new message replaces the reference.
     */
    Toast toast;
    String tournamentId;
    private String leagueId;
    private String leagueName;
    private String searchText;

    InviteFriendsAdapter friendsAdapter;
    /**
     * Last query whose results were shown; it starts empty, so the first valid search always runs
     * and an identical later query is not sent again.
     */
    String lastSearch = "";
    String tournamentShortName;
    private String tournamentSlug;

    /**
     * Backing list of the adapter; it is cleared and refilled in place on each result so the list
     * given to the adapter stays the same object.
     */
    final ArrayList<FC_FantasyFriendsModel> friends = new ArrayList<>();
    final ArrayList<FC_FantasyFriendsModel> pendingFriends = new ArrayList<>();
    /**
     * The tracker is created with the fragment but initialised in onCreate, once a context exists.
     */
    final GoogleAnalyticsTracker analyticsTracker = new GoogleAnalyticsTracker();
    AnalyticsEvents session;
    /**
     * Shared spinner shown by both request methods and dismissed by all three response handlers.
     */
    private SpinnerDialog progressDialog;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // context is set in onAttach, which runs before onCreate, so the dialog, tracker and
        // analytics session are built with a non-null context.
        progressDialog = new SpinnerDialog(context);
        analyticsTracker.initialize(context);
        session = new AnalyticsEvents(context);
        session.trackInviteFantasyUserScreen();
        if (getArguments() != null) {
            tournamentId = getArguments().getString("tournamentId");
            leagueId = getArguments().getString("leagueId");
            leagueName = getArguments().getString("leagueName");
            tournamentShortName = getArguments().getString("tournamentShortName");
            tournamentSlug = getArguments().getString("tournamentSlug");
        }
        // The screen view is tracked after the arguments are read so the tournament id and short
        // name are filled in; without arguments both are null.
        analyticsTracker.trackScreenWithDimensions("Invite Fantasy Users Screen", tournamentId, null, null, tournamentShortName);
    }

    /**
     * All five identifiers travel as string arguments so they are restored with the fragment;
     * onCreate reads them by the same keys.
     */
    public static InviteFriendsFragment newInstance(String tournamentId, String leagueId, String leagueName, String tournamentShortName, String tournamentSlug) {
        InviteFriendsFragment fragment = new InviteFriendsFragment();
        Bundle args = new Bundle();
        args.putString("tournamentId", tournamentId);
        args.putString("leagueId", leagueId);
        args.putString("leagueName", leagueName);
        args.putString("tournamentShortName", tournamentShortName);
        args.putString("tournamentSlug", tournamentSlug);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invitefantasyuser, container, false);

        usersList = (ListView) view.findViewById(R.id.listview_fantasyusers);
        btn_invites = (Button) view.findViewById(R.id.btn_inviteusers);
        searchEditText = (EditText) view.findViewById(R.id.edit_searchuser);
        Button btn_clearSearch = (Button) view.findViewById(R.id.btn_cancelsearch);
        txt_searchMessage = (TextView) view.findViewById(R.id.txt_search_msg);
        ImageView img_close = (ImageView) view.findViewById(R.id.img_close);
        Button btn_search = (Button) view.findViewById(R.id.btn_Search);

        btn_search.setOnClickListener(new SearchClickListener(this));
        searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
        btn_invites.setOnClickListener(new InviteClickListener(this));
        btn_clearSearch.setOnClickListener(new ClearClickListener(this));
        img_close.setOnClickListener(new BackToHomeClickListener(this));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is built on the friends list itself, so later clears and additions in the
        // result handlers change the data the list view shows.
        friendsAdapter = new InviteFriendsAdapter(context, R.layout.fragment_invitefantasyuser, friends);
        usersList.setAdapter(friendsAdapter);
    }

    /**
     * Checks the query length: empty gives one toast, one or two characters another, and three or
     * more sends a request unless it equals lastSearch. Example: "ab" shows the minimum-length
     * toast; "abc" searches, and once its results have arrived a second "abc" does nothing.
     */
    void performSearch(String searchText) {

        this.searchText = searchText;
        if (this.searchText.length() == 0) {
            txt_searchMessage.setVisibility(View.GONE);
            toast = Toast.makeText(context, "Search field should not be blank", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (this.searchText.length() >= 3) {
            // The keyboard is hidden only when a request is actually sent.
            if (!lastSearch.equals(this.searchText)) {
                requestSearch();
                hideKeyboard(getActivity());
            }
        } else {
            txt_searchMessage.setVisibility(View.GONE);
            toast = Toast.makeText(context, "Enter minimum 3 characters to search", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Uses the searchText stored by performSearch; the spinner stays up until a result or error
     * handler dismisses it.
     */
    final void requestSearch() {

        if (progressDialog != null && !progressDialog.isShowing())
            progressDialog.show();

        ApiClient client = new ApiClient();
        client.searchUsers(leagueId, searchText);
    }

    /**
     * Joins the user ids with a pipe and no trailing separator: ids 7, 12 and 30 give "7|12|30",
     * and an empty list sends an empty string.
     */
    void requestInvites(ArrayList<FC_FantasyFriendsModel> friends) {

        if (progressDialog != null && !progressDialog.isShowing())
            progressDialog.show();

        String friendsId = "";

        for (int i = 0; i < friends.size(); i++) {
            if (i > 0)
                friendsId += "|";

            friendsId += "" + friends.get(i).getUserId();
        }

        ApiClient client = new ApiClient();
        client.inviteUsers(friendsId, leagueId, tournamentId, leagueName, tournamentShortName, tournamentSlug);
    }

    public void showSearchResults(ArrayList<FC_FantasyFriendsModel> result) {

        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();

        // lastSearch changes only when results arrive, so a search that failed can be repeated
        // with the same text.
        lastSearch = searchText;

        friends.clear();
        friends.addAll(result);

        if (friends.size() > 0) {
            usersList.setVisibility(View.VISIBLE);
            btn_invites.setVisibility(View.VISIBLE);
            txt_searchMessage.setVisibility(View.GONE);
        } else {
            btn_invites.setVisibility(View.GONE);
            usersList.setVisibility(View.GONE);
            txt_searchMessage.setVisibility(View.VISIBLE);
            txt_searchMessage.setText("Your search didn't match any friend.");
        }
        // Every "alreadyMember" entry is set to type 4.
        for (int i = 0; i < friends.size(); i++)
            if (friends.get(i).getStatus().equalsIgnoreCase("alreadyMember")) {
                friends.get(i).setType(4);
            }
        friendsAdapter.replaceFriends(friends);
    }

    /**
     * Sets a status type on each shown friend by user id: 1 if in the success list, else 2 if in
     * the failure list, else 3 if in the already-sent list; a friend in none keeps its type.
     * Example: success [5] and failure [5, 9] give id 5 type 1 and id 9 type 2.
     */
    public void showInviteResults(FC_InviteFriendsListModel model) {

        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();

        for (int i = 0; i < friends.size(); i++) {
            boolean isSuccess = false;
            for (int j = 0; j < model.getSuccessList().size(); j++) {
                if (friends.get(i).getUserId().equals(model.getSuccessList().get(j))) {
                    friends.get(i).setType(1);
                    isSuccess = true;
                    break;
                }
            }
            // isSuccess here just means the friend was matched, so once a status is set the later
            // lists are not checked.
            if (!isSuccess)
                for (int j = 0; j < model.getFailurList().size(); j++) {
                    if (friends.get(i).getUserId().equals(model.getFailurList().get(j))) {
                        friends.get(i).setType(2);
                        isSuccess = true;
                        break;
                    }
                }
            if (!isSuccess)
                for (int j = 0; j < model.getAlreadySentList().size(); j++) {
                    if (friends.get(i).getUserId().equals(model.getAlreadySentList().get(j))) {
                        friends.get(i).setType(3);
                        break;
                    }
                }
        }
        friendsAdapter.replaceFriends(friends);
    }

    /**
     * Handles an error returned by the server.
     *
     * @param errorResponse contains error title and error description.
     */
    public void handleInviteError(MatchSummary errorResponse, String requestId, Boolean showToast) {

        SharePrefs sharePrefs = new SharePrefs(context);

        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();

        // The send-logs dialog appears only when showToast is false and the stored display-logs
        // setting is on; any other combination logs the error and goes on to the timeout check.
        if (!showToast && sharePrefs.getDisplayLogs()) {
            String title = getResources().getString(R.string.send_logs_title);
            String message = getResources().getString(R.string.send_logs_message);
            String yesLabel = getResources().getString(R.string.send_logs_yes);
            String noLabel = getResources().getString(R.string.send_logs_no);

            showErrorDialog(title, message, yesLabel, noLabel, requestId, errorResponse);
        } else {

            // In this branch name, description and minValue are written to the log before any
            // dialog or toast.
            Logger.logError("FC_InviteFantasyUserFragment", "error title :" + errorResponse.name);
            Logger.logError("FC_InviteFantasyUserFragment", "error message :" + errorResponse.description);
            Logger.logError("FC_InviteFantasyUserFragment", "requestId : " + String.valueOf(errorResponse.minValue));

            /*
             * on a connection or socket timeout show the retry dialog,
             * otherwise show the error message in a toast.
             */

            if (errorResponse.name.equals(getResources().getString(R.string.connection_timeout_error_title))
                    || errorResponse.name.equals(getResources().getString(R.string.socket_timeout_error_title))) {

                // minValue is passed on as the id given to the retry listener, the same value
                // logged as requestId above.
                int reqId = errorResponse.minValue;
                String title = errorResponse.name;
                String message = errorResponse.description;
                String retry = getResources().getString(R.string.retry);
                String cancel = getResources().getString(R.string.cancel);

                showRetryDialog(title, message, retry, cancel, reqId);
            } else {
                toast = Toast.makeText(context, errorResponse.description, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }

    /**
     * displays dialog asking the user whether to send the error logs.
     *
     * @param resendId      id which was generated for this particular request.
     * @param errorResponse an object of MatchSummary containing error code and message.
     */
    private void showErrorDialog(String errorTitle, String errorMsg, final String yesButton,
                                 final String noButton, final String resendId, final MatchSummary errorResponse) {

        // create user input dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Yes and No are the positive and neutral buttons; the yes label, the error and resendId
        // are handed to the positive listener.
        builder.setTitle(errorTitle);
        builder.setMessage(errorMsg).setPositiveButton(yesButton, new SendLogsDialogListener(this, yesButton, errorResponse, resendId))
                .setNeutralButton(noButton, new CancelDialogListener(this));

        builder.create().show();

    }

    /**
     * displays dialog that used to invite user to retry for the error generated in the case
     * of connection or socket timeout.
     *
     * @param errorTitle   gives the title of error
     * @param errorMessage gives the short message describing the error
     * @param retry        retry button label
     * @param cancel       cancel button label
     */
    private void showRetryDialog(String errorTitle, String errorMessage, final String retry,
                                 final String cancel, final int errorId) {

        // create user input dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(errorTitle);
        // Retry is the positive button and carries errorId to its listener; cancel uses a separate
        // dismiss listener.
        builder.setMessage(errorMessage)
                .setPositiveButton(retry, new RetryDialogListener(this, retry, errorId))
                .setNegativeButton(cancel, new DismissDialogListener(this));

        builder.create().show();
    }


    /**
     * Send the error logs to the server
     *
     * @param resendId     generated id for resending request
     * @param errorMessage message describing th error
     * @param title        title describing the error
     */

    void sendErrorLog(String title, String errorMessage, String resendId, int requestId) {

        // concatenation of device technical parameters
        String deviceInfo = " OS Version : "
                + System.getProperty("os.version") +
                " API Level : "
                + String.valueOf(Build.VERSION.SDK_INT) +
                " Model : "
                + Build.MODEL;
        // Device info is one string of OS version, API level and model, sent along with the error
        // fields and both request ids.
        ApiClient client = new ApiClient();
        client.sendErrorLog(title, errorMessage, resendId, requestId, deviceInfo);
    }

    /**
     * Static so it needs only the Activity; callers pass getActivity(), so it must run while the
     * fragment is attached.
     */
    private static void hideKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // check if no view has focus:
        View v = activity.getCurrentFocus();
        // getCurrentFocus can return null, so a throwaway View stands in and the token call has an
        // object to read from.
        if (v == null)
            v = new View(activity);

        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
