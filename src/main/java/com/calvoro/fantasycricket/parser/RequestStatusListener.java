package com.calvoro.fantasycricket.parser;

/**
 * Receives the status of a request that answers only with one, with its request code and what
 * the request was about (a tournament id, user ids, a league id).
 */
public interface RequestStatusListener {
    void onRequestStatus(int requestCode, boolean status, String info);
}
