/*
 * Background task that calls connect() on the change-password activity's authManager on a worker
 * thread; its pre- and post-execute hooks, which run on the UI thread, do nothing.
 */
package com.calvoro.fantasycricket.activities;

import android.os.AsyncTask;

class ChangePasswordRefreshTask extends AsyncTask<Void, Void, Void> {
    final FC_ChangePasswordActivity activity;

    ChangePasswordRefreshTask(FC_ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Void doInBackground(Void... voids) {
        activity.authManager.connect();
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
    }
}
