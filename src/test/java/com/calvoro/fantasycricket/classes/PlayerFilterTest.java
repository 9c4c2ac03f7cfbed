/*
 * Checks PlayerFilter.filterByType on a fixed four-player squad with mixed-case roles and team
 * codes, reading each result as the players' ids joined in list order.
 */
package com.calvoro.fantasycricket.classes;

import static org.junit.Assert.assertEquals;

import com.calvoro.fantasycricket.model.FC_SinglePlayer;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class PlayerFilterTest {

    private static FC_SinglePlayer player(String id, String type, String team) {
        FC_SinglePlayer p = new FC_SinglePlayer();
        p.setPlayerId(id);
        p.setType(type);
        p.setTeamAbbreviation(team);
        return p;
    }

    /**
     * Roles and team codes mix cases, e.g. Batsman and batsman, so each match below depends on
     * case being ignored.
     */
    private static final ArrayList<FC_SinglePlayer> SQUAD = new ArrayList<FC_SinglePlayer>(Arrays.asList(
            player("1", "Batsman", "LIO"), player("2", "bowler", "LIO"),
            player("3", "batsman", "TIG"), player("4", "WicketKeeper", "TIG")));

    private static String ids(ArrayList<FC_SinglePlayer> players) {
        StringBuilder s = new StringBuilder();
        for (FC_SinglePlayer p : players) s.append(p.getPlayerId());
        return s.toString();
    }

    @Test
    public void roleMatchesIgnoringCaseAndNullRoleKeepsEveryone() {
        PlayerFilter filter = new PlayerFilter();
        // Players 1 (Batsman) and 3 (batsman) both match, giving 13 in squad order.
        assertEquals("13", ids(filter.filterByType(SQUAD, null, "batsman")));
        assertEquals("4", ids(filter.filterByType(SQUAD, null, "wicketkeeper")));
        assertEquals("", ids(filter.filterByType(SQUAD, null, "allrounder")));
        assertEquals("1234", ids(filter.filterByType(SQUAD, null, null)));
        // After four filter calls the squad still has 4 players, so filterByType removes nothing
        // from its input list.
        assertEquals(4, SQUAD.size());
    }

    @Test
    public void teamNarrowsTheRole() {
        // tig matches TIG, narrowing to players 3 and 4, and the role then keeps only 3.
        assertEquals("3", ids(new PlayerFilter().filterByType(SQUAD, "tig", "batsman")));
    }
}
