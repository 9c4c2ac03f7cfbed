package com.calvoro.fantasycricket.classes;

import com.google.android.gms.analytics.ExceptionParser;

/**
 * The app's own exception parser for the analytics crash handler: the thread, the exception with
 * its message, and the top frames of its stack.
 */
public class AnalyticsExceptionParser implements ExceptionParser {
    private static final int FRAMES = 3;

    @Override
    public String getDescription(String threadName, Throwable t) {
        StringBuilder description = new StringBuilder("Thread: ").append(threadName)
                .append(", Exception: ").append(t);
        StackTraceElement[] trace = t.getStackTrace();
        for (int i = 0; i < trace.length && i < FRAMES; i++) {
            description.append(" at ").append(trace[i]);
        }
        return description.toString();
    }
}
