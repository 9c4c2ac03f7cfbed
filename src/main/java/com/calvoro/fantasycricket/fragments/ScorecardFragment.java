/*
 * Shows one match's full scorecard: a summary line, a result line and a list of scorecard rows,
 * with the match name as the home activity's header title. Data comes from newInstance arguments,
 * or from saved state after recreation. Once the view exists, updateScorecard can replace it in
 * place. Arguments and saved state use the same four bundle keys, so either source restores the
 * fragment the same way.
 */
package com.calvoro.fantasycricket.fragments;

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
import com.calvoro.fantasycricket.adapters.FullScorecardAdapter;
import com.calvoro.fantasycricket.model.FC_FullScorecardModel;

import java.util.ArrayList;

public class ScorecardFragment extends Fragment {
	
	private Context context;
	private TextView summaryView, resultView;
	private String summary;
	private String result;
	private String matchName;
	private ListView listView;
	private FullScorecardAdapter adapter;
	private ArrayList<FC_FullScorecardModel> scorecards = new ArrayList<FC_FullScorecardModel>();
	
	public static ScorecardFragment newInstance(ArrayList<FC_FullScorecardModel> list,String summary,String result,String matchName) {
		ScorecardFragment fragment = new ScorecardFragment();
		Bundle args = new Bundle();
		args.putParcelableArrayList("list_Scorecard", list);
		args.putString("summary", summary);
		args.putString("result", result);
		args.putString("matchName", matchName);
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		// Saved state takes priority over the creation arguments, since it holds any data set
		// later by updateScorecard.
		if(savedInstanceState != null) {
			this.matchName = savedInstanceState.getString("matchName");
			this.result = savedInstanceState.getString("result");
			this.summary = savedInstanceState.getString("summary");
			scorecards = savedInstanceState.getParcelableArrayList("list_Scorecard");
		} else if(getArguments() != null){
			this.matchName = getArguments().getString("matchName");
			this.result = getArguments().getString("result");
			this.summary = getArguments().getString("summary");
			scorecards = getArguments().getParcelableArrayList("list_Scorecard");
		}	
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_scorecard, container, false);
		listView = (ListView) v.findViewById(R.id.listview_scorecard);
		summaryView = (TextView) v.findViewById(R.id.txt_summary);
		resultView = (TextView) v.findViewById(R.id.txt_result);
		summaryView.setText(summary);
		resultView.setText(result);		
		// The adapter is built over the fragment's own scorecards list, which updateScorecard
		// later clears and refills.
		adapter = new FullScorecardAdapter(context, R.layout.adapter_fullscorecard, scorecards);
		listView.setAdapter(adapter);
		((FC_HomeActivity) context).setHeaderTitle(matchName, 0);
		return v;
	}
	
	/**
	 * Replaces the shown scorecard in place. It writes straight to the views and adapter, so
	 * onCreateView must have run first. It refills the existing list instead of assigning a new
	 * one, then scrolls back to the first row and resets the header title.
	 */
	public void updateScorecard(ArrayList<FC_FullScorecardModel> list,String summary,String result,String matchName) {
		this.summary = summary;
		this.result = result;
		this.matchName = matchName;
		summaryView.setText(this.summary);
		resultView.setText(result);
		scorecards.clear();
		scorecards.addAll(list);
		adapter.replaceItems(scorecards);
		listView.setSelection(0);
		((FC_HomeActivity) context).setHeaderTitle(this.matchName, 0);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved under the same keys newInstance uses, so onCreate restores whichever data was
		// current.
		outState.putParcelableArrayList("list_Scorecard", scorecards);
		outState.putString("summary", summary);
		outState.putString("result", result);
		outState.putString("matchName", matchName);
	}

}
