/*
 * Asks the ConnectivityManager for the active network and reports true only when one exists and
 * says it is connected.
 */
package com.calvoro.fantasycricket.classes;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity check used before any network call.
 */
public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, as in airplane mode;
        // that case yields false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
