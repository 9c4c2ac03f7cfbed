/*
 * Orders players by getTotalWickets, largest first, through the raw Comparator interface. Elements
 * that are not FC_SinglePlayer throw ClassCastException.
 */
package com.calvoro.fantasycricket.classes;

import com.calvoro.fantasycricket.model.FC_SinglePlayer;

import java.util.Comparator;

/**
 * Most total wickets first.
 */
final class PlayerWicketsDescComparator implements Comparator {
    @Override
    public int compare(Object arg1, Object arg2) {
        return compareByWicketsDesc((FC_SinglePlayer) arg1, (FC_SinglePlayer) arg2);
    }

    public int compareByWicketsDesc(FC_SinglePlayer FC_singlePlayerModel1, FC_SinglePlayer FC_singlePlayerModel2) {
        // The operands are swapped: 3 and 8 wickets give 8 - 3 = 5, so the 8-wicket player sorts
        // first.
        return FC_singlePlayerModel2.getTotalWickets() - FC_singlePlayerModel1.getTotalWickets();
    }
}
