// Stand-in for Google Play services' com.google.android.gms.plus.People (play-services-plus, not served).
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.model.people.Person;

public interface People {
    /** The signed-in user's profile, or null when it is not available. */
    Person getCurrentPerson(GoogleApiClient googleApiClient);
}
