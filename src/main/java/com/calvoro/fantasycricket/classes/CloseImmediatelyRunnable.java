/*
 * Wraps a SlideHolder so its closeImmediately call can be posted or scheduled as a Runnable.
 */
package com.calvoro.fantasycricket.classes;

class CloseImmediatelyRunnable implements Runnable {

    final SlideHolder holder;

    CloseImmediatelyRunnable(SlideHolder holderArg) {
        holder = holderArg;
    }

    @Override
    public void run() {
        holder.closeImmediately();
    }

}
