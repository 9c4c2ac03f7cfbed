/*
 * Orders bowlers score entries by their position number, ascending, through the untyped Comparator
 * interface.
 */
package com.calvoro.fantasycricket.classes;

import com.calvoro.fantasycricket.model.FC_BowlersScoreModel;

import java.util.Comparator;

final class BowlersPositionComparator implements Comparator {
    @Override
    public int compare(Object arg1, Object arg2) {
        return compareByPosition((FC_BowlersScoreModel) arg1, (FC_BowlersScoreModel) arg2);
    }

    /**
     * Example: positions "3" and "11" give 3 − 11 = −8, so "3" comes first; unparsable text throws
     * NumberFormatException.
     */
    public int compareByPosition(FC_BowlersScoreModel FC_bowlersScoreModel1, FC_BowlersScoreModel FC_bowlersScoreModel2) {
        return Integer.parseInt(FC_bowlersScoreModel1.getPosition()) - Integer.parseInt(FC_bowlersScoreModel2.getPosition());
    }
}
