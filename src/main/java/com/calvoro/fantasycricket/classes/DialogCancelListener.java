/*
 * When the dialog is cancelled, calls stop on each of the SpinnerDialog's five spinFrame fields,
 * in order one to five; DialogShowListener starts the same five.
 */
package com.calvoro.fantasycricket.classes;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {

    final SpinnerDialog animationHolder;

    DialogCancelListener(SpinnerDialog dialog) {
        animationHolder = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        animationHolder.spinFrame1.stop();
        animationHolder.spinFrame2.stop();
        animationHolder.spinFrame3.stop();
        animationHolder.spinFrame4.stop();
        animationHolder.spinFrame5.stop();
    }

}
