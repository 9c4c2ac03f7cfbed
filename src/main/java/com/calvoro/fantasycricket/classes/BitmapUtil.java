package com.calvoro.fantasycricket.classes;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Round pictures: user avatars, player photos and flags are shown cut to a circle.
 */
public class BitmapUtil {

    /**
     * A new bitmap holding the centre square of source cut to a circle; source is left as it is.
     */
    public static Bitmap getRoundedBitmap(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap rounded = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Canvas canvas = new Canvas(rounded);
        canvas.translate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(source.getWidth() / 2f, source.getHeight() / 2f, r, paint);
        return rounded;
    }

    /**
     * Replaces the bitmap the view shows with its round version.
     */
    public static void roundImageView(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof BitmapDrawable) {
            imageView.setImageBitmap(getRoundedBitmap(((BitmapDrawable) drawable).getBitmap()));
        }
    }
}
