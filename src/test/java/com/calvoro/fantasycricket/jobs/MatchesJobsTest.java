package com.calvoro.fantasycricket.jobs;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calvoro.fantasycricket.AppDriver;
import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.activities.FC_HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MatchesJobsTest {

    static void tab(FC_HomeActivity home, int i) {
        ((ViewGroup) home.findViewById(R.id.layout_tabs)).getChildAt(i).performClick();
        AppDriver.settle();
    }

    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        return out.toString();
    }

    /** A new user (through the API stand-in's sign-up) with a team in the T20 cup; returns its e-mail. */
    static String userWithTeam() {
        String email = "m" + System.nanoTime() + "@example.com";
        api("POST", "signup", null, "email=" + email + "&realName=Match+Fan&password=secret1&newsLetters=0");
        String login = api("POST", "login", null, "email=" + email + "&password=secret1");
        String auth = java.util.Base64.getEncoder().encodeToString((field(login, "userId") + ":" + field(login, "apiKey")).getBytes());
        api("POST", "userteam", auth, "tournamentId=t1001&teamName=Fans+XI&captainId=t1-mum2&viceCaptainId=t1-mum6&playerIds="
                + "t1-mum8|t1-del8|t1-mum4|t1-del4|t1-mum6|t1-del6|t1-mum3|t1-del3|t1-mum7|t1-del7|t1-mum2");
        return email;
    }

    static String field(String json, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"" + key + "\":\"([^\"]*)\"").matcher(json);
        assertTrue(json, m.find());
        return m.group(1);
    }

    static String api(String method, String path, String auth, String form) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.api_base_url) + path).openConnection();
            c.setRequestMethod(method);
            if (auth != null) c.setRequestProperty("LOGIN", auth);
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes("UTF-8"));
            assertEquals(200, c.getResponseCode());
            return new String(c.getInputStream().readAllBytes(), "UTF-8");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @org.junit.Before
    public void log() { org.robolectric.shadows.ShadowLog.stream = System.out; }

    @Test
    public void liveScores() {
        FC_HomeActivity home = AppDriver.login(userWithTeam(), "secret1");
        tab(home, 1);
        ListView list = home.findViewById(R.id.liveScore_listView);
        System.out.println("LIVE: " + texts(list));
        list.performItemClick(list.getChildAt(0), 0, 0);
        AppDriver.settle();
        System.out.println("SCORE: " + texts(home.findViewById(R.id.frame_UserTeam)));
        home.findViewById(R.id.txt_live).performClick();
        AppDriver.settle();
        System.out.println("LIVETAB: " + texts(home.findViewById(R.id.frame_UserTeam)));
        home.findViewById(R.id.txt_fullscore).performClick();
        AppDriver.settle();
        System.out.println("FULL: " + texts(home.findViewById(R.id.frame_UserTeam)));
    }

    @Test
    public void fixtures() throws Exception {
        FC_HomeActivity home = AppDriver.login(AppDriver.EMAIL, AppDriver.PASSWORD);
        tab(home, 2);
        ListView list = home.findViewById(R.id.listview_fixture);
        System.out.println("FIX: " + texts(list));
        list.getChildAt(0).findViewById(R.id.btn_reminder).performClick();
        AppDriver.settle();
        android.app.AlarmManager am = (android.app.AlarmManager) home.getSystemService(android.content.Context.ALARM_SERVICE);
        System.out.println("ALARMS: " + org.robolectric.Shadows.shadowOf(am).getScheduledAlarms().size());
        org.robolectric.Shadows.shadowOf(am).getNextScheduledAlarm().operation.send();
    }
}
