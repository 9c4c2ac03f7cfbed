/*
 * Sorts players by team name, Z to A, ignoring case.
 */
package com.calvoro.fantasycricket.classes;

import com.calvoro.fantasycricket.model.FC_SinglePlayer;

import java.util.Comparator;

final class TeamNameDescComparator implements Comparator {
    @Override
    public int compare(Object arg1, Object arg2) {
        return compareByTeamDesc((FC_SinglePlayer) arg1, (FC_SinglePlayer) arg2);
    }

    /**
     * The receiver is the second player's team, which reverses the ascending order; equal names
     * compare as zero.
     */
    public int compareByTeamDesc(FC_SinglePlayer FC_singlePlayerModel1, FC_SinglePlayer FC_singlePlayerModel2) {
        return FC_singlePlayerModel2.getTeamName().compareToIgnoreCase(FC_singlePlayerModel1.getTeamName());
    }
}
