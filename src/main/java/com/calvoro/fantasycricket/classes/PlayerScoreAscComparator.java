/*
 * Sorts players by score, lowest first.
 */
package com.calvoro.fantasycricket.classes;

import com.calvoro.fantasycricket.model.FC_SinglePlayer;

import java.util.Comparator;

final class PlayerScoreAscComparator implements Comparator {
    @Override
    public int compare(Object arg1, Object arg2) {
        return compareByScoreAsc((FC_SinglePlayer) arg1, (FC_SinglePlayer) arg2);
    }

    /**
     * First minus second: scores 12 and 30 give −18, so the 12-point player comes first; equal
     * scores give zero.
     */
    public int compareByScoreAsc(FC_SinglePlayer FC_singlePlayerModel1, FC_SinglePlayer FC_singlePlayerModel2) {
        return FC_singlePlayerModel1.getScore() - FC_singlePlayerModel2.getScore();
    }
}
