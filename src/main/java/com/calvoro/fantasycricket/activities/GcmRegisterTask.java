/*
 * Registers the device with Google Cloud Messaging on a background thread via registerForPush,
 * storing the registration ID on the login activity and persisting it. A status string is returned
 * either way: an IOException becomes an error message rather than failing the task.
 */
package com.calvoro.fantasycricket.activities;

import android.os.AsyncTask;

import java.io.IOException;

class GcmRegisterTask extends AsyncTask<Void, Void, String> {

    final FC_LoginActivity activity;
    
    GcmRegisterTask(FC_LoginActivity activity) {
        this.activity = activity;
    }
    
    @Override
    protected String doInBackground(Void... params) {
        return registerForPush(params);
    }


    /**
     * Method used to register current device to GCM
     *
     * @return MEssage
     */
    protected String registerForPush(Void... params) {

        String msg;

        try {
            // The client is created only once and then kept on the activity for later calls.
            if (activity.gcm == null) {
                activity.gcm = com.google.android.gms.gcm.GoogleCloudMessaging.getInstance(activity.context);
            }
            activity.registrationId = activity.gcm.register("YOUR_GCM_SENDER_ID");
            msg = "Device registered, registration ID=" + activity.registrationId;

            // Persist the regID - no need to register again.
            activity.saveRegistrationId(activity.context, activity.registrationId);
        } catch (IOException ex) {
            msg = "Error :" + ex.getMessage();
        }

        return msg;
    }
}
