/*
 * Screen with three option rows: the bubble row opens SkinSelectBubbleActivity, the background row
 * shows a dialog from MyDialog, and the theme row only shows a toast. The dialog answers through
 * the handler. One code writes an empty background path into the current user's BGsetAll record
 * and posts a chat-background update over EventBus. The other code starts the gallery flow. That
 * flow checks storage and camera permissions and asks for any that are missing. Once both are held
 * it opens the PictureSelector gallery and passes the single picked image path to LookBGImage.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.service.message.ChatConstant;
import com.pelvavik.im.teacha.service.message.MessageEvent;
import com.pelvavik.im.teacha.uis.beans.BGsetAll;
import com.pelvavik.im.teacha.utils.MyDialog;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SkinSelecteActivity extends BaseSwipeBackActivity {
    private static final String TAG = "SkinSelecteActivity";
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult;
     * any other code goes to the default branch.
     */
    private static final int SDK_PERMISSION_REQUEST = 127;
    /**
     * Filled in by SkinSelecteActivity_ViewBinding, which also routes clicks on these rows to
     * onClick.
     */
    LinearLayout linear_bubble;
    LinearLayout linear_bzckgroud;
    LinearLayout linear_theme;
    /**
     * gotoPhoto sets this to true and getPersimmions resets it to false, so one permission round
     * opens the gallery at most once.
     */
    boolean isgo=false;

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected String getTitleText() {
        return "皮肤";
    }

    /**
     * MyDialog.showBGDialog is given this handler, and the message code it sends decides what
     * runs.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // clear the chat background
                case 107:
                    try {
                        // Looks up this user's background record. Only the first match is edited,
                        // and a new record is created when none exists, so either way the stored
                        // path ends up empty.
                        List<BGsetAll>bgsets= BGsetAll.find(BGsetAll.class,"creatid=?", ToolsUtils.getMyUserId());
                        if((bgsets!=null)&&(bgsets.size()>0)) {
                            BGsetAll bGsetAll=bgsets.get(0);
                            bGsetAll.setBgpath("");
                            bGsetAll.save();
                        }else{
                            BGsetAll bGsetAll=new BGsetAll();
                            bGsetAll.setCreatid(ToolsUtils.getMyUserId());
                            bGsetAll.setBgpath("");
                            bGsetAll.save();
                        }
                    } catch (Exception e) {
                        // A failing lookup or save is only logged; the event and the toast below
                        // still run.
                        e.printStackTrace();
                    }

                    // Posted after the record is saved, with an empty payload, so the event
                    // constant alone marks this as a background update.
                    EventBus.getDefault().post(new MessageEvent<>("", ChatConstant.EVENT_CHAT_BACKGROUND_UPDATE));//通知设置聊天背景

                    showToast(getResources().getString(R.string.set_finish));
                    break;
                // pick a background picture
                case 106:
                    // The gallery opens only after getPersimmions finds both permissions granted,
                    // here or later in the permission callback.
                    getPersimmions();
                    break;
            }
        }
    };

    @Override
    public int getContentViewId() {
        return R.layout.activity_skin_select;
    }

    @Override
    public void onClick(View v) {
        // Dispatches the clicks forwarded by the binding class; pre_v_back has no field here but
        // is still wired there.
        switch (v.getId()) {
            case R.id.pre_v_back:
                finish();

                break;
            case R.id.linear_bubble:
                SkinSelectBubbleActivity.start(this);
                break;
            case R.id.linear_bzckgroud:
                // The dialog does not return a choice; it answers later through handler with code
                // 106 or 107.
                MyDialog.showBGDialog(this, handler);
                break;
            case R.id.linear_theme:
                showToast("正在开发中...");
                break;
            default:
                break;
        }
    }
    /**
     * Counts how many of the two permissions are already held; addPermission adds each missing one
     * to the list. Example: storage granted and camera not gives 1 + 0, so only CAMERA is
     * requested and the gallery waits for onRequestPermissionsResult.
     */
    protected void getPersimmions() {
        // Reset so this new attempt may open the gallery again.
        isgo=false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissions = new ArrayList<>();
            int hasreadstoarge = 0;
            if (addPermission(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                hasreadstoarge++;
            }
            int camer = 0;
            if (addPermission(permissions, Manifest.permission.CAMERA)) {
                camer++;
            }

            if (camer + hasreadstoarge ==2) {//全部已经授权
                gotoPhoto();
            } else {//没有权限
                if (permissions.size() > 0) {
                    Log.i(TAG, "getPersimmions: --------001--------");
                    requestPermissions(permissions.toArray(new String[permissions.size()]), SDK_PERMISSION_REQUEST);
                }
            }
        } else {//6.0才用动态权限
            gotoPhoto();
        }
    }
    /**
     * Returns true when the permission is already granted. Otherwise it appends the permission to
     * permissionsList and returns false; the rationale branch and the plain branch do the same
     * apart from their log lines.
     */
    private boolean addPermission(ArrayList<String> permissionsList, String permission) {
        Log.i(TAG, "getPersimmions: --------002--------");
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) { // 如果应用没有获得对应权限,则添加到列表中,准备批量申请
            Log.i(TAG, "getPersimmions: --------003--------");
            if (shouldShowRequestPermissionRationale(permission)) {
                permissionsList.add(permission);

                Log.i(TAG, "getPersimmions: --------004--------");
                return false;

            } else {
                Log.i(TAG, "getPersimmions: --------005--------");
                permissionsList.add(permission);
                return false;
            }
        } else {
            Log.i(TAG, "getPersimmions: --------0011--------");
            return true;
        }
    }
    /**
     * Reads both permissions again with checkSelfPermission instead of using grantResults. A
     * permission granted earlier but left out of this request therefore still counts.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
         Log.i(TAG, "getPersimmions: --------006--------");
        switch (requestCode) {
            case SDK_PERMISSION_REQUEST:
                Log.i(TAG, "getPersimmions: --------007--------");
                Map<String, Integer> perms = new HashMap<String, Integer>();
                // Pairs each requested name with its result, assuming grantResults is as long as
                // permissions.
                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }

                int hasreadstoarge = 0;
                int camer = 0;
                Log.i(TAG, "getPersimmions: --------008--------");
                try {
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        hasreadstoarge++;
                    }
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        camer++;
                    }

                    // Both are needed. Example: storage granted and camera denied gives 1, so the
                    // toast is shown and the gallery stays closed.
                    if ((hasreadstoarge+camer >= 2)) {
                        gotoPhoto();
                    } else {
                        Toast.makeText(this, getResources().getString(R.string.disable_picture_permission_will_make_send_picture_unusable), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * 打开相册
     */
    private void gotoPhoto() {
        // Only the first call in a permission round launches the picker; later calls only keep
        // isgo true.
        if (!isgo){
            // Gallery limited to images, one pick, four per row, with a camera tile; the result
            // returns to onActivityResult under CHOSE_IMG.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)//最大图片选择数量
                    .imageSpanCount(4)//每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)// 单选or多选
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .forResult(CHOSE_IMG);
        }
        isgo=true;

    }
    /**
     * Request code linking the PictureSelector launch in gotoPhoto to onActivityResult.
     */
    public static final int CHOSE_IMG = 101;
    /**
     * Path of the last picked image, kept after it is handed to LookBGImage.
     */
    private String choesimgpath;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored, and an empty result list leaves
        // choesimgpath unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == CHOSE_IMG) {
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                if (result.size()>0){
                    choesimgpath = result.get(0).getPath();
                    Log.i("info", "返回的路径s==" + choesimgpath);
                    // This activity saves nothing for a picked image; the chosen path only goes on
                    // to LookBGImage.
                    LookBGImage.startActivity(this,choesimgpath,"",0);
                }

            }
        }
    }
}
