/*
 * Receives the Google+ login outcome; on failure the profile argument is null.
 */
package app.googleplus;

public interface GooglePlusLoginListener {

    void onLoginResult(boolean status,GooglePlusProfile googlePlusProfile);

}
