/*
 * Shows a list of player scores with name, team, points, picture and a style chosen by each
 * entry's type. The entries live in a local scores list that getCount, getItem and getView read.
 * add and addScore append to it unsorted, while replaceScores swaps the whole list and sorts it by
 * points, highest first, through ScoreComparator. Rows are recycled through a
 * FantasyPointsViewHolder stored in each view's tag.
 */
package com.calvoro.fantasycricket.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.classes.PlaceholderImageLoader;
import com.calvoro.fantasycricket.model.FC_UserTeamLiveScore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Adapter which provides views to fill the points list
 * 
 */
public class FantasyPointsAdapter extends ArrayAdapter {
	private final LayoutInflater inflater;
	/**
	 * The constructor seeds this copy from objects, and every read of entries goes through it
	 * rather than the base adapter's list.
	 */
	private final ArrayList<FC_UserTeamLiveScore> scores = new ArrayList<FC_UserTeamLiveScore>();
	private final PlaceholderImageLoader imageLoader;
	private final Context context;

	/**
	 * Sends ArrayAdapter.add to addScore so the local list stays in step.
	 */
	@Override
	public void add(Object object) {
		FC_UserTeamLiveScore score = (FC_UserTeamLiveScore) object;
		addScore(score);

	}

	/**
	 * Reads the local list rather than the base adapter's, matching getCount.
	 */
	@Override
	public Object getItem(int position) {
		return getScore(position);
	}

	public FantasyPointsAdapter(Context context, int textViewResourceId,
			List objects) {
		super(context, textViewResourceId, objects);
		this.context = context;
		scores.addAll(objects);
		imageLoader = new PlaceholderImageLoader(context, 1);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	/**
	 * Appends at the end without sorting, so the points order holds only until the next add.
	 */
	public void addScore(FC_UserTeamLiveScore score) {
		super.add(score);
		scores.add(score);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return scores.size();
	}

	public FC_UserTeamLiveScore getScore(int position) {
		return scores.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FantasyPointsViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.adapter_fantasypoints, parent, false);
			holder = new FantasyPointsViewHolder();

			holder.nameText = (TextView) convertView
					.findViewById(R.id.txt_playername);
			holder.pointsText = (TextView) convertView
					.findViewById(R.id.txt_playerpoints);
			holder.playerImage = (ImageView) convertView
					.findViewById(R.id.img_playerimage);
			holder.teamText = (TextView) convertView
					.findViewById(R.id.txt_teamname);
			holder.captainIcon = (ImageView) convertView
					.findViewById(R.id.img_captain);
			holder.itemLayout = (LinearLayout) convertView
					.findViewById(R.id.linear_fantasyitem);
			convertView.setTag(holder);
		} else {
			holder = (FantasyPointsViewHolder) convertView
					.getTag();
		}

		// A null, empty or all-blank picture URL falls back to the default player drawable instead
		// of going through the loader.
		if (scores.get(position).getplayerImageUrl() != null && scores.get(position).getplayerImageUrl().trim().length() > 0) {
			imageLoader.loadImage(holder.playerImage, scores.get(position)
					.getplayerImageUrl());
		}else
			holder.playerImage.setImageResource(R.drawable.playerdefault);

		holder.nameText.setText((scores.get(position)).getplayerName() );
		holder.teamText.setText((scores.get(position)).getTeamName());

		// The type picks the row style: 0 and any unknown value give a black background with the
		// icon hidden, 1 gives purple with no icon, 2 purple with the leftside_vc drawable, and 3
		// purple with the leftside_c drawable. Each branch sets the icon's visibility because rows
		// are recycled.
		if (scores.get(position).getType() == 0) {
			holder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.black));
			holder.captainIcon.setVisibility(View.INVISIBLE);
			holder.pointsText.setText((scores.get(position)).getPoints());
		}
		else if (scores.get(position).getType() == 1) {
			holder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.purple));	
			holder.pointsText.setText((scores.get(position)).getPoints());
			holder.captainIcon.setVisibility(View.INVISIBLE);	
		}
		else if (scores.get(position).getType() == 2) {
			holder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.purple));	
			holder.captainIcon.setVisibility(View.VISIBLE);	
			holder.captainIcon.setImageResource(R.drawable.leftside_vc);
			holder.pointsText.setText((scores.get(position)).getPoints());
		}
		else if (scores.get(position).getType() == 3) {
			holder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.purple));	
			holder.captainIcon.setVisibility(View.VISIBLE);
			holder.captainIcon.setImageResource(R.drawable.leftside_c);
			holder.pointsText.setText((scores.get(position)).getPoints());
		}
		else{
			holder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.black));
			holder.captainIcon.setVisibility(View.INVISIBLE);
			holder.pointsText.setText((scores.get(position)).getPoints());
		}
		return convertView;
	}

	/**
	 * Replaces the entries and sorts them before the redraw, so the highest points show first.
	 * Example: points "12", "30" and "7" display as 30, 12, 7.
	 */
	public void replaceScores(ArrayList<FC_UserTeamLiveScore> scoresNew) {
		scores.clear();
		scores.addAll(scoresNew);
		sortScores();
		notifyDataSetChanged();
	}

	
	/**
	 * Sorts the local list in place with ScoreComparator; a points value that is not an integer
	 * makes the sort throw NumberFormatException.
	 */
	private void sortScores(){
		Comparator<FC_UserTeamLiveScore> comparator = new ScoreComparator(this);
		Collections.sort(scores, comparator);
		notifyDataSetChanged();	
	}
}
