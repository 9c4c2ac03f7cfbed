/*
 * Empty package-private abstract base that GooglePlusLoginHandler extends.
 */
package app.googleplus;

abstract class BaseGooglePlusLogin {

}
