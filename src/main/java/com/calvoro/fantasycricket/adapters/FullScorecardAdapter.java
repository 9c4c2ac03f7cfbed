/*
 * Binds a flat list of scorecard entries to one reusable row view, where each entry's type picks
 * which of seven sections in the row is shown: match score, batting header, batting line, innings
 * total, bowling header, bowling line or an empty spacer. A display mode hides the fantasy points
 * columns and the run rate, and together with the orientation resource it picks a smaller layout.
 * Rows are recycled through a holder kept in the view tag, so each bind resets the visibility of
 * every section.
 */
package com.calvoro.fantasycricket.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.model.FC_FullScorecardModel;

import java.util.ArrayList;

public class FullScorecardAdapter extends ArrayAdapter<FC_FullScorecardModel> {

	// 1 hides the fantasy points columns and uses the small layout in landscape
	private int displayMode = 0;
	private final LayoutInflater inflater;
	/**
	 * Own copy of the entries; getCount and getView read only this list, not the list handed to
	 * the base ArrayAdapter.
	 */
	private ArrayList<FC_FullScorecardModel> items = new ArrayList<>();
	/**
	 * True when the portrait_only boolean resource is false; it is read once, in the constructor.
	 */
	private final boolean isLandscape;


	public FullScorecardAdapter(Context context, int resource, ArrayList<FC_FullScorecardModel> items) {
		super(context, resource, items);

		isLandscape = !context.getResources().getBoolean(R.bool.portrait_only);
		this.items.addAll(items);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		ScorecardRowViewHolder scorecardRowViewHolder;
		if (rowView == null) {
			// The layout is chosen only when a row is inflated, so a display mode change affects
			// the layout only of rows inflated afterwards; recycled views keep the layout they
			// were built with. Both layouts need every id looked up below, otherwise findViewById
			// returns null and the later setVisibility or setText calls fail.
			if (isLandscape && displayMode == 1) {
				rowView = inflater.inflate(R.layout.adapter_fullscorecard_small, parent, false);
			} else {
				rowView = inflater.inflate(R.layout.adapter_fullscorecard, parent, false);
			}
			// Each view is looked up once here and cached, so later binds skip findViewById.
			scorecardRowViewHolder = new ScorecardRowViewHolder();
			scorecardRowViewHolder.matchScoreLayout = (RelativeLayout) rowView
					.findViewById(R.id.relative_matchscore);
			scorecardRowViewHolder.battingTitleLayout = (LinearLayout) rowView
					.findViewById(R.id.linear_battingtitle);
			scorecardRowViewHolder.battingScoreLayout = (LinearLayout) rowView
					.findViewById(R.id.linear_battingscore);
			scorecardRowViewHolder.totalLayout = (LinearLayout) rowView
					.findViewById(R.id.linear_total);
			scorecardRowViewHolder.bowlingTitleLayout = (LinearLayout) rowView
					.findViewById(R.id.linear_bowlingtitle);
			scorecardRowViewHolder.bowlingScoreLayout = (LinearLayout) rowView
					.findViewById(R.id.linear_bowlingscore);
			scorecardRowViewHolder.matchEmptyLayout = (LinearLayout) rowView
					.findViewById(R.id.linear_matchempty);

			scorecardRowViewHolder.matchScoreText = (TextView) rowView
					.findViewById(R.id.txt_matchscore);
			scorecardRowViewHolder.matchInningText = (TextView) rowView
					.findViewById(R.id.txt_matchinning);
			scorecardRowViewHolder.batsmanNameText = (TextView) rowView
					.findViewById(R.id.txt_batsmenname);
			scorecardRowViewHolder.batsmanDismissText = (TextView) rowView
					.findViewById(R.id.txt_batsmendismiss);
			scorecardRowViewHolder.batsmanRunText = (TextView) rowView
					.findViewById(R.id.txt_batsmenrun);
			scorecardRowViewHolder.batsmanBallsText = (TextView) rowView
					.findViewById(R.id.txt_batsmenballs);
			scorecardRowViewHolder.batsmanFourText = (TextView) rowView
					.findViewById(R.id.txt_batsmenfour);
			scorecardRowViewHolder.batsmanSixText = (TextView) rowView
					.findViewById(R.id.txt_batsmensix);
			scorecardRowViewHolder.batsmanStrikeRateText = (TextView) rowView
					.findViewById(R.id.txt_batsmensr);
			scorecardRowViewHolder.batsmanPointsText = (TextView) rowView
					.findViewById(R.id.txt_batsmenpoints);
			scorecardRowViewHolder.wicketsText = (TextView) rowView
					.findViewById(R.id.txt_wickets);
			scorecardRowViewHolder.oversText = (TextView) rowView
					.findViewById(R.id.txt_overs);
			scorecardRowViewHolder.totalText = (TextView) rowView
					.findViewById(R.id.txt_total);
			scorecardRowViewHolder.extrasText = (TextView) rowView
					.findViewById(R.id.txt_extras);
			scorecardRowViewHolder.runRateText = (TextView) rowView
					.findViewById(R.id.txt_runrate);
			scorecardRowViewHolder.bowlerNameText = (TextView) rowView
					.findViewById(R.id.txt_bowlername);
			scorecardRowViewHolder.bowlerOverText = (TextView) rowView
					.findViewById(R.id.txt_bowlerover);
			scorecardRowViewHolder.bowlerMaidenText = (TextView) rowView
					.findViewById(R.id.txt_bowlermaiden);
			scorecardRowViewHolder.bowlerRunsText = (TextView) rowView
					.findViewById(R.id.txt_bowlerruns);
			scorecardRowViewHolder.bowlerWicketText = (TextView) rowView
					.findViewById(R.id.txt_bowlerwicket);
			scorecardRowViewHolder.bowlerEconomyText = (TextView) rowView
					.findViewById(R.id.txt_bowlersr);
			scorecardRowViewHolder.bowlerPointsText = (TextView) rowView
					.findViewById(R.id.txt_bowlerpoints);
			scorecardRowViewHolder.bowlingPointsHeaderText = (TextView) rowView
					.findViewById(R.id.txt_bowlingpoints_header);
			scorecardRowViewHolder.battingPointsHeaderText = (TextView) rowView
					.findViewById(R.id.txt_battingpoints_header);
			
			// getView assumes that any convertView it receives was built here and carries this
			// holder in its tag.
			rowView.setTag(scorecardRowViewHolder);

		} else {
			scorecardRowViewHolder = (ScorecardRowViewHolder) rowView.getTag();
		}

		// Row types: 1 match score, 2 batting title, 3 batting score, 4 total,
		// 5 bowling title, 6 bowling score, 7 empty
		scorecardRowViewHolder.matchScoreLayout
				.setVisibility(items.get(position).getType() == 1 ? View.VISIBLE : View.GONE);
		// For types 1 to 7 exactly one section ends up visible; any other type hides all seven
		// sections and leaves an empty row.
		scorecardRowViewHolder.battingTitleLayout
				.setVisibility(items.get(position).getType() == 2 ? View.VISIBLE : View.GONE);
		scorecardRowViewHolder.bowlingTitleLayout
				.setVisibility(items.get(position).getType() == 5 ? View.VISIBLE : View.GONE);
		// Point header visibility is updated only while binding a batting (2) or bowling (5) title
		// row, following the current display mode.
		if(items.get(position).getType() == 2) {
			scorecardRowViewHolder.battingPointsHeaderText.setVisibility(displayMode == 1 ? View.GONE : View.VISIBLE);
		}
		if(items.get(position).getType() == 5) {
			scorecardRowViewHolder.bowlingPointsHeaderText.setVisibility(displayMode == 1 ? View.GONE : View.VISIBLE);
		}
		scorecardRowViewHolder.battingScoreLayout
				.setVisibility(items.get(position).getType() == 3 ? View.VISIBLE : View.GONE);
		scorecardRowViewHolder.totalLayout
				.setVisibility(items.get(position).getType() == 4 ? View.VISIBLE : View.GONE);
		scorecardRowViewHolder.bowlingScoreLayout
				.setVisibility(items.get(position).getType() == 6 ? View.VISIBLE : View.GONE);
		scorecardRowViewHolder.matchEmptyLayout
				.setVisibility(items.get(position).getType() == 7 ? View.VISIBLE : View.GONE);

		// Only types 1, 3, 4 and 6 carry text; title and empty rows need only the visibility set
		// above.
		if (items.get(position).getType() == 1) {

			scorecardRowViewHolder.matchScoreText.setText(items.get(position).getScore());
			// Innings 1 and 2 both read "1st Innings", and 3 and 4 read "2nd Innings", e.g.
			// innings 3 shows "2nd Innings". Any other value leaves the label as it was set on an
			// earlier bind.
			if (items.get(position).getInnings() == 1) {
				scorecardRowViewHolder.matchInningText.setText("1st Innings");
			} else if (items.get(position).getInnings() == 2) {
				scorecardRowViewHolder.matchInningText.setText("1st Innings");
			} else if (items.get(position).getInnings() == 3) {
				scorecardRowViewHolder.matchInningText.setText("2nd Innings");
			} else if (items.get(position).getInnings() == 4) {
				scorecardRowViewHolder.matchInningText.setText("2nd Innings");
			}

		} else if (items.get(position).getType() == 3) {

			// Batting figures are bound as the model gives them; no formatting is applied here.
			scorecardRowViewHolder.batsmanNameText.setText(items.get(position).getPlayerName());
			scorecardRowViewHolder.batsmanDismissText.setText(items.get(position).getDismissed());
			scorecardRowViewHolder.batsmanRunText.setText(items.get(position).getRuns());
			scorecardRowViewHolder.batsmanBallsText.setText(items.get(position).getBalls());
			scorecardRowViewHolder.batsmanFourText.setText(items.get(position).getFours());
			scorecardRowViewHolder.batsmanSixText.setText(items.get(position).getSixes());
			scorecardRowViewHolder.batsmanStrikeRateText.setText(items.get(position).getStrikeRate());
			
			// Outside mode 1 the points text is written and shown, and in mode 1 it is hidden, so
			// a recycled row always ends up matching the current mode.
			if(displayMode != 1) {
				scorecardRowViewHolder.batsmanPointsText.setText(items.get(position).getFantasyPoints());
				scorecardRowViewHolder.batsmanPointsText.setVisibility(View.VISIBLE);
			} else {
				scorecardRowViewHolder.batsmanPointsText.setVisibility(View.GONE);
			}
			
		} else if (items.get(position).getType() == 4) {

			scorecardRowViewHolder.wicketsText.setText(items.get(position).getTotalWickets());
			scorecardRowViewHolder.oversText.setText(items.get(position).getTotalOvers());
			scorecardRowViewHolder.extrasText.setText(items.get(position).getExtra());
			scorecardRowViewHolder.totalText.setText(items.get(position).getTotalRuns());
			
			// Run rate gets an " RPO" suffix, e.g. a rate of "6.5" shows "6.5 RPO"; in mode 1 the
			// text is cleared rather than hidden, so the view stays in the layout.
			if(displayMode != 1) {
				scorecardRowViewHolder.runRateText.setText(items.get(position).getRunRate() + " RPO");
			} else {
				scorecardRowViewHolder.runRateText.setText("");
			}
		} else if (items.get(position).getType() == 6) {

			scorecardRowViewHolder.bowlerNameText.setText(items.get(position).getPlayerName());
			scorecardRowViewHolder.bowlerOverText.setText(items.get(position).getOvers());
			scorecardRowViewHolder.bowlerMaidenText.setText(items.get(position).getMaidens());
			scorecardRowViewHolder.bowlerRunsText.setText(items.get(position).getRunsConceded());
			scorecardRowViewHolder.bowlerWicketText.setText(items.get(position).getWickets());
			scorecardRowViewHolder.bowlerEconomyText.setText(items.get(position).getEconomyRate());
			
			// Same mode rule as the batting points column.
			if(displayMode != 1) {
				scorecardRowViewHolder.bowlerPointsText.setText(items.get(position).getFantasyPoints());
				scorecardRowViewHolder.bowlerPointsText.setVisibility(View.VISIBLE);
			} else {
				scorecardRowViewHolder.bowlerPointsText.setVisibility(View.GONE);
			}
		}

		return rowView;
	}

	/**
	 * Swaps in a fresh list and refreshes; the base ArrayAdapter's list is left as it was, and
	 * counts and rows come only from items.
	 */
	public void replaceItems(ArrayList<FC_FullScorecardModel> items) {
		this.items = new ArrayList<>();
		this.items.addAll(items);
		notifyDataSetChanged();
	}
	
	/**
	 * Does not refresh the list; rows change on their next bind, and the smaller layout applies
	 * only to rows inflated after the change.
	 */
	public void setDisplayMode(int displayMode) {
		this.displayMode = displayMode;
	}
}
