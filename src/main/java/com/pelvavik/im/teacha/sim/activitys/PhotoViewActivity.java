/*
 * Shows a list of image URLs in a full-screen pager with an "n / total" counter and a back button.
 * The activity and its static pager adapter share static state: imageUrls, the listener, the
 * context, the current view and the index. The adapter builds one PhotoView per page and routes
 * long presses through viewListener to longClick. A long press opens an action sheet to save the
 * image and, when a still bitmap holds a QR code, to act on its text. onOtherButtonClick then
 * reads cur, curView and qrcode as that long press left them.
 */
package com.pelvavik.im.teacha.sim.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.sim.listeners.PhotoViewListener;
import com.pelvavik.im.teacha.sim.plugins.ActionSheet;
import com.pelvavik.im.teacha.sim.plugins.HackyViewPager;
import com.pelvavik.im.teacha.tools.SavePhoto;
import com.pelvavik.im.teacha.tools.UITools;
import com.pelvavik.im.teacha.utils.ScanResultManager;
import com.pelvavik.im.teacha.zxing.ScanListener;
import com.pelvavik.im.teacha.zxing.ScanManager;
import com.yuyh.library.utils.ThreadManager;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import uk.co.senab.photoview.PhotoView;

public class PhotoViewActivity extends AppCompatActivity implements PhotoViewListener, ActionSheet.ActionSheetListener {

    private static final String TAG = "PhotoViewActivity";
    public static final String PHOTO_VIEW_SOURCES = "photo.view.sources";
    public static final String PHOTO_VIEW_SOURCES_POSITION = "photo.view.sources.position";
    private static List<String> imageUrls = new ArrayList<>();
    @BindView(R.id.sim_view_pager)
    HackyViewPager simViewPager;
    @BindView(R.id.sim_view_page_point)
    TextView simViewPagePoint;
    @BindView(R.id.pre_v_back)
    ImageView preVBack;
    private static PhotoViewListener viewListener;
    private static Context mContext;
    private static View curView = null;
    private static int cur = -1;
    private String qrcode = "";
    /**
     * 二维码扫描
     */
    private ScanManager scanManager;


    /**
     * Positions count from 0. NO_HISTORY keeps the viewer out of the back stack once the user
     * leaves it.
     */
    public static void start(Activity context, ArrayList<String> sources, int position) {
        Intent photoView = new Intent(context, PhotoViewActivity.class);
        photoView.putExtra(PHOTO_VIEW_SOURCES_POSITION, position);
        photoView.putStringArrayListExtra(PHOTO_VIEW_SOURCES, sources);
        photoView.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        context.startActivity(photoView);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sim_photo_view);
        ButterKnife.bind(this);
        // The statics outlive any one instance, so each new viewer points them at itself and
        // resets the long-pressed view and index.
        mContext = this;
        viewListener = this;
        curView = null;
        cur = -1;
        UITools.setStatusBarTransparent(this);
        int statusBarHeight = UITools.getStatusBarHeight(this, false);
        // The counter sits 20dp below the status bar: a 24px bar at density 2 gives a top margin
        // of 24 + 40 = 64px.
        int topMargin = statusBarHeight + UITools.dp2px(mContext, 20);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) simViewPagePoint.getLayoutParams();
        layoutParams.setMargins(0, topMargin, 0, 0);
        simViewPagePoint.setLayoutParams(layoutParams);
        ViewPager simViewPager = findViewById(R.id.sim_view_pager);
        // The adapter is set before imageUrls is replaced, so the notifyDataSetChanged below makes
        // the pager read the new count.
        simViewPager.setAdapter(new PhotoViewPagerAdapter());
        Intent intent = getIntent();
        imageUrls = intent.getStringArrayListExtra(PHOTO_VIEW_SOURCES);
        int position = intent.getIntExtra(PHOTO_VIEW_SOURCES_POSITION, 0);
        simViewPager.setCurrentItem(position);
        simViewPager.getAdapter().notifyDataSetChanged();
        simViewPagePoint.setText(getCursorString(position));
        preVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        simViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.d(TAG, "onPageSelected: " + position);
                simViewPagePoint.setText(getCursorString(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A scan result's text goes to ScanResultManager, and any exception there is printed; scan
        // errors are only logged.
        scanManager = new ScanManager(new ScanListener() {
            @Override
            public void scanResult(Result rawResult, Bundle bundle) {
                Log.i(TAG, "scanResult: ==========成功？=========");
                try {
                    String str = rawResult.getText();
                    Log.i("info", "str==" + str);
                    ScanResultManager.ScanResultLogic(PhotoViewActivity.this, str);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void scanError(Exception e) {
                Log.i(TAG, "scanError: =======失败？========");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Statics are cleared only if no newer viewer has taken them over, so closing an older
        // instance leaves a newer one working.
        if (mContext == this) {
            mContext = null;
            viewListener = null;
            curView = null;
        }
    }

    private String getCursorString(int currentItem) {
        // Position 0 of 5 images gives "1 / 5".
        return (currentItem + 1) + " / " + imageUrls.size();
    }

    @Override
    public void longClick(View image, int position) {
        final String gifUrl = imageUrls.get(position);
        cur = position;

        // GIF URLs, matched case-insensitively by suffix, get only the save option. They are saved
        // from the URL, so curView is not updated for them.
        if (gifUrl.toLowerCase().endsWith(".gif")) {

            ActionSheet.Builder builder = ActionSheet.createBuilder(this, getSupportFragmentManager())
                    .setCancelButtonTitle(R.string.cancel);
            // Add options
            builder.setOtherButtonTitles(getString(R.string.action_sheet_save_album));
            builder.setCancelableOnTouchOutside(true);
            builder.setListener(this).show();
        } else {
            curView = image;
            // Only a BitmapDrawable is scanned for a QR code; any other drawable gets only the
            // save option.
            Drawable mDrawable = ((PhotoView) image).getDrawable();
            Bitmap bitmap = mDrawable instanceof BitmapDrawable ? ((BitmapDrawable) mDrawable).getBitmap() : null;
            // Reset on every long press, so a code from an earlier image is never offered.
            qrcode = "";
            if (bitmap != null) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // One int per pixel: a 1080 x 1920 bitmap needs 2,073,600 ints.
                int[] pixel = new int[width * height];
                bitmap.getPixels(pixel, 0, width, 0, 0, width, height);
                RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixel);
                BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
                QRCodeReader mQRCodeReader = new QRCodeReader();
                Result result = null;
                // No code found, a bad checksum or a bad format each leave result null, and the
                // sheet then shows only the save option.
                try {
                    result = mQRCodeReader.decode(binaryBitmap);
                } catch (NotFoundException e) {
                    e.printStackTrace();
                } catch (ChecksumException e) {
                    e.printStackTrace();
                } catch (FormatException e) {
                    e.printStackTrace();
                }

                if (result != null) {
                    qrcode = result.getText();
                }
            }
            // The action sheet theme is applied to the activity before the builder creates the
            // sheet.
            setTheme(R.style.ActionSheetStyleiOS7);
            Log.d(TAG, "onLongClick: 长按了图片");
            ActionSheet.Builder builder = ActionSheet.createBuilder(this, getSupportFragmentManager())
                    .setCancelButtonTitle(R.string.cancel);
            // Add options
            if (StringUtils.isNotBlank(qrcode)) {
                builder.setOtherButtonTitles(getString(R.string.action_sheet_save_album), getString(R.string.action_sheet_qr_code));
            } else {
                builder.setOtherButtonTitles(getString(R.string.action_sheet_save_album));
            }
            builder.setCancelableOnTouchOutside(true);
            builder.setListener(this).show();
        }
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // Index 0 is the save option. Any other index is the QR option, which is present only when
        // qrcode was non-blank.
        if (index == 0) {
            Log.d(TAG, "onOtherButtonClick: 保存到相册");
            try {
                // The URL comes from cur, the position of the last long press.
                final String url = imageUrls.get(cur);
                final SavePhoto savePhoto = new SavePhoto(this);
                final View view = curView;
                // curView is read when the task is queued, as onDestroy clears it. Only ParseException
                // is caught on the IO thread.
                ThreadManager.getIO().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // GIFs are saved from their URL, still images from the long-pressed
                            // view.
                            if (url.toLowerCase().endsWith(".gif")) {
                                savePhoto.saveGif(url);
                            } else {
                                savePhoto.SaveBitmapFromView(view);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });

            } catch (Exception e) {
                // Only failures while preparing or queuing the task, such as an index out of
                // range, reach this log.
                Log.d(TAG, "onOtherButtonClick: 保存失败");
                e.printStackTrace();
            }
        } else {
            Log.d(TAG, "onOtherButtonClick: 识别了二维码" + qrcode);
            ScanResultManager.ScanResultLogic(this, qrcode);
        }
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }


    /**
     * Static, so it holds no activity reference. It reads the shared imageUrls and reaches the
     * current viewer only through viewListener.
     */
    static class PhotoViewPagerAdapter extends PagerAdapter {
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }


        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            // Each page is a new PhotoView filled by UITools.preloadImageGallery. The view itself
            // is returned as the page key, which isViewFromObject relies on.
            PhotoView photoView = new PhotoView(container.getContext());
            UITools.preloadImageGallery(container.getContext(), imageUrls.get(position), photoView);
            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    viewListener.longClick(v, position);
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
            // Now just add PhotoView to ViewPager and return it
            container.addView(photoView, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object arg2) {
            // Removes the view that instantiateItem returned as this page's key.
            container.removeView((View) arg2);
        }

    }
}
