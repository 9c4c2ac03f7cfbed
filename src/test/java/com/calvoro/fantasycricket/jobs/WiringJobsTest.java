/*
 * Checks two ways back through header screens: the winners header opens the full leaderboard and
 * back returns to the winners, and back closes the league help while staying on the public
 * leagues.
 */
package com.calvoro.fantasycricket.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calvoro.fantasycricket.AppDriver;
import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.activities.FC_HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Header buttons and screens joined where nothing handed them on: the winners' way to the full
 * leaderboard, and the league help that the back key closes, run from the launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class WiringJobsTest {

    /**
     * Signs in and opens the tournament at that position in the list; position 2 is used for
     * winners and position 0 for leagues.
     */
    private static FC_HomeActivity tournament(int position) {
        FC_HomeActivity home = AppDriver.login(AppDriver.EMAIL, AppDriver.PASSWORD);
        ((ListView) home.findViewById(R.id.grid1)).getChildAt(position).findViewById(R.id.linear_tournament).performClick();
        AppDriver.settle();
        return home;
    }

    private static String header(FC_HomeActivity home) {
        return ((TextView) home.findViewById(R.id.txt_header)).getText().toString();
    }

    @Test
    public void winnersHeaderButtonOpensTheFullLeaderboardAndBackReturnsToTheWinners() {
        FC_HomeActivity home = tournament(2);
        AppDriver.click(home, R.id.btn_leaderboard);
        assertEquals("Winners", header(home));

        // The winners header button swaps the header to the leaderboard and shows its own button,
        // which back must reverse.
        AppDriver.click(home, R.id.btn_header_winners);
        assertEquals("Leaderboard", header(home));
        assertEquals(View.VISIBLE, home.findViewById(R.id.btn_header_leaderboard).getVisibility());

        home.onBackPressed();
        AppDriver.settle();
        assertEquals("Winners", header(home));
        assertEquals(View.VISIBLE, home.findViewById(R.id.btn_header_winners).getVisibility());
    }

    @Test
    public void backClosesTheLeagueHelpAndStaysOnTheLeagues() {
        FC_HomeActivity home = tournament(0);
        AppDriver.click(home, R.id.btn_league);
        // The public-league header button opens the help list on top of the leagues.
        AppDriver.click(home, R.id.btn_header_publicleague);
        assertEquals(View.VISIBLE, home.findViewById(R.id.listview_help).getVisibility());

        // Back removes the help view entirely, so findViewById returns null, while the league list
        // and its header button stay visible.
        home.onBackPressed();
        AppDriver.settle();
        assertNull(home.findViewById(R.id.listview_help));
        assertEquals(View.VISIBLE, home.findViewById(R.id.listview_publicleague).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.btn_header_publicleague).getVisibility());
    }
}
