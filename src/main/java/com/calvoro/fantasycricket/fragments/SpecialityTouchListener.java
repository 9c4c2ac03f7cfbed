/*
 * Touch handler for the speciality rules list that returns false, so the touch is not consumed and
 * the list handles it as usual.
 */
package com.calvoro.fantasycricket.fragments;

import android.view.MotionEvent;
import android.view.View;

class SpecialityTouchListener implements View.OnTouchListener {
    final RulesFragment rulesFragment;

    SpecialityTouchListener(RulesFragment rulesFragment) {
        this.rulesFragment = rulesFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
