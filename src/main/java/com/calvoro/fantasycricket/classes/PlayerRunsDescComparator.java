/*
 * Sorts players by total runs, most first.
 */
package com.calvoro.fantasycricket.classes;

import com.calvoro.fantasycricket.model.FC_SinglePlayer;

import java.util.Comparator;

final class PlayerRunsDescComparator implements Comparator {
    @Override
    public int compare(Object arg1, Object arg2) {
        return compareByRunsDesc((FC_SinglePlayer) arg1, (FC_SinglePlayer) arg2);
    }

    /**
     * Second minus first: for 25 and 40 runs the result is 15, so the 40-run player comes first.
     */
    public int compareByRunsDesc(FC_SinglePlayer FC_singlePlayerModel1, FC_SinglePlayer FC_singlePlayerModel2) {
        return FC_singlePlayerModel2.getTotalRuns() - FC_singlePlayerModel1.getTotalRuns();
    }
}
