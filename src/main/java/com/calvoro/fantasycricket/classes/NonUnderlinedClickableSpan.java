package com.calvoro.fantasycricket.classes;

import android.text.TextPaint;
import android.text.style.URLSpan;

/**
 * A link that opens its URL like URLSpan but is drawn without an underline.
 */
public class NonUnderlinedClickableSpan extends URLSpan {

    public NonUnderlinedClickableSpan(String url) {
        super(url);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
