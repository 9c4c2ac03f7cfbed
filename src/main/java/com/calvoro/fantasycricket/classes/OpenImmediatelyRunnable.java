/*
 * Lets a SlideHolder's openImmediately call be posted or scheduled as a Runnable.
 */
package com.calvoro.fantasycricket.classes;

class OpenImmediatelyRunnable implements Runnable {

    final SlideHolder holder;

    OpenImmediatelyRunnable(SlideHolder holderArg) {
        holder = holderArg;
    }

    @Override
    public void run() {
        holder.openImmediately();
    }

}
