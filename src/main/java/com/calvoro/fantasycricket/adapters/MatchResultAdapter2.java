/*
 * Shows match results as rows with two team flags and a title made of the match name and a
 * reformatted date, and tracks which match is selected. Rows are drawn from a private copy of the
 * list, kept in step by addMatch and setMatches. selectMatch flags the matching id and
 * getSelectedMatchId reads it back. When R.bool.portrait_only is false, the selected row gets an
 * orange background and the others a tournament background.
 */
package com.calvoro.fantasycricket.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.classes.PlaceholderImageLoader;
import com.calvoro.fantasycricket.model.FC_MatchResultModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MatchResultAdapter2 extends ArrayAdapter {
	
	private final LayoutInflater inflater;
	private final PlaceholderImageLoader imageLoader;
	private boolean isLargeScreen = false;
	
	/**
	 * getCount and getView read only this list, so rows must come in through add, addMatch or
	 * setMatches to appear.
	 */
	private final ArrayList<FC_MatchResultModel> matches = new ArrayList<FC_MatchResultModel>();

	/**
	 * Routes ArrayAdapter.add into addMatch so both the base list and the private copy receive the
	 * item; the argument must be an FC_MatchResultModel or the cast throws.
	 */
	@Override
	public void add(Object object) {
	    addMatch((FC_MatchResultModel) object);
	}
	
	public MatchResultAdapter2(Context context, int textViewResourceId, List matches) {
	    super(context, textViewResourceId, matches);
	    this.matches.addAll(matches);      
	    imageLoader = new PlaceholderImageLoader(context, 2);
	    inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		Resources res = context.getResources();
		isLargeScreen = !res.getBoolean(R.bool.portrait_only);
	}
	
	public void addMatch(FC_MatchResultModel fc_MatchList){
		super.add(fc_MatchList);
		matches.add(fc_MatchList);
		notifyDataSetChanged();
	}

	@Override	
	public int getCount() {
		return matches.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {		
		MatchResultViewHolder2 holder = null;
		if (convertView == null){
			convertView = inflater.inflate(R.layout.adapter_myteammatchresult, parent, false);
			holder = new MatchResultViewHolder2();
			holder.team1Image = (ImageView)convertView.findViewById(R.id.img_team1);
			holder.team2Image = (ImageView)convertView.findViewById(R.id.img_team2);
			holder.title = (TextView)convertView.findViewById(R.id.txt_matchtitle);
			holder.matchListLayout = (RelativeLayout)convertView.findViewById(R.id.relative_matchlist);

			convertView.setTag(holder);
		}
		else	
			holder = (MatchResultViewHolder2) convertView.getTag();
		
		// A null or empty image URL falls back to the bundled flag drawable, which also replaces
		// any image left on a recycled row.
		if(matches.get(position).getTeamImage1() != null && matches.get(position).getTeamImage1().length() > 0)
			imageLoader.loadImage(holder.team1Image, matches.get(position).getTeamImage1());
		else
			 holder.team1Image.setImageResource(R.drawable.flag);
		if(matches.get(position).getTeamImage2() != null && matches.get(position).getTeamImage2().length() > 0)
			imageLoader.loadImage(holder.team2Image, matches.get(position).getTeamImage2());
		else
			 holder.team2Image.setImageResource(R.drawable.flag);
		// formatDate throws ParseException when the text does not match yyyy-MM-dd HH:mm; the
		// catch skips setText, so the title keeps whatever the recycled view showed.
		try {
			holder.title.setText(matches.get(position).getMatchNameSlug()+
					", "+formatDate(matches.get(position).getDateAndTime()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(isLargeScreen){
			if(matches.get(position).isSelected())
				holder.matchListLayout.setBackgroundResource(R.drawable.orange);
			else
				holder.matchListLayout.setBackgroundResource(R.drawable.tournament_bg);
		}
		
		return convertView;	
	}
	
	public void setMatches(ArrayList<FC_MatchResultModel> matchList){
		matches.clear();
		matches.addAll(matchList);
		notifyDataSetChanged();
	}
	
	/**
	 * Marks every match whose id equals matchId and clears the flag on all others, so an unknown
	 * id leaves nothing selected; each getMatchId must be non-null.
	 */
	public void selectMatch(String matchId){
		for(int i=0; i<matches.size(); i++){
			if(matches.get(i).getMatchId().equals(matchId))
				matches.get(i).setSelected(true);
			else
				matches.get(i).setSelected(false);
		}
		notifyDataSetChanged();
	}
	/**
	 * Parses with yyyy-MM-dd HH:mm and reprints as dd MMM yyyy, dropping the time; both formatters
	 * use the device's default locale for month names.
	 */
	private String formatDate(String dateAndTime) throws ParseException {
		SimpleDateFormat formatter=new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date date = formatter.parse(dateAndTime);
		formatter= new SimpleDateFormat("dd MMM yyyy");
		String formattedDate= formatter.format(date);
		
		return formattedDate;
	}
	
	/**
	 * Returns the id of the first selected match, or an empty string when none is flagged.
	 */
	public String getSelectedMatchId(){
		String matchId = "";
		for(int i=0; i<matches.size(); i++){
			if(matches.get(i).isSelected()){
				matchId = matches.get(i).getMatchId();
				break;
			}
		}
		
		return matchId;
	}


}
