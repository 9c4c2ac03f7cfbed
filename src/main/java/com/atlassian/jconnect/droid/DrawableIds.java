/*
 * Int ids keyed by drawable name; all but all_team are initialised at declaration, making them
 * compile-time constants.
 */
package com.atlassian.jconnect.droid;

public final class DrawableIds {
    /**
     * Set in the static block, so callers read the field at run time and cannot use it as a switch
     * case label.
     */
    public static final int all_team;

    public static  final  int jconnect_droid_ic_gallery=2130837660;
    public static  final int jconnect_droid_ic_menu_attachment=2130837661;
    public static  final int jconnect_droid_ic_recording=2130837662;
    public static  final  int jconnect_droid_ic_audio=2130837659;
    public static  final  int bg=2130837529;
    public static  final  int topbg=2130837766;
    public static  final  int ic_menu_refresh=2130837644;
    public static final int rounded =2130837741;
    public static final int transfer_bg=2130837771;

    static {
        all_team = 2130837506;
    }
}
