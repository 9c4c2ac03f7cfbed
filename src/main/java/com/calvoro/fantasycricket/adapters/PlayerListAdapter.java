/*
 * Lists players with their score, price, name, team and photo, and in landscape also runs,
 * wickets, matches and an info button. It keeps its own players list for getCount and getView, and
 * records the photo height of inflated rows for getItemHeight. Rows reuse a MatchRowHolder whose
 * fields hold player views under their own names.
 */
package com.calvoro.fantasycricket.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.classes.PlaceholderImageLoader;
import com.calvoro.fantasycricket.model.FC_SinglePlayer;

import java.util.ArrayList;
import java.util.List;

public class PlayerListAdapter extends ArrayAdapter<FC_SinglePlayer>  {
	final ArrayList<FC_SinglePlayer> players = new ArrayList<FC_SinglePlayer>();
	final Context context;
	private final PlaceholderImageLoader imageLoader;
	private final LayoutInflater inflater;
	private boolean landscape = false;
	private int itemHeight;
	
	public PlayerListAdapter(Context context, int layoutResourceId, List<FC_SinglePlayer> players) {
		super(context, layoutResourceId, players);
		this.context=context;
		landscape = ! this.context.getResources().getBoolean(R.bool.portrait_only);
		this.players.addAll(players);
		imageLoader = new PlaceholderImageLoader(this.context, 1);
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public void add(FC_SinglePlayer playerObject) {
		addPlayer(playerObject);
	}
	
	@Override
	public void remove(FC_SinglePlayer playerObject) {
		removePlayer(playerObject);
	}
	
	/**
	 * Removes the player from the superclass list and the local list; unlike addPlayer, it does
	 * not call notifyDataSetChanged itself.
	 */
	public void removePlayer(FC_SinglePlayer playerObject) {
		super.remove(playerObject);
	    this.players.remove(playerObject);
	}

	/**
	 * Adds the player to both lists and refreshes; getCount counts only the local list.
	 */
	public void addPlayer(FC_SinglePlayer playerObject) {
		super.add(playerObject);
		this.players.add(playerObject);
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.players.size();
	}

	@Override			
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		MatchRowHolder holder = null;
		
		if(row == null) {
			row = inflater.inflate(R.layout.adapter_allplayers, parent, false);  
			holder = new MatchRowHolder();

			holder.nameText=(TextView)row.findViewById(R.id.txt_playername);
			holder.pointsText=(TextView)row.findViewById(R.id.txt_playerscore);
			holder.priceText=(TextView)row.findViewById(R.id.txt_playerprice);
			holder.photoImage=(ImageView)row.findViewById(R.id.img_player);
            holder.teamText=(TextView)row.findViewById(R.id.txt_playerteam);
            
            // The stats columns and info button exist only in the landscape layout
            if(landscape) {
            	// roleText, statusText and timeText hold runs, wickets and matches, and all four
            	// of these fields are null in portrait rows.
            	holder.roleText=(TextView)row.findViewById(R.id.txt_playerruns);
            	holder.statusText=(TextView)row.findViewById(R.id.txt_playerwickets);
            	holder.timeText=(TextView)row.findViewById(R.id.txt_playermatches);
            	holder.actionButton=(Button)row.findViewById(R.id.btn_playerinfo);
            }
            // The height is read from the layout params, so it is the declared height rather than
            // a measured one.
            setItemHeight(holder.photoImage.getLayoutParams().height);
            
            row.setTag(holder);
		}
		else {
			holder=(MatchRowHolder)row.getTag();  
		}
		
		holder.pointsText.setText(String.valueOf(this.players.get(position).getScore()));
		// A price p shows as "pM" in portrait and "$pM" in landscape.
		if(! landscape)
			holder.priceText.setText(String.valueOf(this.players.get(position).getPrice()) + "M");
		else
			holder.priceText.setText(String.valueOf("$"+this.players.get(position).getPrice()) + "M");
		holder.nameText.setText(this.players.get(position).getPlayerName());
		holder.teamText.setText(this.players.get(position).getTeamName());
		
		// Each bind reloads the photo so that a recycled row shows its current player.
		imageLoader.loadImage(holder.photoImage, this.players.get(position).getImageUrl());
	
		if(landscape) {
			holder.roleText.setText(String.valueOf(this.players.get(position).getTotalRuns()));
			holder.statusText.setText(String.valueOf(this.players.get(position).getTotalWickets()));
			holder.timeText.setText(String.valueOf(this.players.get(position).getTotalMatches()));
			// The info button's listener is rebuilt on each bind so it follows the row's current
			// position.
			holder.actionButton.setOnClickListener(new SinglePlayerClickListener(this, position));
		}
		
		return row;
	}
	
	/**
	 * Returns the photo height captured when a row was last inflated, or 0 if no row has been
	 * inflated yet.
	 */
	public int getItemHeight() {
		return itemHeight;
	}

	private void setItemHeight(int sharedHeight) {
		this.itemHeight = sharedHeight;
	}
	
	/**
	 * Replaces the local rows and refreshes the list.
	 */
	public void setPlayers(ArrayList<FC_SinglePlayer> players) {
		this.players.clear();
		this.players.addAll(players);
		notifyDataSetChanged();
	}
}
