/*
 * Shows the scoring rules for one tournament in five lists: batting, bowling, fielding, speciality
 * and notes. onViewCreated binds an adapter to each backing list and, unless rules were already
 * loaded, shows a spinner and calls ApiClient.fetchRules. showRules fills the lists from an
 * FC_Rules response. handleError reacts to a failure by offering to send logs, showing a retry
 * dialog for timeouts, or showing a toast. rulesLoaded and the five lists are saved with the
 * instance state, so a recreated fragment reuses them instead of fetching again.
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
import android.widget.ListView;
import android.widget.Toast;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.activities.FC_HomeActivity;
import com.calvoro.fantasycricket.adapters.NotesAdapter;
import com.calvoro.fantasycricket.adapters.RulesAdapter;
import com.calvoro.fantasycricket.classes.GoogleAnalyticsTracker;
import com.calvoro.fantasycricket.classes.KeyValuePair;
import com.calvoro.fantasycricket.classes.SharePrefs;
import com.calvoro.fantasycricket.classes.SpinnerDialog;
import com.calvoro.fantasycricket.fantasycricket_api.ApiClient;
import com.calvoro.fantasycricket.response_classes.FC_Rules;
import com.calvoro.fantasycricket.response_classes.MatchSummary;

import java.util.ArrayList;

public class RulesFragment extends Fragment {
    private ListView battingList;
    private RulesAdapter battingAdapter;
    private ListView bowlingList;
    private RulesAdapter bowlingAdapter;
    private ListView fieldingList;
    private RulesAdapter fieldingAdapter;
    private ListView specialityList;
    private RulesAdapter specialityAdapter;
    private ListView notesList;
    private NotesAdapter notesAdapter;

    /**
     * These backing lists are shared with the adapters. showRules clears and refills these same
     * objects, so they must exist before onViewCreated builds the adapters.
     */
    private ArrayList<KeyValuePair> batting;
    private ArrayList<KeyValuePair> bowling;
    private ArrayList<KeyValuePair> fielding;
    private ArrayList<KeyValuePair> speciality;
    private ArrayList<String> notes;
    /**
     * Set in onAttach and used for dialogs, toasts and preferences. handleError and
     * RulesSendLogsListener cast it to FC_HomeActivity.
     */
    Context context;
    /**
     * Shown while a fetch is pending and dismissed by showRules or handleError.
     */
    private SpinnerDialog progressDialog;
    private final GoogleAnalyticsTracker analytics = new GoogleAnalyticsTracker();

    /**
     * True once a rules response has been shown. It decides both whether onViewCreated fetches and
     * whether the lists are saved.
     */
    private boolean rulesLoaded = false;
    /**
     * Package-visible so RulesRetryListener can reload with it. showRules ignores responses
     * carrying any other id.
     */
    String tournamentId;

    /**
     * The tournament id goes into the arguments so onCreate can read it back, including after
     * recreation.
     */
    public static RulesFragment newInstance(String tournamentId) {
        RulesFragment rulesFragment = new RulesFragment();
        Bundle args = new Bundle();
        args.putString("tournamentId", tournamentId);

        rulesFragment.setArguments(args);
        return rulesFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The context is captured here because onCreate needs it to build the spinner before any
        // view exists.
        context = activity;
        analytics.initialize(context);
        analytics.trackScreen("Rules Screen");
    }

    @Override
    public void onCreate(Bundle savedInstances) {
        super.onCreate(savedInstances);
		// Relies on context from onAttach, which runs before onCreate.
		progressDialog = new SpinnerDialog(context);
		
        batting = new ArrayList<KeyValuePair>();
        bowling = new ArrayList<KeyValuePair>();
        fielding = new ArrayList<KeyValuePair>();
        speciality = new ArrayList<KeyValuePair>();
        notes = new ArrayList<String>();

        if (getArguments() != null) {
            tournamentId = getArguments().getString("tournamentId");
        }

        // Lists are restored only if the saved flag says a response had been shown. Otherwise the
        // empty lists stay and onViewCreated fetches again.
        if (savedInstances != null) {
            rulesLoaded = savedInstances.getBoolean("isRulesResponseAvail");
            if(rulesLoaded) {
                // onSaveInstanceState stored these as Serializable ArrayLists, so the casts match
                // what was written.
                batting = (ArrayList<KeyValuePair>) savedInstances.getSerializable("listBatting");
                bowling = (ArrayList<KeyValuePair>) savedInstances.getSerializable("listBowling");
                fielding = (ArrayList<KeyValuePair>) savedInstances.getSerializable("listFielding");
                speciality = (ArrayList<KeyValuePair>) savedInstances.getSerializable("listSpeciality");
                notes = savedInstances.getStringArrayList("list_Notes");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rules, container, false);

        battingList = (ListView) view.findViewById(R.id.ruleslist_bat);
        bowlingList = (ListView) view.findViewById(R.id.ruleslist_bowl);
        fieldingList = (ListView) view.findViewById(R.id.ruleslist_field);
        specialityList = (ListView) view.findViewById(R.id.ruleslist_special);

        notesList = (ListView) view.findViewById(R.id.noteslist);

        battingList.setOnTouchListener(new BattingTouchListener(this));

        bowlingList.setOnTouchListener(new BowlingTouchListener(this));

        // The fielding and speciality listeners return false, so those lists still handle their
        // own touches.
        fieldingList.setOnTouchListener(new FieldingTouchListener(this));


        specialityList.setOnTouchListener(new SpecialityTouchListener(this));

        notesList.setOnTouchListener(new NotesTouchListener(this));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each adapter wraps the same list object that showRules later clears and refills.
        battingAdapter = new RulesAdapter(context, R.layout.adapter_rules, batting);
        bowlingAdapter = new RulesAdapter(context, R.layout.adapter_rules, bowling);
        fieldingAdapter = new RulesAdapter(context, R.layout.adapter_rules, fielding);
        specialityAdapter = new RulesAdapter(context, R.layout.adapter_rules, speciality);
        notesAdapter = new NotesAdapter(context, R.layout.adpater_notes, notes);

        battingList.setAdapter(battingAdapter);
        bowlingList.setAdapter(bowlingAdapter);
        fieldingList.setAdapter(fieldingAdapter);
        specialityList.setAdapter(specialityAdapter);
        notesList.setAdapter(notesAdapter);

        // Skips the network call when onCreate restored saved rules.
        if (!rulesLoaded) {
            loadRules(tournamentId);
        }
        ((FC_HomeActivity) getActivity()).setHeaderTitle("Rules", 0);
    }

    /**
     * Responses whose id differs from this fragment's tournament are ignored entirely, so the
     * spinner stays and the lists are unchanged. Each section is cleared, refilled and handed back
     * to its adapter. matchRules goes to batting, teamRules to bowling, playerRules to fielding,
     * bonusRules to speciality and ruleNames to notes. For example, a response with three
     * matchRules leaves batting holding exactly those three entries, whatever it held before.
     */
    public void showRules(FC_Rules rules, String id) {
        if (tournamentId.equals(id)) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // Set before the lists are filled, so a later state save stores both the flag and the
            // new contents.
            rulesLoaded = true;
            batting.clear();
            for (int i = 0; i < rules.matchRules.size(); i++) {

                KeyValuePair keyvaluePair = rules.matchRules.get(i);
                batting.add(keyvaluePair);

            }
            battingAdapter.setRules(batting);

            bowling.clear();
            for (int i = 0; i < rules.teamRules.size(); i++) {
                KeyValuePair keyvaluePair = rules.teamRules.get(i);
                bowling.add(keyvaluePair);
            }
            bowlingAdapter.setRules(bowling);

            fielding.clear();
            for (int i = 0; i < rules.playerRules.size(); i++) {
                KeyValuePair keyvaluePair = rules.playerRules.get(i);
                fielding.add(keyvaluePair);
            }
            fieldingAdapter.setRules(fielding);

            speciality.clear();
            for (int i = 0; i < rules.bonusRules.size(); i++) {
                KeyValuePair keyvaluePair = rules.bonusRules.get(i);
                speciality.add(keyvaluePair);
            }
            specialityAdapter.setRules(speciality);

            notes.clear();
            for (int i = 0; i < rules.ruleNames.size(); i++) {
                notes.add(rules.ruleNames.get(i));
            }
            notesAdapter.setNotes(notes);
        }
    }

    /**
     * Always writes the flag, and writes the lists only when loaded, mirroring the check in
     * onCreate. The keys must match the ones read there.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isRulesResponseAvail", rulesLoaded);

        if (rulesLoaded) {
            outState.putSerializable("listBatting", batting);
            outState.putSerializable("listBowling", bowling);
            outState.putSerializable("listFielding", fielding);
            outState.putSerializable("listSpeciality", speciality);
            outState.putStringArrayList("list_Notes", notes);
        }
    }

    /**
     * Package-visible so RulesRetryListener can call it again. The spinner is shown only if not
     * already showing, so a repeated call keeps the one spinner in place.
     */
    void loadRules(String tournamentId) {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }

        ApiClient client_Api = new ApiClient();
        client_Api.fetchRules(tournamentId);
    }

    /**
     * Dismisses the spinner, then picks one of three outcomes. If sendEmail is false and the
     * display-logs preference is on, it offers to send logs. Otherwise, a response whose name
     * equals the connection or socket timeout title gets a retry dialog. Any other response shows
     * its description in a long toast centred on screen.
     */
    public void handleError(MatchSummary response, String errorMessage, Boolean sendEmail) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
        SharePrefs prefs = new SharePrefs(context);
        Boolean display_logs = prefs.getDisplayLogs();

        if (!sendEmail && display_logs) {
            ((FC_HomeActivity)context).hideProgress();
            showSendLogsDialog(getResources().getString(R.string.send_logs_title), getResources().getString(R.string.send_logs_message),
                    getResources().getString(R.string.send_logs_yes), getResources().getString(R.string.send_logs_no), errorMessage,
                    response);
        } else {
            ((FC_HomeActivity)context).hideProgress();
            if (response.name.equals(getResources().getString(R.string.connection_timeout_error_title)) ||
                    response.name.equals(getResources().getString(R.string.socket_timeout_error_title))) {
                // The retry code travels in minValue, and RulesRetryListener reloads only when it
                // is 101.
                int errorCode = response.minValue;

                showRetryDialog(response.name, response.description, getResources().getString(R.string.retry),
                        getResources().getString(R.string.cancel), errorCode);
            } else {
                Toast messageToast = Toast.makeText(context, response.description, Toast.LENGTH_LONG);
                messageToast.setGravity(Gravity.CENTER, 0, 0);
                messageToast.show();
            }
        }
    }

    /**
     * The positive listener gets its own button text, the response and the error message, so it
     * can decide whether to send logs. The neutral button only cancels.
     */
    private void showSendLogsDialog(String messageTitle, String messageText, String button1String,
                                    String button2String, String errorMessage, MatchSummary response) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(messageTitle);
        dialog.setMessage(messageText).setPositiveButton(button1String, new RulesSendLogsListener(this, button1String, response, errorMessage))
                .setNeutralButton(button2String, new RulesCancelListener(this));
        AlertDialog alert = dialog.create();
        alert.show();
    }

    /**
     * The positive listener compares its text with the retry string, so the reload happens only
     * when button1String is that string. The negative button only cancels.
     */
    private void showRetryDialog(String messageTitle, String messageText, String button1String,
                                 String button2String, int errorCode) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(messageTitle);
        dialog.setMessage(messageText).setPositiveButton(button1String, new RulesRetryListener(this, button1String, errorCode))
                .setNegativeButton(button2String, new RulesNegativeCancelListener(this));
        AlertDialog alert = dialog.create();
        alert.show();
    }
}
