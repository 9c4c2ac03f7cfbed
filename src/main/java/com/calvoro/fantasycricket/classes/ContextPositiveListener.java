/*
 * Button click handler that calls AppRater.dismissRating with the stored context, the same call
 * ContextCancelListener makes on cancel.
 */
package com.calvoro.fantasycricket.classes;

import android.content.Context;
import android.content.DialogInterface;

final class ContextPositiveListener implements DialogInterface.OnClickListener {
    final Context context;

    ContextPositiveListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppRater.dismissRating(context);
    }
}
