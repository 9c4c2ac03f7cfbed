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

    @Test
    public void liveScores() {
        FC_HomeActivity home = AppDriver.login(AppDriver.EMAIL, AppDriver.PASSWORD);
        tab(home, 1);
        ListView list = home.findViewById(R.id.liveScore_listView);
        System.out.println("LIVE: " + texts(list));
    }
}
