/*
 * Plain holder of view references for one scorecard row: seven layouts for the match score,
 * batting and bowling titles and rows, the total and an empty state, plus text views for an inning
 * score, one batsman's figures, the innings total, one bowler's figures and two points headers. It
 * has no logic.
 */
package com.calvoro.fantasycricket.adapters;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Class to hold views
 * 
 */
class ScorecardRowViewHolder {
	RelativeLayout matchScoreLayout;
	LinearLayout battingTitleLayout;
	LinearLayout battingScoreLayout;
	LinearLayout totalLayout;
	LinearLayout bowlingTitleLayout;
	LinearLayout bowlingScoreLayout;
	LinearLayout matchEmptyLayout;
	TextView matchScoreText;
	TextView matchInningText;
	TextView batsmanNameText;
	TextView batsmanDismissText;
	TextView batsmanRunText;
	TextView batsmanBallsText;
	TextView batsmanFourText;
	TextView batsmanSixText;
	TextView batsmanStrikeRateText;
	TextView batsmanPointsText;
	TextView wicketsText;
	TextView oversText;
	TextView totalText;
	TextView extrasText;
	TextView runRateText;
	TextView bowlerNameText;
	TextView bowlerOverText;
	TextView bowlerMaidenText;
	TextView bowlerRunsText;
	TextView bowlerWicketText;
	TextView bowlerEconomyText;
	TextView bowlerPointsText;
	TextView bowlingPointsHeaderText;
	TextView battingPointsHeaderText;
}
