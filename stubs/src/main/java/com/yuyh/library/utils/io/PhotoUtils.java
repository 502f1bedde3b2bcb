// Stand-in for the base library com.yuyh.library (not served by any registry here): turns an
// activity result that carries a photo (a file Uri in the result data) into the file's path and
// decoded bitmap for the listener.
package com.yuyh.library.utils.io;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

public class PhotoUtils {

    public interface OnPhotoResultListener {
        void onPhotoResult(String fileName, Bitmap bitmap);
    }

    public static void setOnPhotoResultListener(Activity activity, int requestCode, int resultCode,
                                                Intent data, OnPhotoResultListener listener) {
        if (resultCode != Activity.RESULT_OK || data == null || listener == null) {
            return;
        }
        Uri uri = data.getData();
        if (uri == null || uri.getPath() == null) {
            return;
        }
        String path = uri.getPath();
        listener.onPhotoResult(path, BitmapFactory.decodeFile(path));
    }
}
