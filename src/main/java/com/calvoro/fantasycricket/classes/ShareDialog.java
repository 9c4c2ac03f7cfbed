package com.calvoro.fantasycricket.classes;

import android.content.Context;

import com.analytics.agent.AnalyticsAgent;

import java.util.HashMap;

/**
 * Logs a share event to the analytics agent, with the current user id under "userId" as
 * AnalyticsEvents does.
 */
public class ShareDialog {

    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    public void trackEvent(String eventName) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", new UserPreferences(context).getUserId());
        AnalyticsAgent.logEvent(eventName, map, true);
    }
}
