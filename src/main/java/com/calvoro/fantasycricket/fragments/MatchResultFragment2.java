/*
 * Lists a tournament's match results and shows the user's team for a chosen match. On tablets both
 * appear side by side, and the first match's team is requested as soon as the list arrives. On
 * phones, tapping a match fetches its team and slides a child UserTeamFragment in over
 * userTeamLayout. Requests go out through ApiClient, and their outcomes are applied by the public
 * methods setMatchResults, setUserTeam and handleError, which fill the shared lists and adapters
 * and close the loading dialog. The loaded flags, stored messages and team fields are saved and
 * restored, so a re-created fragment redraws without fetching again.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
import com.calvoro.fantasycricket.fantasycricket_api.ApiClient;
import com.calvoro.fantasycricket.model.FC_MatchResultModel;
import com.calvoro.fantasycricket.model.FC_UserTeamModel;
import com.calvoro.fantasycricket.response_classes.MatchSummary;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

public class MatchResultFragment2 extends Fragment implements OnItemClickListener{

	/**
	 * True when the portrait_only resource is false. It decides between the side-by-side tablet
	 * layout and the phone layout with a sliding child fragment, and which views exist at all.
	 */
	private boolean isTablet = false;
	String tournamentId;
	/**
	 * Each flag is set false when its request starts and true once an outcome, data or message,
	 * has been applied. Both are restored from saved state so onViewCreated can skip the fetch.
	 */
	private boolean matchResultLoaded,userTeamLoaded=false;	
	private TextView errorText; 
	FrameLayout userTeamContainer;
	/**
	 * Also read by RetryClickListener5, which takes the selected match id from it when retrying
	 * the user-team request.
	 */
	com.calvoro.fantasycricket.adapters.MatchResultAdapter2 matchResultAdapter;
	private ArrayList<FC_MatchResultModel> matchResults;
	private ListView matchResultListView,userTeamListView;
	private ApiClient apiRequest;
	private Context context;
	/**
	 * Phone only: the child fragment showing the team, found by tag after re-creation and reused
	 * by setUserTeam while it is still attached.
	 */
	UserTeamFragment userTeamFragment;
	private com.calvoro.fantasycricket.adapters.MyTeamAdapter userTeamAdapter;
	private TextView userTeamResponseText,matchTitleText,matchNameText,totalPointsText;
	LinearLayout userTeamLayout;
	String rulesId;
	private ArrayList<FC_UserTeamModel> userTeams;
	private String tournamentShortName;
	private String captainId,viceCaptainId,totalPoints;
	private String matchName;
	private String matchId;
	/**
	 * Set by UserTeamSlideOutListener for the length of the back slide, so onBackPressed does not
	 * start a second one.
	 */
	boolean animating=false;
	/**
	 * Non-null when a reply carried a message instead of data; the message is shown in place of
	 * the list or team and saved across re-creation.
	 */
	private String userTeamMessage=null,matchResultMessage=null;
	/**
	 * Shared by both requests and by the error path; UserTeamSlideInListener also dismisses it
	 * after committing the child fragment.
	 */
	SpinnerDialog loadingDialog;
	private com.calvoro.fantasycricket.classes.GoogleAnalyticsTracker tracker;

	/**
	 * The lists are created here so the adapters built in onViewCreated have a list to bind to
	 * when onCreate restores none.
	 */
	public MatchResultFragment2(){
		userTeams = new ArrayList<FC_UserTeamModel>();
		matchResults = new ArrayList<FC_MatchResultModel>();
		tracker = new com.calvoro.fantasycricket.classes.GoogleAnalyticsTracker();
	}

	/**
	 * The argument keys must match the ones read in onCreate.
	 */
	public static MatchResultFragment2 newInstance(String tournamentId,String rulesId,String shortTournamentName,String tournamentName) {
		MatchResultFragment2 fragment = new MatchResultFragment2();
		Bundle args = new Bundle();
		args.putString("tournamentId", tournamentId);
		args.putString("rulesId", rulesId);
		args.putString("tournamentShortName", shortTournamentName);
		args.putString("tournamentName", tournamentName);

		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.context =activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userTeams = new ArrayList<FC_UserTeamModel>();
		isTablet = !getResources().getBoolean(R.bool.portrait_only);
		// The tracker needs context, which onAttach has already set because it runs before
		// onCreate.
		tracker.initialize(context);
		tracker.trackScreen("User Team Match Wise Screen");

		if (getArguments() != null) {
			tournamentId = getArguments().getString("tournamentId");
			rulesId = getArguments().getString("rulesId");
			tournamentShortName=getArguments().getString("tournamentShortName");

		}

		loadingDialog = new SpinnerDialog(context);
		// Restoration mirrors onSaveInstanceState. The match list is restored only if it had
		// loaded, and the team fields only on tablets and only if the team had loaded. A saved
		// team message is restored instead of the team data, not alongside it.
		if (savedInstanceState != null) {
			matchResultLoaded = savedInstanceState.getBoolean("matchResultResponse");
			if(matchResultLoaded){
				matchResults = savedInstanceState.getParcelableArrayList("matchResultList");
				matchResultMessage=savedInstanceState.getString("matchResponseMsg");
				if (isTablet) {
					matchId=savedInstanceState.getString("matchId");
					userTeamLoaded= savedInstanceState.getBoolean("userTeamResponse");
					if(userTeamLoaded){	
						matchName=savedInstanceState.getString("match_name");
						if(savedInstanceState.getString("userTeamResponseMsg")!=null)
							userTeamMessage=savedInstanceState.getString("userTeamResponseMsg");
						else{
							captainId=savedInstanceState.getString("UserTeamCaptain");
							viceCaptainId=savedInstanceState.getString("UserTeamViceCaptain");
							totalPoints = savedInstanceState.getString("points");
							userTeams = savedInstanceState.getParcelableArrayList("list_UserTeam");
						}
					}
				}
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// Only the views for the current mode are looked up; the others stay null, so any code
		// touching them has to check isTablet first.
		View view = inflater.inflate(R.layout.fragment_myteam,container,false);
		errorText = (TextView) view.findViewById(R.id.txt_matchresulterror);
		userTeamResponseText = (TextView) view.findViewById(R.id.txt_userteamresponse);
		matchResultListView = (ListView) view.findViewById(R.id.listview_matcheresult);
		totalPointsText = (TextView) view.findViewById(R.id.txt_totalpoints);
		userTeamLayout = (LinearLayout) view.findViewById(R.id.liner_userTeam);
		if (!isTablet) {
			userTeamContainer = (FrameLayout) view.findViewById(R.id.frame_userteam);
		}else{
			userTeamListView = (ListView) view.findViewById(R.id.listview_userteam);
			matchNameText = (TextView) view.findViewById(R.id.txt_matchname);
			matchTitleText = (TextView) view.findViewById(R.id.txt_matchtitle);

		}

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		//Call Match List
		matchResultAdapter = new com.calvoro.fantasycricket.adapters.MatchResultAdapter2(context, R.layout.fragment_myteam, matchResults);
		matchResultListView.setAdapter(matchResultAdapter);
		matchResultListView.setOnItemClickListener(this);
		// The list is fetched only when nothing was restored. Otherwise a restored message is
		// shown in place of the list, and on tablets it also hides the team panel and the match
		// title.
		if (!matchResultLoaded) {
			loadMatchResults(tournamentId);
		}else{
			if(matchResultMessage!=null){
				errorText.setText(matchResultMessage);
				errorText.setVisibility(View.VISIBLE);
				if (isTablet) {
					userTeamLayout.setVisibility(View.GONE);
					matchTitleText.setVisibility(View.GONE);
				}
			}else if(isTablet){
				matchTitleText.setVisibility(View.VISIBLE);
			}
		}
		// On tablets with a loaded list and no message, the team panel is redrawn from restored
		// fields, or its team is requested again with the saved matchId if it never loaded.
		if(isTablet&&matchResultLoaded&&matchResultMessage==null){
			userTeamLayout.setVisibility(View.VISIBLE);

			//load userTeam Response
			matchNameText.setText(matchName);
			if(!userTeamLoaded){
				loadUserTeam(tournamentId,matchId,rulesId);
			}else{
				if(userTeamMessage!=null){
					userTeamResponseText.setVisibility(View.VISIBLE);
					userTeamResponseText.setText(userTeamMessage);
				}
			}
		}
		// The team adapter is rebuilt around userTeams each time the view is created; when the
		// team had loaded, captain, vice-captain and points are reapplied from the restored
		// fields.
		if (isTablet) {
			userTeamAdapter = new com.calvoro.fantasycricket.adapters.MyTeamAdapter(context, R.layout.fragment_myteam, userTeams);
			userTeamListView.setAdapter(userTeamAdapter);
			if(userTeamLoaded){
				userTeamAdapter.setCaptainId(captainId);
				userTeamAdapter.setViceCaptainId(viceCaptainId);
				userTeamListView.setSelection(0);
				totalPointsText.setText(totalPoints);
			}
		}
		//Find an attached User Team fragment
		userTeamFragment = (UserTeamFragment) getChildFragmentManager().findFragmentByTag("frag_UserTeam");
		if(userTeamFragment!=null){
			userTeamContainer.setVisibility(View.VISIBLE);
			userTeamLayout.setVisibility(View.GONE);
		}
		// The host activity must be an FC_HomeActivity, since context is cast to it to set the
		// header title.
		if (isTablet) {
			((FC_HomeActivity)context).setHeaderTitle("My Team",0);
		}else{
			((FC_HomeActivity)context).setHeaderTitle("Matches",0);
		}
	}

	//Request match list
	void loadMatchResults(String tournamentId){
		// The spinner is shown only when it is not already up; the outcome handlers are what
		// dismiss it.
		if(loadingDialog!=null&&!loadingDialog.isShowing()){
			loadingDialog.show();
		}
		// The flag is cleared before the request, so state saved while it is in flight records the
		// list as not loaded, and a restore fetches it again.
		matchResultLoaded = false;
		apiRequest = new ApiClient();
		apiRequest.fetchMatchResults(tournamentId);
	}

	//Request user team
	void loadUserTeam(String tournamentId,String matchId,String rulesId){
		if(loadingDialog!=null&&!loadingDialog.isShowing()){
			loadingDialog.show();
		}
		userTeamLoaded = false;
		apiRequest = new ApiClient();
		apiRequest.fetchUserTeam(tournamentId,matchId,rulesId);
	}

	//Send error log with device info
	void sendErrorLog(String requestId,String errorCode,String errorMsg,int requestCategoryCode){

		// Device details added to the log text: the os.version system property, the SDK level and
		// the model.
		String strVersionAndroid = System.getProperty("os.version");
		String strSDKAndroid = Integer.valueOf(Build.VERSION.SDK_INT).toString();
		String strModelAndroid = Build.MODEL;
		String additional_device_info =" OS Version : "+strVersionAndroid+" API Level : "+ strSDKAndroid +" Model : "+strModelAndroid ;

		ApiClient api = new ApiClient();
		api.sendErrorLog(requestId, errorCode,errorMsg, requestCategoryCode,additional_device_info);
	}

	//On Match List Successful
	public void setMatchResults(ArrayList<FC_MatchResultModel> list, String tournamentId){
		if (loadingDialog!=null&&loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		if (isTablet) {
			matchTitleText.setVisibility(View.VISIBLE);
		}		
		// A response whose tournamentId differs from this fragment's is dropped after the dialog
		// has been dismissed.
		if(tournamentId.equals(this.tournamentId)){
			matchResults.clear();
			matchResults.addAll(list);

			// Each date string is rewritten in place from dd-MM-yyyy HH:mm to yyyy-MM-dd HH:mm
			// before sorting.
			for (int i = 0; i < matchResults.size(); i++) {
				matchResults.get(i).setDateTime(formatDateTime(matchResults.get(i).getDateTime()));
			}

			// The order comes from ChatComparator.matchComparator.
			Collections.sort(matchResults, ChatComparator.matchComparator);

			// On tablets the first match becomes selected and its team is requested at once, which
			// reopens the dialog. On phones, or when the list is empty, the dialog is only closed.
			if(matchResults.size()>0&&isTablet){
				matchResults.get(0).setSelected(true);
				matchId = matchResults.get(0).getMatchId();
				matchName = matchResults.get(0).getMatchName();
				loadUserTeam(this.tournamentId,matchId,rulesId);
			}else if (loadingDialog!=null&&loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}

			matchResultAdapter.setMatches(matchResults);
			matchResultLoaded = true;
		}
	}

	//On User Team Successful
	public void setUserTeam(ArrayList<FC_UserTeamModel> list, String captain, String vice_captain,String points){
		if (loadingDialog!=null&&loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// userTeams is the same list the tablet adapter was built around, so it is refilled in
		// place rather than replaced.
		userTeams.clear();
		userTeams.addAll(list);
		// On phones, an attached UserTeamFragment is updated in place and slid in without a new
		// transaction. Otherwise a new fragment is built, and it is committed when the slide-in
		// ends.
		if(!isTablet){
			if(userTeamFragment!=null&&getChildFragmentManager().getFragments().contains(userTeamFragment)){
				// matchNameSlug, set by the last onItemClick, becomes the child's header title.
				userTeamFragment.updateUserTeam(list, captain, vice_captain,matchNameSlug,points);
				animateUserTeam(false);
			}else{
				tracker.trackScreenWithDimensions("User Team Team List Screen", tournamentId,null ,null,tournamentShortName);

				userTeamFragment = UserTeamFragment.newInstance(captain, vice_captain,list,matchNameSlug,points);
				animateUserTeam(true);
			}
		}else{
			// A successful reply clears any earlier team message; otherwise a later save would
			// restore that message instead of this team.
			userTeamResponseText.setVisibility(View.GONE);
			userTeamMessage = null;
			userTeamLayout.setVisibility(View.VISIBLE);
			captainId = captain;
			viceCaptainId = vice_captain;
			matchNameText.setText(matchName);
			totalPoints = points;
			// A null or empty points string shows as "-".
			if (totalPoints != null&&!totalPoints.equals("")) {
				totalPointsText.setText(totalPoints);
			}else{
				totalPointsText.setText("-");
			}

			userTeamAdapter.setCaptainId(captainId);
			userTeamAdapter.setViceCaptainId(viceCaptainId);
			userTeamAdapter.setPlayers(list);
			userTeamAdapter.notifyDataSetChanged();
			userTeamListView.setSelection(0);
		}
		userTeamLoaded = true;
	}

	/**
	 * True only when the child fragment exists, the child fragment manager holds it, and the
	 * fragment tagged frag_UserTeam is visible.
	 */
	private boolean isUserTeamShowing(){
		return (userTeamFragment!=null&&getChildFragmentManager()!=null&&getChildFragmentManager().getFragments()!=null&&getChildFragmentManager().getFragments().contains(userTeamFragment) && getChildFragmentManager().findFragmentByTag("frag_UserTeam").isVisible());
	}

	//Formate DateTime
	private String formatDateTime(String mTimeStamp){
		// Parses dd-MM-yyyy HH:mm and rebuilds the value as yyyy-MM-dd HH:mm, padding month, day,
		// hour and minute to two digits; for example, a minute value of 5 becomes "05".
		SimpleDateFormat sdfInput = new SimpleDateFormat("dd-MM-yyyy HH:mm");
		Date mDateTime = null;
		try {
			mDateTime = sdfInput.parse(mTimeStamp);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(mDateTime);
		// Calendar.MONTH counts from 0, hence the +1; a MONTH value of 2 gives "3", which is then
		// padded to "03".
		String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
		String day  = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
		String hours = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
		String minutes = String.valueOf(calendar.get(Calendar.MINUTE));

		if (month.length()==1) {
			month = "0"+month;
		}
		if (day.length()==1) {
			day = "0"+day;
		}
		if (hours.length()==1) {
			hours = "0"+hours;
		}
		if (minutes.length()==1) {
			minutes = "0"+minutes;
		}
		return calendar.get(Calendar.YEAR)+"-"+month+"-"+day+" "+hours+":"+minutes;
	}
	/**
	 * Slug of the last tapped match. It is set in onItemClick and passed to UserTeamFragment by
	 * setUserTeam.
	 */
	private String matchNameSlug;
	/**
	 * On tablets, tapping the match that is already selected does nothing; any other tap updates
	 * the selection and requests that match's team. On phones every tap requests the team, and the
	 * reply slides the child fragment in.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position,long id) {
		matchNameSlug = matchResults.get(position).getMatchNameSlug();
		if (isTablet) {
			if (matchResults.get(position).getMatchId()!=null&&!matchResultAdapter.getSelectedMatchId().equals(matchResults.get(position).getMatchId())) {

				matchResultAdapter.selectMatch(matchResults.get(position).getMatchId());
				matchName = matchResults.get(position).getMatchName();
				selectMatch(matchResults.get(position).getMatchId());
				loadUserTeam(tournamentId, matchResults.get(position).getMatchId(), rulesId);
			}
		}else{
			selectMatch(matchResults.get(position).getMatchId());
			loadUserTeam(tournamentId, matchResults.get(position).getMatchId(), rulesId);
		}
	}

	/**
	 * Marks the entries whose id equals matchId as selected and clears the flag on all others.
	 */
	private void selectMatch(String matchId) {
		for(int i=0;i<matchResults.size();i++){
			if(matchResults.get(i).getMatchId().equals(matchId)){
				matchResults.get(i).setSelected(true);
			}else{
				matchResults.get(i).setSelected(false);
			}
		}	
	}

	/**
	 * The saved keys must match those read in onCreate. The team fields are written on tablets
	 * even when the team has not loaded, but onCreate reads them only when userTeamResponse is
	 * true.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("matchResultResponse", matchResultLoaded);
		if(matchResultLoaded){
			outState.putParcelableArrayList("matchResultList", matchResults);
			outState.putString("matchId",matchId);
			if(matchResultMessage!=null)
				outState.putString("matchResponseMsg",matchResultMessage);
		}
		if (isTablet) {
			outState.putBoolean("userTeamResponse", userTeamLoaded);
			outState.putString("UserTeamViceCaptain",viceCaptainId);
			outState.putString("UserTeamCaptain",captainId);
			outState.putString("points",totalPoints);
			outState.putString("match_name",matchName);
			outState.putString("userTeamResponseMsg",userTeamMessage);
			outState.putParcelableArrayList("list_UserTeam", userTeams);
		}
	}

	/**
	 * Returns false when it consumed the back press by sliding the child team view out, and true
	 * to let the caller handle it. A press during a running slide-out still returns false but
	 * starts nothing.
	 */
	public boolean onBackPressed(){
		if (!isTablet&&isUserTeamShowing()&&userTeamContainer.getVisibility()==View.VISIBLE) {
			((FC_HomeActivity)context).setHeaderTitle("Matches", 0);

			// userTeamLayout slides back in while the container slides out; at the end of its
			// slide, the out-listener hides the container and resets animating.
			Animation mInAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_right);
			mInAnimation.setAnimationListener(new MatchResultSlideInListener(this));
			Animation mOutAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_out_left);
			mOutAnimation.setAnimationListener(new UserTeamSlideOutListener(this));
			if(!animating){
				userTeamContainer.startAnimation(mOutAnimation);
				userTeamLayout.startAnimation(mInAnimation);
			}
			return false;
		}else
			return true;
	}

	/**
	 * A cached error, or the logs dialog being off, is handled here directly; otherwise the user
	 * is asked to send logs. Timeouts offer a retry keyed by response.minValue. A 202 "pending" or
	 * "team unavailable" reply counts as a loaded response that carries a message.
	 */
	public void handleError(MatchSummary response,String message,Boolean isErrorCached){
		SharePrefs sharedPreferences =  new SharePrefs(context);
		if (loadingDialog!=null&&loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// When the send-logs dialog is shown instead, none of the handling below runs, so no retry
		// dialog, message or toast appears in that case.
		if(isErrorCached||(!sharedPreferences.getDisplayLogs())){
			Logger.logError("FC_FantasyCricketMatchResultFragment", "error title :"+response.name);
			Logger.logError("FC_FantasyCricketMatchResultFragment", "error message :"+response.description);
			Logger.logError("FC_FantasyCricketMatchResultFragment", "requestId : "+response.minValue);

			// Timeout titles are compared against string resources. The retry dialog carries
			// response.minValue as the request code that RetryClickListener5 checks.
			if(response.name.equals(getResources().getString(R.string.connection_timeout_error_title))||response.name.equals(getResources().getString(R.string.socket_timeout_error_title))){
				int requestCategory = response.minValue;
				showRetryDialog(response.name, response.description, getResources().getString(R.string.retry), getResources().getString(R.string.cancel),requestCategory);
			}else if(response.name.equals(getResources().getString(R.string.result_pending))&&response.maxValue==202){
				matchResultLoaded = true;
				matchResultMessage=response.description;

				errorText.setText(response.description);
				errorText.setVisibility(View.VISIBLE);
				if (isTablet) {
					userTeamLayout.setVisibility(View.GONE);
					matchTitleText.setVisibility(View.GONE);
				}
			}else if(response.name.equals(getResources().getString(R.string.team_unavailable))&&response.maxValue==202){
				// On tablets the message takes the place of the team, and points show "-"; on
				// phones only a toast appears.
				userTeamLoaded = true;
				if (isTablet) {
					userTeamResponseText.setVisibility(View.VISIBLE);
					userTeamMessage=response.description;
					userTeamResponseText.setText(userTeamMessage);
					totalPoints = "-";
					totalPointsText.setText(totalPoints);
					userTeamLayout.setVisibility(View.VISIBLE);
					userTeams.clear();
					matchNameText.setText(matchName);
				}else{
					Toast toast = Toast.makeText(context, response.description, Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			}else{
				Toast toast = Toast.makeText(context, response.description, Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}else{
			showSendLogsDialog(getResources().getString(R.string.send_logs_title), getResources().getString(R.string.send_logs_message), getResources().getString(R.string.send_logs_yes), getResources().getString(R.string.send_logs_no),message,response);
		}
	}

	/**
	 * Retry repeats the request chosen by requestCategory; cancel only closes the dialog.
	 */
	private void showRetryDialog(String title,String message,String positiveText,String negativeText,int requestCategory){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message)
		.setPositiveButton(positiveText, new RetryClickListener5(this,positiveText,requestCategory))
		.setNegativeButton(negativeText, new CancelClickListener3(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * requesId is handed to the listener, which passes it to sendErrorLog as errorMsg.
	 */
	private void showSendLogsDialog(String title,String message,String positiveText,String negativeText,String requesId,MatchSummary response){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message)
		.setPositiveButton(positiveText, new SendLogsClickListener2(this,positiveText,response,requesId))
		.setNeutralButton(negativeText, new NeutralClickListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Slides the child container in and userTeamLayout out together. With animate true, the
	 * in-listener commits the new userTeamFragment when the slide ends; with false, the fragment
	 * is already attached and is only slid in.
	 */
	private void animateUserTeam(boolean animate) {

		Animation mInAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_left);
		Animation mOutAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_out_right);	

		mInAnimation.setAnimationListener(new UserTeamSlideInListener(this,animate));
		mOutAnimation.setAnimationListener(new MatchResultSlideOutListener(this));

		userTeamContainer.startAnimation(mInAnimation);
		userTeamLayout.startAnimation(mOutAnimation);
	} 

}
