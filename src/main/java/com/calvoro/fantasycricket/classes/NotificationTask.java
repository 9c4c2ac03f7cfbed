/*
 * Picasso hands transform() each loaded bitmap and shows the bitmap it returns. Here that bitmap
 * is the circular copy made by BitmapUtil.
 */
package com.calvoro.fantasycricket.classes;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation of the loader's images: cuts them to a circle.
 */
class NotificationTask implements Transformation {
    final PlaceholderImageLoader loader;

    NotificationTask(PlaceholderImageLoader loader) {
        this.loader = loader;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap rounded = BitmapUtil.getRoundedBitmap(source);
        // Picasso requires a transformation that returns a new bitmap to recycle its input; the
        // round copy is made first, so it doesn't depend on source.
        source.recycle();
        return rounded;
    }

    @Override
    public String key() {
        // Picasso folds this key into its cache key, so a change to the shape also needs a new
        // key.
        return "circle";
    }
}
