/*
 * Immutable, serializable pair of two strings; both fields are public and final, set once by the
 * constructor.
 */
package com.calvoro.fantasycricket.classes;

import java.io.Serializable;

public class KeyValuePair implements Serializable {
    public final String key;
    public final String value;

    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
