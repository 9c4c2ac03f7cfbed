package com.calvoro.fantasycricket.parser;

import com.calvoro.fantasycricket.model.FC_Single_UserTeam;

/**
 * Receives one user team with its league and fixture IDs.
 */
public interface SingleUserTeamCallback {
    void onUserTeamLoaded(FC_Single_UserTeam userTeam, String leagueId, String fixtureId);
}
