package com.parse;

/**
 * Parse refuses a second initialize in one JVM; tests that start FC_ApplicationClass call this
 * afterwards so the next test's application can initialize it again.
 */
public final class ParseTestReset {
    private ParseTestReset() {
    }

    public static void reset() {
        Parse.eventuallyQueue = null;
        ParseCorePlugins.getInstance().reset();
        ParsePlugins.reset();
    }
}
