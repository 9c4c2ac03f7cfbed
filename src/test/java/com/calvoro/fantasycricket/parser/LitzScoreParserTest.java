/*
 * Checks that LitzScoreParser still fills the match fields and the batting team's name for a live
 * score that has no bowling side.
 */
package com.calvoro.fantasycricket.parser;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.calvoro.fantasycricket.model.FC_SingleLitzScore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LitzScoreParserTest {

    @Test
    public void aMatchWithoutABowlingSideStillKeepsItsMatchFields() {
        // The one entry has battingTeam but no bowlingTeam; its batting team name must come back
        // as team one.
        FC_SingleLitzScore score = new LitzScoreParser().parseLiveScores("{\"liveScore\":[{"
                + "\"battingTeam\":{\"teamName\":\"Delhi\"},\"tournamentId\":\"t1\",\"rulesId\":\"r1\","
                + "\"matchId\":\"m7\",\"matchStatus\":\"Toss delayed\"}]}").get(0);

        assertEquals("Delhi", score.getTeamOneName());
        assertEquals("t1", score.getTournamentId());
        assertEquals("r1", score.getRulesId());
        assertEquals("m7", score.getMatchId());
        assertEquals("Toss delayed", score.getMatchStatus());
    }
}
