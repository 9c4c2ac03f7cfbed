/*
 * Sorts players by price, most expensive first.
 */
package com.calvoro.fantasycricket.classes;

import com.calvoro.fantasycricket.model.FC_SinglePlayer;

import java.util.Comparator;

final class PlayerPriceDescComparator implements Comparator {
    @Override
    public int compare(Object arg1, Object arg2) {
        return compareByPriceDesc((FC_SinglePlayer) arg1, (FC_SinglePlayer) arg2);
    }

    /**
     * Arguments go to Float.compare in reverse; for 8.5 and 9.0 the result is positive, so 9.0
     * leads, and NaN sorts first.
     */
    public int compareByPriceDesc(FC_SinglePlayer FC_singlePlayerModel1, FC_SinglePlayer FC_singlePlayerModel2) {
        return Float.compare(FC_singlePlayerModel2.getPrice(), FC_singlePlayerModel1.getPrice());
    }
}
