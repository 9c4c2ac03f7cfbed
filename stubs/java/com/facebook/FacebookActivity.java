// Stand-in for the Facebook Android SDK's com.facebook.FacebookActivity (facebook-android-sdk 4.x), the screen the SDK
// starts for a result to log in or share. Facebook cannot be reached here: it signs in the stand-in user, granting the
// permissions asked for with a stand-in token, and answers each share with a post id; LoginManager and the share
// dialogs read its result through the CallbackManager the activity hands its onActivityResult to.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class FacebookActivity extends Activity {
    public static final String EXTRA_ACTION = "com.facebook.FacebookActivity.action";
    public static final String ACTION_LOGIN = "login";
    public static final String ACTION_SHARE = "share";
    public static final String EXTRA_PERMISSIONS = "permissions";
    public static final String EXTRA_ACCESS_TOKEN = "access_token";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_POST_ID = "post_id";

    /** The stand-in user, as the Graph API knows them. */
    static final String USER_ID = "100000000000001";
    static final String USER_NAME = "Stand-in Facebook User";
    static final String USER_EMAIL = "facebook.user@example.com";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        if (ACTION_LOGIN.equals(getIntent().getStringExtra(EXTRA_ACTION))) {
            result.putExtra(EXTRA_ACCESS_TOKEN, "standin-" + USER_ID + "-" + System.currentTimeMillis());
            result.putExtra(EXTRA_USER_ID, USER_ID);
            result.putStringArrayListExtra(EXTRA_PERMISSIONS, getIntent().getStringArrayListExtra(EXTRA_PERMISSIONS));
        } else {
            result.putExtra(EXTRA_POST_ID, USER_ID + "_" + System.currentTimeMillis());
        }
        setResult(RESULT_OK, result);
        finish();
    }
}
