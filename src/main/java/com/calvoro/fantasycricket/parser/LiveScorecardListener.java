package com.calvoro.fantasycricket.parser;

import com.calvoro.fantasycricket.model.FC_LiveScorecardModel;

/**
 * Receives the live scorecard of a match in progress.
 */
public interface LiveScorecardListener {
    void onLiveScorecard(FC_LiveScorecardModel scorecard);
}
