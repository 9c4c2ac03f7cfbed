/*
 * Package-private base holding the name field that GooglePlusProfile reads and writes directly.
 */
package app.googleplus;

abstract class ProfileBase {
    String name;

}
