/*
 * When the dialog is shown, calls start on each of the SpinnerDialog's five spinFrame fields in
 * order; the cancel and dismiss listeners stop the same five.
 */
package com.calvoro.fantasycricket.classes;

import android.content.DialogInterface;

class DialogShowListener implements DialogInterface.OnShowListener {

    final SpinnerDialog animationHolder;

    DialogShowListener(SpinnerDialog dialog) {
        animationHolder = dialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        animationHolder.spinFrame1.start();
        animationHolder.spinFrame2.start();
        animationHolder.spinFrame3.start();
        animationHolder.spinFrame4.start();
        animationHolder.spinFrame5.start();
    }

}
