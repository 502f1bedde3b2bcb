/*
 * Saves images into a folder named from R.string.app_name under the shared Pictures directory,
 * then asks the media scanner to index each file. A view snapshot is drawn into a bitmap and
 * written as JPEG, while a GIF is downloaded and its bytes are copied unchanged. Every save goes
 * through albumDir, which creates the folder when needed, and then through scan, which needs the
 * Context given at construction. Names come from timeName, which gives the current time down to
 * milliseconds. saveBitmap throws its IOException to the caller, while SaveBitmapFromView and
 * saveGif only log theirs through LogHelper.
 */
package com.pelvavik.im.teacha.tools;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.pelvavik.im.teacha.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Saves pictures to the album (the Pictures folder, in a folder named after the app) and tells the
 * media scanner about them.
 */
public class SavePhoto {

    /**
     * Used both to read the app name for the folder and to send the scanner broadcast.
     */
    private final Context context;

    public SavePhoto(Context context) {
        this.context = context;
    }

    /**
     * A BitmapDrawable's own bitmap is returned as it is, not copied. Any other drawable is
     * rendered into a new ARGB_8888 bitmap at its intrinsic size.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size report -1, and Bitmap.createBitmap rejects sizes of 0
        // or less, so both sides are clamped to at least 1.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Without bounds the drawable would draw nothing. Setting them also leaves these bounds on
        // the drawable afterwards.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Writes the bitmap as JPEG under fileName in the album and returns the file.
     */
    public File saveBitmap(Bitmap bitmap, String fileName) throws IOException {
        File file = new File(albumDir(), fileName);
        OutputStream out = new FileOutputStream(file);
        // The finally block closes the stream even if compress throws, and scan runs only after
        // that close, so the scanner sees a complete file.
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } finally {
            out.close();
        }
        scan(file);
        return file;
    }

    /**
     * Saves what the view shows.
     */
    public void SaveBitmapFromView(View view) throws ParseException {
        // A view that has not been laid out yet has width or height 0, so it yields a blank 1x1
        // image instead of an exception.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try {
            // The name is 17 digits, year through millisecond, plus ".jpeg".
            saveBitmap(bitmap, timeName() + ".jpeg");
        } catch (IOException e) {
            // The failure is only logged, so the caller gets no sign that nothing was saved.
            LogHelper.save(e);
        }
    }

    /**
     * Downloads the GIF at url into the album, keeping its animation.
     */
    public void saveGif(String url) throws ParseException {
        try {
            // execute() is synchronous. On Android it therefore must not run on the main thread,
            // where network calls are refused.
            Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            try {
                // A non-2xx answer or a missing body becomes an IOException before the file is
                // created. The outer catch logs it.
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("HTTP " + response.code() + " for " + url);
                }
                File file = new File(albumDir(), timeName() + ".gif");
                InputStream in = response.body().byteStream();
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    // The bytes are copied raw, without decoding, so every frame of the animation
                    // is kept.
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } catch (IOException e) {
                    // A partial file is deleted, and the exception is rethrown so that scan is
                    // skipped and the outer catch logs it.
                    file.delete();
                    throw e;
                } finally {
                    out.close();
                }
                scan(file);
            } finally {
                response.close();
            }
        } catch (IOException e) {
            LogHelper.save(e);
        }
    }

    private File albumDir() throws IOException {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                context.getString(R.string.app_name));
        // mkdirs returns false when it cannot create the folder. That failure is turned into an
        // IOException, so callers never write into a missing directory.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return dir;
    }

    private static String timeName() {
        // A new formatter is made per call because SimpleDateFormat is not thread-safe. Locale.US
        // keeps the digits ASCII.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
    }

    private void scan(File file) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
