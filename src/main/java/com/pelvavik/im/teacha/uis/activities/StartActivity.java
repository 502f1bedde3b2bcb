/*
 * Launch screen that keeps the display awake over the lock screen and secures five location,
 * storage and phone-state permissions. After that it either logs in with the stored user or, after
 * 1.5 seconds, opens LoginActivity. Missing permissions are requested in onCreate. The permission
 * callback then continues to initViews or shows a dialog that finishes the activity or opens the
 * app's system settings. On return from settings, isNeedCheck makes onResume check once more.
 * scaleImage is a separate static helper that gives a view a background scaled to the screen width
 * and cropped to the view's height around its center.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.entities.UserEntivity;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.tools.UITools;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.utils.ThreadManager;
import com.yuyh.library.utils.data.PrefsUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class StartActivity extends AppCompatActivity {
    private static final int DO_SOME_THING=1000;
    private ImageView iv_bg;
    private UserEntivity userEntivity;
    private Context mContext;
    private PGService mPgService;
    /**
     * Set just before opening system settings and cleared on the next onResume, so only a return
     * from settings triggers the check there.
     */
    private boolean isNeedCheck=false;
   private static final int PERMISSON_REQUESTCODE = 0;
    /**
     * Requested as one batch whenever any single one is missing; onCreate checks them by index 0
     * to 4.
     */
    private static final String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };
    /**
     * Runs initViews for any message, whatever its code.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            initViews();
        }
    };
    @Override
    protected void onResume() {
        super.onResume();
        if (isNeedCheck) {
            isNeedCheck = false;
            // Here a permission counts as missing if it is not granted or if the system says a
            // rationale should be shown.
            if (findDeniedPermissions(needPermissions).isEmpty()) {
                initViews();
            } else {
                showMissingPermissionDialog();
            }
        }
    }



    /**
     * 系统请求权限回调函数
     * @param requestCode 请求码
     * @param permissions 权限
     * @param grantResults 结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSON_REQUESTCODE) {
            // Starts true only if the results cover all five permissions. A shorter array, such as
            // the empty one from an interrupted request, counts as a refusal.
            boolean isAllGranted = grantResults.length >= needPermissions.length;
            //判断是否所有的权限都已经授予了
            for (int grant : grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }

            if (isAllGranted) {
                //如果所有的权限都授予了
                initViews();
            } else {
                //弹出对话框提示用户是否手动打开
                showMissingPermissionDialog();

            }
        }
    }

    // 显示缺失权限提示
    private void showMissingPermissionDialog() {
        // The dialog cannot be dismissed. Cancel finishes the activity; settings leaves it to be
        // checked again in onResume.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.notifyTitle);
        builder.setMessage(R.string.notifyMsg);
        builder.setNegativeButton(R.string.permission_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setPositiveButton(R.string.permission_setting, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                startAppSettings();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    // 启动应用的设置
    private void startAppSettings() {
        // Opens this app's details page in the system settings.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        // Set before leaving so that onResume checks the permissions again on return.
        isNeedCheck = true;
        startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        UITools.fullScreen(this);
        UITools.setStatusBarTransparent(this);
        UITools.setNativeLightStatusBar(this, true);
        this.mContext = this;
        Window window = getWindow();
        // Keeps the screen on and lets the launch screen show over, and dismiss, the keyguard.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                |WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                |WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                |WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        // each check stops at the first missing permission, which triggers a request
        if (checkSelfPermission(needPermissions[0],PERMISSON_REQUESTCODE)
                && checkSelfPermission(needPermissions[1],PERMISSON_REQUESTCODE)
                && checkSelfPermission(needPermissions[2],PERMISSON_REQUESTCODE)
                && checkSelfPermission(needPermissions[3],PERMISSON_REQUESTCODE)
                && checkSelfPermission(needPermissions[4],PERMISSON_REQUESTCODE)) {
            initViews();
        }

    }

    /**
     * 检查权限
     * @param permission 权限，（在AndroidManifest中定义好）
     * @param requestCode 请求码
     * @return
     */
    private boolean checkSelfPermission(String permission,int requestCode) {
        // When this permission is missing it requests the whole needPermissions array, not just
        // this one, and returns false, so onCreate issues a single request.
        if (ContextCompat.checkSelfPermission(this,  permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, needPermissions, requestCode);
            return false;
        } else {
            return true;
        }
    }

    /**
     * 获取权限
     * @param permissions 权限列表
     * @return 当前系统中需要请求的权限列表
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        // Returns the permissions still to request; an empty list means all are granted with no
        // pending rationale.
        List<String> needRequestPermissonList = new ArrayList();
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.shouldShowRequestPermissionRationale(this, perm)) {
                needRequestPermissonList.add(perm);
            }
        }
        return needRequestPermissonList;
    }

    /**
     * 检查权限
     * @param grantResults 结果
     * @return
     */
    private boolean verifyPermissions(int[] grantResults) {
        // Returns true for an empty array, since no result fails the check.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reached from onCreate, the permission callback, onResume or the handler once the permissions
     * are settled.
     */
    protected void initViews(){
        mPgService= PGService.getInstance();
        userEntivity = ToolsUtils.getUser();
        if(userEntivity != null){
                // A stored user is logged in with the saved prefix, mobile and password; this
                // activity does not finish itself on this path.
                ToolsUtils.doLogin(mPgService,userEntivity.getMobilePrefix(),this,userEntivity.getMobile(),userEntivity.getPassword());
        }else{
            // Without a stored user, waits 1500 ms on the IO pool before opening LoginActivity and
            // finishing.
            ThreadManager.getIO().setDelay(1500, TimeUnit.MILLISECONDS).execute(new Runnable() {
                @Override
                public void run() {
                    // Reads the is_first preference and throws the value away.
                    new PrefsUtils(mContext,"is_first").get("is_first","");
                    startActivity(new Intent(mContext,LoginActivity.class));
                    finish();
                }
            });
        }
    }

    /**
     * Scales the drawable so its width matches the screen and keeps its aspect ratio. Example: a
     * 1080-wide screen and a 540x1200 image give a ratio of 2.0 and a 1080x2400 bitmap.
     */
    public static void scaleImage(final Activity activity, final View view, final int drawableId) {
        Point initialScreenSize = new Point();
        activity.getWindow().getWindowManager().getDefaultDisplay().getSize(initialScreenSize);

        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), drawableId);

        if (bitmap == null) return;//avoid crash in case resource decoding error

        float ratio = 1.f * initialScreenSize.x / bitmap.getWidth();     //try get ratio by width
        int scaledHeight = Math.round(bitmap.getHeight() * ratio);     //scale height according to ratio

        final Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, initialScreenSize.x, scaledHeight, false);//完整背景图片
        // Cropping waits for a pre-draw pass because the view's measured height is known only
        // then.
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Once the scaled bitmap has been recycled after a crop, later passes return early
                // and the background stays as set.
                if (scaledBitmap.isRecycled()) return true;
                //原理：我将应用的背景图设置为整个屏幕，然后通过该view，得到其高度，该高度为屏幕高度（不含虚拟导航高度），
                // 比对scaledBitmap的高度，如果相减后的高度不为零，那就表示需要裁减图片的长度，举个例子，多余的高度为Hdvalue.那裁剪的图片
                // 应该是 纵向，上面裁减Hdvalue/2,下面裁减Hdvalue/2
                int viewHeight = view.getMeasuredHeight();

                // Removes half the extra height from the top and half from the bottom. Example: a
                // 2400-high bitmap in a 2000-high view gives roundTop 200 and a 2000-high crop
                // starting at y 200.
                int roundTop = (scaledBitmap.getHeight() - viewHeight) / 2;

                Bitmap cropedBitmap = Bitmap.createBitmap(scaledBitmap, 0, roundTop,
                        scaledBitmap.getWidth(), scaledBitmap.getHeight() - roundTop * 2);
                // createBitmap can return the same bitmap when the crop covers all of it, so the
                // source is recycled only when a new bitmap was made.
                if (!cropedBitmap.equals(scaledBitmap)) {
                    scaledBitmap.recycle();

                    System.gc();
                }

                BitmapDrawable bitmapDrawable = new BitmapDrawable(activity.getResources(), cropedBitmap);
                view.setBackgroundDrawable(bitmapDrawable);

                return true;
            }
        });
    }
}
