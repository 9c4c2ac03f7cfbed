package com.calvoro.fantasycricket.parser;

/**
 * Receives the boolean status read from a server response.
 */
public interface StatusCallback {
    void onStatusReceived(boolean status);
}
