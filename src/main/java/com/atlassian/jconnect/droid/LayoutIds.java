/*
 * Int ids for the five feedback layouts, each assigned in the static block rather than at
 * declaration.
 */
package com.atlassian.jconnect.droid;

public final class LayoutIds {
    public static final int jconnect_droid_view_feedback_list_item;
    public static final int jconnect_droid_view_feedback;
    public static final int jconnect_droid_feedback_list_item;
    public static final int jconnect_droid_feedback_inbox;
    public static final int jconnect_droid_feedback;

    static {
        // These assignments make the fields non-constant, so they cannot serve as switch case
        // labels and are read at run time.
        jconnect_droid_view_feedback_list_item = 2130903143;
        jconnect_droid_view_feedback = 2130903142;
        jconnect_droid_feedback_list_item = 2130903141;
        jconnect_droid_feedback_inbox = 2130903140;
        jconnect_droid_feedback =2130903139;
    }
}
