package com.calvoro.fantasycricket.parser;

public interface StatusCallback {
    /**
     * Receives the boolean status parsed from a response.
     */
    void onStatusReceived(boolean status);
}
