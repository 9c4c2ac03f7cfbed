/*
 * Sorts Integer values largest first by subtracting the first from the second.
 */
package com.calvoro.fantasycricket.classes;

import java.util.Comparator;

final class IntegerDescComparator implements Comparator {
    @Override
    public int compare(Object arg1, Object arg2) {
        return compareDescending((Integer) arg1, (Integer) arg2);
    }

    /**
     * Example: 3 and 7 give 4, so 7 precedes 3.
     */
    public int compareDescending(Integer i1, Integer i2) {
        return i2.intValue() - i1.intValue();
    }
}
