// Stand-in for the Facebook Android SDK's com.facebook.FacebookRequestError (facebook-android-sdk 4.x): an error the
// Graph API answered, with the texts it gives for the developer and, where it has them, for the user.
package com.facebook;

public final class FacebookRequestError {
    private final String errorMessage;
    private final String errorUserTitle;
    private final String errorUserMessage;

    FacebookRequestError(String errorMessage, String errorUserTitle, String errorUserMessage) {
        this.errorMessage = errorMessage;
        this.errorUserTitle = errorUserTitle;
        this.errorUserMessage = errorUserMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getErrorUserTitle() {
        return errorUserTitle;
    }

    public String getErrorUserMessage() {
        return errorUserMessage;
    }
}
