package com.parse;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Parse refuses a second initialize in one JVM; tests that start FC_ApplicationClass call this
 * afterwards so the next test's application can initialize it again. {@link #busy()} tells the
 * job tests whether Parse's requests or other background tasks are still on their way.
 */
public final class ParseTestReset {
    private ParseTestReset() {
    }

    public static void reset() {
        Parse.eventuallyQueue = null;
        ParseCorePlugins.getInstance().reset();
        ParsePlugins.reset();
    }

    public static boolean busy() {
        return busy(ParseRequest.NETWORK_EXECUTOR) || busy(bolts.Task.BACKGROUND_EXECUTOR)
                || busy(android.os.AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private static boolean busy(Object executor) {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) executor;
        return pool.getActiveCount() > 0 || !pool.getQueue().isEmpty();
    }
}
