/*
 * Orders live scores by their points text parsed as integers, highest first: for "12" and "30" it
 * returns 30 - 12 = 18, so "30" sorts first. Non-numeric points throw NumberFormatException.
 */
package com.calvoro.fantasycricket.adapters;

import com.calvoro.fantasycricket.model.FC_UserTeamLiveScore;

import java.util.Comparator;

class ScoreComparator implements Comparator<FC_UserTeamLiveScore> {
	final FantasyPointsAdapter adapter;

	ScoreComparator(FantasyPointsAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public int compare(FC_UserTeamLiveScore o1, FC_UserTeamLiveScore o2) {
		return comparePoints(o1, o2);
	}

	public int comparePoints(FC_UserTeamLiveScore o1, FC_UserTeamLiveScore o2)
	{
	    return Integer.parseInt(o2.getPoints())- Integer.parseInt(o1.getPoints()); 
	}

}
