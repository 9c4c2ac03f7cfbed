/*
 * Sorts players by total runs, fewest first.
 */
package com.calvoro.fantasycricket.classes;

import com.calvoro.fantasycricket.model.FC_SinglePlayer;

import java.util.Comparator;

final class PlayerRunsAscComparator implements Comparator {
    @Override
    public int compare(Object arg1, Object arg2) {
        return compareByRunsAsc((FC_SinglePlayer) arg1, (FC_SinglePlayer) arg2);
    }

    /**
     * Subtraction gives the sign: 25 and 40 runs yield −15, placing the 25-run player before the
     * 40-run one.
     */
    public int compareByRunsAsc(FC_SinglePlayer FC_singlePlayerModel1, FC_SinglePlayer FC_singlePlayerModel2) {
        return FC_singlePlayerModel1.getTotalRuns() - FC_singlePlayerModel2.getTotalRuns();
    }
}
