/*
 * Orders players by getTotalWickets, smallest first, through the raw Comparator interface.
 * Elements that are not FC_SinglePlayer throw ClassCastException.
 */
package com.calvoro.fantasycricket.classes;

import com.calvoro.fantasycricket.model.FC_SinglePlayer;

import java.util.Comparator;

/**
 * Fewest total wickets first.
 */
final class PlayerWicketsAscComparator implements Comparator {
    @Override
    public int compare(Object arg1, Object arg2) {
        return compareByWicketsAsc((FC_SinglePlayer) arg1, (FC_SinglePlayer) arg2);
    }

    public int compareByWicketsAsc(FC_SinglePlayer FC_singlePlayerModel1, FC_SinglePlayer FC_singlePlayerModel2) {
        // Worked example: 3 and 8 wickets give 3 - 8 = -5, so the 3-wicket player sorts first.
        return FC_singlePlayerModel1.getTotalWickets() - FC_singlePlayerModel2.getTotalWickets();
    }
}
