/*
 * Lists the players of a user's team with their match statistics and points, marking the captain
 * and vice-captain with an icon. Rows come from a private copy filled by addPlayer and setPlayers,
 * while the captain and vice-captain ids are set separately and show on the next redraw. When
 * R.bool.portrait_only is false, rows also show team abbreviation, price, run-outs, photo and a
 * role icon, and runs and wickets switch to combined formats.
 */
package com.calvoro.fantasycricket.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.classes.PlaceholderImageLoader;
import com.calvoro.fantasycricket.model.FC_UserTeamModel;

import java.util.ArrayList;
import java.util.List;

public class MyTeamAdapter extends ArrayAdapter {
	
	private final LayoutInflater inflater;
	private final PlaceholderImageLoader imageLoader;
	private String captainId, viceCaptainId;
	private boolean isLargeScreen = false;
	
	/**
	 * Own copy read by getCount and getView; items given to ArrayAdapter.add reach it through
	 * addPlayer.
	 */
	private final ArrayList<FC_UserTeamModel> players = new ArrayList<FC_UserTeamModel>();

	@Override
	public void add(Object object) {
	    addPlayer((FC_UserTeamModel) object);
	}
	
	public MyTeamAdapter(Context context, int textViewResourceId, List players) {
	    super(context, textViewResourceId, players);
	    this.players.addAll(players);      
	    imageLoader = new PlaceholderImageLoader(context, 1);
	    inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		Resources res = context.getResources();
		isLargeScreen = !res.getBoolean(R.bool.portrait_only);
	}
	
	public void addPlayer(FC_UserTeamModel player){
		super.add(player);
		players.add(player);
		notifyDataSetChanged();
	}

	@Override	
	public int getCount() {
		return players.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {		
		MyTeamViewHolder holder = null;
		if (convertView == null){
			convertView = inflater.inflate(R.layout.adapter_myteam, parent, false);
			holder = new MyTeamViewHolder();
			holder.playerName = (TextView)convertView.findViewById(R.id.txt_playername);
			holder.runs = (TextView)convertView.findViewById(R.id.txt_playerruns);
			holder.wickets = (TextView)convertView.findViewById(R.id.txt_wickets);
			holder.catches = (TextView)convertView.findViewById(R.id.txt_catches);
			holder.sixesAndFours = (TextView)convertView.findViewById(R.id.txt_sixes_fours);
			holder.points = (TextView)convertView.findViewById(R.id.txt_points);
			holder.captainIcon = (ImageView)convertView.findViewById(R.id.img_captain);
			
			// The extra views are looked up only in this mode, and every later use of them sits
			// behind the same flag, so in the other mode those holder fields stay null and are
			// never read.
			if(isLargeScreen){
				holder.team = (TextView)convertView.findViewById(R.id.txt_playerteam);
				holder.price = (TextView)convertView.findViewById(R.id.txt_playerprice);
				holder.runOuts = (TextView)convertView.findViewById(R.id.txt_runouts);
				holder.userImage = (ImageView)convertView.findViewById(R.id.img_user);
				holder.typeIcon = (ImageView)convertView.findViewById(R.id.img_type);
			}
			
			convertView.setTag(holder);
		}
		else	
			holder = (MyTeamViewHolder) convertView.getTag();
		
		// A null entry gets no binding at all, so its row shows whatever a recycled view last
		// held.
		if (players.get(position) != null) {
			holder.playerName.setText(players.get(position).getPlayerName());
			holder.runs.setText(players.get(position).getRunsScored());
			holder.wickets.setText(players.get(position).getWickets());
			holder.catches.setText(players.get(position).getCatches());
			// Sixes come first, so 2 sixes and 5 fours show as "2/5".
			holder.sixesAndFours.setText(players.get(position).getSixes()+"/"+players.get(position).getFours());
			holder.points.setText(players.get(position).getScore());
			
			if(isLargeScreen){
				holder.team.setText(players.get(position).getAbbrevitaion());
				// A price of 8.5 is shown as "$8.5M".
				holder.price.setText("$"+players.get(position).getPrice()+"M");
				holder.runOuts.setText(players.get(position).getRunOuts());
				
				if(players.get(position).getImageUrl() != null && players.get(position).getImageUrl().length() > 0)
					imageLoader.loadImage(holder.userImage, players.get(position).getImageUrl());
				else
					holder.userImage.setImageResource(R.drawable.playerdefault);
				
				// These overwrite the plain values set above: runs become runs(balls), such as
				// "45(30)", and wickets become overs/wickets, such as "4/2".
				holder.runs.setText(players.get(position).getRunsScored()+"("+players.get(position).getBallsFaced()+")");
				holder.wickets.setText(players.get(position).getOverBowled()+"/"+players.get(position).getWickets());
				
				// Matching ignores case; a type outside these four leaves the role icon as it was
				// on the reused view, and a null type throws.
				if(players.get(position).getPlayerType().toLowerCase().equals("allrounder"))
					holder.typeIcon.setImageResource(R.drawable.allrounder_type);
				else if(players.get(position).getPlayerType().toLowerCase().equals("batsman"))
					holder.typeIcon.setImageResource(R.drawable.batsman_type);
				else if(players.get(position).getPlayerType().toLowerCase().equals("bowler"))
					holder.typeIcon.setImageResource(R.drawable.bowler_type);
				else if(players.get(position).getPlayerType().toLowerCase().equals("wicketkeeper"))
					holder.typeIcon.setImageResource(R.drawable.wk_type);
			}
			
			// The captain test runs first, so an id equal to both captainId and viceCaptainId
			// shows the captain icon; while neither id is set both tests fail and the icon is
			// hidden.
			if(players.get(position).getPlayerId().equals(captainId)){
				holder.captainIcon.setVisibility(View.VISIBLE);
				holder.captainIcon.setImageResource(R.drawable.leftside_c);
			}
			else if(players.get(position).getPlayerId().equals(viceCaptainId)){
				holder.captainIcon.setVisibility(View.VISIBLE);
				holder.captainIcon.setImageResource(R.drawable.leftside_vc);
			}
			else 
				holder.captainIcon.setVisibility(View.INVISIBLE);
		}
		
		return convertView;	
	}
	
	public void setPlayers(ArrayList<FC_UserTeamModel> squad){
		players.clear();
		players.addAll(squad);
		notifyDataSetChanged();
	}
	
	/**
	 * Only stores the id; rows change once the list is redrawn, for example after setPlayers or
	 * addPlayer calls notifyDataSetChanged.
	 */
	public void setCaptainId(String id){
		captainId = id;
	}
	
	public void setViceCaptainId(String id){
		viceCaptainId = id;
	}

}
