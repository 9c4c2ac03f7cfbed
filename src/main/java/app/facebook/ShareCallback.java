package app.facebook;

import com.facebook.n;
import com.facebook.q;

/**
 * Every outcome reaches ShareListener with a null error.
 */
class ShareCallback  implements n<com.facebook.share.b_2>{
    final FacebookShareHelper handler;

    ShareCallback(FacebookShareHelper handler) {
        this.handler=handler;
    }
    @Override
    public void a(com.facebook.share.b_2 result) {
        // Success needs a non-null a() on the result; otherwise false is reported.
        if (result.a() != null) {
            handler.listener.onShareResult(true, null);
        }else{
            handler.listener.onShareResult(false, null);
        }
    }


    @Override
    public void a(q error) {

        handler.listener.onShareResult(false,null);
    }

    @Override
    public void a() {
        handler.listener.onShareResult(false,null);
    }
}
