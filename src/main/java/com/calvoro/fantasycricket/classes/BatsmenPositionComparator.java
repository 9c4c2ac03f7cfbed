/*
 * Orders batsmen score entries by batting position, lowest number first, for sorting through the
 * untyped Comparator interface.
 */
package com.calvoro.fantasycricket.classes;

import com.calvoro.fantasycricket.model.FC_BatsmenScoreModel;

import java.util.Comparator;

final class BatsmenPositionComparator implements Comparator {
    @Override
    public int compare(Object arg1, Object arg2) {
        return compareByPosition((FC_BatsmenScoreModel) arg1, (FC_BatsmenScoreModel) arg2);
    }

    /**
     * Positions are parsed as integers, so "2" sorts before "10"; non-numeric text throws
     * NumberFormatException.
     */
    public int compareByPosition(FC_BatsmenScoreModel FC_batsmenScoreModel1, FC_BatsmenScoreModel FC_batsmenScoreModel2) {
        return Integer.parseInt(FC_batsmenScoreModel1.getPosition()) - Integer.parseInt(FC_batsmenScoreModel2.getPosition());

    }
}
