// Stand-in for Google Play services' com.google.android.gms.plus.model.people.Person (play-services-plus, not served):
// a Google+ profile, with only the members the app reads.
package com.google.android.gms.plus.model.people;

public interface Person {

    interface Image {
        String getUrl();
    }

    String getId();

    String getDisplayName();

    Image getImage();
}
