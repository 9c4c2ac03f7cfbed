/*
 * Downloads an image from a URL off the main thread, shows it in an ImageView and, for users and
 * tournaments, saves a rounded copy in the app cache and records its path in the default shared
 * preferences. execute must receive the URL as its first argument: doInBackground downloads it,
 * and onPostExecute passes the bitmap, or null on failure, to applyBitmap on the main thread. When
 * no bitmap arrives and the entity is a user, a gender-based default picture is shown instead.
 */
package com.calvoro.fantasycricket.classes;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import com.calvoro.fantasycricket.R;

import java.io.InputStream;
import java.net.URL;
import java.util.Locale;

class ImageLoadTask extends AsyncTask {

    private final ImageView imageView;
    private final String entityId;
    private final Context context;
    private final String entityType;

    @Override
    protected Object doInBackground(Object[] urls) {
        // Only the first parameter is used, and it must be a String URL or the cast throws.
        return downloadBitmap((String) urls[0]);
    }

    @Override
    protected void onPostExecute(Object result) {
        applyBitmap((Bitmap)result);
    }

    public ImageLoadTask(ImageView imageView, String entityId, Context context, String entityType) {
        this.imageView = imageView;
        this.entityId = entityId;
        this.context = context;
        this.entityType = entityType;
    }

    /**
     * Get the picture
     * @param sUrl Url of the picture
     * @return Bitmap downloaded, or null if not found or io exception
     */
    protected Bitmap downloadBitmap(String... sUrl) {
        InputStream is = null;
        Bitmap bmp = null;

        // Any exception while opening or decoding is printed and leaves bmp null, which
        // applyBitmap treats as no image.
        try {
            is = new URL(sUrl[0]).openStream();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDither = false;
            options.inPurgeable = true;
            options.inInputShareable = true;
            // Gives the decoder a scratch buffer of 32 * 1024 = 32768 bytes.
            options.inTempStorage = new byte[32*1024];
            bmp = BitmapFactory.decodeStream(is, new Rect(-1, -1, -1, -1), options);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally whether decoding worked or not; a failure to close
            // is only printed.
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return bmp;
    }

    /**
     * Shows the bitmap and caches it, or shows a default picture
     * @param result The bitmap result
     */
    protected void applyBitmap(Bitmap result) {
        // Entity types other than user and tournament are displayed but not saved to the cache.
        if (result != null) {
            //Shows the image
            if (imageView != null) {
                imageView.setImageBitmap(result);
                BitmapUtil.roundImageView(imageView);
            }

            //Make the bitmap rounded for the file and save it
            Bitmap roundedBitmap = BitmapUtil.getRoundedBitmap(result);
            BitmapUtil.roundImageView(imageView);

            //Save the bitmap if filename is not null
            if(entityType.equals("user")) {
                // User images go to <cache>/FantasyCricket/<entityId>.png and the preference key
                // is the entityId itself, e.g. id 17 maps key "17" to that path.
                String appFolder = context.getCacheDir() + "/FantasyCricket";
                if (ImageFileUtils.makeDirectory(appFolder)) {
                    String filename = null;
                    if(entityType.equals("user")) {
                        filename = appFolder + "/" + entityId + ".png";
                    }

                    if (filename != null) {
                        ImageFileUtils.saveBitmap(roundedBitmap, filename, context);

                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                        if(entityType.equals("user")) {
                            editor.putString(entityId, filename);
                        }
                        // commit writes the preference change synchronously before returning.
                        editor.commit();
                    }
                }
            }else if(entityType.equals("tournament")){
                // Tournament images use a prefixed file name and key: id 17 gives
                // FantasyCricketTournamentImages17.png under key "tournaments17", keeping them
                // apart from user entries.
                String appFolder = context.getCacheDir() + "/FantasyCricket";
                if (ImageFileUtils.makeDirectory(appFolder)) {
                    String filename = null;
                    if(entityType.equals("tournament")) {
                        filename = appFolder + "/" + "FantasyCricketTournamentImages"+entityId + ".png";
                    }

                    if (filename != null) {
                        ImageFileUtils.saveBitmap(roundedBitmap, filename, context);

                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                        if(entityType.equals("tournament")) {
                            editor.putString("tournaments"+entityId, filename);
                        }
                        editor.commit();
                    }
                }
            }
        }
        else{
            //The default picture must depend on the gender!
            if(entityType.equals("user")) {
                String gender = new UserPreferences(context).getGender();
                // The comparison lowercases with English rules, so "Male" or "MALE" both select
                // the male default; a null or any other gender sets no picture.
                if(gender != null && gender.toLowerCase(Locale.ENGLISH).equals("male")){
                    imageView.setImageResource(R.drawable.default_male);
                }else if(gender != null && gender.toLowerCase(Locale.ENGLISH).equals("female")){
                    imageView.setImageResource(R.drawable.default_female);
                }
                BitmapUtil.roundImageView(imageView);
            }
        }
    }
}
