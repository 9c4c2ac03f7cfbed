// Stand-in for Google Play services' com.google.android.gms.common.api.Scope (play-services-basement):
// an OAuth 2.0 scope a GoogleApiClient asks for.
package com.google.android.gms.common.api;

public final class Scope {

    public Scope(String scopeUri) {
    }
}
