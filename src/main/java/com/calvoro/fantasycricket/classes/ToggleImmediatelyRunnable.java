/*
 * Wraps a SlideHolder so its toggleImmediately call can run later as a Runnable.
 */
package com.calvoro.fantasycricket.classes;

class ToggleImmediatelyRunnable implements Runnable {

    final SlideHolder holder;

    ToggleImmediatelyRunnable(SlideHolder holderArg) {
        holder = holderArg;
    }

    @Override
    public void run() {
        holder.toggleImmediately();
    }

}
