/*
 * Int ids for views on the feedback, inbox and view-feedback screens. Some are initialised at
 * declaration and are compile-time constants; the rest are blank finals filled in the static block
 * and so are read at run time.
 */
package com.atlassian.jconnect.droid;

public final class ViewIds {
    public static final int jconnect_droid_viewfeedback_contents;
    public static final int jconnect_droid_viewfeedback_date;
    public static final int jconnect_droid_viewfeedback_reply_text;
    public static final int jconnect_droid_viewfeedback_reply_button;
    /**
     * Declared constant; code that uses it holds a copy of the value, so a change here needs those
     * callers recompiled.
     */
    public static final int jconnect_droid_feedbackinbox_create_feedback = 2131624706;
    public static final int jconnect_droid_feedbackinbox_update_date;
    public static final int jconnect_droid_feedbackinbox_refresh;
    public static final int jconnect_droid_feedbackinbox_last_comment_ellipsis;
    public static final int jconnect_droid_feedbackinbox_issuesummary;
    public static final int jconnect_droid_attach = 2131624768;
    public static final int jconnect_droid_attach_record_audio;
    public static final int jconnect_droid_id_new_feedback_notification;


/**
 * Blank final, assigned once in the static block below.
 */
public static final int feedback_text;
    public static final int btn_fdback;
    public static final int emailId_text;
    public static final int submit_button;
public static final int top_linearlayout=2131623963;
    public static final  int scrollView=2131624701;
public static final int scrolling=2131623962;

    static {
        // Each blank final above gets exactly one assignment here; none may be left out or
        // repeated.
        jconnect_droid_viewfeedback_contents = 2131624712;
        jconnect_droid_viewfeedback_date = 2131624713;
        jconnect_droid_viewfeedback_reply_text = 2131624710;
        jconnect_droid_viewfeedback_reply_button = 2131624711;
        jconnect_droid_feedbackinbox_update_date = 2131624709;
        jconnect_droid_feedbackinbox_refresh = 2131624767;
        jconnect_droid_feedbackinbox_last_comment_ellipsis = 2131624708;
        jconnect_droid_feedbackinbox_issuesummary = 2131624707;
        jconnect_droid_attach_record_audio = 2131624769;
        jconnect_droid_id_new_feedback_notification=2131623936;
        feedback_text=2131624702;
        btn_fdback=2131624704;
        emailId_text=2131624705;
        submit_button=2131624703;
    }
}
