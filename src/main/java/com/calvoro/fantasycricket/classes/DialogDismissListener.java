/*
 * On dismissal, calls stop on each of the SpinnerDialog's five spinFrame fields, just as
 * DialogCancelListener does, ending what DialogShowListener started.
 */
package com.calvoro.fantasycricket.classes;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {

    final SpinnerDialog animationHolder;

    DialogDismissListener(SpinnerDialog dialog) {
        animationHolder = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        animationHolder.spinFrame1.stop();
        animationHolder.spinFrame2.stop();
        animationHolder.spinFrame3.stop();
        animationHolder.spinFrame4.stop();
        animationHolder.spinFrame5.stop();
    }

}
