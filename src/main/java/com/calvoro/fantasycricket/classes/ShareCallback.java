package com.calvoro.fantasycricket.classes;

// Implemented by the activity that RateAppDialog informs of a click on "Share"
public interface ShareCallback {
    /**
     * Called before the prompt is marked as done.
     */
    void onShare();
}
