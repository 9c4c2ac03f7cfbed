/*
 * Shows one user team for a match on phones: the player list with captain and vice-captain marked,
 * the total points, and the match name as header title. MatchResultFragment2 builds it with
 * newInstance from a fetched team and commits it into its user-team container. Later fetches push
 * new data through updateUserTeam rather than creating a new fragment. State is read from saved
 * state first and otherwise from the arguments, and onSaveInstanceState writes it back under the
 * same keys, so both sources are read the same way.
 */
package com.calvoro.fantasycricket.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.activities.FC_HomeActivity;
import com.calvoro.fantasycricket.model.FC_UserTeamModel;

import java.util.ArrayList;

public class UserTeamFragment extends Fragment {

	private String captainId,viceCaptainId,matchName,totalPoints;
	private Context context;
	private ArrayList<FC_UserTeamModel> userTeams;
	private com.calvoro.fantasycricket.adapters.MyTeamAdapter userTeamAdapter;
	private TextView totalPointsText;

	/**
	 * The empty list is replaced in onCreate whenever saved state or arguments are present.
	 */
	public UserTeamFragment(){
		userTeams = new ArrayList<FC_UserTeamModel>();

	}

	/**
	 * The team data travels in the arguments so it is still there when the system re-creates the
	 * fragment; the keys must match those read in onCreate.
	 */
	public static UserTeamFragment newInstance(String captainId,String viceCaptain,ArrayList<FC_UserTeamModel> list,String matchName,String points) {
		UserTeamFragment fragment = new UserTeamFragment();
		Bundle args = new Bundle();
		args.putString("captainId", captainId);
		args.putString("vicecaptainId", viceCaptain);
		args.putString("matchName", matchName);
		args.putString("totalPoints", points);
		args.putParcelableArrayList("userTeamArrayList", list);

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
		// Saved state takes precedence over the arguments, because updateUserTeam may have
		// replaced the data the fragment was created with, and onSaveInstanceState saves the
		// current values.
		if (savedInstanceState != null) {
			captainId = savedInstanceState.getString("captainId");
			viceCaptainId = savedInstanceState.getString("vicecaptainId");
			totalPoints = savedInstanceState.getString("totalPoints");
			matchName = savedInstanceState.getString("matchName");
			userTeams = savedInstanceState.getParcelableArrayList("userTeamArrayList");
		}else if(getArguments() != null){
			captainId = getArguments().getString("captainId");
			viceCaptainId = getArguments().getString("vicecaptainId");
			totalPoints = getArguments().getString("totalPoints");
			matchName=getArguments().getString("matchName");
			userTeams = getArguments().getParcelableArrayList("userTeamArrayList");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// The adapter is built around userTeams, so updateUserTeam refilling that list changes
		// what the adapter holds.
		View view = inflater.inflate(R.layout.fragment_myteammatchwise,container,false);
		ListView userTeamListView = (ListView) view.findViewById(R.id.userteam_ListView);
		totalPointsText = (TextView) view.findViewById(R.id.txt_totalpoints);

		userTeamAdapter = new com.calvoro.fantasycricket.adapters.MyTeamAdapter(context, R.layout.fragment_myteammatchwise, userTeams);
		userTeamAdapter.setCaptainId(captainId);
		userTeamAdapter.setViceCaptainId(viceCaptainId);
		userTeamListView.setAdapter(userTeamAdapter);

		// A null or empty points string shows as "-".
		if (totalPoints != null&&!totalPoints.equals("")) {
			totalPointsText.setText(totalPoints);
		}else{
			totalPointsText.setText("-");
		}
		((FC_HomeActivity)context).setHeaderTitle(matchName,0);
		return view;
	}

	/**
	 * Needs onCreateView to have run first, since it writes to totalPointsText and
	 * userTeamAdapter. The incoming players are copied into the fragment's own list before
	 * setPlayers hands that list to the adapter. The matchTitle argument becomes both the saved
	 * match name and the header title.
	 */
	public void updateUserTeam(ArrayList<FC_UserTeamModel> list,String captain, String vice_captain,String matchTitle,String points){
		captainId = captain;
		viceCaptainId = vice_captain;
		userTeams.clear();
		userTeams.addAll(list);
		matchName=matchTitle;
		totalPoints = points;
		if (totalPoints != null&&!totalPoints.equals("")) {
			totalPointsText.setText(totalPoints);
		}else{
			totalPointsText.setText("-");
		}
		userTeamAdapter.setCaptainId(captain);
		userTeamAdapter.setViceCaptainId(vice_captain);
		userTeamAdapter.setPlayers(userTeams);
		((FC_HomeActivity)context).setHeaderTitle(matchName,0);
	}

	/**
	 * Saves the current values, including any applied by updateUserTeam, under the same keys that
	 * onCreate reads first.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("captainId", captainId);
		outState.putString("vicecaptainId", viceCaptainId);
		outState.putString("totalPoints", totalPoints);
		outState.putString("matchName", matchName);
		outState.putParcelableArrayList("userTeamArrayList", userTeams);
	}
}
