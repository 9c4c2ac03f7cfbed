/*
 * Receives a match summary with a user id and a flag.
 */
package com.calvoro.fantasycricket.parser;

import com.calvoro.fantasycricket.response_classes.MatchSummary;

public interface ResultCallback {
    void onResult(MatchSummary matchSummary, String userId, Boolean bool);
}
