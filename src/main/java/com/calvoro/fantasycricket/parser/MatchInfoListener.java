package com.calvoro.fantasycricket.parser;

/**
 * Receives the next match of a tournament.
 */
public interface MatchInfoListener {
    void onMatchInfo(MatchInfo matchInfo, String tournamentId);
}
