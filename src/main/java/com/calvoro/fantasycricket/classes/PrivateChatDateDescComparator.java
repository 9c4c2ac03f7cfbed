/*
 * Sorts private chat entries by date, latest first.
 */
package com.calvoro.fantasycricket.classes;

import com.calvoro.fantasycricket.model.FC_PrivateChatModel;

import java.util.Comparator;

final class PrivateChatDateDescComparator implements Comparator {
    @Override
    public int compare(Object arg1, Object arg2) {
        return compareByDateDesc((FC_PrivateChatModel) arg1, (FC_PrivateChatModel) arg2);
    }

    /**
     * Calls compareTo on the second entry's date with the first's, reversing the natural order of
     * getDate(); a null date on the second entry throws.
     */
    public int compareByDateDesc(FC_PrivateChatModel FC_privateChatModel1, FC_PrivateChatModel FC_privateChatModel2) {
        return FC_privateChatModel2.getDate().compareTo(FC_privateChatModel1.getDate());
    }
}
