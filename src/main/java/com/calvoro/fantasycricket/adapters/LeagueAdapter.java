/*
 * Shows the user's leagues as list rows and keeps its own leagues list for getCount and getView.
 * Each row reuses a ScoreCardViewHolder whose fields carry league data under their own names, and
 * landscape rows also show the score, the team count and the top user. The invite image on each
 * row gets a LeagueClickListener for that row's position.
 */
package com.calvoro.fantasycricket.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.classes.PlaceholderImageLoader;
import com.calvoro.fantasycricket.model.FC_LeagueMaster;

import java.util.ArrayList;
import java.util.List;

public class LeagueAdapter extends ArrayAdapter<FC_LeagueMaster> {
	final ArrayList<FC_LeagueMaster> leagues = new ArrayList<FC_LeagueMaster>();
	final Context context;
	private final PlaceholderImageLoader imageLoader;
	private final LayoutInflater inflater;
	private boolean landscape = false;
	
	public LeagueAdapter(Context context, int layoutResourceId, List<FC_LeagueMaster> leagues) {
		super(context, layoutResourceId, leagues);
		this.context=context;
		this.leagues.addAll(leagues);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new PlaceholderImageLoader(context, 4);
		// Landscape means the portrait_only resource is false, and only then are the top-user
		// views looked up and filled.
		this.landscape = ! this.context.getResources().getBoolean(R.bool.portrait_only);
	}
	
	@Override
	public void add(FC_LeagueMaster leagueObject) {
		addLeague(leagueObject);
	}
	
	/**
	 * Adds the league to both lists; getCount reads only the local one, so the local add is what
	 * makes the row appear.
	 */
	public void addLeague(FC_LeagueMaster leagueObject) {
		super.add(leagueObject);
		this.leagues.add(leagueObject);
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.leagues.size();
	}

	@Override			
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ScoreCardViewHolder holder = null;
		
		if(row == null) {
			row = inflater.inflate(R.layout.adapter_league, parent, false);  
			holder = new ScoreCardViewHolder();

			// The holder fields keep their own names but hold league views: teamOneName is the
			// league name, teamTwoName is the rank, and teamTwoImage is the invite button.
			holder.teamOneImage=(ImageView)row.findViewById(R.id.img_leaguetype);
			holder.teamOneName=(TextView)row.findViewById(R.id.txt_leaguename);
			holder.teamTwoName=(TextView)row.findViewById(R.id.txt_userrank);
			holder.teamTwoImage=(ImageView)row.findViewById(R.id.img_invite);
			if(landscape) {
	            holder.matchImage=(ImageView)row.findViewById(R.id.img_topuser);
				holder.teamOneScore=(TextView)row.findViewById(R.id.txt_userscore);
				holder.teamTwoScore=(TextView)row.findViewById(R.id.txt_totalteams);
				holder.matchName=(TextView)row.findViewById(R.id.txt_topusername);
				holder.teamOneInnings=(TextView)row.findViewById(R.id.txt_topuserscore);
				holder.matchResult=(TextView)row.findViewById(R.id.txt_topuserteam);
			}
			row.setTag(holder);
		}
		else {
			holder=(ScoreCardViewHolder)row.getTag();  
		}
		
		// A null entry leaves the recycled row's old text and icon in place, but the row still
		// gets a click listener below.
		if(leagues.get(position)!=null) {
	 		//Row layout complete. Now fill in the views
			holder.teamOneName.setText(leagues.get(position).getLeagueName());
			holder.teamTwoName.setText(leagues.get(position).getLeagueRank());
			String type = leagues.get(position).getType();
		
			if(landscape) {
				holder.teamOneScore.setText(leagues.get(position).getScore());
				holder.teamTwoScore.setText(leagues.get(position).getTotalTeams());
		        holder.matchName.setText(leagues.get(position).getTopUserName());
		        holder.teamOneInnings.setText(leagues.get(position).getTopUserScore());
		        holder.matchResult.setText(leagues.get(position).getTopUserTeamName());
				// A top-user name or team of "-" means there is no top user; INVISIBLE rather than
				// GONE keeps the image's space in the row.
				if((leagues.get(position).getTopUserName().equals("-") || leagues.get(position).getTopUserTeamName().equals("-"))) {
					//No top user to show
					holder.matchImage.setVisibility(View.INVISIBLE);
				} else { //Load the top user's image and show it
					holder.matchImage.setVisibility(View.VISIBLE);
					imageLoader.loadImage(holder.matchImage, leagues.get(position).getTopUserImageUrl());
				}
			}
			
			// Only the exact string "public" gets the public icon; null, "Public" or any other
			// type shows the private icon.
			if(type != null && type.equals("public"))
				holder.teamOneImage.setImageResource(R.drawable.public_league);
			else
				holder.teamOneImage.setImageResource(R.drawable.private_league);
			
		}


		// The listener is rebuilt on each bind so a recycled row's invite button points at its
		// current position.
		holder.teamTwoImage.setOnClickListener(new LeagueClickListener(this, position));
		
		return row;
	}
	
	/**
	 * Replaces the local rows and refreshes the list.
	 */
	public void setLeagues(ArrayList<FC_LeagueMaster> leagues) {
		this.leagues.clear();
		this.leagues.addAll(leagues);
		notifyDataSetChanged();
	}
}
