/*
 * Forwards each broadcast intent it receives, unchanged, to the ApiClient passed to its
 * constructor by calling unLockWithReceivedIntent.
 */
package com.calvoro.fantasycricket.fantasycricket_api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ApiResponseReceiver extends BroadcastReceiver {
    
    final ApiClient handler;
    
    public ApiResponseReceiver(ApiClient apiClient) {
        this.handler = apiClient;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        handler.unLockWithReceivedIntent(intent);
    }

}
