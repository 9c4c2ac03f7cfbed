/*
 * Orders match results newest first by comparing their date-time text.
 */
package com.calvoro.fantasycricket.classes;

import com.calvoro.fantasycricket.model.FC_MatchResultModel;

import java.util.Comparator;

final class MatchResultDateDescComparator implements Comparator {
    @Override
    public int compare(Object arg1, Object arg2) {
        return compareByDateDesc((FC_MatchResultModel) arg1, (FC_MatchResultModel) arg2);
    }

    /**
     * Arguments are swapped for descending order; the comparison is by characters ignoring case,
     * not by parsed time.
     */
    public int compareByDateDesc(FC_MatchResultModel FC_matchResultModel1, FC_MatchResultModel FC_matchResultModel2) {
        return FC_matchResultModel2.getDateTime().compareToIgnoreCase(FC_matchResultModel1.getDateTime());
    }
}
