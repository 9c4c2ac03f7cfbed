// Stand-in for the Facebook Android SDK's com.facebook.FacebookException (facebook-android-sdk 4.x).
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
