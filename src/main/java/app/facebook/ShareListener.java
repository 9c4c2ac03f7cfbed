/*
 * Share outcome callback; FacebookShareHelper casts its activity to this type.
 */
package app.facebook;

public  interface  ShareListener  {
    void onShareResult(boolean status,LoginError error);
}
