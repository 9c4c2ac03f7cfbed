/*
 * Loads images into ImageViews with Picasso, using a placeholder drawable chosen by an integer
 * type both while loading and when loading fails. The type is fixed at construction; it picks the
 * drawable and decides whether a NotificationTask transform is attached to the request. Null or
 * empty URLs skip the network and show the placeholder alone.
 */
package com.calvoro.fantasycricket.classes;

import android.content.Context;
import android.widget.ImageView;

import com.calvoro.fantasycricket.R;

public class PlaceholderImageLoader {

    final Context context;
    private final int type;
    /**
     * Types 1 to 8 replace this value in the constructor; 2 and 5 share the flag drawable, and 4
     * and 8 share the user placeholder.
     */
    int placeholderResId = 1;

    public PlaceholderImageLoader(Context context, int type) {
        this.context = context;
        this.type = type;

        if(type == 1) {
            placeholderResId = R.drawable.playerdefault;
        }else if(type == 2) {
            placeholderResId = R.drawable.flag;
        } else if(type == 3) {
            placeholderResId = R.drawable.tournament;
        } else if(type == 4) {
            placeholderResId = R.drawable.user_placeholder;
        } else if(type == 5) {
            placeholderResId = R.drawable.flag;
        } else if(type == 6) {
            placeholderResId = R.drawable.loading2;
        } else if(type == 7) {
            placeholderResId = R.drawable.loading_small;
        } else if(type == 8) {
            placeholderResId = R.drawable.user_placeholder;
        }
    }

    public void loadImage(ImageView iv, String url) {
        if(url != null && !url.equals("")) {
            // Types 3, 5, 6 and 7 load with no transform; every other type passes this loader to a
            // NotificationTask transform.
            if(type == 3 || type == 5 || type == 6 || type == 7){
                //Load without notification task
                com.squareup.picasso.Picasso.with(context)
                        .load(url)
                        .placeholder(placeholderResId)  // Image shown while loading
                        .error(placeholderResId)  // Image shows on error
                        .into(iv);
            }else{
                com.squareup.picasso.Picasso.with(context)
                        .load(url)                                       // Set URL of the photo
                        .placeholder(placeholderResId)  // Image shown while loading
                        .error(placeholderResId)  // Image shown on error
                        .transform(new NotificationTask(this))
                        .into(iv);
            }
        }else {
            com.squareup.picasso.Picasso.with(context).load(placeholderResId)  // Placeholder image only
                    .into(iv);
        }
    }

    public void loadImageNoStore(ImageView iv, String url) {
        if(url != null && !url.equals("")) {
            // The type split is the reverse of loadImage: here types 3, 5, 6 and 7 get the
            // NotificationTask transform and normal caching.
            if(type == 3 || type == 5 || type == 6 || type == 7){
                com.squareup.picasso.Picasso.with(context)
                        .load(url)
                        .placeholder(placeholderResId)  // Image shown while loading
                        .error(placeholderResId)  // Image shows on error
                        .transform(new NotificationTask(this))
                        .into(iv);
            }else{
                // Other types bypass Picasso's memory cache both ways: NO_CACHE skips reading an
                // earlier copy and NO_STORE keeps this result out, so the image is never served
                // from memory.
                com.squareup.picasso.Picasso.with(context)
                        .load(url)                                       // Set URL of the photo
                        .placeholder(placeholderResId)  // Image shown while loading
                        .error(placeholderResId)  // Image shown on error
                        .memoryPolicy(com.squareup.picasso.MemoryPolicy.NO_STORE, com.squareup.picasso.MemoryPolicy.NO_CACHE)      // Don't read or store the photo in the cache
                        .transform(new NotificationTask(this))
                        .into(iv);
            }

        }else {
            // Same placeholder-only path as loadImage for a null or empty URL.
            com.squareup.picasso.Picasso.with(context).load(placeholderResId)  // Placeholder image only
                    .into(iv);
        }
    }

}
