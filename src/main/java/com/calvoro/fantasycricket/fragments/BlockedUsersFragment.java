/*
 * Shows a list of blocked users passed in at creation and lets them be unblocked through a server
 * request. The list arrives as a parcelable argument, is read in onCreate and handed to the
 * adapter in onViewCreated; onUnblockSuccess later trims that same list object in place.
 * unblockUsers starts the request and shows a spinner, and the outcome comes back through
 * onUnblockSuccess or onUnblockError, which both dismiss the spinner. The error path offers to
 * send logs, offers a retry for timeouts, or shows a toast. onAttach has to run before onCreate,
 * because the dialog and the tracker are built from the stored context.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.classes.GoogleAnalyticsTracker;
import com.calvoro.fantasycricket.classes.Logger;
import com.calvoro.fantasycricket.classes.SharePrefs;
import com.calvoro.fantasycricket.classes.SpinnerDialog;
import com.calvoro.fantasycricket.fantasycricket_api.ApiClient;
import com.calvoro.fantasycricket.model.FC_BlockUsersModel;
import com.calvoro.fantasycricket.response_classes.MatchSummary;

import java.util.ArrayList;

public class BlockedUsersFragment extends Fragment {

    private ListView blockedUsersList;
    com.calvoro.fantasycricket.adapters.BlockedUsersAdapter adapter;
    private Button inviteButton;
    private com.calvoro.fantasycricket.classes.SpinnerDialog progressDialog;
    private TextView messageView;
    final ArrayList<FC_BlockUsersModel> pendingUsers = new ArrayList<>();
    /**
     * This is the same list instance the adapter is built with, and onUnblockSuccess clears and
     * refills it rather than replacing it. It stays null when the fragment has no arguments.
     */
    ArrayList<FC_BlockUsersModel> blockedUsers;
    Context context;
    private GoogleAnalyticsTracker tracker;

    /**
     * True when the portrait_only resource flag is false; it decides which request code
     * unblockUsers sends.
     */
    boolean isLandscape = false;
    Toast toast;

    /**
     * Stores the list under the "blockedList" key, so it comes back with the fragment's arguments
     * and onCreate can read it.
     */
    public static BlockedUsersFragment newInstance(ArrayList<FC_BlockUsersModel> blockedUsers){
        BlockedUsersFragment fragment = new BlockedUsersFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("blockedList", blockedUsers);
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
        if(getArguments() != null){
            blockedUsers = getArguments().getParcelableArrayList("blockedList");
        }
        progressDialog = new SpinnerDialog(context);
        tracker = new GoogleAnalyticsTracker();
        tracker.initialize(context);
        tracker.trackScreenWithDimensions("Blocked Fantasy Users Screen",null,null,null,null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_blocked_user, container, false);
         /* check device is landscape or not */
        isLandscape = !(getResources().getBoolean(R.bool.portrait_only));

        blockedUsersList = (ListView) view.findViewById(R.id.listview_fantasyusers);
        ImageView closeImage = (ImageView) view.findViewById(R.id.img_close);
        messageView = (TextView)view.findViewById(R.id.txt_fixture_msg);
        inviteButton = (Button) view.findViewById(R.id.btn_inviteusers);

        // onUnblockSuccess hides this button once the list is empty and shows it again otherwise.
        inviteButton.setOnClickListener(new UnblockClickListener(this));
        closeImage.setOnClickListener(new NavigateClickListener(this));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs blockedUsersList, which onCreateView sets and which runs before this method.
        adapter = new com.calvoro.fantasycricket.adapters.BlockedUsersAdapter(context, R.layout.fragment_blocked_user, blockedUsers);
        blockedUsersList.setAdapter(adapter);
    }

    /**
     * Joins the selected user ids with "|" and sends them as one unBan request; for users with ids
     * 7, 9 and 12 the payload is "7|9|12". The request code is 279 in portrait and 280 in
     * landscape, the same two codes for which onUnblockError shows no toast.
     */
    void unblockUsers(ArrayList<FC_BlockUsersModel> unBlockList) {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        String unBlockUserIds = "";
        for(int i=0;i<unBlockList.size();i++){
            if (i>0){
                unBlockUserIds += "|";
            }
            unBlockUserIds += unBlockList.get(i).getUserId();
        }

        ApiClient client = new ApiClient();
        if (!isLandscape) {
            client.sendRequest(unBlockUserIds, "unBan", 279);
        } else {
            client.sendRequest(unBlockUserIds, "unBan", 280);

        }
    }
    /**
     * Takes the "|"-joined ids the server confirms and keeps only the users whose id matches none
     * of them. Example: with users 7, 9 and 12 and the input "7|12", only user 9 remains. A user
     * with a null id never matches, so it always stays.
     */
    public void onUnblockSuccess(String unBlockedUserIds){

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        boolean isExist = false;
        // split takes a regex, so the pipe has to be escaped; an unescaped "|" would split between
        // every character.
        String[] blockedIds = unBlockedUserIds.split("\\|");


        ArrayList<FC_BlockUsersModel> users = new ArrayList<>();
        for(int j=0;j<blockedUsers.size();j++){
            isExist = false;
            for(String currentId1 : blockedIds) {
                if(blockedUsers.get(j).getUserId() != null && blockedUsers.get(j).getUserId().equals(currentId1)){
                    isExist = true;
                    break;
                }
            }
            if(!isExist){
                users.add(blockedUsers.get(j));
            }
        }

        // Refilling the existing list in place keeps the same object the adapter was built with.
        blockedUsers.clear();
        blockedUsers.addAll(users);

        // With no users left there is nothing to unblock, so the action button is hidden and the
        // empty-list message is shown.
        if(blockedUsers.size() == 0){
            messageView.setVisibility(View.VISIBLE);
            messageView.setText("No blocked user is available");
            inviteButton.setVisibility(View.GONE);

        } else {
            messageView.setVisibility(View.GONE);
            inviteButton.setVisibility(View.VISIBLE);
        }
        adapter.setUsers(blockedUsers);
        tracker.trackButtonPress("Unblocked User");

    }
    /**
     * Handles a failed request, where error.minValue carries the request code. If isCrash is false
     * and the stored display-logs preference is on, it only asks whether to send logs. Otherwise
     * it logs the error fields and then either offers a retry for connection or socket timeouts or
     * shows the description as a toast. Codes 279 and 280 from unblockUsers get no toast.
     */
    public void onUnblockError(MatchSummary error, String sharelog, Boolean isCrash){
        SharePrefs sharePrefs = new SharePrefs(context);
        int requestID = error.minValue;

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        if(!isCrash && sharePrefs.getDisplayLogs()){
            String message = getResources().getString(R.string.send_logs_message);
            String yesButton = getResources().getString(R.string.send_logs_yes);
            String noButton = getResources().getString(R.string.send_logs_no);
            String title = getResources().getString(R.string.send_logs_title);

            showRetryDialog(title, message, yesButton, noButton, sharelog,error);
        } else {
            Logger.logError("FC_BlockedUserFragment", "error title :" + error.name);
            Logger.logError("FC_BlockedUserFragment", "error message :" + error.description);
            Logger.logError("FC_BlockedUserFragment", "requestId : " + String.valueOf(error.minValue));
            String errorTitle = error.name;
            String errorMessage = error.description;
            // A timeout is recognised only when the error title equals one of these two resource
            // strings exactly.
            if (errorTitle.equals(getResources().getString(R.string.connection_timeout_error_title)) || errorTitle.equals(getResources().getString(R.string.socket_timeout_error_title))) {

                int reqId = error.minValue;
                String retry = getResources().getString(R.string.retry);
                String cancel = getResources().getString(R.string.cancel);
                showRetryDialogForRequest(errorTitle, errorMessage, retry, cancel, reqId);

            } else {
                if (requestID == 279 || requestID == 280) {
                /* No toast for unblock requests */
                } else {
                    toast = Toast.makeText(context, error.description, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        }


    }

    /**
     * Builds the send-logs prompt; the labels passed in are the send-logs yes and no texts. The
     * positive listener receives the label, the error and the log name.
     */
    private void showRetryDialog(final String title, final String message, final String retry,final String cancel, final String logName, final MatchSummary error){
        AlertDialog.Builder retryDialog = new AlertDialog.Builder(context);
        retryDialog.setTitle(title);
        retryDialog
                .setMessage(message)
                .setPositiveButton(retry, new ResponseSendLogsListener(this,retry, error, logName))
                .setNeutralButton(cancel, new ResponseDialogCancelListener(this));
        AlertDialog retryAlert = retryDialog.create();
        retryAlert.show();
    }

    /**
     * Offers a retry for a timed-out request; the positive listener receives the button label and
     * the request code.
     */
    private void showRetryDialogForRequest(final String title, final String message, final String retry, final String cancel, final int requestID){
        AlertDialog.Builder retryDialog = new AlertDialog.Builder(context);
        retryDialog.setTitle(title);
        retryDialog
                .setMessage(message).
                setPositiveButton(retry,new RetryActionCancelListener(this,retry, requestID))
                .setNegativeButton(cancel, new DismissClickListener2(this));
        AlertDialog retryAlert = retryDialog.create();
        retryAlert.show();
    }
    /**
     * Sends an error log to the server along with a device description built from the os.version
     * system property, the SDK level and the device model.
     */
    void sendErrorReport(String errorTitle, String errorMessage, String logName, int requestID){
        String deviceInfo = " OS Version : " + System.getProperty("os.version") + " API Level : " + String.valueOf(Build.VERSION.SDK_INT) + " Model : " + Build.MODEL;

        ApiClient client = new ApiClient();
        client.sendErrorLog(errorTitle,errorMessage,logName,requestID,deviceInfo);
    }


}
