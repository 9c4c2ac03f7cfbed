/*
 * Sorts players by price, cheapest first.
 */
package com.calvoro.fantasycricket.classes;

import com.calvoro.fantasycricket.model.FC_SinglePlayer;

import java.util.Comparator;

final class PlayerPriceAscComparator implements Comparator {
    @Override
    public int compare(Object arg1, Object arg2) {
        return compareByPriceAsc((FC_SinglePlayer) arg1, (FC_SinglePlayer) arg2);
    }

    /**
     * Float.compare gives a total order including NaN, which sorts last; prices 8.5 and 9.0 give a
     * negative result, so 8.5 leads.
     */
    public int compareByPriceAsc(FC_SinglePlayer FC_singlePlayerModel1, FC_SinglePlayer FC_singlePlayerModel2) {
        return Float.compare(FC_singlePlayerModel1.getPrice(), FC_singlePlayerModel2.getPrice());
    }
}
