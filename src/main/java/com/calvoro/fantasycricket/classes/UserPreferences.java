/*
 * Stores the signed-in user's profile fields in the default shared preferences and loads the
 * user's picture. Every getter rereads its key and copies the value into a matching field before
 * returning it. Every setter writes through a single editor created in the constructor and commits
 * synchronously. clearUserDetails removes the account keys and the cached profile image.
 * loadUserPicture prefers a cached bitmap and falls back to a placeholder while an ImageLoadTask
 * fetches the URL.
 */
package com.calvoro.fantasycricket.classes;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import com.calvoro.fantasycricket.R;

public class UserPreferences {
    private final Context context;
    private final SharedPreferences prefs;
    /**
     * One editor is reused for every write; each commit also flushes anything else staged on it.
     */
    private final SharedPreferences.Editor prefsEditor;

    private String userId;
    private String imageUrl;
    private String email;
    private String realName;
    private String gender;
    private String birthdate;
    private String apiKey;
    private String facebookId;
    private String googlePlusId;
    private String newsLetters;
    private String notificationToken;
    private boolean dnd;
    private boolean fantasyAccount;
    private boolean banFromChat;


    public UserPreferences(Context context) {
        this.context = context;

        // The same default preferences file holds RateAppDialog's keys, which no method here
        // removes.
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefsEditor = prefs.edit();
    }

    public void clearUserDetails() {
        prefsEditor.remove("userId");
        prefsEditor.remove("imageUrl");
        prefsEditor.remove("email");
        prefsEditor.remove("realName");
        prefsEditor.remove("gender");
        prefsEditor.remove("createdAt");
        prefsEditor.remove("birthdate");
        prefsEditor.remove("apiKey");
        prefsEditor.remove("facebookId");
        prefsEditor.remove("googlePlusId");
        prefsEditor.remove("homeTown");
        prefsEditor.remove("notificationToken");
        prefsEditor.remove("userPicture");
        // The keys newsLetters, fantasyAccount and banFromChat are not in this list and survive
        // the clear.
        prefsEditor.remove("DND"); // Do not Disturb

        // commit writes synchronously, so the keys are gone before the image file is deleted.
        prefsEditor.commit();

        // The cached profile image lives at cacheDir/FantasyCricket/USER_PROFILE.png.
        String filePath = context.getCacheDir() + "/FantasyCricket";
        ImageFileUtils.deleteFile(filePath + "/USER_PROFILE.png");

        Logger.logInfo("FC_User", "User details removed from Shared Preferences.");
    }
    public String getUserId() {
        // Returns null when no id has been stored, or after clearUserDetails.
        this.userId = prefs.getString("userId", null);
        return userId;
    }

    public void setUserId(String userId) {
        // The preference is committed before the field changes; since getters reread preferences,
        // the field is only a copy of the last value.
        this.prefsEditor.putString("userId", userId);
        this.prefsEditor.commit();

        this.userId = userId;
    }

    public String getImageUrl() {
        this.imageUrl = prefs.getString("imageUrl", null);
        return this.imageUrl;
    }

    public void setImageUrl(String s) {
        this.imageUrl = s;
        this.prefsEditor.putString("imageUrl", imageUrl);
        this.prefsEditor.commit();
    }

    public String getEmail() {
        email = prefs.getString("email", null);
        return email;
    }

    public void setEmail(String email) {
        this.prefsEditor.putString("email", email);
        prefsEditor.commit();

        this.email = email;
    }

    public String getRealName() {
        realName = prefs.getString("realName", null);
        return realName;
    }

    public void setRealName(String realName) {
        this.prefsEditor.putString("realName", realName);
        this.prefsEditor.commit();

        this.realName = realName;
    }

    public String getGender() {
        gender = prefs.getString("gender", null);
        return gender;
    }

    public void setBirthdate(String s) {
        this.prefsEditor.putString("birthdate", s);
        prefsEditor.commit();

        this.birthdate = s;
    }

    public String getApiKey() {
        apiKey = prefs.getString("apiKey", null);
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.prefsEditor.putString("apiKey", apiKey);
        prefsEditor.commit();

        this.apiKey = apiKey;
    }

    public String getFacebookId() {
        facebookId = prefs.getString("facebookId", null);
        return facebookId;
    }

    public void setFacebookId(String facebookId) {
        this.prefsEditor.putString("facebookId", facebookId);
        prefsEditor.commit();

        this.facebookId = facebookId;
    }

    public String getGooglePlusId() {
        googlePlusId = prefs.getString("googlePlusId", null);
        return googlePlusId;
    }

    public void setGooglePlusId(String googlePlusId) {
        this.prefsEditor.putString("googlePlusId", googlePlusId);
        prefsEditor.commit();

        this.googlePlusId = googlePlusId;
    }

    public String getNewsLetters() {
        // Defaults to "0" when the key is absent, unlike the string getters above, which default
        // to null.
        this.newsLetters = prefs.getString("newsLetters", "0");
        return newsLetters;
    }
    /**
     * Returns a boxed Boolean, though the value is never null because the default is false.
     */
    public Boolean getDnd() {
        this.dnd = prefs.getBoolean("DND", false);
        return dnd;
    }

    public void setDnd(boolean b) {
        this.prefsEditor.putBoolean("DND", b);
        prefsEditor.commit();

        this.dnd = b;
    }
    public String getNotificationToken() {
        this.notificationToken = prefs.getString("notificationToken", null);
        return notificationToken;
    }
    public void setNotificationToken(String notificationToken) {
        this.prefsEditor.putString("notificationToken", notificationToken);
        prefsEditor.commit();

        this.notificationToken = notificationToken;
    }
    public boolean getFantasyAccount() {
        this.fantasyAccount = prefs.getBoolean("fantasyAccount", false);
        return fantasyAccount;
    }
    public void setFantasyAccount(boolean fantasyAccount){
        this.prefsEditor.putBoolean("fantasyAccount", fantasyAccount);
        prefsEditor.commit();
        // Rereads the committed value from preferences instead of using the argument.
        this.fantasyAccount=getFantasyAccount();
    }
    /**
     * Defaults to false when the key is absent.
     */
    public boolean getBanFromChat() {
        this.banFromChat = prefs.getBoolean("banFromChat", false);
        return banFromChat;
    }

    public void setBanFromChat(boolean banFromChat) {
        this.prefsEditor.putBoolean("banFromChat", banFromChat);
        prefsEditor.commit();

        this.banFromChat = banFromChat;
    }

    public void setNewsLetters(String newsLetters) {
        this.prefsEditor.putString("newsLetters", newsLetters);
        prefsEditor.commit();

        this.newsLetters = newsLetters;
    }

    /**
     * Shows the cached picture if it decodes; otherwise shows a rounded placeholder and starts a
     * download from the stored image URL, which is null if none was saved.
     */
    public void loadUserPicture(ImageView imahe) {
        Bitmap bitmap = readCachedPicture();
        if(bitmap != null) {
            imahe.setImageBitmap(bitmap);
            // Rounding is applied to the view after the bitmap is set, whereas the placeholder is
            // rounded as a bitmap first.
            BitmapUtil.roundImageView(imahe);
        } else {
            Bitmap userPlaceholder = defaultPicture();
            if(userPlaceholder != null) {
                imahe.setImageBitmap(BitmapUtil.getRoundedBitmap(userPlaceholder));
            }
            // Started only on a cache miss; the task receives "userPicture" and "user" along with
            // the context.
            new ImageLoadTask(imahe, "userPicture", context, "user").execute(this.getImageUrl());
        }
    }

    private Bitmap readCachedPicture() {
        // The path is whatever was saved under userPicture; the empty default means no cached
        // file.
        String filePath = prefs.getString("userPicture", "");
        ImageFileUtils imageFileUtiles = new ImageFileUtils();

        if (filePath != null && filePath.length() != 0) {
            // loadUserPicture treats a null result here as a cache miss.
            Bitmap bitmap = imageFileUtiles.loadBitmap(filePath);
            return bitmap;
        } else {
            return null;
        }
    }

    private Bitmap defaultPicture() {
        Bitmap bitmap = null;

        // BitmapFactory returns null if the resource cannot be decoded, which loadUserPicture
        // checks before use.
        bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.user_placeholder);

        return bitmap;
    }
}
