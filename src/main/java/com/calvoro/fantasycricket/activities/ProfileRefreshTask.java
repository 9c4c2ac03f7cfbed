/*
 * Background task that calls socialSession.connect() on a worker thread for the profile screen;
 * its UI-thread pre- and post-execute hooks are empty.
 */
package com.calvoro.fantasycricket.activities;

import android.os.AsyncTask;

class ProfileRefreshTask extends AsyncTask<Void, Void, Void> {
    final FC_ProfileActivity activity;

    ProfileRefreshTask(FC_ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Void doInBackground(Void... voids) {
        activity.socialSession.connect();
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
    }
}
