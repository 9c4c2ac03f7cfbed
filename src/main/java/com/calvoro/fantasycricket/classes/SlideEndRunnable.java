package com.calvoro.fantasycricket.classes;

/**
 * Ends a slide when its time is up: the offset is set to its end and onEnd shows or hides the menu.
 */
class SlideEndRunnable implements Runnable {

    final SlideHolder holder;
    final int endOffset;
    final Runnable onEnd;

    SlideEndRunnable(SlideHolder holderArg, int endOffsetArg, Runnable onEndArg) {
        holder = holderArg;
        endOffset = endOffsetArg;
        onEnd = onEndArg;
    }

    @Override
    public void run() {
        holder.pendingRunnable = null;
        holder.setOffset(endOffset);
        onEnd.run();
    }

}
