// Stand-in for Google Play services' com.google.android.gms.plus.Account (play-services-plus, not served).
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;

public interface Account {
    String getAccountName(GoogleApiClient googleApiClient);

    void clearDefaultAccount(GoogleApiClient googleApiClient);
}
