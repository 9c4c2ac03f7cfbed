/*
 * Callback receiving parsed live team scores together with an error description string.
 */
package com.calvoro.fantasycricket.parser;

import com.calvoro.fantasycricket.model.FC_UserTeamLiveScore;

import java.util.ArrayList;

public interface LiveScoreListener {
    public void onResults(ArrayList<FC_UserTeamLiveScore> results, String errorDescription);
}
