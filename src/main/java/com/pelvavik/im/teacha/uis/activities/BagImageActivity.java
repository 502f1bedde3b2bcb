/*
 * Shows a single image whose address comes in the launching intent's "imageUrl" extra, loaded into
 * the bound image view through GlideUtils.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.os.Bundle;
import android.widget.ImageView;

import com.pelvavik.im.teacha.R;
import com.yuyh.library.uis.activitys.BaseActivity;
import com.yuyh.library.utils.GlideUtils;

public class BagImageActivity extends BaseActivity {
    /**
     * Bound from R.id.image by BagImageActivity_ViewBinding.
     */
    ImageView image;

    private String imageUrl;


    @Override
    public void init(Bundle savedInstanceState) {

        this.imageUrl = getIntent().getStringExtra("imageUrl");

        GlideUtils.loadImage(getApplicationContext(), imageUrl, image);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_bag_image;
    }
}
