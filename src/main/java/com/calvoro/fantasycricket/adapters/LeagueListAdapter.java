/*
 * getView reuses row views: it inflates the other-user league layout only when no recycled view is
 * passed, keeps the four text views in a holder set as the row's tag, and rebinds them from the
 * local copy on every call. Because getCount and getView read only that copy, setLeagues is how
 * the shown rows change; the inherited add or clear act on the superclass list instead.
 */
package com.calvoro.fantasycricket.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.model.FC_LeagueMaster;

import java.util.ArrayList;
import java.util.List;

/**
 * Another user's leagues: name, that user's rank, score and the number of teams. Rows have no
 * actions. The adapter keeps its own copy of the leagues.
 */
public class LeagueListAdapter extends ArrayAdapter<FC_LeagueMaster> {
	/**
	 * Filled by copying in the constructor and in setLeagues, so later changes to the caller's
	 * list do not show until setLeagues runs again.
	 */
	private final ArrayList<FC_LeagueMaster> leagues = new ArrayList<FC_LeagueMaster>();
	private final LayoutInflater inflater;
	
	public LeagueListAdapter(Context context, int layoutResourceId, List<FC_LeagueMaster> leagues) {
		super(context, layoutResourceId, leagues);
		this.leagues.addAll(leagues);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// Counting the local copy keeps the positions passed to getView within 0 to size minus one
		// of that copy.
		return this.leagues.size();
	}

	@Override			
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		LeagueViewHolder holder = null;
		
		// A null convertView means nothing to recycle, so the views are looked up once here; a
		// recycled row reuses the holder stored as its tag.
		if(row == null) {
			row = inflater.inflate(R.layout.adapter_otheruserleague, parent, false);
			holder = new LeagueViewHolder();
			holder.nameText=(TextView)row.findViewById(R.id.txt_leaguename);
			holder.statusText=(TextView)row.findViewById(R.id.txt_userrank);
			holder.prizeText=(TextView)row.findViewById(R.id.txt_userscore);
			holder.teamsText=(TextView)row.findViewById(R.id.txt_totalteams);
			row.setTag(holder);
		}
		else {
			holder=(LeagueViewHolder)row.getTag();  
		}
		
		FC_LeagueMaster league = this.leagues.get(position);
		holder.nameText.setText(league.getLeagueName());
		// statusText shows the league rank and prizeText the score, matching the txt_userrank and
		// txt_userscore views looked up above.
		holder.statusText.setText(league.getLeagueRank());
		holder.prizeText.setText(league.getScore());
		holder.teamsText.setText(league.getTotalTeams());
		
		return row;
	}
	
	/**
	 * Replaces only the local copy, not the superclass list.
	 */
	public void setLeagues(ArrayList<FC_LeagueMaster> leagues) {
		// Clearing before adding makes this a full replacement, and notifyDataSetChanged redraws
		// from the new copy.
		this.leagues.clear();
		this.leagues.addAll(leagues);
		notifyDataSetChanged();
	}
}
