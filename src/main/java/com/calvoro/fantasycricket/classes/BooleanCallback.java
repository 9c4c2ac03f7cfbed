package com.calvoro.fantasycricket.classes;

/**
 * Has a single method, so callers can pass a lambda or an anonymous class.
 */
public interface BooleanCallback {

    /**
     * Callback method with a result of boolean type.
     * 
     * @param result
     *            Result
     */
    public void onResult(boolean result);

}
