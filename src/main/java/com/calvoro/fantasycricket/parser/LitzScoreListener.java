/*
 * Callback receiving parsed live scores, a new-array flag, the last event id and an identifier.
 */
package com.calvoro.fantasycricket.parser;

import com.calvoro.fantasycricket.model.FC_SingleLitzScore;

import java.util.ArrayList;

public interface LitzScoreListener 
{
	public void onLitzScores(ArrayList<FC_SingleLitzScore> arrLitzScores, boolean isNewArray, String lastEventId, String identifier);
}
