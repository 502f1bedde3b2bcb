/*
 * Gives each image URL in the intent its own zoomable page. The counter text and three taps are
 * handled here as well. Each page is a PhotoView loaded by Glide and removed from the pager when
 * the pager drops that page. A page change listener and one direct call after setting the start
 * position keep the counter current. onViewClicked handles back, saving the visible image, and
 * showing or hiding the title bar.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.tools.UITools;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * Pages through the images of a dynamic, starting at the tapped one, with "n/total" in the title
 * bar and a save button. A tap on the top bar area hides or shows the bars. Views and clicks come
 * from ImagePagerActivity_ViewBinding; the like and comment bar is for a single post and stays
 * hidden here, as callers pass images only.
 */
public class ImagePagerActivity extends BaseSwipeBackActivity {
    public static final String INTENT_IMGURLS = "imgurls";
    public static final String INTENT_POSITION = "position";
    public static final String INTENT_IMAGESIZE = "imagesize";

    ImageView preVBack;
    TextView tvYear;
    TextView tvTime;
    RelativeLayout activityTitle;
    Button btParise;
    Button btComment;
    TextView tvComment;
    TextView tvParise;
    RelativeLayout dtail;
    TextView tvtext;
    TextView titleNums;
    TextView txt_down;
    LinearLayout edittextbody;
    EditText editText;

    private ViewPager pager;
    private ArrayList<String> imgUrls;

    /**
     * The size of the tapped thumbnail, kept with the start intent.
     */
    public static class ImageSize implements java.io.Serializable {
        private final int width;
        private final int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    public static void startImagePagerActivity(Context context, List<String> imgUrls, int position, ImageSize imageSize) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        // Copied into an ArrayList because the string list extra needs one; the caller may pass
        // any List.
        intent.putStringArrayListExtra(INTENT_IMGURLS, new ArrayList<>(imgUrls));
        intent.putExtra(INTENT_POSITION, position);
        intent.putExtra(INTENT_IMAGESIZE, imageSize);
        context.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        // A null title leaves the bar to the counter set in showNumber.
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_image_pager;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        imgUrls = getIntent().getStringArrayListExtra(INTENT_IMGURLS);
        // A missing extra becomes an empty list, so the size, get and isEmpty calls below never
        // meet null.
        if (imgUrls == null) {
            imgUrls = new ArrayList<>();
        }
        dtail.setVisibility(View.GONE);
        edittextbody.setVisibility(View.GONE);
        pager = (ViewPager) findViewById(R.id.image_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page is keyed by its own view, which instantiateItem returns.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(container.getContext());
                // The view is added before the image loads, so the page fills the pager at once
                // while Glide fills it in.
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                Glide.with(ImagePagerActivity.this).load(imgUrls.get(position)).into(photoView);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the view the pager no longer keeps, so only nearby pages stay in memory.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showNumber(position);
            }
        });
        // The counter is also set here directly, because setting the start item may not report a
        // page change. A position of 2 among 5 images shows "3/5".
        int position = getIntent().getIntExtra(INTENT_POSITION, 0);
        pager.setCurrentItem(position);
        showNumber(position);
    }

    private void showNumber(int position) {
        // Positions start at 0, so the first image shows as "1/n".
        titleNums.setText((position + 1) + "/" + imgUrls.size());
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pre_v_back:
                finish();
                break;
            case R.id.txt_down:
                // The guard keeps get from throwing when there are no images. The URL of the page
                // now on screen is the one saved.
                if (!imgUrls.isEmpty()) {
                    UITools.saveAlbum(this, imgUrls.get(pager.getCurrentItem()));
                }
                break;
            case R.id.ll_image_top:
                // Each tap flips the title bar between visible and gone.
                activityTitle.setVisibility(activityTitle.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
        }
    }
}
