/*
 * Runnable that sets the holder's mode to 2 and makes its menuView visible; the mirror of
 * HidePanelRunnable.
 */
package com.calvoro.fantasycricket.classes;

import android.view.View;

class ShowPanelRunnable implements Runnable {

    final SlideHolder holder;

    ShowPanelRunnable(SlideHolder holderArg) {
        holder = holderArg;
    }

    @Override
    public void run() {
        holder.mode = 2;
        holder.menuView.setVisibility(View.VISIBLE);
    }

}
