/*
 * Sorts players by score, highest first.
 */
package com.calvoro.fantasycricket.classes;

import com.calvoro.fantasycricket.model.FC_SinglePlayer;

import java.util.Comparator;

final class PlayerScoreDescComparator implements Comparator {
    @Override
    public int compare(Object arg1, Object arg2) {
        return compareByScoreDesc((FC_SinglePlayer) arg1, (FC_SinglePlayer) arg2);
    }

    /**
     * Second minus first: scores 12 and 30 give 18, so the 30-point player comes first.
     */
    public int compareByScoreDesc(FC_SinglePlayer FC_singlePlayerModel1, FC_SinglePlayer FC_singlePlayerModel2) {
        return FC_singlePlayerModel2.getScore() - FC_singlePlayerModel1.getScore();
    }
}
