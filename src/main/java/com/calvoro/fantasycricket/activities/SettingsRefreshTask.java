/*
 * Background task that calls sessionHelper.connect() on a worker thread for the settings screen;
 * its UI-thread pre- and post-execute hooks do nothing.
 */
package com.calvoro.fantasycricket.activities;

import android.os.AsyncTask;

class SettingsRefreshTask extends AsyncTask<Void, Void, Void> {
    final FC_SettingsActivity activity;

    SettingsRefreshTask(FC_SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Void doInBackground(Void... voids) {
        activity.sessionHelper.connect();
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
    }
}
