/*
 * getView inflates the team row only when no view is recycled, keeps its views in a holder set as
 * the row's tag, and rebinds name, team, price, score and photo on every call. The captain and
 * vice-captain ids are plain fields; their setters do not call notifyDataSetChanged, so a change
 * shows only on rows bound afterwards. Setting both ids before setPlayers or before the list first
 * draws makes every row reflect them.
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
import com.calvoro.fantasycricket.model.FC_SinglePlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Another user's team: player rows with the captain and vice-captain marked. The adapter keeps its
 * own copy of the players, and getCount and getView read only that copy.
 */
public class PlayerListAdapter2 extends ArrayAdapter<FC_SinglePlayer> {
	private final ArrayList<FC_SinglePlayer> players = new ArrayList<FC_SinglePlayer>();
	private final PlaceholderImageLoader imageLoader;
	private final LayoutInflater inflater;
	/**
	 * Both start null, and equals against null is false, so no row shows a captain icon until they
	 * are set; getPlayerId must not return null, since equals is called on it.
	 */
	private String captainId, viceCaptainId;
	
	public PlayerListAdapter2(Context context, int layoutResourceId, List<FC_SinglePlayer> players) {
		super(context, layoutResourceId, players);
		this.players.addAll(players);
		// One loader serves every row's photo for the life of the adapter.
		imageLoader = new PlaceholderImageLoader(context, 1);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return this.players.size();
	}

	@Override			
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		MyTeamViewHolder holder = null;
		
		if(row == null) {
			row = inflater.inflate(R.layout.adapter_otheruserteam, parent, false);
			holder = new MyTeamViewHolder();
			holder.playerName=(TextView)row.findViewById(R.id.txt_playername);
			holder.team=(TextView)row.findViewById(R.id.txt_playerteam);
			holder.price=(TextView)row.findViewById(R.id.txt_playerprice);
			holder.points=(TextView)row.findViewById(R.id.txt_playerscore);
			holder.userImage=(ImageView)row.findViewById(R.id.img_player);
			holder.captainIcon=(ImageView)row.findViewById(R.id.img_captain);
			row.setTag(holder);
		}
		else {
			holder=(MyTeamViewHolder)row.getTag();  
		}
		
		FC_SinglePlayer player = this.players.get(position);
		holder.playerName.setText(player.getPlayerName());
		holder.team.setText(player.getTeamName());
		// The raw price sits between the dollar sign and M, so a price of 8.5 shows as $8.5M.
		holder.price.setText("$"+player.getPrice()+"M");
		// String.valueOf turns the score into text; passing a bare int to setText would look it up
		// as a string resource id.
		holder.points.setText(String.valueOf(player.getScore()));
		// Requested on every bind, so a recycled row asks for this player's photo rather than
		// relying on the previous one.
		imageLoader.loadImage(holder.userImage, player.getImageUrl());
		
		// The captain check runs first. INVISIBLE keeps the icon's space in the row.
		if(player.getPlayerId().equals(captainId)){
			holder.captainIcon.setVisibility(View.VISIBLE);
			holder.captainIcon.setImageResource(R.drawable.leftside_c);
		}
		else if(player.getPlayerId().equals(viceCaptainId)){
			holder.captainIcon.setVisibility(View.VISIBLE);
			holder.captainIcon.setImageResource(R.drawable.leftside_vc);
		}
		else 
			holder.captainIcon.setVisibility(View.INVISIBLE);
		
		return row;
	}
	
	/**
	 * Replaces only the players; the captain and vice-captain ids stay as they were.
	 */
	public void setPlayers(ArrayList<FC_SinglePlayer> players) {
		this.players.clear();
		this.players.addAll(players);
		notifyDataSetChanged();
	}
	
	/**
	 * No redraw here: the icon changes only when rows are next bound, for example through
	 * setPlayers or scrolling.
	 */
	public void setCaptainId(String id){
		captainId = id;
	}
	
	public void setViceCaptainId(String id){
		viceCaptainId = id;
	}
}
