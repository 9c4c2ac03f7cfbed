/*
 * Connects the activity's auth manager on a background thread: doInBackground forwards to
 * refreshInBackground, and onPostExecute hands the null result to onRefreshed, an empty hook that
 * a subclass can override to act on the main thread afterwards.
 */
package com.calvoro.fantasycricket.activities;

import android.os.AsyncTask;

/**
 * AsyncTask that runs the auth manager refresh in the background
 */
class HowToPlayLoadTask extends AsyncTask<Void, Void, Void> {
    
    final FC_HowToPlayActivity activity;
    
    HowToPlayLoadTask(FC_HowToPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Void doInBackground(Void... params) {
        return refreshInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onRefreshed(result);
    }

    protected void onRefreshed(Void result) {
    }

    /**
     * refresh auth tokens
     * @param params
     * @return
     */
    protected Void refreshInBackground(Void... params) {
        activity.authManager.connect();
        return null;
    }
}
