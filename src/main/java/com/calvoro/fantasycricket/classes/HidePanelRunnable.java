/*
 * Runnable that sets the holder's mode to 0 and hides its menuView as GONE, so it takes no layout
 * space.
 */
package com.calvoro.fantasycricket.classes;

import android.view.View;

class HidePanelRunnable implements Runnable {

    final SlideHolder holder;

    HidePanelRunnable(SlideHolder holderArg) {
        holder = holderArg;
    }

    @Override
    public void run() {
        holder.mode = 0;
        holder.menuView.setVisibility(View.GONE);
    }

}
