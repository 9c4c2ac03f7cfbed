/*
 * Sorts players alphabetically by name, A to Z, ignoring case.
 */
package com.calvoro.fantasycricket.classes;

import com.calvoro.fantasycricket.model.FC_SinglePlayer;

import java.util.Comparator;

final class PlayerNameAscComparator implements Comparator {
    @Override
    public int compare(Object arg1, Object arg2) {
        return compareByNameAsc((FC_SinglePlayer) arg1, (FC_SinglePlayer) arg2);
    }

    /**
     * A null name on the first player throws NullPointerException; "alice" against "Bob" is
     * negative, so alice leads.
     */
    public int compareByNameAsc(FC_SinglePlayer FC_singlePlayerModel1, FC_SinglePlayer FC_singlePlayerModel2) {
        return FC_singlePlayerModel1.getPlayerName().compareToIgnoreCase(FC_singlePlayerModel2.getPlayerName());
    }
}
