package com.calvoro.fantasycricket.parser;

/**
 * Receives the full scorecard of a finished match of a tournament.
 */
public interface MatchDetailsListener {
    void onMatchDetails(MatchDetails matchDetails, String tournamentId);
}
