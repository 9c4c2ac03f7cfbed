/*
 * Callback receiving parsed match results together with an error description string.
 */
package com.calvoro.fantasycricket.parser;

import com.calvoro.fantasycricket.model.FC_MatchResultModel;

import java.util.ArrayList;

public interface MatchResultListener {
    public void onMatchResults(ArrayList<FC_MatchResultModel> results, String errorDescription);
}
