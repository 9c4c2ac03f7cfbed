package com.calvoro.fantasycricket.classes;

import com.calvoro.fantasycricket.model.FC_SinglePlayer;

import java.util.ArrayList;

/**
 * Picks players by role and team. A null type or team matches every player; both compare
 * ignoring case.
 */
public class PlayerFilter {

    /**
     * Returns a new list; the given list is left as it is.
     */
    public ArrayList<FC_SinglePlayer> filterByType(ArrayList<FC_SinglePlayer> players, String team, String type) {
        ArrayList<FC_SinglePlayer> filtered = new ArrayList<FC_SinglePlayer>();
        for (int i = 0; i < players.size(); i++) {
            FC_SinglePlayer player = players.get(i);
            if ((type == null || type.equalsIgnoreCase(player.getType()))
                    && (team == null || team.equalsIgnoreCase(player.getTeamAbbreviation()))) {
                filtered.add(player);
            }
        }
        return filtered;
    }
}
