/*
 * GooglePlusShareHandler calls it only with true, after a share returns RESULT_OK.
 */
package app.googleplus;

public  interface  GooglePlusShareListener {
    void onShareResult(boolean status);
}
