/*
 * Shows fixtures in a swipe-to-refresh list and passes tournament names to the hosting
 * FC_HomeActivity. The activity delivers results through updateFixtures or showMessage. The last
 * response is saved in the state bundle, restored in onCreate, and replayed in onViewCreated once
 * the adapter exists. When fixtures span more than one tournament, the activity's spinner drives
 * filtering through filterFixtures; otherwise the adapter gets the whole list directly.
 */
package com.calvoro.fantasycricket.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.adapters.FixtureAdapter;
import com.calvoro.fantasycricket.model.FC_SingleFixture;

import java.util.ArrayList;

public class FixtureListFragment extends Fragment{
    public FixtureListFragment () {}
    private FixtureAdapter adapter;
    /**
     * Set once a fixture list or a message has arrived; it gates both the saving and the restoring
     * of fixtures and errorMessage.
     */
    private boolean hasResponse;
    private ArrayList<FC_SingleFixture> fixtures = new ArrayList<>();
    /**
     * Null means the last response was a fixture list; non-null means showMessage was the last
     * call.
     */
    private String errorMessage = null;
    private final String allTournamentsLabel="All Tournaments";
    ListView fixtureList;
    SwipeRefreshLayout refreshLayout;
    private TextView messageView;
    Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this.getActivity();
        if(savedInstanceState != null){
            hasResponse = savedInstanceState.getBoolean("fixtureResponse");
            if(hasResponse){
                // Fixtures and the message are read back only when a response had been saved,
                // which matches what onSaveInstanceState writes.
                fixtures = savedInstanceState.getParcelableArrayList("fixture");
                errorMessage = savedInstanceState.getString("errorMsg");
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_homefixture, container, false);

        messageView = (TextView) rootView.findViewById(R.id.txt_fixture_msg);

        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefresh_Fixture);
        fixtureList = (ListView) rootView.findViewById(R.id.listview_fixture);

        fixtureList.setSmoothScrollbarEnabled(true);
        fixtureList.setOnScrollListener(new FixtureScrollListener(this));

        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_dark, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_green_light);

        refreshLayout.setOnRefreshListener(new FixtureRefreshListener(this));

        ((FC_HomeActivity)context).setFixtureListFragments(this);


        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built after onCreate has restored fixtures, so the adapter starts out with the saved
        // list.
        adapter = new FixtureAdapter(getActivity(), R.layout.fragment_homefixture, fixtures );
        fixtureList.setAdapter(adapter);
        if(hasResponse){
            if(errorMessage == null){
                // Passing clear=false keeps the restored list as it is and only rebuilds the
                // tournament names from it.
                this.updateFixtures(fixtures, false);
            }else{
                this.showMessage(errorMessage);
            }
        }
    }

    public void filterFixtures(String shortName){
        adapter.filterByTournament(this.fixtures,shortName);
    }

    /**
     * With clear=false the incoming list is not used, and the fixtures already held are processed
     * again.
     */
    public void updateFixtures(ArrayList<FC_SingleFixture> fixtureList, boolean clear){
        hasResponse = true;
        errorMessage = null;
        if(clear){
            fixtures.clear();
            fixtures.addAll(fixtureList);
        }

        // The label always sits at index 0, followed by each distinct short name in first-seen
        // order; for example, short names A, B, A give [All Tournaments, A, B].
        ArrayList<String> tournamentNames = new ArrayList<>();
        tournamentNames.add(allTournamentsLabel);

        for(int i=0; i<fixtures.size();i++){
            if(!tournamentNames.contains(fixtures.get(i).getShortName())){
                tournamentNames.add(fixtures.get(i).getShortName());
            }
        }
        // A size above 2 means at least two distinct tournaments, so the activity's spinner is
        // rebuilt and reset. With one tournament or none, the adapter is given every fixture
        // unfiltered.
        if(tournamentNames.size() > 2){
            ((FC_HomeActivity)context).setTournamentSpinner(tournamentNames);
            ((FC_HomeActivity)context).resetTournamentSpinner();
        }else{
            adapter.replaceFixtures(fixtures);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        outState.putBoolean("fixtureResponse",hasResponse);
        // errorMsg is written only when it is set, so restoring with getString yields null after a
        // fixture response.
        if(hasResponse){
            outState.putParcelableArrayList("fixture", fixtures);
            if(errorMessage != null){
                outState.putString("errorMsg", errorMessage);
            }
        }
    }

    /**
     * Marks a response as received, so the message is saved and shown again after recreation.
     * messageView must already be inflated.
     */
    public void showMessage(String message) {
        hasResponse = true;
        errorMessage = message;
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(message);
    }

    public ArrayList<FC_SingleFixture> getFixtures() {
        return fixtures;
    }
}
