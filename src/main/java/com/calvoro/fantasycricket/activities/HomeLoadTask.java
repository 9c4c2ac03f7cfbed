/*
 * Runs the activity's purchase query on the AsyncTask background thread. The pre- and post-execute
 * hooks are empty, so nothing is posted back to the UI thread from here.
 */
package com.calvoro.fantasycricket.activities;

import android.os.AsyncTask;

class HomeLoadTask extends AsyncTask<Void, Void, Void> {

    final FC_HomeActivity activity;

    HomeLoadTask(FC_HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Void doInBackground(Void... params) {
        this.runInBackground(params);
        return null;
    }

    protected void runInBackground(Void... params) {
        this.activity.purchaseHelper.queryPurchases();
    }

    @Override
    protected void onPostExecute(Void result) {
    }

}
