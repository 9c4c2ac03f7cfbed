/*
 * Login and profile results; FacebookLoginHandler casts its activity to this type.
 */
package app.facebook;

public interface LoginListener {

    void onLoginResult(boolean status,LoginError error);
    void onProfileResult(UserProfile profilr,LoginError error);
}
