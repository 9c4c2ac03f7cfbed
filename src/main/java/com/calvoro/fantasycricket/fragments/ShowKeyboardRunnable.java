/*
 * Posted by CreateTeamFragment.showKeyboardDelayed. When run, it toggles the soft keyboard through
 * the fragment's stored activity.
 */
package com.calvoro.fantasycricket.fragments;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {
    final CreateTeamFragment owner;

    ShowKeyboardRunnable(CreateTeamFragment fragment)
    {
        this.owner = fragment;
    }

    @Override
    public void run()
    {
        InputMethodManager imm =
                (InputMethodManager) owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the current state, so a keyboard that is already visible gets
        // hidden instead.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
}
