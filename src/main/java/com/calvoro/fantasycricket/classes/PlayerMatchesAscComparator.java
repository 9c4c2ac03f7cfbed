/*
 * Orders players by getTotalMatches, smallest first, through the raw Comparator interface.
 * Elements that are not FC_SinglePlayer throw ClassCastException.
 */
package com.calvoro.fantasycricket.classes;

import com.calvoro.fantasycricket.model.FC_SinglePlayer;

import java.util.Comparator;

/**
 * Fewest total matches first.
 */
final class PlayerMatchesAscComparator implements Comparator {
    @Override
    public int compare(Object arg1, Object arg2) {
        return compareByMatchesAsc((FC_SinglePlayer) arg1, (FC_SinglePlayer) arg2);
    }

    public int compareByMatchesAsc(FC_SinglePlayer FC_singlePlayerModel1, FC_SinglePlayer FC_singlePlayerModel2) {
        // Worked example: 5 and 12 matches give 5 - 12 = -7, so the 5-match player sorts first.
        return FC_singlePlayerModel1.getTotalMatches() - FC_singlePlayerModel2.getTotalMatches();
    }
}
