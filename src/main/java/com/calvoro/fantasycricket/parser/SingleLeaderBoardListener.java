/*
 * Callback receiving leaderboard entries with the input team id, a boolean flag and a message.
 */
package com.calvoro.fantasycricket.parser;

import com.calvoro.fantasycricket.model.FC_SingleLeaderBoard;

import java.util.ArrayList;

public interface SingleLeaderBoardListener 
{
	public void onSingleLeaderBoards(ArrayList<FC_SingleLeaderBoard> arrSingleLeaderboard, String inputTeamId, boolean askFantastice, String message);
}
