/*
 * Fixture list for one tournament. newInstance stores the tournament id, and onCreate reads it
 * back and restores the fixtures, loaded flag and error message after recreation. onCreateView
 * fetches through ApiClient only when fixtures are not loaded, and onViewCreated binds the adapter
 * to the fixtures list, which onFixturesLoaded refills. onRequestError either offers to send logs,
 * offers a retry, shows an inline message or shows a toast. The dialog listeners call back into
 * reportErrorLog.
 */
package com.calvoro.fantasycricket.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.activities.FC_HomeActivity;
import com.calvoro.fantasycricket.adapters.FixtureAdapter;
import com.calvoro.fantasycricket.classes.Logger;
import com.calvoro.fantasycricket.classes.SharePrefs;
import com.calvoro.fantasycricket.classes.SpinnerDialog;
import com.calvoro.fantasycricket.fantasycricket_api.ApiClient;
import com.calvoro.fantasycricket.model.FC_SingleFixture;
import com.calvoro.fantasycricket.response_classes.MatchSummary;

import java.util.ArrayList;

public class FixturesFragment2 extends Fragment {
    /**
     * Package-private so the dialog listeners can read it. onFixturesLoaded ignores answers for
     * any other id.
     */
    String tournamentId;
    private ListView fixtureList;
    private TextView messageView;
    private FixtureAdapter fixtureAdapter;
    /**
     * Becomes true once fixtures arrive or the server reports them unavailable, which stops a
     * refetch when the view is rebuilt.
     */
    private boolean fixturesLoaded = false;
    private ArrayList<FC_SingleFixture> fixtures = new ArrayList<>();
    private String fixtureErrorMessage = null;
    private Context context;
    private SpinnerDialog progressDialog;

    public static FixturesFragment2 newInstance(String tournamentId){
        FixturesFragment2 fixtureFragment = new FixturesFragment2();
        Bundle args = new Bundle();
        args.putString("tournamentId", tournamentId);
        fixtureFragment.setArguments(args);
        return fixtureFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // context must be set here because onCreateView, the dialogs and the cast to
        // FC_HomeActivity all use it.
        progressDialog = new SpinnerDialog(context);
        if(getArguments()!= null)
            tournamentId = getArguments().getString("tournamentId");
        if(savedInstanceState != null){
            // Replaces the initial list with the restored one before the adapter is created in
            // onViewCreated.
            fixtures = savedInstanceState.getParcelableArrayList("fixture");
            fixturesLoaded = savedInstanceState.getBoolean("fixtureResponse");
            fixtureErrorMessage = savedInstanceState.getString("fixtureErrorMsg");
        }
    }
    void loadFixtures(String tournamentId){
        if(progressDialog != null && !progressDialog.isShowing())
            progressDialog.show();
        // Cleared before the request, so a recreation while loading fetches again.
        fixturesLoaded = false;
        new ApiClient().fetchFixtures(tournamentId);
    }
    /**
     * Only an answer whose id equals this fragment's tournamentId updates the list. Any other
     * answer is dropped and leaves the spinner showing.
     */
    public void onFixturesLoaded(ArrayList<FC_SingleFixture> fixturesList, String tournamentId){
        if(tournamentId.equals(this.tournamentId)){
            if(progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
            fixturesLoaded = true;
            fixtures.clear();
            fixtures.addAll(fixturesList);
            fixtureAdapter.replaceFixtures(fixtures);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_fixture, container, false);
        messageView = (TextView) rootView.findViewById(R.id.txt_fixture_msg);
        fixtureList = (ListView) rootView.findViewById(R.id.listview_fixture);
        // On recreation, the saved error text is shown again. The field and the bundle hold the
        // same message.
        if(savedInstanceState != null && fixtureErrorMessage != null) {
                messageView.setVisibility(View.VISIBLE);
                messageView.setText(savedInstanceState.getString("fixtureErrorMsg"));
        }
        // A view rebuilt after a successful load, or after the 202 unavailable answer, reuses the
        // saved state instead of fetching.
        if(!fixturesLoaded)
            loadFixtures(tournamentId);
        ((FC_HomeActivity)context).setHeaderTitle("Fixtures", 0);
        return rootView;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is built over the fragment's own fixtures list, which onFixturesLoaded
        // clears, refills and passes back in.
        fixtureAdapter = new FixtureAdapter(context,R.layout.fragment_fixture,fixtures);
        fixtureList.setAdapter(fixtureAdapter);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("fixture", fixtures);
        outState.putBoolean("fixtureResponse", fixturesLoaded);
        // Saved only when set. onCreate then reads null for the missing key.
        if(fixtureErrorMessage != null)
            outState.putString("fixtureErrorMsg", fixtureErrorMessage);
    }

    /**
     * Order of handling: if logs were not yet submitted and the display-logs setting is on, it
     * only asks to send logs. Otherwise it logs the error and checks the cases in turn. A
     * connection or socket timeout gets a retry dialog, and a fixture-unavailable error with
     * maxValue 202 gets an inline message. Anything else gets a long toast.
     */
    public void onRequestError(MatchSummary error,String tournamentId,Boolean isLogSubmitted){
        SharePrefs settings = new SharePrefs(context);
        if(progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        // isLogSubmitted must be non-null, since it is unboxed here.
        if(!isLogSubmitted && settings.getDisplayLogs()){
            showRetryDialog(getResources().getString(R.string.send_logs_title),getResources().getString(R.string.send_logs_message),
                    getResources().getString(R.string.send_logs_yes),getResources().getString(R.string.send_logs_no),tournamentId,error);
        }
        else {
            Logger.logError("FC_TournamentFixtures", "error title :" + error.name);
            Logger.logError("FC_TournamentFixtures", "error message :" + error.description);
            // minValue is logged as the request id and is also passed as the retry request code.
            Logger.logError("FC_TournamentFixtures", "requestId : " + error.minValue);
            if (error.name.equals(getResources().getString(R.string.connection_timeout_error_title)) || error.name.equals(getResources().getString(R.string.socket_timeout_error_title))) {
                showCodedRetryDialog(error.name, error.description, getResources().getString(R.string.retry), getResources().getString(R.string.cancel), error.minValue);
            }
            else if (error.name.equals(getResources().getString(R.string.fixture_unavailable)) && error.maxValue == 202) {
                // Marks fixtures as loaded, so a recreated view shows this message instead of
                // fetching again.
                fixturesLoaded = true;
                fixtureErrorMessage = error.description;
                messageView.setText(error.description);
                messageView.setVisibility(View.VISIBLE);
            }
            else {
                Toast toast = Toast.makeText(context, error.description, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }

    /**
     * The positive listener receives its own label and compares it with send_logs_yes. The neutral
     * button only cancels.
     */
    private void showRetryDialog(String title, String message, String buttonOneLabel, String buttonTwoLabel,String tournamentId,MatchSummary error){
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(title);
        dialog.setMessage(message).setPositiveButton(buttonOneLabel, new SendLogsDialogListener4(this, buttonOneLabel, error, tournamentId))
                .setNeutralButton(buttonTwoLabel, new CancelDialogListener5(this));
        dialog.create().show();
    }

    /**
     * Retry dialog. requestCode tells RetryClickListener which request to re-run.
     */
    private void showCodedRetryDialog(String title, String message, String buttonOneLabel, String buttonTwoLabel,int requestCode){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // 2. Add dialog title
        builder.setTitle(title);

        // 3. Add dialog message
        builder.setMessage(message).setPositiveButton(buttonOneLabel, new RetryClickListener(this, buttonOneLabel, requestCode))
                .setNegativeButton(buttonTwoLabel, new CancelClickListener(this));
        builder.create().show();
    }

    /**
     * Appends the os.version property, the SDK level and the device model, so the report carries
     * device details with the error.
     */
    void reportErrorLog(String title,String message,String tournamentId,int requestCode){
        String os = " OS Version : " + System.getProperty("os.version")
                + " API Level : " + String.valueOf(android.os.Build.VERSION.SDK_INT)
                + " Model : " + Build.MODEL;
        new ApiClient().sendErrorLog(title,message,tournamentId,requestCode,os);
    }
}
