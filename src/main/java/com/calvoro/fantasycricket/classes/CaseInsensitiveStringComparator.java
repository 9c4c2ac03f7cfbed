/*
 * Sorts strings alphabetically ignoring case; non-String arguments fail the cast with
 * ClassCastException.
 */
package com.calvoro.fantasycricket.classes;

import java.util.Comparator;

final class CaseInsensitiveStringComparator implements Comparator {
    @Override
    public int compare(Object arg1, Object arg2) {
        return compareIgnoreCase((String) arg1, (String) arg2);
    }

    /**
     * A null s1 throws NullPointerException.
     */
    public int compareIgnoreCase(String s1, String s2) {
        return s1.compareToIgnoreCase(s2);
    }
}
