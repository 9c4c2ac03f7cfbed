// Stand-in for Google Play services' com.google.android.gms.common.api.Api (play-services-basement):
// names one service API that a GoogleApiClient is built with.
package com.google.android.gms.common.api;

public final class Api<O extends Api.ApiOptions> {

    public interface ApiOptions {
        interface NotRequiredOptions extends ApiOptions {
        }
    }

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
