// Stand-in for the Facebook Android SDK's com.facebook.internal.CallbackManagerImpl (facebook-android-sdk 4.x): the
// CallbackManager that LoginManager and the share dialogs register their result callbacks with.
package com.facebook.internal;

import android.content.Intent;

import com.facebook.CallbackManager;

import java.util.HashMap;
import java.util.Map;

public final class CallbackManagerImpl implements CallbackManager {

    /** The SDK's request codes start at 0xface. */
    public enum RequestCodeOffset {
        Login, Share, Message;

        public int toRequestCode() {
            return 0xface + ordinal();
        }
    }

    public interface Callback {
        boolean onActivityResult(int resultCode, Intent data);
    }

    private final Map<Integer, Callback> callbacks = new HashMap<>();

    public void registerCallback(int requestCode, Callback callback) {
        callbacks.put(requestCode, callback);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Callback callback = callbacks.get(requestCode);
        return callback != null && callback.onActivityResult(resultCode, data);
    }
}
