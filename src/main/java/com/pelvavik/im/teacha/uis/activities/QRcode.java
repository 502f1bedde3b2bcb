/*
 * Shows the user's QR code with their head image and nickname. The code is generated on the device
 * from the user id at a fixed size and drawn into the image view. The nickname is skipped when no
 * user is saved.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.entities.UserEntivity;
import com.pelvavik.im.teacha.tools.UITools;
import com.pelvavik.im.teacha.utils.ScanResultManager;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;
import com.yuyh.library.utils.GlideUtils;

/**
 * My QR code: "a_" + my user id, the user code that ScanResultManager opens as a profile. The
 * optional "img" extra is my head image URL.
 */
public class QRcode extends BaseSwipeBackActivity {

    @Override
    protected String getTitleText() {
        return getString(R.string.act1_my_qrcode);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_qrcode;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        findViewById(R.id.pre_v_back).setOnClickListener(this);
        // A missing "img" extra passes null as the image URL.
        GlideUtils.loadHeadCircularImage(this, getIntent().getStringExtra("img"), (ImageView) findViewById(R.id.qr_head));
        UserEntivity user = ToolsUtils.getUser();
        if (user != null) {
            ((TextView) findViewById(R.id.qr_name)).setText(ToolsUtils.getNick(user));
        }
        // The size is 220 dp converted to pixels, so the code has the same physical size on every
        // screen density.
        Bitmap code = UITools.create2Code(ScanResultManager.CodeType_A + ToolsUtils.getMyUserId(), UITools.dp2px(this, 220));
        ((ImageView) findViewById(R.id.qr_image)).setImageBitmap(code);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pre_v_back) {
            finish();
        }
    }
}
