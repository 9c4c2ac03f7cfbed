/*
 * Single-method callback that passes one TeamSummary to whoever implements it.
 */
package com.calvoro.fantasycricket.parser;

import com.calvoro.fantasycricket.response_classes.TeamSummary;

public interface UserResponseCallback {
    void onResponse(TeamSummary teamSummary);
}
