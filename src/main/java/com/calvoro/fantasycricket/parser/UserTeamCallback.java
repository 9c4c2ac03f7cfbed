/*
 * Receives user team lists, either with user, tournament and league ids and a dialog flag, or with
 * league and fixture ids for a summary.
 */
package com.calvoro.fantasycricket.parser;

import com.calvoro.fantasycricket.model.FC_UserTeamModel;

import java.util.ArrayList;

public interface UserTeamCallback {
    void onUserTeamsLoaded(ArrayList<FC_UserTeamModel> userTeams, String userId, String tournamentId, String leagueId, boolean shouldShowDialog);

    void onUserTeamsSummaryLoaded(ArrayList<FC_UserTeamModel> userTeams, String leagueId, String fixtureId, boolean bool);
}
