/*
 * Touch listener that takes no action of its own and lets every touch through to the view.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.MotionEvent;
import android.view.View;

class NotesTouchListener implements View.OnTouchListener {
    final RulesFragment rulesFragment;

    NotesTouchListener(RulesFragment rulesFragment) {
        this.rulesFragment = rulesFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Not consuming the event keeps the view's normal touch behaviour, such as scrolling,
        // working.
        return false;
    }
}
