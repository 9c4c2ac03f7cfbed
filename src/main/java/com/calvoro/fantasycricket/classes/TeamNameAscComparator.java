/*
 * Sorts players by team name, A to Z, ignoring case.
 */
package com.calvoro.fantasycricket.classes;

import com.calvoro.fantasycricket.model.FC_SinglePlayer;

import java.util.Comparator;

final class TeamNameAscComparator implements Comparator {
    @Override
    public int compare(Object arg1, Object arg2) {
        return compareByTeamAsc((FC_SinglePlayer) arg1, (FC_SinglePlayer) arg2);
    }

    /**
     * Players with the same team name return zero, so a stable sort such as Collections.sort keeps
     * their existing order within a team.
     */
    public int compareByTeamAsc(FC_SinglePlayer FC_singlePlayerModel1, FC_SinglePlayer FC_singlePlayerModel2) {
        return FC_singlePlayerModel1.getTeamName().compareToIgnoreCase(FC_singlePlayerModel2.getTeamName());
    }
}
