/*
 * Turns ShareDialog outcomes into onShareResult calls on the helper's listener; every path passes
 * a null error, so the boolean is the only signal.
 */
package app.facebook;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

class ShareCallback  implements FacebookCallback<Sharer.Result>{
    final FacebookShareHelper handler;

    ShareCallback(FacebookShareHelper handler) {
        this.handler=handler;
    }
    @Override
    public void onSuccess(Sharer.Result result) {
        // Success needs a non-null post id on the result; otherwise false is reported.
        if (result.getPostId() != null) {
            handler.listener.onShareResult(true, null);
        }else{
            handler.listener.onShareResult(false, null);
        }
    }


    @Override
    public void onError(FacebookException error) {

        // Exception details are dropped; the listener sees the same false as for a cancel.
        handler.listener.onShareResult(false,null);
    }

    @Override
    public void onCancel() {
        handler.listener.onShareResult(false,null);
    }
}
