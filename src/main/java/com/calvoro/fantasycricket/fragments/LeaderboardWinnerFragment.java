/*
 * Shows the top three results of a tournament's leaderboard, with optional prize images or
 * buttons, and lets the user open a winner's team. onCreateView either redraws state restored in
 * onCreate or calls fetchLeaderboard, and the loading dialog it shows is dismissed by
 * showLeaderboard or handleError. Tapping a winner sets otherUserTeamFragment and slides the list
 * out; showLeagues, showUserTeam and some errors are then forwarded to that child while it is
 * visible. onBackPressed closes the team view or the prize back-stack entry first, and
 * onSaveInstanceState writes the keys onCreate reads back.
 */
package com.calvoro.fantasycricket.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.activities.FC_HomeActivity;
import com.calvoro.fantasycricket.classes.GoogleAnalyticsTracker;
import com.calvoro.fantasycricket.classes.Logger;
import com.calvoro.fantasycricket.classes.PlaceholderImageLoader;
import com.calvoro.fantasycricket.classes.SharePrefs;
import com.calvoro.fantasycricket.classes.SpinnerDialog;
import com.calvoro.fantasycricket.fantasycricket_api.ApiClient;
import com.calvoro.fantasycricket.model.FC_LeaderBoardResultModel;
import com.calvoro.fantasycricket.model.FC_LeagueMaster;
import com.calvoro.fantasycricket.model.FC_SingleLeaderBoard;
import com.calvoro.fantasycricket.model.FC_SingleTournament;
import com.calvoro.fantasycricket.model.FC_Single_UserTeam;
import com.calvoro.fantasycricket.response_classes.MatchSummary;

import java.util.ArrayList;

public class LeaderboardWinnerFragment extends Fragment implements View.OnClickListener
{
    /**
     * Set from the "tournament" argument in onCreate; its id decides which leaderboard responses
     * showLeaderboard accepts.
     */
    FC_SingleTournament tournament;
    /**
     * True only when the tournament reports prizing; together with the league match it decides
     * whether prize images or buttons appear.
     */
    private boolean prizing=false;
    /**
     * Holds the negation of the portrait_only resource; when true the tablet layout may be used
     * and the prize buttons and prizeFrame are not bound.
     */
    private boolean portrait=false;
    FrameLayout winnersFrame;
    private FrameLayout prizeFrame;
    private TextView winnersError;
    private TextView winner1Name;
    private TextView winner1Score;
    private TextView winner2Name;
    private TextView winner2Score;
    private TextView winner3Name;
    private TextView winner3Score;
    /**
     * Starts true so a first onCreateView with no results and no error issues a fetch; cleared by
     * showLeaderboard and by the "Result Unavailable." error.
     */
    private boolean responsePending=true;
    /**
     * Becomes true once setLeaderboard has stored a full leaderboard; only then are
     * leaderboardList, leaderboardMessage, leaderboardTournamentId and liveLeaderboard saved and
     * restored.
     */
    private boolean leaderboardResponse=false;
    /**
     * Empty means there is no error to show; onCreate can set it to null on restore, and
     * onCreateView treats null like empty.
     */
    private String errorMessage="";
    /**
     * League id from newInstance, used as the league for the fetch and compared with the
     * tournament's default league to choose prize display and analytics labels.
     */
    String defaultLeagueId=null;
    private boolean liveLeaderboard=false;
    @SuppressWarnings("FieldCanBeLocal")
    private ImageView winner1Image;
    @SuppressWarnings("FieldCanBeLocal")
    private ImageView winner2Image;
    @SuppressWarnings("FieldCanBeLocal")
    private ImageView winner3Image;
    private PlaceholderImageLoader imageLoader;
    private PlaceholderImageLoader prizeImageLoader;
    /**
     * Set in onAttach, which runs before onCreate, so onCreate can use it to build the tracker,
     * loaders and dialog; it is cast to FC_HomeActivity throughout, so the host must be that
     * activity.
     */
    Context context;
    private RelativeLayout firstWinnerLayout;
    private RelativeLayout secondWinnerLayout;
    private RelativeLayout thirdlWinnerLayout;
    final GoogleAnalyticsTracker analytics= new GoogleAnalyticsTracker();
    /**
     * Assigned by the winner click listeners before animateToOtherTeam, or found again by tag in
     * the child fragment manager after recreation.
     */
    OtherUserTeamFragment otherUserTeamFragment;
    private PrizeFragment prizeFragment;
    /**
     * While true, onBackPressed does not start its slide animations; this class never changes it.
     */
    boolean animating=false;
    LinearLayout winnersLayout;
    private SpinnerDialog loadingDialog;
    /**
     * Results for the shown tournament, index 0 drawn in the first slot; saved under
     * "leaderboard_result" and restored in onCreate.
     */
    ArrayList<FC_LeaderBoardResultModel> leaderboardResults=new ArrayList<>();
    String leaderboardTournamentId;
    private String leaderboardMessage;
    /**
     * Full leaderboard handed out through getLeaderboardList; setLeaderboard refills this same
     * object instead of replacing it, and only a restore swaps it.
     */
    private ArrayList<FC_SingleLeaderBoard> leaderboardList= new ArrayList<>();

    /**
     * Packs the tournament and league id into arguments so they survive recreation; onCreate reads
     * them back under the same keys.
     */
    public static LeaderboardWinnerFragment newInstance(FC_SingleTournament tournament, String leagueId) {

        LeaderboardWinnerFragment frag = new LeaderboardWinnerFragment();
        Bundle b = new Bundle();
        b.putParcelable("tournament",tournament);
        b.putString("defaultLeagueId",leagueId);
        frag.setArguments(b);
        return frag;
    }
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        context=activity;
    }
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        //Analytics Module Initialization - Start
        analytics.initialize(context);
        //Analytics Module Initialization - End

        imageLoader=new PlaceholderImageLoader(context,4);
        prizeImageLoader=new PlaceholderImageLoader(context,6);
        loadingDialog=new SpinnerDialog(context);
        //noinspection ConstantConditions
        portrait=!getResources().getBoolean(R.bool.portrait_only);
        if (getArguments() != null) {
            tournament=getArguments().getParcelable("tournament");
            defaultLeagueId=getArguments().getString("defaultLeagueId");
        }
        if(tournament!=null) {
            prizing=tournament.isTournamentPrizing();
        }


        // Restores what onSaveInstanceState wrote, using the same keys.
        if(savedInstanceState!=null)
        {
            leaderboardResults=savedInstanceState.getParcelableArrayList("leaderboard_result");
            // responsePending was saved only when true, so the key's presence alone restores it
            // and an absent key means false.
            responsePending=savedInstanceState.containsKey("responsePending");
            // The error is read only when no results were saved; if the fetch was still pending no
            // error was written, and getString yields null.
            if(leaderboardResults.size()==0)
                errorMessage=savedInstanceState.getString("errorMessage");
            leaderboardResponse=savedInstanceState.getBoolean("leaderboardResponse");
            // Leaderboard data is restored only if it had been received, which is the same
            // condition used when saving.
            if(leaderboardResponse)
            {
                leaderboardList=savedInstanceState.getParcelableArrayList("list_Leaderboard");
                leaderboardMessage=savedInstanceState.getString("leaderboardMessage");
                leaderboardTournamentId=savedInstanceState.getString("leaderboardTournamentId");
                liveLeaderboard=savedInstanceState.getBoolean("liveLeaderboard");
            }

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v;
        if(portrait)
        {
            // The tablet layout is inflated first and kept only when the prize rule below holds;
            // otherwise it is replaced by the plain winners layout, and the prize images found
            // here go unused.
            v =inflater.inflate(R.layout.fragment_winnerstablet, container, false);
            ImageView prize1Image=(ImageView)v.findViewById(R.id.img_prize1);
            ImageView prize2Image=(ImageView)v.findViewById(R.id.img_prize2);
            ImageView prize3Image=(ImageView)v.findViewById(R.id.img_prize3);
            // Prizes apply only when the tournament is prizing and this league is the tournament's
            // default league, so a private league never shows them.
            if(prizing && defaultLeagueId.equals(tournament.getDefaultLeague()))
            {
                // A null or empty prize text hides the matching image but keeps its space
                // (INVISIBLE), so the other prizes stay in place.
                if(tournament.getPrizeOne()==null || tournament.getPrizeOne().equals(""))
                    prize1Image.setVisibility(View.INVISIBLE);
                else
                    prizeImageLoader.loadImage(prize1Image,tournament.getPrizeOneImageBig());
                if(tournament.getPrizeTwo()==null||tournament.getPrizeTwo().equals(""))
                    prize2Image.setVisibility(View.INVISIBLE);
                else
                    prizeImageLoader.loadImage(prize2Image,tournament.getPrizeTwoImageBig());
                if(tournament.getPrizeThree()==null||tournament.getPrizeThree().equals(""))
                    prize3Image.setVisibility(View.INVISIBLE);
                else
                    prizeImageLoader.loadImage(prize3Image,tournament.getPrizeThreeImageBig());
            }
            else
            {
                v=inflater.inflate(R.layout.fragment_winners, container, false);
            }
        }
        else
            v=inflater.inflate(R.layout.fragment_winners, container, false);

        winnersLayout=(LinearLayout)v.findViewById(R.id.linear_winners);
        firstWinnerLayout=(RelativeLayout)v.findViewById(R.id.relative_firstwinner);
        secondWinnerLayout=(RelativeLayout)v.findViewById(R.id.relative_secondwinner);
        thirdlWinnerLayout = (RelativeLayout) v.findViewById(R.id.relative_thirdwinner);
        winner1Image =(ImageView)v.findViewById(R.id.img_winnerone);
        winner2Image =(ImageView)v.findViewById(R.id.img_winnertwo);
        winner3Image =(ImageView)v.findViewById(R.id.img_winnerthird);

        // The prize buttons and the prize frame are bound only on this path. onBackPressed checks
        // !portrait before it touches prizeFrame.
        if(!portrait)
        {
            Button prize1Button = (Button) v.findViewById(R.id.btn_prize1);
            Button prize2Button = (Button) v.findViewById(R.id.btn_prize2);
            Button prize3Button = (Button) v.findViewById(R.id.btn_prize3);
            prizeFrame = (FrameLayout)v.findViewById(R.id.frame_prize);
            prize1Button.setOnClickListener(this);
            prize2Button.setOnClickListener(this);
            prize3Button.setOnClickListener(this);

            // Same prize rule as the image path: a missing prize makes its button INVISIBLE, while
            // a non-prizing screen removes all three with GONE so they take no space.
            if(prizing && defaultLeagueId.equals(tournament.getDefaultLeague() )  )
            {
                if(tournament.getPrizeOne()==null || tournament.getPrizeOne().equals(""))
                    prize1Button.setVisibility(View.INVISIBLE);
                if(tournament.getPrizeTwo()==null || tournament.getPrizeTwo().equals(""))
                    prize2Button.setVisibility(View.INVISIBLE);
                if(tournament.getPrizeThree()==null || tournament.getPrizeThree().equals(""))
                    prize3Button.setVisibility(View.INVISIBLE);
            }
            else
            {
                prize1Button.setVisibility(View.GONE);
                prize2Button.setVisibility(View.GONE);
                prize3Button.setVisibility(View.GONE);
            }
        }

        // Container for the other user's team view, which slides in as winnersLayout slides out.
        winnersFrame=(FrameLayout)v.findViewById(R.id.frame_winners);

        winnersError=(TextView)v.findViewById(R.id.txt_winnerserror);

        winner1Name=(TextView)v.findViewById(R.id.txt_winner1_name);
        winner1Score=(TextView)v.findViewById(R.id.txt_winner1_score);
        winner2Name=(TextView)v.findViewById(R.id.txt_winner2_name);
        winner2Score=(TextView)v.findViewById(R.id.txt_winner2_score);
        winner3Name=(TextView)v.findViewById(R.id.txt_winner3_name);
        winner3Score=(TextView)v.findViewById(R.id.txt_winner3_score);




        // Restored results are redrawn without replacing the list (refreshDetails false); the id
        // passed is the tournament's own, so the id check inside passes.
        if(leaderboardResults.size()>0)
            showLeaderboard(leaderboardResults,tournament.getTournamentId(),false);
        else
        {
            // With no results, a stored error is shown instead of the list. Otherwise a pending
            // request triggers a fetch, and a finished request with no error text shows the error
            // view with empty text. For example, after a rotation during loading, results are
            // empty, errorMessage is null and responsePending is true, so the fetch is issued
            // again.
            if (errorMessage!=null && errorMessage.length() > 0) {
                winnersLayout.setVisibility(View.GONE);
                winnersError.setVisibility(View.VISIBLE);
                winnersError.setText(errorMessage);
            } else {
                if (responsePending) {
                    // No fetch is made when no league id was supplied.
                    if(defaultLeagueId!=null)
                        fetchLeaderboard(defaultLeagueId, tournament.getTournamentId());
                } else {
                    winnersLayout.setVisibility(View.GONE);
                    winnersError.setVisibility(View.VISIBLE);
                    winnersError.setText(errorMessage);
                }
            }
        }
        ((FC_HomeActivity) context).setLeaderboardMenuVisible(false,true);
        //noinspection ConstantConditions
        ((FC_HomeActivity)getActivity()).setChatButtonVisible(false);
        ((FC_HomeActivity) context).setHeaderTitle("Winners", 0);
        ((FC_HomeActivity) context).setTabButtonsVisible(false);

        // The prize fragment is looked up in the manager onClick commits it to, and the team view
        // in the child manager, each by its tag, so a recreated view can restore whichever was
        // open.
        prizeFragment=(PrizeFragment)getFragmentManager().findFragmentByTag("frag_Prize");
        otherUserTeamFragment=(OtherUserTeamFragment)getChildFragmentManager().findFragmentByTag("frag_OtherUserTeam");

        // A restored team view keeps the winners list hidden and its frame shown, so the team, not
        // the list, is what appears.
        if(otherUserTeamFragment!=null)
        {
            winnersLayout.setVisibility(View.GONE);
            winnersFrame.setVisibility(View.VISIBLE);
            ((FC_HomeActivity) context).setLeaderboardMenuVisible(false,false);
            //noinspection ConstantConditions
            ((FC_HomeActivity)getActivity()).setChatButtonVisible(false);
        }
        if(prizeFragment!=null)
        {
            prizeFrame.setVisibility(View.VISIBLE);
        }



        return v;
    }

    /**
     * Shows the loading dialog unless it is already up, so repeated calls do not stack dialogs,
     * then starts the request; showLeaderboard and handleError are the methods here that dismiss
     * the dialog.
     */
    public void fetchLeaderboard(String leagueId,String tournamentId)
    {
        if (loadingDialog!=null && !loadingDialog.isShowing())
            loadingDialog.show();
        new ApiClient().fetchLeaderboardWinners(leagueId, tournamentId);
    }



    /**
     * Appends device details (the os.version property, SDK level and model) to the report before
     * sending it with the given request id.
     */
    void sendLogs(String title,String description,String message,int requestId)
    {
        String systemInfo= " OS Version : " + System.getProperty("os.version") + " API Level : " + String.valueOf(Build.VERSION.SDK_INT) + " Model : "+ Build.MODEL;
        new ApiClient().sendErrorLog(title, description, message, requestId, systemInfo);
    }

    /**
     * League data is passed on only while the team view is visible; otherwise it is dropped.
     */
    public void showLeagues(ArrayList<FC_LeagueMaster> list) {
        if(isOtherTeamShown())
            otherUserTeamFragment.onLeaguesLoaded(list);
    }

    /**
     * Ignores results for any tournament other than the shown one. With refreshDetails true the
     * list replaces leaderboardResults in place; with false the current contents are redrawn.
     */
    public void showLeaderboard(ArrayList<FC_LeaderBoardResultModel> list, String tournamentId, boolean refreshDetails) {
        if(tournament.getTournamentId().equals(tournamentId)) {
            if (loadingDialog!=null && loadingDialog.isShowing())
                loadingDialog.dismiss();
            winnersLayout.setVisibility(View.VISIBLE);
            responsePending = false;
            if (refreshDetails){
                leaderboardResults.clear();
                leaderboardResults.addAll(list);
            }
            // Each slot is filled only if that many results exist; a missing name or score shows
            // "-", and an empty image URL shows the placeholder avatar. For example, a fresh
            // two-entry list fills the first and second slots and leaves the third as inflated.
            if (leaderboardResults.size() > 0 ) {
                if(!leaderboardResults.get(0).getImageUrl().equals(""))
                    imageLoader.loadImage(winner1Image,leaderboardResults.get(0).getImageUrl());
                else
                    winner1Image.setImageResource(R.drawable.user_placeholder);
                if(leaderboardResults.get(0).getRealName()!=null)
                    winner1Name.setText(leaderboardResults.get(0).getRealName());
                else
                    winner1Name.setText("-");
                if(leaderboardResults.get(0).getScore()!=null)
                    winner1Score.setText(leaderboardResults.get(0).getScore());
                else
                    winner1Score.setText("-");

            }
            if (leaderboardResults.size() > 1 ) {
                if(!leaderboardResults.get(1).getImageUrl().equals(""))
                    imageLoader.loadImage(winner2Image,leaderboardResults.get(1).getImageUrl());
                else
                    winner2Image.setImageResource(R.drawable.user_placeholder);
                if(leaderboardResults.get(1).getRealName()!=null)
                    winner2Name.setText(leaderboardResults.get(1).getRealName());
                else
                    winner2Name.setText("-");

                if(leaderboardResults.get(1).getScore()!=null)
                    winner2Score.setText(leaderboardResults.get(1).getScore());
                else
                    winner2Score.setText("-");
            }
            if (list.size() > 2 ) {
                if(!leaderboardResults.get(2).getImageUrl().equals(""))
                    imageLoader.loadImage(winner3Image,leaderboardResults.get(2).getImageUrl());
                else
                    winner3Image.setImageResource(R.drawable.user_placeholder);
                if(leaderboardResults.get(2).getRealName()!=null)
                    winner3Name.setText(leaderboardResults.get(2).getRealName());
                else
                    winner3Name.setText("-");
                if(leaderboardResults.get(2).getScore()!=null)
                    winner3Score.setText(leaderboardResults.get(2).getScore());
                else
                    winner3Score.setText("-");
            }

            // Listeners are attached only once results have been handled and are replaced on every
            // call; each listener checks the result count itself before opening a team.
            firstWinnerLayout.setOnClickListener(new FirstWinnerClickListener(this));

            secondWinnerLayout.setOnClickListener(new SecondWinnerClickListener(this));

            thirdlWinnerLayout.setOnClickListener(new OpenOtherTeamListener(this));
        }
    }

    /**
     * Like showLeagues, a loaded team is forwarded only while the team view is visible.
     */
    public void showUserTeam(FC_Single_UserTeam team, String tournamentId, String userId) {
        if(isOtherTeamShown())
        otherUserTeamFragment.onTeamLoaded(team, tournamentId,userId);
    }

    /**
     * Returns the held list itself, so callers see later setLeaderboard updates.
     */
    public ArrayList<FC_SingleLeaderBoard> getLeaderboardList()
    {
        return leaderboardList;
    }

    public boolean isLeaderboardResponse() {
        return leaderboardResponse;
    }

    public String getLeaderboardMessage() {
        return leaderboardMessage;
    }

    public String getDefaultLeagueId()
    {
        return defaultLeagueId;
    }

    /**
     * Slides winnersFrame in from the left while winnersLayout slides out to the right, both
     * starting together; callers set otherUserTeamFragment first.
     */
    final void animateToOtherTeam()
    {
        Animation animationLeft = AnimationUtils.loadAnimation(context, R.anim.slide_in_left);
        Animation animationRight = AnimationUtils.loadAnimation(context, R.anim.slide_out_right);
        animationLeft.setAnimationListener(new OtherTeamAnimationListener(this));
        animationRight.setAnimationListener(new HideWinnersAnimationListener(this));
        winnersFrame.startAnimation(animationLeft);
        winnersLayout.startAnimation(animationRight);
    }


    /**
     * Hands the tournament to the activity to open its tournament screen.
     */
    public void openTournament()
    {
        ((FC_HomeActivity) context).openTournamentScreen(2, tournament, false, null);
    }

    /**
     * True only when the team fragment exists, is still in the child manager and the fragment
     * under its tag is visible; the tag lookup runs only after the containment check passes.
     */
    private boolean isOtherTeamShown()
    {
        //noinspection ConstantConditions
        return otherUserTeamFragment != null && getChildFragmentManager().getFragments().contains(otherUserTeamFragment) && getChildFragmentManager().findFragmentByTag("frag_OtherUserTeam").isVisible();
    }

    /**
     * Stores a full leaderboard for later retrieval and sets leaderboardResponse so
     * onSaveInstanceState persists it; the input is copied into the existing list, so a caller may
     * reuse its own list afterwards.
     */
    public void setLeaderboard(ArrayList<FC_SingleLeaderBoard> leaderboardInput, String leaderboardMessageInput, boolean liveLeaderboard, String leaderboardTournamentId)
    {
        leaderboardResponse=true;
        leaderboardList.clear();
        leaderboardList.addAll(leaderboardInput);
        leaderboardMessage =leaderboardMessageInput;
        this.liveLeaderboard=liveLeaderboard;
        this.leaderboardTournamentId=leaderboardTournamentId;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // "ForcedClosed" is written on every save but not read by this class.
        outState.putBoolean("ForcedClosed",true);
        //noinspection unchecked
        outState.putParcelableArrayList("leaderboard_result",leaderboardResults);
        // Pending state is saved as the mere presence of a key, and the error only when the
        // request finished with no results, matching how onCreate reads them back.
        if(responsePending)
            outState.putBoolean("responsePending",true);
        else if(leaderboardResults.size()==0) {
            outState.putString("errorMessage", errorMessage);
        }
        outState.putBoolean("leaderboardResponse",leaderboardResponse);
        if(leaderboardResponse)
        {
            //noinspection unchecked
            outState.putParcelableArrayList("list_Leaderboard",leaderboardList);
            outState.putString("leaderboardMessage", leaderboardMessage);
            outState.putString("leaderboardTournamentId",leaderboardTournamentId);
            outState.putBoolean("liveLeaderboard",liveLeaderboard);
        }
    }
    /**
     * Dismisses the loading dialog first. If email permission is not granted and log display is
     * on, only the send-logs dialog is shown. Otherwise a "Result Unavailable." error replaces the
     * list, and requests 243 and 244 go to the team view. Any other error is logged and shown as a
     * centred toast, or as a retry dialog when its title is a connection or socket timeout.
     */
    public void handleError(MatchSummary error,String extraMessage,Boolean emailPermission)
    {

        // The request id is taken from error.minValue.
        int requestId= error.minValue;
        SharePrefs prefs=new SharePrefs(context);
        if(loadingDialog!=null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        if(!emailPermission && prefs.getDisplayLogs()) {
            showSendLogsDialog(getResources().getString(R.string.send_logs_title), getResources().getString(R.string.send_logs_message), getResources().getString(R.string.send_logs_yes), getResources().getString(R.string.send_logs_no), extraMessage, error);
        } else
        {
            if(error.name.equals("Result Unavailable.")) {
                // Clearing responsePending and keeping the description means a recreated view
                // shows this message again instead of fetching.
                responsePending=false;
                errorMessage= error.description;
                winnersLayout.setVisibility(View.GONE);
                winnersError.setVisibility(View.VISIBLE);
                winnersError.setText(errorMessage);
            }
            else if(requestId==244 || requestId==243)
            {
                // these request errors are passed on to the other user's team fragment
                if(isOtherTeamShown())
                    otherUserTeamFragment.handleError(error, extraMessage, emailPermission);
            }
            else {
                if(loadingDialog!=null && loadingDialog.isShowing())
                    loadingDialog.dismiss();
                Logger.logError("FC_LeaderboardWinnerFragment", "error title :" + error.name);
                Logger.logError("FC_LeaderboardWinnerFragment", "error message :" + error.description);
                Logger.logError("FC_LeaderboardWinnerFragment", "requestId : " +String.valueOf(error.minValue));
                if (!error.name.equals(getResources().getString(R.string.connection_timeout_error_title)) && !error.name.equals(getResources().getString(R.string.socket_timeout_error_title))) {
                    Toast toast = Toast.makeText(context, error.description, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else
                    showRetryDialog(error.name ,error.description, getResources().getString(R.string.retry) ,getResources().getString(R.string.cancel) ,requestId);
            }
        }

    }

    /**
     * The retry listener gets the button label and request id; the negative button only dismisses.
     */
    private void showRetryDialog(String title, String message, String positiveButton, String negativeButton, int requestId) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder
                .setMessage(message)
                .setPositiveButton(positiveButton, new RetryDialogListener2(this, positiveButton,requestId))
                .setNegativeButton(negativeButton, new DismissDialogListener2(this));
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }


    /**
     * Returns false when it handled the back press and true when neither overlay was open. The
     * team view is closed first by reversing the slide, with the team frame going out to the left
     * and the list coming in from the right. Otherwise the prize fragment is popped from the back
     * stack and its frame hidden.
     */
    public boolean onBackPressed()
    {

        //noinspection ConstantConditions
        if(otherUserTeamFragment!=null && getChildFragmentManager()!=null && getChildFragmentManager().getFragments()!=null &&  getChildFragmentManager().getFragments().contains(otherUserTeamFragment) && isOtherTeamShown())
        {
            Animation animationLeft = AnimationUtils.loadAnimation(context, R.anim.slide_in_right);
            animationLeft.setAnimationListener(new ShowWinnersAnimationListener(this));
            Animation animationRight = AnimationUtils.loadAnimation(context, R.anim.slide_out_left);
            animationRight.setAnimationListener(new HideAnimationListener(this));
            // The header and menus are still reset when an animation is running and no new one
            // starts.
            if(!animating)
            {
                winnersFrame.startAnimation(animationRight);
                winnersLayout.startAnimation(animationLeft);
            }
            ((FC_HomeActivity) context).setHeaderTitle("Winners", 0);
            ((FC_HomeActivity) context).setLeaderboardMenuVisible(false, true);
            //noinspection ConstantConditions
            ((FC_HomeActivity)getActivity()).setChatButtonVisible(false);
            return false;
        }
        else if (!portrait && prizeFragment != null && getFragmentManager()!=null && getFragmentManager().getFragments()!=null && getFragmentManager().getFragments().contains(prizeFragment)) {
            getFragmentManager().popBackStack();
            prizeFrame.setVisibility(View.GONE);
            return false;
        }
        else
            return true;
    }

    /**
     * The neutral button only cancels; the positive button's listener compares its label with
     * send_logs_yes before sending logs.
     */
    private void showSendLogsDialog(String title, String message, String positiveButton, String neutralButton, String extraMessage, MatchSummary error)
    {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder
                .setMessage(message)
                .setPositiveButton(positiveButton, new SendLogsDialogListener2(this, positiveButton, error, extraMessage))
                .setNeutralButton(neutralButton, new CancelDialogListener2(this));
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }


    /**
     * Each prize opens through a back-stack transaction, so onBackPressed's popBackStack removes it.
     * The tag "frag_Prize" lets onCreateView find it again after recreation.
     */
    @Override
    public void onClick(View view)
    {
        if(view.getId()==R.id.btn_prize1)
        {
            // Each prize opens with its own index (1 to 3), text and large image, and analytics
            // record the screen with "WinnerScreen" as a dimension.
            prizeFragment=PrizeFragment.newInstance(tournament.getTournamentId(),1,tournament.getPrizeOneText(),tournament.getPrizeOneImageBig());
            getFragmentManager().beginTransaction().replace(prizeFrame.getId(),prizeFragment,"frag_Prize").addToBackStack(null).commit();
            prizeFrame.setVisibility(View.VISIBLE);
            analytics.trackScreenWithDimensions("Prize Screen",tournament.getTournamentId(),null,"WinnerScreen" ,tournament.getShortName());
        }
        else if(view.getId()==R.id.btn_prize2)
        {
            prizeFragment=PrizeFragment.newInstance(tournament.getTournamentId(),2,tournament.getPrizeTwoText(),tournament.getPrizeTwoImageBig());
            getFragmentManager().beginTransaction().replace(prizeFrame.getId(),prizeFragment,"frag_Prize").addToBackStack(null).commit();
            prizeFrame.setVisibility(View.VISIBLE);
            analytics.trackScreenWithDimensions("Prize Screen",tournament.getTournamentId(),null,"WinnerScreen" ,tournament.getShortName());
        }
        else if(view.getId()==R.id.btn_prize3)
        {
            prizeFrame.setVisibility(View.VISIBLE);
            prizeFragment=PrizeFragment.newInstance(tournament.getTournamentId(),3,tournament.getPrizeThreeText(),tournament.getPrizeThreeImageBig());
            getFragmentManager().beginTransaction().replace(prizeFrame.getId(),prizeFragment,"frag_Prize").addToBackStack(null).commit();
            analytics.trackScreenWithDimensions("Prize Screen",tournament.getTournamentId(),null,"WinnerScreen" ,tournament.getShortName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume removes the two notifications posted under the tournament id as tag (ids
        // 1001 and 1002); nothing is cancelled without a tournament.
        NotificationManager notificationManager=(NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        if(tournament!=null) {
            notificationManager.cancel(tournament.getTournamentId(), 1001);
            notificationManager.cancel(tournament.getTournamentId(), 1002);
        }
    }
}
