/*
 * Empty package-private abstract base that GooglePlusShareHandler extends.
 */
package app.googleplus;

abstract class BaseGooglePlusShare {

}
