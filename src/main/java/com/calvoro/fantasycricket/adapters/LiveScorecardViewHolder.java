/*
 * Plain holder of view references for one live scorecard row: the latest comment and its detail,
 * both sides' scores with run rate and target, striker, non-striker and bowler figures, and five
 * layouts for batting, bowling, recent-over and commentary lists. It has no logic.
 */
package com.calvoro.fantasycricket.adapters;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Class to hold views
 * 
 */
class LiveScorecardViewHolder {
	TextView commentLine;
	RelativeLayout commentDetail;
	TextView commentDetailText;
	TextView commentOver;
	TextView battingCrr;
	TextView battingTarget;
	TextView battingScore;
	TextView bowlingScore;
	TextView strikerName;
	TextView strikerRuns;
	TextView strikerBalls;
	TextView strikerFours;
	TextView strikerSixes;
	TextView strikerSr;
	TextView nonStrikerName;
	TextView nonStrikerRuns;
	TextView nonStrikerBalls;
	TextView nonStrikerFours;
	TextView nonStrikerSixes;
	TextView nonStrikerSr;
	TextView bowlerName;
	TextView bowlerOver;
	TextView bowlerMaiden;
	TextView bowlerRuns;
	TextView bowlerWickets;
	TextView bowlerEconomy;
	LinearLayout battingList;
	LinearLayout bowlingList;
	LinearLayout recentOvers;
	LinearLayout recentOversDetail;
	LinearLayout commentaryList;
	TextView commentaryHeader;
}
