/*
 * Shows a swipe-to-refresh list of tournaments and reports the selected one to the host activity,
 * which must implement TournamentSelectListener. The list comes from newInstance arguments or
 * saved state. On first display, if no tournament is marked selected, the first one is selected
 * and reported as not user-chosen. Selection and prize changes arrive through onTournamentAction,
 * and the host can push a new list with updateTournaments.
 */
package com.calvoro.fantasycricket.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.adapters.TournamentAdapter;
import com.calvoro.fantasycricket.model.FC_SingleTournament;

import java.util.ArrayList;

public class TournamentListFragment extends Fragment {
	
	ListView listView;
	Context context;
	SwipeRefreshLayout refreshLayout;
	private TournamentSelectListener selectionListener;
	private ArrayList<FC_SingleTournament> tournaments = new ArrayList<FC_SingleTournament>();
	private TournamentAdapter adapter;
	/**
	 * The row to scroll to. It is set from arguments or updateTournaments and is not saved, so
	 * after recreation it is 0.
	 */
	private int selectedPosition = 0;
	
	public static TournamentListFragment newInstance(ArrayList<FC_SingleTournament> list,int position) {
		TournamentListFragment fragment = new TournamentListFragment();
		Bundle b = new Bundle();
		b.putParcelableArrayList("tournamentList", list);
		b.putInt("position", position);
		fragment.setArguments(b);
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			this.tournaments = new ArrayList<FC_SingleTournament>();
			this.tournaments = savedInstanceState.getParcelableArrayList("tournamentList");
		} else if(getArguments() != null){
			this.tournaments = getArguments().getParcelableArrayList("tournamentList");
			this.selectedPosition = getArguments().getInt("position");
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.context = activity;
		try {
			// A host without the interface fails here at attach time, with a message naming the
			// activity.
			selectionListener = (TournamentSelectListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()+" must implement Interface");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Guarantees one selection. With none marked, the first tournament is marked and reported
		// with isUserSelected false; an empty list skips this.
		if(!hasSelection() && tournaments.size() > 0) {
			tournaments.get(0).setSelected(true);
			selectionListener.onTournamentSelected(tournaments.get(0),0,false);
		}
		View rootView = inflater.inflate(R.layout.fragment_tournamentlist, container, false);
		adapter = new TournamentAdapter(context, R.layout.fragment_tournamentlist, tournaments);
		listView = (ListView)rootView.findViewById(R.id.grid1); 
		refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe);
		listView.setSmoothScrollbarEnabled(true);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new TournamentScrollListener(this));
		refreshLayout.setColorSchemeResources(android.R.color.holo_blue_dark, android.R.color.holo_blue_light,
				android.R.color.holo_green_light, android.R.color.holo_green_light);
		refreshLayout.setOnRefreshListener(new TournamentRefreshListener(this));
		return rootView;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// This runs after onCreateView has set the adapter, so the list can jump to the stored
		// position.
		listView.setSelection(selectedPosition);
	}
	
	/**
	 * Copies the items into a new list and gives it to the adapter. Before the view exists, only
	 * the fields change, and onCreateView uses them later.
	 */
	public void updateTournaments(ArrayList<FC_SingleTournament> tournaments,int selectedPosition) {
		this.tournaments = new ArrayList<FC_SingleTournament>();
		this.tournaments.addAll(tournaments);
		this.selectedPosition = selectedPosition;
		if(adapter != null) {
			adapter.setTournaments(this.tournaments);
			listView.smoothScrollToPosition(selectedPosition);
		}
	}
	
	/**
	 * Action 1 selects the item at position: the adapter gets its id, the host hears it as
	 * user-selected, and only that item stays marked. Action 2 stores position2 as that
	 * tournament's chosen prize. Other actions are ignored.
	 */
	public void onTournamentAction(int action,int position,int position2) {
		if(action == 1) {
			adapter.setSelectedTournamentId(tournaments.get(position).getTournamentId());
			selectionListener.onTournamentSelected(tournaments.get(position),position,true);
			for(int i = 0 ; i < tournaments.size(); i++) {
				if(position == i) {
					tournaments.get(i).setSelected(true);
				} else {
					tournaments.get(i).setSelected(false);
				}
			}
		} else if (action == 2){
			tournaments.get(position).setPrizeSelected(position2);
		}
	}
	
	/**
	 * True as soon as any tournament is marked selected; false for an empty list.
	 */
	private boolean hasSelection() {
		boolean flag = false;
		for(int i = 0; i < tournaments.size(); i++) {
			if(tournaments.get(i).isSelected()) {
				flag = true;
				break;
			}
		}
		return flag;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelableArrayList("tournamentList", tournaments);
	}

}
