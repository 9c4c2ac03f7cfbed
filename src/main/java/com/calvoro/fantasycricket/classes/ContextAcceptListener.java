/*
 * Dialog button handler that hands its stored context to AppRater.rateApp with true, whatever
 * button index arrives in which.
 */
package com.calvoro.fantasycricket.classes;

import android.content.Context;
import android.content.DialogInterface;

final class ContextAcceptListener implements DialogInterface.OnClickListener {
    final Context context;

    ContextAcceptListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppRater.rateApp(context, true);
    }
}
