/*
 * Static helpers for image files on disk: creating a directory, writing a bitmap as PNG, reading
 * one back, deleting a file and removing the prize image folder. Failures are printed or reported
 * as a boolean rather than thrown.
 */
package com.calvoro.fantasycricket.classes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageFileUtils {

    public static boolean makeDirectory(String dir) {
        File dirFile = new File(dir);
        // A path that exists as a plain file also reaches mkdir, which then fails and returns
        // false; mkdir creates only the last path segment.
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return dirFile.mkdir();
        }
        return true;
    }

    public static void saveBitmap(Bitmap bitmap, String fileName, Context ctx) {
        File bitmapFile = new File(fileName);
        try {
            FileOutputStream fos = new FileOutputStream(bitmapFile);
            try {
                // Compresses the whole PNG into memory first, then writes it in one call; the
                // finally block closes the file even if writing fails.
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 0 /* ignored for PNG */, bos);
                byte[] bitmapdata = bos.toByteArray();
                fos.write(bitmapdata);
            } finally {
                fos.close();
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Load bitmap and return it
     * @param fileName Name of the bitmap to load
     * @return The bitmap or null if not found
     */
    Bitmap loadBitmap(String fileName) {
        File bitmapFile = new File(fileName);
        if (bitmapFile.exists()) {
            return BitmapFactory.decodeFile(bitmapFile.getAbsolutePath());
        }
        return null;
    }

    static boolean deleteFile(String fileName) {
        return new File(fileName).delete();
    }

    public static void clearPrizeImages(Context context){
        File dir = new File(context.getExternalFilesDir(null)+"/FantasyCricket/prizeimages");
        try {
            // Deletes the folder and all its contents; an IOException is printed, not rethrown.
            org.apache.commons.io.FileUtils.deleteDirectory(dir);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
