package com.calvoro.fantasycricket.parser;

import com.calvoro.fantasycricket.model.FC_Single_UserTeam;

/**
 * Receives one user team with its tournament id and, for another user's team, that user's id.
 */
public interface SingleUserTeamCallback {
    void onUserTeamLoaded(FC_Single_UserTeam userTeam, String tournamentId, String userId);
}
