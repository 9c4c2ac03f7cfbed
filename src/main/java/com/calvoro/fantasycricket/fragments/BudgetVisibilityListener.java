/*
 * Callback interface with one method that receives a boolean visibility flag.
 */
package com.calvoro.fantasycricket.fragments;

public interface BudgetVisibilityListener {
    void onVisibilityChanged(boolean value);
}
