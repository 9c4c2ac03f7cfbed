/*
 * Callback receiving score strings and whether they form a new array.
 */
package com.calvoro.fantasycricket.parser;

import java.util.ArrayList;

public interface LiveScoreStringListener 
{
	public void onLiveScoreStrings(ArrayList<String> arrScores, boolean isNewArray);
}
