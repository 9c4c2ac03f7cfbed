/*
 * Int ids for the feedback screens' strings. Fields initialised at declaration are compile-time
 * constants inlined into callers; the blank finals are set once in the static block, so their
 * values are read at run time. A switch on a string id may therefore use jconnect_droid_send as a
 * case label but not jconnect_droid_sent.
 */
package com.atlassian.jconnect.droid;

public final class StringIds {
    /**
     * Initialised here, so this is a compile-time constant usable as a switch case label.
     */
    public static final int jconnect_droid_emaildId = 2131165383;
    /**
     * Blank final: the static block below must assign it exactly once or the class will not
     * compile.
     */
    public static final int jconnect_droid_record_feedback;
    public static final int jconnect_droid_finish_recording;
    public static final int jconnect_droid_cancel_recording;
    public static final int jconnect_droid_recording_failed;
    public static final int jconnect_droid_app_name = 2131165374;
    public static final int jconnect_droid_attach = 2131165375;
    public static final int jconnect_droid_image = 2131165390;
    public static final int jconnect_droid_audio = 2131165376;
    public static final int jconnect_droid_send = 2131165400;
    public static final int jconnect_droid_feedback_placeholder = 2131165385;
    public static final int jconnect_droid_sent;
    public static final int jconnect_droid_sending_feedback;
    public static final int jconnect_droid_reply_sent;
    public static final int jconnect_droid_feedback_sent;
    public static final int jconnect_droid_feedback_sending_failed;
    public static final int jconnect_droid_reply_sending_failed;
    public static final int jconnect_droid_reply_placeholder = 2131165397;
    public static final int jconnect_droid_updating_feedback_inbox;
    public static final int jconnect_droid_no_response;
    public static final int jconnect_droid_no_config_property;
    public static final int jconnect_droid_config_server_url;
    public static final int jconnect_droid_config_project;
    public static final int jconnect_droid_config_api_key;
    public static final int jconnect_droid_me;
    public static final int jconnect_droid_feedback_retrieving_failed;
    public static final int jconnect_droid_refreshing_feedback;
    public static final int jconnect_droid_feedback_inbox = 2131165384;
    public static final int jconnect_droid_create_feedback = 2131165381;
    public static final int jconnect_droid_create_feedback_desc=2131165382;
/**
 * Initialised at declaration like the other constants here; changing its value requires
 * recompiling the classes that inlined it.
 */
public static final int app_name=2131165296;

    static {
        // Adding a blank final above means adding its assignment here; removing one of these lines
        // without giving the field an initialiser breaks compilation.
        jconnect_droid_record_feedback = 2131165394;
        jconnect_droid_finish_recording =  2131165389;
        jconnect_droid_cancel_recording = 2131165377;
        jconnect_droid_recording_failed = 2131165395;
        jconnect_droid_sent = 2131165402;
        jconnect_droid_sending_feedback = 2131165401;
        jconnect_droid_reply_sent =   2131165399;
        jconnect_droid_feedback_sent = 2131165388;
        jconnect_droid_feedback_sending_failed = 2131165387;
        jconnect_droid_reply_sending_failed = 2131165398;
        jconnect_droid_updating_feedback_inbox = 2131165403;
        jconnect_droid_no_response = 2131165393;
        jconnect_droid_no_config_property = 2131165392;
        jconnect_droid_config_server_url = 2131165380;
        jconnect_droid_config_project = 2131165379;
        jconnect_droid_config_api_key = 2131165378;
        jconnect_droid_me = 2131165391;
        jconnect_droid_feedback_retrieving_failed = 2131165386;
        jconnect_droid_refreshing_feedback = 2131165396;
    }
}
