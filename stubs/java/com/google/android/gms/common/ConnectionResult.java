// Stand-in for Google Play services' com.google.android.gms.common.ConnectionResult (play-services-basement),
// which is not on this build's class path: the outcome of a connection attempt, with only the members the app uses.
package com.google.android.gms.common;

import android.app.PendingIntent;

public final class ConnectionResult {
    public static final int SUCCESS = 0;

    private final int statusCode;
    private final PendingIntent resolution;

    public ConnectionResult(int statusCode, PendingIntent resolution) {
        this.statusCode = statusCode;
        this.resolution = resolution;
    }

    public boolean hasResolution() {
        return statusCode != SUCCESS && resolution != null;
    }

    public PendingIntent getResolution() {
        return resolution;
    }
}
