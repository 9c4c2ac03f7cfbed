// Stand-in for the Facebook Android SDK's com.facebook.CallbackManager (facebook-android-sdk 4.x): the activity hands it
// its onActivityResult, and it passes each result on to the login or share callback registered for that request code.
package com.facebook;

import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
