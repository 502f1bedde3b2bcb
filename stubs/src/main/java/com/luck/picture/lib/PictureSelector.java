// Stand-in for the PictureSelector picture picker (com.luck.picture.lib, not served by any registry
// here): a small replacement that hands the choice to the system picker (ACTION_GET_CONTENT) and
// reads the picked files back from the result. It neither crops nor offers a camera tile.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public SelectionModel openGallery(int mimeType) {
        return new SelectionModel(activity, mimeType);
    }

    /**
     * The files of a picker result: the result's data Uri, or each Uri of its clip data. A file
     * Uri gives its path, any other Uri its text. Empty for no data.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    result.add(new LocalMedia(pathOf(clip.getItemAt(i).getUri())));
                }
            }
        } else if (data.getData() != null) {
            result.add(new LocalMedia(pathOf(data.getData())));
        }
        return result;
    }

    private static String pathOf(Uri uri) {
        return "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
    }

    /**
     * The picker's settings; only the file type and whether several files may be picked reach
     * the system picker.
     */
    public static final class SelectionModel {
        private final Activity activity;
        private final int mimeType;
        private int maxSelectNum = 1;
        private int selectionMode = PictureConfig.MULTIPLE;

        SelectionModel(Activity activity, int mimeType) {
            this.activity = activity;
            this.mimeType = mimeType;
        }

        public SelectionModel maxSelectNum(int maxSelectNum) {
            this.maxSelectNum = maxSelectNum;
            return this;
        }

        public SelectionModel imageSpanCount(int imageSpanCount) {
            return this;
        }

        public SelectionModel selectionMode(int selectionMode) {
            this.selectionMode = selectionMode;
            return this;
        }

        public SelectionModel isCamera(boolean isCamera) {
            return this;
        }

        public SelectionModel enableCrop(boolean enableCrop) {
            return this;
        }

        public SelectionModel withAspectRatio(int x, int y) {
            return this;
        }

        public SelectionModel rotateEnabled(boolean rotateEnabled) {
            return this;
        }

        /**
         * Opens the system picker; its result comes back to the activity's onActivityResult with
         * requestCode.
         */
        public void forResult(int requestCode) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType(PictureMimeType.toMime(mimeType));
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode == PictureConfig.MULTIPLE && maxSelectNum > 1);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
