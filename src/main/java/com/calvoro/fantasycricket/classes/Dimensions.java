package com.calvoro.fantasycricket.classes;

/**
 * Holds a width and a height together with an offset.
 */
public class Dimensions {
    final int width, height;
    /**
     * Offsets start at 0 and can change, while width and height are fixed at construction.
     */
    int offsetX=0, offsetY=0;

    public Dimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Defaults to a width of 7 and a height of 10.
     */
    public Dimensions() {
        this(7,10);
    }
}
