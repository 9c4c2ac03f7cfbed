/*
 * Callback that receives a list of leaderboard results tagged with an identifier.
 */
package com.calvoro.fantasycricket.parser;

import com.calvoro.fantasycricket.model.FC_LeaderBoardResultModel;

import java.util.ArrayList;

public interface LeaderBoardResultListener 
{
	public void onLeaderBoardResults(ArrayList<FC_LeaderBoardResultModel> arrResultModels, String identifier);
}
