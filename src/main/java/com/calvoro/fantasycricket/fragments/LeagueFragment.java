/*
 * Shows a tournament's league screen: the user's leagues, plus on tablets a searchable
 * public-league list and create and join forms, with help and invite screens hosted as child
 * fragments in a shared frame. newInstance puts the tournament in the arguments, onAttach stores
 * the context, onCreate reads the tournament and any saved lists, and onViewCreated binds the
 * adapters and starts the fetches. Requests go through ApiClient, and the load, create, join and
 * error handlers below update the lists, toasts and one shared progress dialog. Four flags track
 * which responses have arrived and whether a create or join is pending, and onSaveInstanceState
 * keeps them with the lists across recreation.
 */
package com.calvoro.fantasycricket.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.activities.FC_HomeActivity;
import com.calvoro.fantasycricket.adapters.LeagueAdapter;
import com.calvoro.fantasycricket.adapters.LeagueListAdapter2;
import com.calvoro.fantasycricket.classes.AnalyticsEvents;
import com.calvoro.fantasycricket.classes.GoogleAnalyticsTracker;
import com.calvoro.fantasycricket.classes.Logger;
import com.calvoro.fantasycricket.classes.SharePrefs;
import com.calvoro.fantasycricket.classes.SpinnerDialog;
import com.calvoro.fantasycricket.classes.UserPreferences;
import com.calvoro.fantasycricket.fantasycricket_api.ApiClient;
import com.calvoro.fantasycricket.model.FC_FantasyFriendsModel;
import com.calvoro.fantasycricket.model.FC_InviteFriendsListModel;
import com.calvoro.fantasycricket.model.FC_LeagueMaster;
import com.calvoro.fantasycricket.model.FC_SingleTournament;
import com.calvoro.fantasycricket.parser.ResultCallback;
import com.calvoro.fantasycricket.response_classes.MatchSummary;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Implements ResultCallback so request failures arrive in onResult, and TextWatcher so typing in
 * the tablet search box filters the public-league list in afterTextChanged.
 */
public class LeagueFragment extends Fragment implements ResultCallback, TextWatcher {

    String pendingLeagueName, pendingPassword;
    /**
     * Starts as "private" from the constructor; the create and join methods take their own type
     * argument instead of reading this field.
     */
    String leagueType = "";
    /**
     * One spinner is shared by every request, so each handler checks isShowing before showing or
     * dismissing it, and on tablets the two list loads coordinate which one dismisses it.
     */
    SpinnerDialog progressDialog;
    private boolean isTablet = false;
    private LeagueAdapter userLeagueAdapter;
    LeagueListAdapter2 publicLeagueAdapter;
    /**
     * Full public-league list from the last response; search filtering builds separate lists for
     * the adapter and never changes this one, so clearing the search can restore it.
     */
    ArrayList<FC_LeagueMaster> publicLeagues;
    /**
     * The user's leagues, replaced in place on each load so the adapter keeps the same list;
     * create and join check names against it.
     */
    ArrayList<FC_LeagueMaster> userLeagues;
    private FragmentTransaction fragmentTransaction;

    UserPreferences networkHelper;

    /**
     * tournamentId is copied from the tournament in onCreate and is compared with the id in each
     * response so replies for another tournament are ignored.
     */
    String tournamentId = "", leagueId = "", joinType;
    private TextView fixtureMessageView;
    private TextView inviteMessageView;
    TextView publicLeagueMessageView;
    TextView searchMessageView;
    EditText leagueNameInput, leaguePasswordInput, searchInput;
    private ListView leagueListView;
    ListView publicLeagueListView;

    private FrameLayout helpFrame;
    private HelpFragment leagueHelpFragment;
    private InviteFriendsFragment inviteFragment;
    private LinearLayout leagueLayout;
    private LinearLayout rootLayout;

    Context context;
    private Toast toast;
    /**
     * Read from the fragment arguments in onCreate; most methods dereference it, so the fragment
     * must be built with newInstance.
     */
    FC_SingleTournament tournament;

    private ApiClient apiClient;
    String joinLeagueName;
    String joinTournamentId;
    int requestCode;

    private final String joinUrlPrefix = "http://app.example/fantasy/join-league/valid/token=";

    /**
     * Copied from the tournament in onCreate; when true the create, join, public-league and invite
     * parts are hidden or refused.
     */
    boolean tournamentFinished;

    /**
     * hasLeagueResponse and hasPublicLeagueResponse record that a list arrived, so a recreated
     * fragment restores it instead of refetching. The two ApiCalled flags are set when a create or
     * join request goes out and cleared in onUserLeaguesLoaded; if they survive a recreation,
     * onViewCreated reloads the lists.
     */
    private boolean hasLeagueResponse = false, hasPublicLeagueResponse = false, privateLeagueApiCalled = false, publicLeagueApiCalled = false;

    final GoogleAnalyticsTracker analytics = new GoogleAnalyticsTracker();

    /**
     * Both lists are created here so the adapters and onSaveInstanceState always have a non-null
     * list, even before any response.
     */
    public LeagueFragment() {
        leagueType = "private";
        userLeagues = new ArrayList<>();
        publicLeagues = new ArrayList<>();
    }

    /**
     * Passes the tournament as a Parcelable argument; onCreate reads it back under the same
     * "tournament" key and needs it to be present.
     */
    public static LeagueFragment newInstance(FC_SingleTournament tournament) {
        LeagueFragment fragment = new LeagueFragment();
        Bundle args = new Bundle();
        args.putParcelable("tournament", tournament);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the host activity as the context; onCreate builds its helpers from it, so this
     * callback must come first, and later code casts it to FC_HomeActivity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    /**
     * Restores state before onViewCreated runs: the four flags always, and each list only when its
     * response flag says it was saved, matching the conditional puts in onSaveInstanceState.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        networkHelper = new UserPreferences(context);
        apiClient = new ApiClient();
        this.progressDialog = new SpinnerDialog(this.context);
        // A tablet is any configuration where the portrait_only resource is false; this flag picks
        // the layout branch throughout the class.
        isTablet = !getResources().getBoolean(R.bool.portrait_only);
        if (getArguments() != null) {
            tournament = getArguments().getParcelable("tournament");
        }
        if (savedInstanceState != null) {
            this.privateLeagueApiCalled = savedInstanceState.getBoolean("privateleagueApiCalled");
            this.publicLeagueApiCalled = savedInstanceState.getBoolean("publicleagueApiCalled");
            this.hasLeagueResponse = savedInstanceState.getBoolean("leagueResponse");
            if (this.hasLeagueResponse) {
                this.userLeagues = savedInstanceState.getParcelableArrayList("UserLeagueDetail");
            }
            this.hasPublicLeagueResponse = savedInstanceState.getBoolean("publicLeagueResponse");
            if (this.hasPublicLeagueResponse) {
                this.publicLeagues = savedInstanceState.getParcelableArrayList("TopPublicLeagues");
            }
        }
        this.analytics.initialize(this.context);
        // Throws if no tournament argument was supplied, because the id and finished state are
        // read without a null check.
        this.tournamentId = this.tournament.getTournamentId();
        this.tournamentFinished = this.tournament.isFinished();
    }

    /**
     * Inflates the league layout and wires its listeners. The create and join forms, public list,
     * search box and league-type radio group are looked up only on tablets; on phones those fields
     * stay null and only the root layout is kept.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        @SuppressWarnings("ConstantConditions") View rootView = inflater.inflate(R.layout.fragment_league, container, false);
        fixtureMessageView = (TextView) rootView.findViewById(R.id.txt_fixture_msg);
        inviteMessageView = (TextView) rootView.findViewById(R.id.txt_invitemsg);
        leagueListView = (ListView) rootView.findViewById(R.id.listview_league);
        helpFrame = (FrameLayout) rootView.findViewById(R.id.frame_leaguehelp);

        if (isTablet) {
            leagueNameInput = (EditText) rootView.findViewById(R.id.edit_leaguename);
            leaguePasswordInput = (EditText) rootView.findViewById(R.id.edit_leaguepwd);
            publicLeagueListView = (ListView) rootView.findViewById(R.id.listview_publicleague);
            leagueLayout = (LinearLayout) rootView.findViewById(R.id.linear_leaguelayout);
            searchInput = (EditText) rootView.findViewById(R.id.edit_searchleague);
            publicLeagueMessageView = (TextView) rootView.findViewById(R.id.txt_publicleaguemsg);
            searchMessageView = (TextView) rootView.findViewById(R.id.txt_searchmsg);
            // The fragment itself is the TextWatcher, so each edit in the search box runs
            // afterTextChanged.
            searchInput.addTextChangedListener(this);
            RadioGroup leagueGroup = (RadioGroup) rootView.findViewById(R.id.leagueGroup);
            leagueGroup.setOnCheckedChangeListener(new LeagueTypeCheckedListener(this));
            rootView.findViewById(R.id.img_cancelsearch).setOnClickListener(new ClearSearchClickListener(this));
            rootView.findViewById(R.id.btn_createleague).setOnClickListener(new SubmitLeagueClickListener(this));
            rootView.findViewById(R.id.btn_joinleague).setOnClickListener(new LeagueTypeClickListener(this));
            // A finished tournament hides the create and join panel and the public-league panel,
            // since no new league activity is offered for it.
            if (tournamentFinished) {
                rootView.findViewById(R.id.relative_createjoinleague).setVisibility(View.GONE);
                rootView.findViewById(R.id.linear_publicleague).setVisibility(View.GONE);
            }
        } else {
            rootLayout = (LinearLayout) rootView.findViewById(R.id.linear_root_league);
        }
        // The user-league list gets its click listener on both layouts.
        leagueListView.setOnItemClickListener(new LeagueItemClickListener(this));
        return rootView;
    }

    /**
     * Sets the activity's tabs and header, restores the visibility of any help or invite child
     * fragment that survived recreation, binds both adapters, fills the invite message, and
     * decides which lists to fetch or reload.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((FC_HomeActivity) this.context).setTabButtonsVisible(true);
        ((FC_HomeActivity) this.context).setSelectedTab(2);
        // Tablets always show the public-league control, while phones show it only for finished
        // tournaments.
        if (isTablet) {
            ((FC_HomeActivity) this.context).setPublicLeagueVisible(true);
        } else {
            if (tournamentFinished) {
                ((FC_HomeActivity) this.context).setPublicLeagueVisible(true);
            }
        }
        ((FC_HomeActivity) this.context).setHeaderTitle("My Leagues", 0);
        ((FC_HomeActivity) this.context).setSwipeable(false);

        //get league help and invite fragments if already showing
        this.leagueHelpFragment = (HelpFragment) getChildFragmentManager().findFragmentByTag("frag_LeagueHelp");
        // Child fragments are kept by the child fragment manager across recreation, so they are
        // found by the same tags that showLeagueHelp and showInviteFragment use when adding them.
        this.inviteFragment = (InviteFriendsFragment) getChildFragmentManager().findFragmentByTag("inviteFanstasyUser");
        if (this.leagueHelpFragment != null) {
            helpFrame.setVisibility(View.VISIBLE);
            ((FC_HomeActivity) this.context).setPublicLeagueVisible(false);
        }
        // An open invite screen covers the league content, so the phone root layout or the tablet
        // league layout is hidden to match.
        if (this.inviteFragment != null) {
            helpFrame.setVisibility(View.VISIBLE);
            if (!this.isTablet) {
                this.rootLayout.setVisibility(View.GONE);
            } else {
                this.leagueLayout.setVisibility(View.GONE);
            }
        }

        //setup the top public leagues
        if (this.isTablet && !this.tournamentFinished) {
            // Public leagues exist only on tablets and only while the tournament runs; with a
            // restored response the saved list is shown without a new request.
            publicLeagueAdapter = new LeagueListAdapter2(context, R.layout.adapter_publicleague, publicLeagues);
            publicLeagueListView.setAdapter(publicLeagueAdapter);
            if (!hasPublicLeagueResponse) {
                fetchPublicLeagues(tournamentId);
            } else {
                if (this.publicLeagues.isEmpty()) {
                    this.publicLeagueMessageView.setVisibility(View.VISIBLE);
                    this.publicLeagueMessageView.setText("No Public Leagues are available");
                    this.searchMessageView.setVisibility(View.GONE);
                }
            }
        }

        //setup the user leagues
        userLeagueAdapter = new LeagueAdapter(this.context, R.layout.adapter_league, userLeagues);
        this.leagueListView.setAdapter(userLeagueAdapter);

        // Picks one of three invite texts. Example: bonus "5" with transfers "2" gives "$5M and 2
        // transfers", transfers "0" or null gives the budget-only text, and an empty or null bonus
        // or a finished tournament hides the message.
        String bonusAmount = tournament.getBonusBudget(), bonusTransfers = tournament.getBonusTransfers();
        if (bonusAmount != null && !bonusAmount.equals("") && bonusTransfers != null && !bonusTransfers.equals("0") && !tournamentFinished) {
            String msg = "Invite your friends to join a league to get more budget and transfers! You will get $" +
                    bonusAmount + "M and " + bonusTransfers + " transfers for each new user that joins league.";
            inviteMessageView.setText(msg);
        } else {
            if (bonusAmount != null && !bonusAmount.equals("") && !tournamentFinished) {
                String msg = "Invite your friends to join a league to get more budget! You will get $" +
                        bonusAmount + "M for each new user that joins league.";
                inviteMessageView.setText(msg);
            } else {
                this.inviteMessageView.setVisibility(View.GONE);
            }
        }

        // No saved user-league response means a first load, so the list is fetched.
        if (!hasLeagueResponse) {
            fetchUserLeagues(tournamentId);
        }
        // A create or join was in flight when the fragment was recreated, so lists that were
        // already restored are fetched again to include its result, and the flag is cleared so
        // this happens once.
        if (this.publicLeagueApiCalled) {
            if (this.hasLeagueResponse) {
                fetchUserLeagues(tournamentId);
            }
            if (this.hasPublicLeagueResponse && this.isTablet && !this.tournamentFinished) {
                fetchPublicLeagues(tournamentId);
            }
            this.publicLeagueApiCalled = false;
        }
        if (this.privateLeagueApiCalled) {
            if (this.hasLeagueResponse) {
                fetchUserLeagues(tournamentId);
            }
            this.privateLeagueApiCalled = false;
        }
    }

    //get user leagues
    public void fetchUserLeagues(String tournament_id) {
        if (this.progressDialog != null && !this.progressDialog.isShowing()) {
            this.progressDialog.show();
        }
        ApiClient apiClient = new ApiClient();
        if (this.isTablet) {
            apiClient.getUserLeagues(tournament_id, "tablet");
        } else {
            apiClient.getUserLeagues(tournament_id, null);
        }
    }

    //get public leagues
    void fetchPublicLeagues(String tournament_id) {
        if (this.progressDialog != null && !this.progressDialog.isShowing()) {
            this.progressDialog.show();
        }
        ApiClient apiClient = new ApiClient();
        apiClient.getPublicLeagues(tournament_id, "public");
    }

    //join public league request to server
    public void requestJoinLeague(String tournamentId, String joinLeagueName, String type, String leagueId) {
        this.publicLeagueApiCalled = true;
        this.joinTournamentId = tournamentId;
        this.joinLeagueName = joinLeagueName;
        this.joinType = type;
        this.leagueId = leagueId;
        ApiClient apiClient = new ApiClient();
        apiClient.joinLeague(tournamentId, joinLeagueName, null, type, leagueId);
    }

    //create a new league for the tournament
    final void createLeague(String leagueName, String leaguePassword, String token, String leagueType) {
        if (this.progressDialog != null && !this.progressDialog.isShowing()) {
            this.progressDialog.show();
        }
        if ((leagueName.isEmpty() || leaguePassword.isEmpty()) && leagueType.equals("private")) {
            toast = Toast.makeText(this.context, "Please enter both league name and password", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
        } else {
            if (leagueName.isEmpty() && leagueType.equals("public")) {
                toast = Toast.makeText(this.context, "Please enter the league name", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                if (this.progressDialog != null && this.progressDialog.isShowing()) {
                    this.progressDialog.dismiss();
                }
            } else if (leagueName.length() > 20) {
                toast = Toast.makeText(getActivity(), "Maximum 20 Characters Are Allowed", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                if (this.progressDialog != null && this.progressDialog.isShowing()) {
                    this.progressDialog.dismiss();
                }
            } else {
                if (leaguePassword.length() < 6 && leagueType.equals("private")) {
                    toast = Toast.makeText(this.context, "Password length must be of minimum 6 characters", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    if (this.progressDialog != null && this.progressDialog.isShowing()) {
                        this.progressDialog.dismiss();
                    }
                } else {
                    // Rejects a name already present in either the user's or the public list; the
                    // match is exact and case-sensitive.
                    boolean leagueExists = false;
                    for (int i = 0; i < this.userLeagues.size(); i++) {
                        if (this.userLeagues.get(i).getLeagueName().equals(leagueName)) {
                            leagueExists = true;
                            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                                this.progressDialog.dismiss();
                            }
                            break;
                        }
                    }
                    for (int j = 0; j < this.publicLeagues.size(); j++) {
                        if (this.publicLeagues.get(j).getLeagueName().equals(leagueName)) {
                            leagueExists = true;
                            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                                this.progressDialog.dismiss();
                            }
                            break;
                        }
                    }
                    if (leagueExists) {
                        toast = Toast.makeText(this.context, "League name is already taken or you are already a part of this league", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else {
                        hideKeyboard(getActivity());
                        this.apiClient = new ApiClient();
                        // Only "private" and "public" lead to a request; the password is sent for
                        // private leagues only.
                        if (leagueType.equals("private")) {
                            // Marks a pending request so the lists are reloaded if the fragment is
                            // recreated before the reply.
                            this.privateLeagueApiCalled = true;
                            this.apiClient.createLeague(token, leagueName, leaguePassword, "private", "0");
                        } else {
                            if (leagueType.equals("public")) {
                                this.privateLeagueApiCalled = true;
                                this.apiClient.createLeague(token, leagueName, null, "public", "0");
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Same validation order as createLeague, but the duplicate check covers only the user's own
     * leagues, since joining an existing public league is the purpose. The pending flag is set for
     * either type before the request goes out.
     */
    final void joinLeague(String leagueName, String leaguePassword, String token, String leagueType) {
        if (this.progressDialog != null && !this.progressDialog.isShowing()) {
            this.progressDialog.show();
        }
        if ((leagueName.isEmpty() || leaguePassword.isEmpty()) && leagueType.equals("private")) {
            toast = Toast.makeText(this.context, "Please enter both league name and password", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
        } else {
            if (leagueName.isEmpty() && leagueType.equals("public")) {
                toast = Toast.makeText(this.context, "Please enter the league name", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                if (this.progressDialog != null && this.progressDialog.isShowing()) {
                    this.progressDialog.dismiss();
                }
            } else if (leagueName.length() > 20) {
                toast = Toast.makeText(getActivity(), "Maximum 20 Characters Are Allowed", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                if (this.progressDialog != null && this.progressDialog.isShowing()) {
                    this.progressDialog.dismiss();
                }
            } else {
                if (leaguePassword.length() < 6 && leagueType.equals("private")) {
                    toast = Toast.makeText(this.context, "Password length must be of minimum 6 characters", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    if (this.progressDialog != null && this.progressDialog.isShowing()) {
                        this.progressDialog.dismiss();
                    }
                } else {
                    boolean leagueExists = false;
                    for (int i = 0; i < this.userLeagues.size(); i++) {
                        if (this.userLeagues.get(i).getLeagueName().equals(leagueName)) {
                            leagueExists = true;
                            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                                this.progressDialog.dismiss();
                            }
                            break;
                        }
                    }
                    if (leagueExists) {
                        toast = Toast.makeText(this.context, "You have already joined the league", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else {
                        hideKeyboard(getActivity());
                        this.privateLeagueApiCalled = true;
                        this.apiClient = new ApiClient();
                        if (leagueType.equals("private")) {
                            this.apiClient.joinLeague(token, leagueName, leaguePassword, leagueType, null);
                        } else {
                            this.apiClient.joinLeague(token, leagueName, null, leagueType, null);
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends an error report with a device string built from the OS version, API level and model.
     * It uses the apiClient field, which onCreate sets and the create and join methods replace.
     */
    void sendErrorLog(String tagName, String logMessage, String errorLog, int requestCode) {
        String device_Info = " OS Version : " + System.getProperty("os.version")
                + " API Level : " + String.valueOf(android.os.Build.VERSION.SDK_INT)
                + " Model : " + android.os.Build.MODEL;
        this.apiClient.sendErrorLog(tagName, logMessage, errorLog, requestCode, device_Info);
    }

    /**
     * Replaces the user-league list in place and refreshes the adapter. On phones the spinner is
     * dismissed at once. On tablets it is dismissed only if the public reply already arrived or
     * the tournament is finished (no public fetch), so whichever list arrives second closes it.
     */
    public void onUserLeaguesLoaded(ArrayList<FC_LeagueMaster> leagues) {
        if (!this.isTablet) {
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
        } else {
            if ((this.progressDialog != null && this.progressDialog.isShowing() && this.hasPublicLeagueResponse) || (this.progressDialog != null && this.progressDialog.isShowing() && this.tournamentFinished)) {
                this.progressDialog.dismiss();
            }
        }

        this.userLeagues.clear();
        this.userLeagues.addAll(leagues);
        this.userLeagueAdapter.setLeagues(userLeagues);
        this.hasLeagueResponse = true;
        this.userLeagueAdapter.notifyDataSetChanged();

        // A completed list load settles any pending create or join, so both flags are cleared and
        // a later recreation will not reload again.
        this.publicLeagueApiCalled = false;
        this.privateLeagueApiCalled = false;
    }

    /**
     * Ignores replies for another tournament. It dismisses the spinner only if the user leagues
     * have arrived, mirroring onUserLeaguesLoaded. An empty list shows the "no public leagues"
     * message and hides the search message.
     */
    public void onPublicLeaguesLoaded(ArrayList<FC_LeagueMaster> leagues, String tournament_id) {
        if (tournament.getTournamentId().equals(tournament_id)) {
            if (this.progressDialog != null && this.progressDialog.isShowing() && this.hasLeagueResponse) {
                this.progressDialog.dismiss();
            }
            ((FC_HomeActivity) context).hideProgress();

            this.publicLeagues.clear();
            this.publicLeagues.addAll(leagues);

            if (publicLeagues.isEmpty()) {
                this.publicLeagueMessageView.setVisibility(View.VISIBLE);
                this.searchMessageView.setVisibility(View.GONE);
            }
            this.publicLeagueAdapter.setLeagues(publicLeagues);
            this.hasPublicLeagueResponse = true;
            this.publicLeagueAdapter.notifyDataSetChanged();
        }
    }

    /**
     * On a matching tournament it dismisses the spinner and, when an id came back, records
     * analytics, confirms with a toast, clears the form and reloads the user leagues so the new
     * league appears. A null id stops after the dismiss.
     */
    public void onLeagueCreated(String leagueId, String tournament_id) {
        if (tournament_id.equals(tournamentId)) {
            this.leagueId = leagueId;
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
            if (this.leagueId != null) {
                new AnalyticsEvents(context).trackCreatedLeague();

                analytics.trackButtonPressWithDimensions("My Leagues Screen", "Created League", tournamentId, null, null, tournament.getShortName());

                toast = Toast.makeText(this.context, "League has been created successfully", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                leagueNameInput.setText("");
                leaguePasswordInput.setText("");

                fetchUserLeagues(this.tournamentId);
                fixtureMessageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * After a successful join it reloads the user leagues and removes the joined league from the
     * public list by id, so it is not offered again. Only the first match is removed, and the
     * empty message is shown when none remain.
     */
    public void onLeagueJoined(String public_league_id, String tournament_id) {
        if (this.tournamentId.equals(tournament_id)) {
            if (public_league_id != null) {
                this.leagueId = public_league_id;
                if (this.progressDialog != null && this.progressDialog.isShowing()) {
                    this.progressDialog.dismiss();
                }
                toast = Toast.makeText(context, "Joined the league successfully", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

                new AnalyticsEvents(context).trackJoinedLeague();

                analytics.trackButtonPressWithDimensions("My Leagues Screen", "Joined League", tournamentId, null, null, tournament.getShortName());

                leagueNameInput.setText("");
                leaguePasswordInput.setText("");

                fetchUserLeagues(this.tournamentId);
                for (int i = 0; i < this.publicLeagues.size(); i++) {
                    if (public_league_id.equals(this.publicLeagues.get(i).getLeagueId())) {
                        this.publicLeagues.remove(i);
                        break;
                    }
                }
                publicLeagueAdapter.setLeagues(publicLeagues);
                if (publicLeagues.isEmpty()) {
                    this.publicLeagueMessageView.setVisibility(View.VISIBLE);
                    this.searchMessageView.setVisibility(View.GONE);
                }
                fixtureMessageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the invite chooser for a league, or shows a toast if the tournament is over. The
     * in-app user option appears only when the league is not the tournament's default league; the
     * two share options are always wired.
     */
    public void onInviteClicked(String leagueId, String leagueName) {
        analytics.trackButtonPressWithDimensions("My Leagues Screen", "Clicked on Invite Button", tournamentId, null, null, tournament.getShortName());
        if (!tournamentFinished) {
            final Dialog dialog = new Dialog(context);
            // The dialog cannot be cancelled by tapping outside, so it closes only through its
            // close icon or one of the options.
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_invite_layout);
            ImageView image_dialog_close = (ImageView) dialog.findViewById(R.id.img_dialogclose);
            image_dialog_close.setOnClickListener(new DismissDialogClickListener(this, dialog));
            LinearLayout whatsapp = (LinearLayout) dialog.findViewById(R.id.dialog_linear_whatsapp);
            LinearLayout fantasyUser = (LinearLayout) dialog.findViewById(R.id.dialog_linear_fantasyUser);
            LinearLayout messenger = (LinearLayout) dialog.findViewById(R.id.dialog_linear_messenger);
            if (!leagueId.equals(tournament.getDefaultLeague())) {
                fantasyUser.setVisibility(View.VISIBLE);
                fantasyUser.setOnClickListener(new DismissAndCreateLeagueListener(this, dialog, leagueId, leagueName));
            }
            whatsapp.setOnClickListener(new WhatsAppShareListener(this, leagueId, leagueName, dialog));
            messenger.setOnClickListener(new FacebookShareListener(this, leagueId, dialog));
            dialog.show();
        } else {
            toast = Toast.makeText(context, "Tournament Is Over", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Filters using the text read from searchInput. Non-empty text shows the filtered matches and
     * switches between the no-results and no-public-leagues messages. Empty text restores the full
     * list and shows the no-public-leagues message only if a reply has really arrived empty. The
     * list then scrolls back to the top.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (searchInput.getText().toString().length() > 0) {
            ArrayList<FC_LeagueMaster> filtered_league = new ArrayList<>();
            filtered_league.addAll(this.filterLeagues(this.publicLeagues, this.searchInput.getText().toString()));
            if (filtered_league.size() == 0) {
                this.searchMessageView.setVisibility(View.VISIBLE);
                this.publicLeagueMessageView.setVisibility(View.GONE);
            } else {
                this.searchMessageView.setVisibility(View.GONE);
            }
            publicLeagueAdapter.setLeagues(filtered_league);
        } else {
            this.searchMessageView.setVisibility(View.GONE);
            if (this.publicLeagues.isEmpty() && this.hasPublicLeagueResponse) {
                this.publicLeagueMessageView.setVisibility(View.VISIBLE);
            }
            if (publicLeagueAdapter != null) {
                publicLeagueAdapter.setLeagues(publicLeagues);
            }
        }
        this.publicLeagueListView.setSelection(0);
    }

    /**
     * Keeps a league when every whitespace-separated search word is a case-insensitive prefix of a
     * different word in its name. Each name word can match at most one search word. Example: "pre
     * lea" matches "Premier League" (Premier takes pre, League takes lea), but "pre pre" does not,
     * because League cannot match pre and the count stays at 1 of 2.
     */
    private ArrayList<FC_LeagueMaster> filterLeagues(ArrayList<FC_LeagueMaster> leagues, String search) {
        ArrayList<FC_LeagueMaster> filteredLeagues = new ArrayList<>();
        ArrayList<String> searchList = new ArrayList<>();
        StringTokenizer searchTokens = new StringTokenizer(search);
        while (searchTokens.hasMoreElements()) {
            searchList.add(searchTokens.nextToken());
        }
        for (int i = 0; i < leagues.size(); i++) {
            StringTokenizer tokenizer = new StringTokenizer(leagues.get(i).getLeagueName());
            int count = 0;
            int lastIndex = -1;
            // Marks search words already used for this league, so one search word is not counted
            // twice.
            boolean[] matched = new boolean[searchList.size()];
            while (tokenizer.hasMoreElements()) {
                String currentLeagueName = tokenizer.nextToken();
                int index = 0;
                for (; index < searchList.size(); index++) {
                    if (lastIndex != index && !matched[index]) {
                        if (currentLeagueName.toLowerCase(Locale.US).startsWith(searchList.get(index).toLowerCase(Locale.US))) {
                            matched[index] = true;
                            count++;
                            break;
                        }
                    }
                }
                // remember the last matched search word so it is not matched again by the next token
                if (index < searchList.size()) {
                    lastIndex = index;
                }
            }
            // Text of only spaces gives no search words, so the count of 0 equals the list size
            // and every league passes.
            if (count == searchList.size()) {
                filteredLeagues.add(leagues.get(i));
            }
        }
        return filteredLeagues;
    }

    /**
     * Hides the soft keyboard. When nothing has focus, a new view stands in so there is still a
     * view to read a window token from.
     */
    private static void hideKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null)
            view = new View(activity);
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * True only if the help fragment exists, is still held by the child fragment manager, and the
     * fragment under its tag is visible. The first checks run before the tag lookup is
     * dereferenced.
     */
    private boolean isLeagueHelpShowing() {
        return (this.leagueHelpFragment != null && getChildFragmentManager().getFragments().contains(this.leagueHelpFragment) && getChildFragmentManager().findFragmentByTag("frag_LeagueHelp").isVisible());
    }

    private boolean isInviteFragmentShowing() {
        return (this.inviteFragment != null && getChildFragmentManager().getFragments().contains(this.inviteFragment) && getChildFragmentManager().findFragmentByTag("inviteFanstasyUser").isVisible());
    }

    /**
     * Builds the help fragment once and reuses it, then places it in the shared frame under the
     * tag that onViewCreated and isLeagueHelpShowing look up.
     */
    public void showLeagueHelp() {
        hideKeyboard(getActivity());
        ((FC_HomeActivity) context).setPublicLeagueVisible(false);
        if (this.leagueHelpFragment == null) {
            String[] help_array = getResources().getStringArray(R.array.league_help);
            this.leagueHelpFragment = HelpFragment.newInstance(help_array, 2, this.tournamentFinished);
        }
        this.fragmentTransaction = getChildFragmentManager().beginTransaction();
        helpFrame.setVisibility(View.VISIBLE);
        this.fragmentTransaction.replace(helpFrame.getId(), leagueHelpFragment, "frag_LeagueHelp");
        this.fragmentTransaction.commit();
        analytics.trackScreenWithDimensions("League Help",tournamentId,null,null,tournament.getShortName());
    }

    /**
     * Creates a fresh invite fragment for each league and replaces whatever is in the shared
     * frame, under the tag used by onViewCreated and isInviteFragmentShowing.
     */
    final void showInviteFragment(String leagueId, String leagueName) {
        inviteFragment = InviteFriendsFragment.newInstance(tournamentId, leagueId, leagueName, tournament.getShortName(), tournament.getSlug());
        this.helpFrame.setVisibility(View.VISIBLE);

        if (isTablet) {
            ((FC_HomeActivity) context).setPublicLeagueVisible(false);
        }
        this.fragmentTransaction = getChildFragmentManager().beginTransaction();
        this.fragmentTransaction.replace(this.helpFrame.getId(), inviteFragment, "inviteFanstasyUser");
        this.fragmentTransaction.commit();
    }

    /**
     * A true argument hides the frame and false shows it.
     */
    public void setHelpVisible(boolean helpFlag) {
        helpFrame.setVisibility(helpFlag ? View.GONE : View.VISIBLE);
    }

    /**
     * A true argument hides the league content and false shows it. On tablets the public-league
     * control is also made visible either way.
     */
    public void setContentVisible(boolean contentFlag) {
        if (!isTablet) {
            rootLayout.setVisibility(contentFlag ? View.GONE : View.VISIBLE);
        } else {
            leagueLayout.setVisibility(contentFlag ? View.GONE : View.VISIBLE);
            ((FC_HomeActivity) context).setPublicLeagueVisible(true);
        }
    }

    // encrypts the text with DES, then lower-cases the Base64 output and replaces '/', '+' and '='
    String encrypt(String text) throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        // Uses DES in CBC mode with PKCS7 padding from the "BC" provider, a key taken from a fixed
        // string and a fixed IV, so the same text always gives the same output.
        int index = 0;
        byte[] keyBytes = "YOUR_KEY".getBytes();
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "DES");
        IvParameterSpec ivSpec = new IvParameterSpec(new byte[]{49, 49, 49, 49, 49, 49, 49, 49});
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS7Padding", "BC");
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
        byte[] encrypted = cipher.doFinal(text.getBytes("UTF-8"));
        // Base64.DEFAULT inserts line breaks, so whitespace is removed before the characters are
        // mapped; otherwise newlines would end up in the result.
        String encoded = new String(Base64.encode(encrypted, Base64.DEFAULT), "UTF-8");
        StringBuilder builder = new StringBuilder();
        String trimmed = encoded.replaceAll("\\s+", "");
        char[] chars = trimmed.toLowerCase().toCharArray();
        // Maps '/' to '~', '+' to '.' and '=' to '_'. Example: "x+y/" becomes "x.y~".
        for (; index < chars.length; index++) {
            if (chars[index] == '/') {
                builder.append('~');
            } else if (chars[index] == '+') {
                builder.append(".");
            } else if (chars[index] == '=') {
                builder.append("_");
            } else {
                builder.append(trimmed.charAt(index));
            }
        }
        return builder.toString();
    }

    /**
     * Closes an open help or invite screen and returns false so the activity stays on this screen.
     * Otherwise it resets the activity's tabs and header for the tournament view and returns true.
     */
    public boolean onBackPressed() {
        //if second level of league fragment showing then go back to first level
        if (isLeagueHelpShowing()) {
            getChildFragmentManager().beginTransaction().remove(leagueHelpFragment).commit();
            ((FC_HomeActivity) context).setPublicLeagueVisible(true);
            helpFrame.setVisibility(View.GONE);
            return false;
        } else if (isInviteFragmentShowing()) {
            getChildFragmentManager().beginTransaction().remove(inviteFragment).commit();
            helpFrame.setVisibility(View.GONE);
            if (!isTablet) {
                rootLayout.setVisibility(View.VISIBLE);
            } else {
                leagueLayout.setVisibility(View.VISIBLE);
                ((FC_HomeActivity) context).setPublicLeagueVisible(true);
            }
            return false;
        } else {
            //else go back to tournament fragment
            ((FC_HomeActivity) context).setPublicLeagueVisible(false);
            if (!isTablet) {
                ((FC_HomeActivity) context).setFixturesVisible(false);
                ((FC_HomeActivity) context).setHeaderTitle("Leagues", 0);
            }
            ((FC_HomeActivity) context).setSelectedTab(2);
            ((FC_HomeActivity) context).setPublicLeagueVisible(false);
            ((FC_HomeActivity) context).setHeaderTitle("Tournaments", 0);
            return true;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("leagueResponse", this.hasLeagueResponse);
        outState.putBoolean("publicLeagueResponse", this.hasPublicLeagueResponse);
        outState.putBoolean("publicleagueApiCalled", this.publicLeagueApiCalled);
        outState.putBoolean("privateleagueApiCalled", this.privateLeagueApiCalled);
        if (this.hasLeagueResponse) {
            outState.putParcelableArrayList("UserLeagueDetail", this.userLeagues);
        }
        if (this.hasPublicLeagueResponse) {
            outState.putParcelableArrayList("TopPublicLeagues", this.publicLeagues);
        }
    }

    @Override
    public void onResult(MatchSummary summary, String errorId, Boolean showedDialog) {
        SharePrefs prefs = new SharePrefs(this.context);
        int RequestId= summary.minValue;
        if (RequestId == 96) {
            if ((this.isTablet && !this.hasPublicLeagueResponse)) {
                if (this.progressDialog != null && !this.progressDialog.isShowing()) {
                    this.progressDialog.show();
                }
            } else {
                if (this.progressDialog != null && this.progressDialog.isShowing()) {
                    this.progressDialog.dismiss();
                }
            }
        }

        if (RequestId == 263 || RequestId == 264) {
            if (this.isInviteFragmentShowing()) {
                inviteFragment.handleInviteError(summary, errorId, showedDialog);
            }
        } else {

            if (!showedDialog && prefs.getDisplayLogs()) {
                if (this.progressDialog != null && this.progressDialog.isShowing()) {
                    this.progressDialog.dismiss();
                }
                showErrorDialog(getResources().getString(R.string.send_logs_title), getResources().getString(R.string.send_logs_message), getResources().getString(R.string.send_logs_yes), getResources().getString(R.string.send_logs_no), errorId, summary);
            } else {
                if (this.progressDialog != null && this.progressDialog.isShowing()) {
                    this.progressDialog.dismiss();
                }
                Logger.logError("FC_LeagueFragment", "error title :" + summary.name);
                Logger.logError("FC_LeagueFragment", "error message :" + summary.description);
                Logger.logError("FC_LeagueFragment", "requestId : " + String.valueOf(RequestId));
                // Timeout titles offer a retry for the same request id. Other known titles, some
                // also needing a matching maxValue, get an OK dialog or the fixture message, and
                // anything unknown falls through to a toast with the description.
                if (summary.name.equals(getResources().getString(R.string.connection_timeout_error_title)) || summary.name.equals(getResources().getString(R.string.socket_timeout_error_title))) {
                    int requestId =RequestId;
                    showRetryDialog(summary.name, summary.description, getResources().getString(R.string.retry), getResources().getString(R.string.cancel), requestId);
                } else if (summary.name.equals(getResources().getString(R.string.leagueName_unavailable)) && summary.maxValue == 202) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
                    final AlertDialog dialog = builder.create();
                    dialog.setCancelable(false);
                    dialog.setMessage(summary.description);
                    dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DismissFirstListener(this));
                    dialog.show();

                } else if (summary.name.equals(getResources().getString(R.string.no_league_found)) && summary.maxValue == 202) {
                    fixtureMessageView.setText(summary.description);
                    fixtureMessageView.setVisibility(View.VISIBLE);
                } else if (summary.name.equals(getResources().getString(R.string.invalidLeague_Credentials)) && summary.maxValue == 401) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
                    final AlertDialog dialog = builder.create();
                    dialog.setCancelable(false);
                    dialog.setMessage(summary.description);
                    dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DismissSecondListener(this));
                    dialog.show();

                } else if (summary.name.equals(getResources().getString(R.string.invalidLeague))) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
                    final AlertDialog dialog = builder.create();
                    dialog.setCancelable(false);
                    dialog.setMessage(summary.description);
                    dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DismissThirdListener(this));
                    dialog.show();

                } else if (summary.name.equals(getResources().getString(R.string.user_exists))) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
                    final AlertDialog dialog = builder.create();
                    dialog.setCancelable(false);
                    dialog.setMessage(summary.description);
                    dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DismissFourthListener(this));
                    dialog.show();

                } else {
                    toast = Toast.makeText(this.context, summary.description, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        }
    }

    /**
     * The positive button passes the summary and tag to SendLogsResponseListener; the neutral
     * button uses CancelCreateLeagueListener.
     */
    private void showErrorDialog(String title, String message, String positive, String negative, String tagName, MatchSummary summary) {
        // build the dialog builder
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        // set the title of the dialog
        builder.setTitle(title);
        // set the message of the dialog
        builder.setMessage(message);
        // set the positive button handler i.e.: "Yes" button handler
        builder.setPositiveButton(positive, new SendLogsResponseListener(this, positive, summary, tagName));
        // set the neutral button handler i.e.: "No" button handler
        builder.setNeutralButton(negative, new CancelCreateLeagueListener(this));

        // create and show the dialog
        builder.create().show();
    }
    /**
     * Retry hands the failed request id to RetryClickListener3, and Cancel uses
     * CancelTeamListener.
     */
    private void showRetryDialog(String title, String message, String positive, String negative, int RequestId) {
        // build the dialog builder
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        // set the title of the dialog
        builder.setTitle(title);
        // set the message of the dialog
        builder.setMessage(message);
        // set the positive button handler i.e.: "Retry" button handler
        builder.setPositiveButton(positive, new RetryClickListener3(this, positive, RequestId));
        // set the negative button handler i.e.: "Cancel" button handler
        builder.setNegativeButton(negative, new CancelTeamListener(this));

        // create and show the dialog
        builder.create().show();
    }

    /**
     * Forwards friend search results only while the invite screen is visible; otherwise they are
     * dropped.
     */
    public void onFriendsLoaded(ArrayList<FC_FantasyFriendsModel> friends) {
        if (this.isInviteFragmentShowing()) {
            inviteFragment.showSearchResults(friends);
        }
    }

    /**
     * Forwards the invite list response only while the invite screen is visible; otherwise it is
     * dropped.
     */
    public void onInviteFriendsLoaded(FC_InviteFriendsListModel response) {
        if (this.isInviteFragmentShowing()) {
            inviteFragment.showInviteResults(response);
        }
    }
}
