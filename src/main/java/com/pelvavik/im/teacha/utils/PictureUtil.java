/*
 * Prepares a photo for upload in three separate steps a caller chains: decode it downsampled,
 * rotate it upright from its EXIF data, then write it out as JPEG. Each step takes the previous
 * one's result, and the EXIF data is read from the original path because the decoded bitmap
 * carries none.
 */
package com.pelvavik.im.teacha.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Shrinks a picture before it is uploaded.
 */
public class PictureUtil {

    /**
     * Threshold in pixels on the longer side that the downsampling loop compares against.
     */
    private static final int MAX_SIDE = 1280;

    /**
     * The picture at path decoded at most about MAX_SIDE pixels on its longer side.
     */
    public static Bitmap compressSizeImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode fills only outWidth and outHeight, so the size can be checked without
        // loading pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while halving again would still leave at least MAX_SIDE, e.g.
        // 4000x3000: 4000/2 ≥ 1280 gives 2, 4000/4 < 1280 stops, decoding 2000x1500; the result's
        // longer side therefore stays under 2 × MAX_SIDE.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The bitmap turned upright as the photo's EXIF orientation says.
     */
    public static Bitmap reviewPicRotate(Bitmap bitmap, String path) {
        int degree = 0;
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degree = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degree = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degree = 270;
            }
        } catch (IOException e) {
            // An unreadable file keeps the bitmap as decoded rather than failing the upload.
            return bitmap;
        }
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Builds a new rotated bitmap with filtering; the passed-in bitmap is left as it was.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Writes the bitmap as JPEG beside the original (name + "_upload.jpg") and returns that file.
     */
    public static File bitmapToFileJPG(Bitmap bitmap, String path) throws IOException {
        // The output file sits beside the original with "_upload.jpg" appended to the whole path,
        // e.g. photo.png becomes photo.png_upload.jpg.
        File file = new File(path + "_upload.jpg");
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } finally {
            out.close();
        }
        return file;
    }
}
