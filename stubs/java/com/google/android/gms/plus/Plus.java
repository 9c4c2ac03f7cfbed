// Stand-in for Google Play services' com.google.android.gms.plus.Plus (play-services-plus, not served; Google+ is shut
// down). The signed-in user is the stand-in device's one Google account and its Google+ person.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.plus.model.people.Person;

/**
 * Every connected client gets the same fixed account name and profile here, whereas Play services
 * reports the account the client actually signed in with.
 */
public final class Plus {

    public static final class PlusOptions implements Api.ApiOptions.NotRequiredOptions {
        private PlusOptions() {
        }
    }

    public static final Api<PlusOptions> API = new Api<>("Plus.API");
    public static final Scope SCOPE_PLUS_LOGIN = new Scope("https://www.googleapis.com/auth/plus.login");
    public static final Scope SCOPE_PLUS_PROFILE = new Scope("https://www.googleapis.com/auth/plus.me");

    /** The stand-in device's account and its Google+ profile. */
    static final String ACCOUNT_NAME = "player@example.com";
    static final Person PERSON = new StandInPerson("100000000000000000001", "Stand-in Player",
            "https://lh3.googleusercontent.com/standin/photo.jpg?sz=50");

    public static final People PeopleApi = new People() {
        @Override
        public Person getCurrentPerson(GoogleApiClient googleApiClient) {
            return googleApiClient.hasConnectedApi(API) ? PERSON : null;
        }
    };

    public static final Account AccountApi = new Account() {
        @Override
        public String getAccountName(GoogleApiClient googleApiClient) {
            checkConnected(googleApiClient);
            return ACCOUNT_NAME;
        }

        /** The stand-in device has one account, so the next connect picks it again. */
        @Override
        public void clearDefaultAccount(GoogleApiClient googleApiClient) {
            // This only checks the connection and clears nothing, unlike Play services, which
            // removes the app's default account.
            checkConnected(googleApiClient);
        }
    };

    private static void checkConnected(GoogleApiClient googleApiClient) {
        if (!googleApiClient.hasConnectedApi(API)) {
            throw new IllegalStateException("GoogleApiClient must be connected.");
        }
    }

    private Plus() {
    }

    private static final class StandInPerson implements Person {
        private final String id;
        private final String displayName;
        private final Image image;

        StandInPerson(String id, String displayName, final String imageUrl) {
            this.id = id;
            this.displayName = displayName;
            this.image = new Image() {
                @Override
                public String getUrl() {
                    return imageUrl;
                }
            };
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getDisplayName() {
            return displayName;
        }

        @Override
        public Image getImage() {
            return image;
        }
    }
}
