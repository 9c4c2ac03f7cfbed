// Stand-in for the Facebook Android SDK's com.facebook.FacebookSdk (facebook-android-sdk 4.x). Facebook is a sign-in
// service these machines cannot reach: the stand-in SDK signs in a stand-in user (see FacebookActivity).
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static volatile Context applicationContext;

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        if (applicationContext == null) {
            throw new FacebookException("The SDK has not been initialized, make sure to call FacebookSdk.sdkInitialize() first.");
        }
        return applicationContext;
    }
}
