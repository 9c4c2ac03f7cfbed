/*
 * Handles a dialog being cancelled, for example by the back key, by passing the stored context to
 * AppRater.dismissRating.
 */
package com.calvoro.fantasycricket.classes;

import android.content.Context;
import android.content.DialogInterface;

final class ContextCancelListener implements DialogInterface.OnCancelListener {
    final Context context;

    ContextCancelListener(Context context) {
        this.context = context;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        AppRater.dismissRating(context);
    }
}
