package com.calvoro.fantasycricket.parser;

/**
 * Receives the outcome of a forgot-password request.
 */
public interface ErrorListener {
    /**
     * Receives whether the reset e-mail was sent.
     */
    void onPasswordResetResult(boolean isSuccess);
}
