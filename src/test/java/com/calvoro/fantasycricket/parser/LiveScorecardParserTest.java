package com.calvoro.fantasycricket.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.calvoro.fantasycricket.model.FC_InningModel;
import com.calvoro.fantasycricket.model.FC_LiveScorecardModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveScorecardParserTest {

    private static final String ANSWER = "{\"tournamentId\":\"t1\",\"matchId\":\"m7\",\"gameStatus\":\"live\","
            + "\"summary\":{\"matchName\":\"Lions vs Tigers\","
            + "\"teamOne\":{\"name\":\"Lions\",\"shortName\":\"LIO\",\"playingXI\":[\"p1\",\"p2\"]},"
            + "\"teamTwo\":{\"name\":\"Tigers\",\"shortName\":\"TIG\"}},"
            + "\"fullScoreCard\":{\"toss\":\"Lions won the toss\",\"innings\":["
            + "{\"score\":\"150/3\",\"teamId\":\"teamOne\",\"runs\":\"150\",\"wickets\":\"3\",\"overs\":\"20\",\"extra\":\"8\",\"display\":true,"
            + "\"batting\":[{\"fullName\":\"Ann Bat\",\"runs\":\"72\",\"balls\":\"50\",\"fours\":\"6\",\"sixes\":\"2\",\"strikeRate\":\"144.0\",\"dismissed\":\"c X b Y\"},"
            + "{\"fullName\":\"Ben Bat\",\"runs\":\"\",\"dismissed\":\"\"}],"
            + "\"bowling\":[{\"fullName\":\"Cal Ball\",\"overs\":\"4\",\"maidenOvers\":\"1\",\"runsConceded\":\"22\",\"wickets\":\"2\",\"economy\":\"5.5\"}]},"
            + "{\"score\":\"40/1\",\"teamId\":\"teamTwo\",\"runs\":\"40\",\"wickets\":\"1\",\"overs\":\"6\",\"extra\":\"2\","
            + "\"batting\":[{\"fullName\":\"Dan Bat\",\"runs\":\"20\"}],\"bowling\":[]}]}}";

    @Test
    public void liveAnswerGivesTeamsInningsBatsmenAndBowlers() {
        FC_LiveScorecardModel card = new LiveScorecardParser().parse(ANSWER);

        assertEquals("teamOne", card.getTeam1().getTeamId());
        assertEquals("TIG", card.getTeam2().getShortName());
        assertEquals(2, card.getInnings().size());

        FC_InningModel first = card.getInnings().get(0);
        assertEquals("teamOne", first.getTeamId());
        assertEquals("150", first.getRuns());
        assertEquals("8", first.getExtras());
        assertTrue(first.isDisplay());
        assertEquals(2, first.getBatting().size());
        assertEquals("Ann Bat", first.getBatting().get(0).getFullName());
        assertEquals("144.0", first.getBatting().get(0).getStrikeRate());
        // Empty or absent batting figures read as "0".
        assertEquals("0", first.getBatting().get(1).getRuns());
        assertEquals("0", first.getBatting().get(1).getBalls());
        assertEquals("Cal Ball", first.getBowling().get(0).getFullName());
        assertEquals("1", first.getBowling().get(0).getMaiden());
        assertEquals("5.5", first.getBowling().get(0).getEconomy());

        FC_InningModel second = card.getInnings().get(1);
        assertFalse(second.isDisplay());
        assertEquals("Dan Bat", second.getBatting().get(0).getFullName());
        assertEquals(0, second.getBowling().size());
    }
}
