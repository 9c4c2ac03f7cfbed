/*
 * Caches the views of one leaderboard row so getView can rebind a recycled row without looking
 * them up again.
 */
package com.calvoro.fantasycricket.adapters;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class LeaderboardViewHolder {
	LinearLayout rowLayout;
	ImageView divider;
	TextView rank;
	TextView teamName;
	TextView points;
	TextView realName;
	TextView transfersLeft;
	
	/**
	 * These are set only in landscape and are null in portrait rows.
	 */
	TextView totalRuns;
	TextView totalWickets;
	TextView totalCatches;
	TextView manOfTheMatch;
	
	TextView livePoints;
	TextView totalPoints;
	LinearLayout liveLayout;
	
	ImageView userImage;
	
	Button chatButton;
	Button shareButton;
}
