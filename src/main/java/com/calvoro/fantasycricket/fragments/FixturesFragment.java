/*
 * Shows the fixtures of one tournament, whose id is passed in through newInstance. When the view
 * is created it reuses a result restored from saved state, or the fixtures FC_HomeActivity already
 * loaded, filtered to this tournament. Failing both, it starts an ApiClient request behind a
 * spinner. Replies arrive from outside through onFixturesReceived or onError. hasFixtureResponse,
 * the list and any message are saved so a recreated fragment shows the same result without asking
 * again.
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

public class FixturesFragment extends Fragment
{
	/**
	 * Backing list handed to FixtureAdapter. It is cleared and refilled in place, and only
	 * replaced when restored in onCreate before the adapter exists.
	 */
	private ArrayList<FC_SingleFixture> fixtures =new ArrayList<FC_SingleFixture>();
	private ListView fixtureList;
	private TextView messageText;
	private SpinnerDialog loadingDialog;
	private FixtureAdapter fixtureAdapter;
	String tournamentId;
	Context context;
	/**
	 * Set once a list or a "not available" message has been shown; onViewCreated reads it to
	 * decide whether to load again.
	 */
	private boolean hasFixtureResponse=false;
	/**
	 * Text shown in place of the list when no fixtures exist; it is saved so it appears again
	 * after recreation.
	 */
	private String fixtureErrorMessage=null;
	
	public static FixturesFragment newInstance(String tournamentId)
	{
		FixturesFragment fixturesFragment=new FixturesFragment();
		Bundle bundle=new Bundle();
		// The id travels in the arguments bundle, so it is still there when the system recreates
		// the fragment.
		bundle.putString("tournamentId", tournamentId);
		fixturesFragment.setArguments(bundle);
		return fixturesFragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		context=getActivity();
		loadingDialog=new SpinnerDialog(context);
		if(getArguments()!=null)
		{
			tournamentId=getArguments().getString("tournamentId");
		}
		if(savedInstanceState!=null)
		{
			hasFixtureResponse=savedInstanceState.getBoolean("fixtureResponse");
			if(hasFixtureResponse)
			{
				// Restored only when a result existed, so a fragment destroyed mid-request loads
				// again.
				fixtures=savedInstanceState.getParcelableArrayList("fixture");
				fixtureErrorMessage=savedInstanceState.getString("fixtureErrorMsg");
			}
		}
	}

	void fetchFixtures(String tournamentId)
	{
		if(loadingDialog!=null && !loadingDialog.isShowing())
		{
			loadingDialog.show();
		}
		// Cleared so that a recreation before the reply arrives asks again rather than showing an
		// empty list.
		hasFixtureResponse=false;
    	ApiClient request=new ApiClient();
    	request.requestFixtures(tournamentId);
	}
	
	public void onFixturesReceived(ArrayList<FC_SingleFixture> fixtures, String tournamentId)
	{
		// A reply for any other tournament is ignored and leaves the spinner up; only the matching
		// one is shown.
		if(tournamentId.equals(this.tournamentId))
		{
			if(loadingDialog!=null && loadingDialog.isShowing())
			{
				loadingDialog.dismiss();
			}
			hasFixtureResponse=true;
			// The items are copied into the fragment's own list, which the adapter already holds.
			this.fixtures.clear();
			this.fixtures.addAll(fixtures);
			fixtureAdapter.replaceFixtures(this.fixtures);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view= inflater.inflate(R.layout.fragment_manageteamfixtures, container, false);
		messageText=(TextView)view.findViewById(R.id.txt_fixture_msg);
		fixtureList=(ListView)view.findViewById(R.id.listview_fixture);
		view.findViewById(R.id.img_close).setOnClickListener(new CloseClickListener(this));
		return view;
	}
	

	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view,savedInstanceState);
		fixtureAdapter=new FixtureAdapter(context,R.layout.fragment_fixture,fixtures);
		fixtureList.setAdapter(fixtureAdapter);
		if(!hasFixtureResponse)
		{
			// The activity may already hold fixtures from the home screen, in which case no
			// request is made.
			if(!((FC_HomeActivity)context).isFixturesLoaded())
			{
				fetchFixtures(tournamentId);
			}
			else
			{
				loadCachedFixtures();
			}
		}
		else
		{
			if(fixtureErrorMessage!=null)
			{
				messageText.setVisibility(View.VISIBLE);
				messageText.setText(fixtureErrorMessage);
			}
		}
	}

	/**
	 * This method populates fixture list in case the fixtures were received in
	 * home screen.
	 */
	private void loadCachedFixtures()
	{
		fixtures.clear();
		fixtures.addAll(((FC_HomeActivity)context).fetchTournamentFixtures(tournamentId));
		// Only entries whose tournament id equals tournamentId are kept from what the activity
		// returned.
		filterByTournament();
		// A non-empty list fills the adapter; an empty one shows a fixed message, and both count
		// as a response.
		if(fixtures!=null && fixtures.size()>0)
		{
			fixtureAdapter.replaceFixtures(fixtures);
			hasFixtureResponse=true;
		}
		else if(fixtures!=null && fixtures.size()==0)
		{
			hasFixtureResponse=true;
			fixtureErrorMessage="Fixtures are not available for now.";
			messageText.setText("Fixtures are not available for now.");
			messageText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * This method filters out fixtures whose tournament doesn't
	 * match with currently selected tournament.
	 */
	private void filterByTournament()
	{
		ArrayList<FC_SingleFixture> temp=new ArrayList<FC_SingleFixture>();
		temp.addAll(fixtures);
		fixtures.clear();
		// For example, entries with tournament ids A, B, A and a selected id A leave two fixtures
		// in the list.
		for(int i=0;i<temp.size();i++)
		{
			if(temp.get(i).getTournamentId().equals(tournamentId))
			{
				fixtures.add(temp.get(i));
			}
		}

	}
	
	@Override
	public void onSaveInstanceState(Bundle bundle)
	{
		super.onSaveInstanceState(bundle);
		bundle.putBoolean("fixtureResponse",hasFixtureResponse);
		// The list and message are written only after a response; otherwise only the false flag is
		// stored.
		if(hasFixtureResponse)
		{
			bundle.putParcelableArrayList("fixture",fixtures);
			if(fixtureErrorMessage!=null)
			{
				bundle.putString("fixtureErrorMsg", fixtureErrorMessage);
			}
		}
	}
	
	public void onError(MatchSummary error, String tournamentId,Boolean noLogs)
	{
		SharePrefs prefs=new SharePrefs(context);
		if(loadingDialog!=null && loadingDialog.isShowing())
		{
			loadingDialog.dismiss();
		}
		// When noLogs is set or log display is off, the error is logged and handled. Otherwise
		// only the send-logs dialog appears.
		if(noLogs || !prefs.getDisplayLogs())
		{
			Logger.logError("FC_ManageTeamFixtureFragment", "error title :"+error.name);
			Logger.logError("FC_ManageTeamFixtureFragment","error message :"+error.description);
			Logger.logError("FC_ManageTeamFixtureFragment","requestId : "+String.valueOf(error.minValue));

			// Timeout titles are matched against string resources; minValue carries the request id
			// that the retry dialog receives.
			if(error.name.equals(getResources().getString(R.string.connection_timeout_error_title)) || error.name.equals(getResources().getString(R.string.socket_timeout_error_title)))
			{
				int retryId=error.minValue;
				showRetryDialog(error.name, error.description, getResources().getString(R.string.retry), getResources().getString(R.string.cancel), retryId);
			}
			else if(error.name.equals(getResources().getString(R.string.fixture_unavailable)) && error.maxValue==202)
			{
				// An unavailable reply with maxValue 202 is treated as a final empty result, so it
				// is kept and not requested again.
				hasFixtureResponse=true;
				fixtureErrorMessage=error.description;
				messageText.setText(error.description);
				messageText.setVisibility(View.VISIBLE);
			}
			else
			{
				// Any other error is shown as a centered long toast and is not kept across
				// recreation.
				Toast toast=Toast.makeText(context, error.description, Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}
		else
		{
			String title=getResources().getString(R.string.send_logs_title);
			String msg=getResources().getString(R.string.send_logs_message);
			String yesBtn=getResources().getString(R.string.send_logs_yes);
			String noBtn=getResources().getString(R.string.send_logs_no);
			showSendLogsDialog(title, msg, yesBtn, noBtn, tournamentId, error);
		}
	}
	
	/**
	 * This method shows alert dialog whether user want to send the error logs to server
	 */
	private void showSendLogsDialog(String title, String message,String yesBtn, String noBtn, final String tournamentId,final MatchSummary errorResponse)
	{
		// The positive button may send the log through RetryClickListener4; the neutral one only
		// closes the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message)
		.setPositiveButton(yesBtn,new RetryClickListener4(this, yesBtn,errorResponse,tournamentId))
		.setNeutralButton(noBtn, new CancelClickListener2(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}	

	
	/**
	 * This method will be called if fixture call fails due to network error.
	 */
	private void showRetryDialog(String title, String message,String retryText, String cancelText, final int retryId)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message)
		.setPositiveButton(retryText,new RetryCancelListener2(this, retryText,retryId))
		.setNegativeButton(cancelText, new DialogCancelListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
		
	}	
	
	/**
	 * This method is used to send error logs to server on the request of user
	 */
	void sendErrorLog(final String errorTitle,final String errorMessage,final String tournamentId, int timeout)
	{

		// The kernel version from the os.version property, the SDK level and the device model go
		// along with the error.
		String debugInfo=" OS Version : " + System.getProperty("os.version") + " API Level : "+ String.valueOf(Build.VERSION.SDK_INT) + " Model : "+Build.MODEL;
		ApiClient apiClient=new ApiClient();
		apiClient.sendErrorLog(errorTitle, errorMessage,tournamentId, timeout,debugInfo);
	}

}
