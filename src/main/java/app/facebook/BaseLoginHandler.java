/*
 * Empty package-private abstract base that FacebookLoginHandler extends; it adds no fields or
 * methods.
 */
package app.facebook;

abstract class BaseLoginHandler {

}
