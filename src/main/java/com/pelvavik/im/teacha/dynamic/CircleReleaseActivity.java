/*
 * Shows a menu of post types for a circle, decides which entries are visible from the launch
 * extras, and opens SendDynamicActivity with a type code for the tapped entry before closing
 * itself. Its view fields are filled by CircleReleaseActivity_ViewBinding, which also sends each
 * bound click to onClick, so initViews needs those fields already set. On API 21 and up the close
 * area is revealed with a circular animation after its first layout, while the close icon spins
 * in. The nearby entry goes through a location permission check, and the result arrives either at
 * once or through onRequestPermissionsResult with request code 1.
 */
package com.pelvavik.im.teacha.dynamic;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelvavik.im.teacha.R;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

public class CircleReleaseActivity extends BaseSwipeBackActivity {
    LinearLayout ll_event_dynamics;
    LinearLayout ll_circle_red_envelopes;//圈子红包
    LinearLayout ll_article_dynamics;//文章动态
    LinearLayout ll_circle_top;
    LinearLayout ll_circle_video;//视屏动态
    LinearLayout ll_near_dynamics;//附近动态
    ImageView preVBack;//返回
    ImageView mImageViewClose;
    FrameLayout mLayoutClose;
    LinearLayout ll_article_dynamic;//文章


    String groupid;
    private String eventId;

    /**
     * Puts no extras, so groupid and eventId read as null and initViews leaves every entry at its
     * layout default.
     */
    public static void start(Activity from) {
        from.startActivity(new Intent(from, CircleReleaseActivity.class));
    }

    /**
     * A null or empty groupid is treated like no circle; the value "eventCiircle" selects the
     * event-circle layout and also makes the ll_circle_graph entry send eventId instead of
     * groupid.
     */
    public static void start(Activity from,String groupid,String eventId) {
        Intent intent = new Intent(from, CircleReleaseActivity.class);
        intent.putExtra("groupid",groupid);
        intent.putExtra("eventId",eventId);
        from.startActivity(intent);
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        groupid=getIntent().getStringExtra("groupid");
        eventId=getIntent().getStringExtra("eventId");
        // Example: groupid "g1" hides the event, red envelope, article-dynamics and nearby entries
        // and shows ll_article_dynamic; groupid "eventCiircle" does the same, then hides
        // ll_article_dynamic again and shows ll_circle_video.
        if(groupid!=null&&!TextUtils.isEmpty(groupid)){
            //如果是教学圈子，不显示活动圈子和报名说明
            ll_event_dynamics.setVisibility(View.GONE);
            ll_circle_red_envelopes.setVisibility(View.GONE);
            ll_article_dynamics.setVisibility(View.GONE);
            ll_near_dynamics.setVisibility(View.GONE);
            ll_article_dynamic.setVisibility(View.VISIBLE);
            if(groupid.equals("eventCiircle")){//如果类型是活动圈子,不显示文章，显示视频
                ll_article_dynamic.setVisibility(View.GONE);
                ll_circle_video.setVisibility(View.VISIBLE);
            }
        }
        // Circular reveal exists only from API 21, so older devices skip it and show the close
        // area at once.
        if (Build.VERSION.SDK_INT >= 21) {
            // Width and height are zero until layout, so the reveal waits for the first layout
            // pass; the listener removes itself so later layouts do not replay it.
            mLayoutClose.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override public void onLayoutChange(View v, int left, int top, int right,
                                                     int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    v.removeOnLayoutChangeListener(this);
                    revealIn(mLayoutClose, 600);
                }
            });
        }
        // Going from 45 to 360 degrees turns the icon 315 degrees in 600 ms, the same length as
        // the reveal, and the overshoot interpolator swings past the end before settling.
        mImageViewClose.setRotation(45);
        mImageViewClose.animate().rotation(360).setDuration(600).setInterpolator(new OvershootInterpolator()).start();
    }

    /**
     * Grows a circle from the view's centre. Example: a 200 by 100 view gives cx 100, cy 50 and an
     * end radius of hypot(200, 100), about 223.6, which is more than the centre-to-corner distance
     * of about 111.8, so the whole view is uncovered before the animation ends.
     */
    private void revealIn(View v, long duration) {
        int cx = v.getWidth() / 2;
        int cy = v.getHeight() / 2;
        float radius = (float) Math.hypot(v.getWidth(), v.getHeight());
        Animator animator = ViewAnimationUtils.createCircularReveal(v, cx, cy, 0, radius);
        animator.setDuration(duration);
        animator.setInterpolator(new FastOutSlowInInterpolator());
        animator.start();
    }

    /**
     * Every entry except the nearby one closes the screen; the two publishing entries first start
     * SendDynamicActivity, which opens as this screen finishes.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pre_v_back:
                onBackPressed();
                break;
            case R.id.iv_close:
                onBackPressed();
                break;
            case R.id.ll_event_dynamics://活动动态
                onBackPressed();
                break;
            case R.id.ll_circle_red_envelopes://圈子红包
                onBackPressed();
                break;
            case R.id.ll_article_dynamics://文章动态
                //文章
                SendDynamicActivity.start(this,3,groupid,"");
                onBackPressed();
                break;
            case R.id.ll_circle_graph://圈子动态
                // Only the exact value "eventCiircle" takes this branch, sending type 9 with
                // eventId and an empty group; any other groupid, null included, sends type 0 with
                // groupid.
                if (groupid != null&&!groupid.equals("")&&groupid.equals("eventCiircle")) {
                    SendDynamicActivity.start(this, 9, "",eventId);
                } else {
                    SendDynamicActivity.start(this, 0, groupid,"");
                }
                onBackPressed();
                break;
            case R.id.ll_near_dynamics://附近动态
                // The screen is not closed here; closing happens in pubishNear once the permission
                // is held.
                requestPermissions();
                break;
            case R.id.ll_article_dynamic:
                //文章
                SendDynamicActivity.start(this,3,groupid,"");
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /////////////////////////需要定位权限//////////////////////////
    //定位权限
    private String[] mPermissionList = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * Reached only when fine location is granted, either already or through the permission result,
     * and it only closes the screen.
     */
    private void pubishNear() {
        //发布附近的动态
        onBackPressed();
    }


    /**
     * 定位权限
     */
    private void requestPermissions() {
        // Apps targeting API 23 or later read the runtime grant through ContextCompat; older
        // targets use PermissionChecker, which also takes the app-op state into account.
        boolean isPermission = PermissionChecker.PERMISSION_GRANTED ==
                (getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M ?  //判断目标版本是否为6.0及以上
                        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                        : PermissionChecker.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION));
        if (!isPermission) {
            // 之前被拒绝了
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                // A rationale is due after an earlier denial, so instead of asking again the
                // dialog offers to open this app's settings page; the negative button only
                // dismisses it.
                new AlertDialog.Builder(this).setMessage(
                        "\u9700\u8981\u5f00\u542f\u5b9a\u4f4d\u6743\u9650\u624d\u80fd\u4f7f\u7528\u6b64\u529f\u80fd"
                ).setPositiveButton("\u8bbe\u7f6e", (dialogInterface, i) -> {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(intent);
                }).setNegativeButton(
                        "\u53d6\u6d88", (dialog, which) -> {
                        }
                ).create().show();
            } else {
                // Request code 1 is the value onRequestPermissionsResult checks, so the two must
                // stay equal.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);  // 首次申请
            }
        } else {
            pubishNear();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) { // 申请定位权限
            // An empty grantResults, as when the request is interrupted, is treated like a denial
            // and shows the settings dialog.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pubishNear();
            } else {
                new AlertDialog.Builder(this).setMessage(
                        "\u9700\u8981\u5f00\u542f\u5b9a\u4f4d\u6743\u9650\u624d\u80fd\u4f7f\u7528\u6b64\u529f\u80fd"
                ).setPositiveButton("\u8bbe\u7f6e", (dialogInterface, i) -> {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(intent);
                }).setNegativeButton("\u53d6\u6d88", (dialog, which) -> {
                }).create().show();
            }
        }
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_circle_release;
    }
}
