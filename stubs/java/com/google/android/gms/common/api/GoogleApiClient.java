// Stand-in for Google Play services' com.google.android.gms.common.api.GoogleApiClient (play-services-basement).
// There is no Play services app here: connect() always succeeds with the stand-in device's account (so no
// OnConnectionFailedListener is ever called), and, as with the real client, onConnected arrives later on the main thread.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final List<ConnectionCallbacks> callbacks = new ArrayList<>();
        private final Set<Api<?>> apis = new HashSet<>();

        public Builder(Context context) {
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks listener) {
            callbacks.add(listener);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        public <O extends Api.ApiOptions.NotRequiredOptions> Builder addApi(Api<O> api) {
            apis.add(api);
            return this;
        }

        /** Every scope asked for is granted on the stand-in device. */
        public Builder addScope(Scope scope) {
            return this;
        }

        /**
         * Builds even with no API added, while the library's build throws IllegalArgumentException
         * until addApi has been called.
         */
        public GoogleApiClient build() {
            return new GoogleApiClient(callbacks, apis);
        }
    }

    private static final int DISCONNECTED = 0, CONNECTING = 1, CONNECTED = 2;

    private final List<ConnectionCallbacks> callbacks;
    private final Set<Api<?>> apis;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int state = DISCONNECTED;

    private GoogleApiClient(List<ConnectionCallbacks> callbacks, Set<Api<?>> apis) {
        this.callbacks = callbacks;
        this.apis = apis;
    }

    public void connect() {
        if (state != DISCONNECTED) {
            return;
        }
        state = CONNECTING;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state != CONNECTING) {
                    return;
                }
                state = CONNECTED;
                for (ConnectionCallbacks callback : new ArrayList<>(callbacks)) {
                    callback.onConnected(null);
                }
            }
        });
    }

    public void disconnect() {
        state = DISCONNECTED;
    }

    public boolean isConnected() {
        return state == CONNECTED;
    }

    public boolean isConnecting() {
        return state == CONNECTING;
    }

    public boolean hasConnectedApi(Api<?> api) {
        return isConnected() && apis.contains(api);
    }
}
