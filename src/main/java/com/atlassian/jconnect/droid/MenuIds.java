/*
 * Int ids for the inbox and main feedback menus, both set in the static block.
 */
package com.atlassian.jconnect.droid;

public final class MenuIds {
    public static final int jconnect_feedback_inbox_menu;
    public static final int jconnect_feedback_mainmenu;

    static {
        jconnect_feedback_inbox_menu = 2131755008;
        jconnect_feedback_mainmenu = 2131755009;
    }
}
