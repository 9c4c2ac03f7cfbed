/*
 * Callback receiving parsed players together with an error description string.
 */
package com.calvoro.fantasycricket.parser;

import com.calvoro.fantasycricket.model.FC_SinglePlayer;

import java.util.ArrayList;

public interface PlayerListener {
    public void onPlayers(ArrayList<FC_SinglePlayer> players, String errorDescription);
}
