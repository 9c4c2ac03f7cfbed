/*
 * Holds one int id, set in the static block, so it is not a compile-time constant.
 */
package com.atlassian.jconnect.droid;

public final class BooleanIds {
    public static final  int portrait_only;

    static {
        portrait_only =2131361798;
    }
}
