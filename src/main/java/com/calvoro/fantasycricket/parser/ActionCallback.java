/*
 * Reports an action's outcome; failure passes the tournament id before the league id.
 */
package com.calvoro.fantasycricket.parser;

public interface ActionCallback {

    void onSuccess(String leagueId, String tournamentId);

    void onFailure(String tournamentId, String leagueId);
}
