/*
 * Reads and writes user settings in the app's default SharedPreferences. Each getter rereads its
 * key on every call, with true as the default for the boolean keys and 1 for the three social post
 * settings, and caches the result in a field; each setter writes through one shared editor,
 * commits synchronously and updates the same field. The cached fields are only written, never read
 * back in place of the stored value.
 */
package com.calvoro.fantasycricket.classes;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Class to get the app level info 
 */

public class SharePrefs {

	private final SharedPreferences preferences;
	/**
	 * Created once and reused by every setter; each put is committed before its method returns, so
	 * no edit is left pending between calls.
	 */
	private final SharedPreferences.Editor editor;
	private int googlePlusPostSetting;
	private int twitterPostSetting;
	private int facebookPostSetting;
	private Boolean unSubNewsletter;
	private Boolean displayLogs;
    private Boolean autoRefreshLiveScore;
    private Boolean postOnSocialMedia;

    public SharePrefs(Context mContext) {
		preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
		editor = preferences.edit();
	}
	
	public Boolean getPostOnSocialMedia() {
		postOnSocialMedia = preferences.getBoolean("postOnSocialMedia", true);	
		return postOnSocialMedia;
	}
	
	public void setPostOnSocialMedia(Boolean Flag) {
		editor.putBoolean("postOnSocialMedia", Flag);
		editor.commit();
		postOnSocialMedia = Flag;	
	}
	
	public Boolean getDisplayLogs() {
		displayLogs = preferences.getBoolean("displayLogs", true);	
		return displayLogs;
	}
	
	public void setDisplayLogs(Boolean Flag) {
		editor.putBoolean("displayLogs", Flag);
		editor.commit();
		displayLogs = Flag;	
	}
	
	public Boolean getAutoRefreshLiveScore() {
		autoRefreshLiveScore = preferences.getBoolean("autoRefreshLiveScore", true);	
		return autoRefreshLiveScore;
	}
	
	public void setAutoRefreshLiveScore(Boolean Flag) {
		editor.putBoolean("autoRefreshLiveScore", Flag);
		editor.commit();
		autoRefreshLiveScore = Flag;	
	}
	
	public void setUnSubNewsletter(Boolean Flag) {
		editor.putBoolean("unSubNewsletter", Flag);
		editor.commit();
		unSubNewsletter = Flag;
	}
	
	public Boolean getUnSubNewsletter() {
		unSubNewsletter = preferences.getBoolean("unSubNewsletter", true);	
		return unSubNewsletter;
	}
	
	/**
	 * Writes a key that has no getter or cached field here.
	 */
	public void setLeagueInvitation(Boolean Flag){
		editor.putBoolean("leagueInvitation", Flag);
		editor.commit();		
	}
	
	public int getPostOnFacebook(){
		// A missing key yields 1, the value for which ShareManager shows its ask-before-posting
		// dialog.
		facebookPostSetting = preferences.getInt("postOnFacebook", 1);
		return facebookPostSetting;
	}
	
	public void setPostOnFacebook(int Flag){
		editor.putInt("postOnFacebook", Flag);
		editor.commit();	
		facebookPostSetting = Flag;
	}

	public int getPostOnTwitter(){
		twitterPostSetting = preferences.getInt("postOnTwitter", 1);
		return twitterPostSetting;
	}
	
	public void setPostOnTwitter(int Flag){
		editor.putInt("postOnTwitter", Flag);
		editor.commit();		
		twitterPostSetting = Flag;	
	}

    public int getPostOnGooglePlus(){
        googlePlusPostSetting = preferences.getInt("postOnGooglePlus", 1);
        return googlePlusPostSetting;
    }

    public void setPostOnGooglePlus(int Flag){
        editor.putInt("postOnGooglePlus", Flag);
        editor.commit();
        googlePlusPostSetting = Flag;
    }

}
