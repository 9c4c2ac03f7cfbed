package com.calvoro.fantasycricket.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.os.Parcel;

import com.calvoro.fantasycricket.parser.PlayerStatsParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScorecardParcelTest {

    /** Writes the bundle to a parcel and reads it back, as the system does with fragment arguments and saved state. */
    private static Bundle throughParcel(Bundle in) {
        Parcel parcel = Parcel.obtain();
        in.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle out = parcel.readBundle(ScorecardParcelTest.class.getClassLoader());
        parcel.recycle();
        return out;
    }

    @Test
    public void fullScorecardRowsSurviveTheFragmentArguments() {
        FC_FullScorecardModel header = new FC_FullScorecardModel();
        header.setType(1);
        header.setInnings(2);
        header.setScore("Tigers 40/1 (6)");
        FC_FullScorecardModel bowler = new FC_FullScorecardModel();
        bowler.setType(6);
        bowler.setPlayerName("Cal Ball");
        bowler.setOvers("4");
        bowler.setMaidens("1");
        bowler.setRunsConceded("22");
        bowler.setWickets("2");
        bowler.setEconomyRate("5.5");
        bowler.setFantasyPoints("61");
        ArrayList<FC_FullScorecardModel> list = new ArrayList<FC_FullScorecardModel>();
        list.add(header);
        list.add(bowler);
        Bundle args = new Bundle();
        args.putParcelableArrayList("list_Scorecard", list);

        ArrayList<FC_FullScorecardModel> back = throughParcel(args).getParcelableArrayList("list_Scorecard");

        assertEquals(1, back.get(0).getType());
        assertEquals(2, back.get(0).getInnings());
        assertEquals("Tigers 40/1 (6)", back.get(0).getScore());
        assertEquals(6, back.get(1).getType());
        assertEquals("Cal Ball", back.get(1).getPlayerName());
        assertEquals("22", back.get(1).getRunsConceded());
        assertEquals("5.5", back.get(1).getEconomyRate());
        assertEquals("61", back.get(1).getFantasyPoints());
    }

    @Test
    public void parsedStatsKeepRankAndSelectionInSavedState() {
        ArrayList<FC_StatsModel> players = new PlayerStatsParser().parse("{\"playerScore\":["
                + "{\"playerId\":\"p9\",\"playerName\":\"Ann Bat\",\"teamName\":\"Lions\",\"imageUrl\":\"http://img/p9\",\"score\":412},"
                + "{\"playerId\":\"p3\",\"playerName\":\"Cal Ball\",\"teamName\":\"Tigers\",\"score\":\"388\"}]}");
        players.get(1).setSelected(true);
        Bundle state = new Bundle();
        state.putParcelableArrayList("players", players);

        ArrayList<FC_StatsModel> back = throughParcel(state).getParcelableArrayList("players");

        assertEquals("p9", back.get(0).getPlayerId());
        assertEquals(1, back.get(0).getPlayerRank());
        assertEquals("412", back.get(0).getScore());
        assertEquals("http://img/p9", back.get(0).getImageUrl());
        assertFalse(back.get(0).getSelected());
        assertEquals(2, back.get(1).getPlayerRank());
        assertEquals("Tigers", back.get(1).getTeamName());
        assertTrue(back.get(1).getSelected());
    }
}
