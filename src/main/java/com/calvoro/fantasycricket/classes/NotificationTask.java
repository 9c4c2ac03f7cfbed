package com.calvoro.fantasycricket.classes;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation of the loader's images: crops the centre square and cuts it to a circle.
 */
class NotificationTask implements Transformation {
    final PlaceholderImageLoader loader;

    NotificationTask(PlaceholderImageLoader loader) {
        this.loader = loader;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        if (square != source) {
            source.recycle();
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        new Canvas(bitmap).drawCircle(r, r, r, paint);
        square.recycle();
        return bitmap;
    }

    @Override
    public String key() {
        return "circle";
    }
}
