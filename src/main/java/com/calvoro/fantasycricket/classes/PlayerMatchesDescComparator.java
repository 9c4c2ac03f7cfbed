/*
 * Orders players by getTotalMatches, largest first, through the raw Comparator interface. Elements
 * that are not FC_SinglePlayer throw ClassCastException.
 */
package com.calvoro.fantasycricket.classes;

import com.calvoro.fantasycricket.model.FC_SinglePlayer;

import java.util.Comparator;

/**
 * Most total matches first.
 */
final class PlayerMatchesDescComparator implements Comparator {
    @Override
    public int compare(Object arg1, Object arg2) {
        return compareByMatchesDesc((FC_SinglePlayer) arg1, (FC_SinglePlayer) arg2);
    }

    public int compareByMatchesDesc(FC_SinglePlayer FC_singlePlayerModel1, FC_SinglePlayer FC_singlePlayerModel2) {
        // The operands are swapped: 5 and 12 matches give 12 - 5 = 7, so the 12-match player sorts
        // first.
        return FC_singlePlayerModel2.getTotalMatches() - FC_singlePlayerModel1.getTotalMatches();
    }
}
