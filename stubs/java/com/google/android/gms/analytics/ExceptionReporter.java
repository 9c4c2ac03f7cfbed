// Stand-in for Google Analytics v4 com.google.android.gms.analytics.ExceptionReporter (play-services-analytics): the
// default uncaught-exception handler Tracker.enableExceptionReporting installs. It sends a fatal exception hit described
// by its ExceptionParser, then hands the exception on to the handler it replaced.
package com.google.android.gms.analytics;

import android.content.Context;

public class ExceptionReporter implements Thread.UncaughtExceptionHandler {
    private final Tracker tracker;
    private final Thread.UncaughtExceptionHandler originalHandler;
    private ExceptionParser exceptionParser;

    public ExceptionReporter(Tracker tracker, Thread.UncaughtExceptionHandler originalHandler, Context context) {
        this.tracker = tracker;
        this.originalHandler = originalHandler;
        this.exceptionParser = new StandardExceptionParser(context, null);
    }

    public void setExceptionParser(ExceptionParser exceptionParser) {
        this.exceptionParser = exceptionParser;
    }

    Thread.UncaughtExceptionHandler getDefaultHandler() {
        return originalHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        String description = exceptionParser.getDescription(thread != null ? thread.getName() : null, throwable);
        tracker.send(new HitBuilders.ExceptionBuilder().setDescription(description).setFatal(true).build());
        if (originalHandler != null) {
            originalHandler.uncaughtException(thread, throwable);
        }
    }
}
