/*
 * Shows a list of fixtures and, on landscape layouts only, a spinner that filters them by
 * tournament short name. Fixtures are pushed in through setFixtures, which fills both the full
 * list and the shown list and rebuilds the spinner entries. Picking an entry calls
 * filterByTournament through TournamentSelectedListener. Swipe-to-refresh goes through
 * FixtureRefreshListener, and showError puts a message in place of the list. The full list, the
 * spinner names and any visible message are saved in onSaveInstanceState and restored in onCreate
 * and onCreateView.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.classes.SpinnerDialog;
import com.calvoro.fantasycricket.model.FC_SingleFixture;
import com.calvoro.fantasycricket.response_classes.MatchSummary;

import java.util.ArrayList;
import java.util.List;

public class FixtureListFragment extends Fragment{


    /**
     * Looked up only in landscape and null in portrait, which is why every use is guarded by
     * isLandscape.
     */
    private Spinner tournamentSpinner;
    Context context;
    private ArrayAdapter<String> spinnerAdapter;
    private List<String> tournamentNames;
    /**
     * The list the adapter shows; allFixtures keeps every fixture, so any filter can be rebuilt
     * from it.
     */
    private ArrayList<FC_SingleFixture> filteredFixtures = new ArrayList<>();
    private ArrayList<FC_SingleFixture> allFixtures = new ArrayList<>();
    ListView fixtureList;
    private TextView messageView;
    private com.calvoro.fantasycricket.adapters.FixtureAdapter fixtureAdapter;
    SwipeRefreshLayout refreshLayout;
    com.calvoro.fantasycricket.classes.SpinnerDialog progressDialog;
    /**
     * Holds the default entry followed by each distinct tournament short name in first-seen order;
     * it is saved so the spinner can be rebuilt after recreation.
     */
    private ArrayList<String> shortNames = new ArrayList<>();
    private boolean isLandscape = false;
    private final String defaultTournament = "All Tournaments";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        isLandscape = !(getResources().getBoolean(R.bool.portrait_only));

        if(savedInstanceState != null) {
            // Both lists are read from the one "fixture" key, because onSaveInstanceState saves only the full
            // list. The chosen filter is not kept.
            allFixtures = savedInstanceState.getParcelableArrayList("fixture");
            filteredFixtures = savedInstanceState.getParcelableArrayList("fixture");
            shortNames = savedInstanceState.getStringArrayList("shortnames");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_homefixture, container, false);

        messageView = (TextView)view.findViewById(R.id.txt_fixture_msg);
        progressDialog = new SpinnerDialog(getActivity());
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh_Fixture);

        // The spinner starts with just the default entry until setFixtures or restored state
        // supplies names.
        if(isLandscape) {
            tournamentSpinner = (Spinner) view.findViewById(R.id.tournament_spinner);
            tournamentNames = new ArrayList<>();
            tournamentNames.add(defaultTournament);
            spinnerAdapter = new ArrayAdapter<>(context,R.layout.spinnertxt,tournamentNames);
            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            tournamentSpinner.setAdapter(spinnerAdapter);
            tournamentSpinner.setOnItemSelectedListener(new TournamentSelectedListener(this));

        }

        fixtureAdapter = new com.calvoro.fantasycricket.adapters.FixtureAdapter(context, R.layout.fragment_homefixture, this.filteredFixtures);
        fixtureList = (ListView) view.findViewById(R.id.listview_fixture);
        fixtureList.setAdapter(fixtureAdapter);
        fixtureList.setSmoothScrollbarEnabled(true);
        fixtureList.setOnScrollListener(new FixtureScrollListener(this));
        
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_dark, android.R.color.holo_blue_light, android.R.color.holo_green_light, android.R.color.holo_green_light);
        refreshLayout.setOnRefreshListener(new FixtureRefreshListener(this));

        // A saved message means the message view was visible, so it is shown again in place of the
        // filter; otherwise the saved names rebuild the spinner.
        if(savedInstanceState != null){
            if(savedInstanceState.getString("fixtureErrorMsg") != null){
                if(isLandscape)
                    tournamentSpinner.setVisibility(View.GONE);
                messageView.setVisibility(View.VISIBLE);
                messageView.setText(savedInstanceState.getString("fixtureErrorMsg"));
            } else {
                if(isLandscape && shortNames.size() > 0){
                    updateTournamentSpinner(shortNames);
                }
            }
        }
        return view;
    }

    /**
     * Replaces the entries in place so that the adapter, which holds tournamentNames, sees them.
     * The spinner is shown only with more than two entries, meaning the default plus at least two
     * tournaments; with just "All Tournaments" and "A" there is nothing to choose between, so it
     * is hidden.
     */
    private void updateTournamentSpinner(ArrayList<String> names) {
        tournamentNames.clear();
        tournamentNames.addAll(names);
        spinnerAdapter.notifyDataSetChanged();
        if(tournamentNames.size() > 2) {
            tournamentSpinner.setVisibility(View.VISIBLE);
        } else {
            tournamentSpinner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putParcelableArrayList("fixture", allFixtures);
        // The text is saved only while the message is visible, which is how onCreateView tells
        // that state apart on restore.
        if(messageView.getVisibility() == View.VISIBLE) {
            savedInstanceState.putString("fixtureErrorMsg", messageView.getText().toString());
        }
        savedInstanceState.putStringArrayList("shortnames",shortNames);
    }

    /**
     * Rebuilds the shown list from a copy of allFixtures: the default label keeps everything, and
     * any other label keeps the fixtures whose short name equals it. Outside landscape nothing is
     * added, so the list comes out empty; the spinner that calls this exists only in landscape.
     * filteredFixtures becomes a new list here rather than being refilled.
     */
    void filterByTournament(String tournamentName){

        ArrayList<FC_SingleFixture> allFixtures = new ArrayList<>();
        allFixtures.addAll(this.allFixtures);
        filteredFixtures = new ArrayList<>();
        if(isLandscape) {
            if (tournamentName.equals(defaultTournament)) {
                filteredFixtures.addAll(allFixtures);
            } else {
                for (int i = 0; i < allFixtures.size(); i++) {
                    if (allFixtures.get(i).getShortName().equals(tournamentName))
                        filteredFixtures.add(allFixtures.get(i));
                }
            }
        }
        if(fixtureAdapter != null) {
            fixtureAdapter.replaceFixtures((filteredFixtures));
        }

    }
    public void hideProgress(){
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Copies a fresh fixture list into both the full list and the shown list, then derives the
     * spinner names. Example: short names A, B, A give the entries "All Tournaments", "A", "B", so
     * the spinner shows. The spinner is made visible first, since showError may have hidden it;
     * updateTournamentSpinner may hide it again, and at the end it is reset to the all-tournaments
     * entry.
     */
    public void setFixtures(ArrayList<FC_SingleFixture> fixtures){

        if(isLandscape)
            tournamentSpinner.setVisibility(View.VISIBLE);

        ArrayList<FC_SingleFixture> sortType = new ArrayList<>();
        sortType.addAll(fixtures);
        this.filteredFixtures.clear();
        this.filteredFixtures.addAll(sortType);

        this.allFixtures.clear();
        this.allFixtures.addAll(sortType);

        shortNames = new ArrayList<>();
        shortNames.add(defaultTournament);
        for(int i=0; i<filteredFixtures.size(); i++){
            if(!shortNames.contains(filteredFixtures.get(i).getShortName())) {
                shortNames.add(filteredFixtures.get(i).getShortName());
            }
        }

        if(isLandscape)
            updateTournamentSpinner(shortNames);

        if(fixtureAdapter != null) {
            fixtureAdapter.replaceFixtures(this.filteredFixtures);
        }

        if(isLandscape)
            tournamentSpinner.setSelection(0);

    }

    public void showError(MatchSummary error) {
        if(isLandscape)
            tournamentSpinner.setVisibility(View.GONE);
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(error.description);
    }

    /**
     * Searches allFixtures by tournament id, not the filtered list, and returns a new list that is
     * empty when nothing matches.
     */
    public ArrayList<FC_SingleFixture> getFixturesByTournament(String tournamentId) {
        ArrayList<FC_SingleFixture> fixtures = new ArrayList<>();

        for(int i=0; i<allFixtures.size(); i++){
            if(allFixtures.get(i).getTournamentId().equals(tournamentId))
                fixtures.add(allFixtures.get(i));
        }
        return fixtures;
    }
}
