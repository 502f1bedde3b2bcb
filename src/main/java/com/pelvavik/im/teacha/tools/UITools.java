/*
 * Static helpers for Android screens: elastic snap-back bands for vertical and horizontal scroll
 * views, unit conversions, status-bar styling, duration text, Glide image loading with fixed
 * option sets, emoji spans, an arrow popup menu and QR bitmaps. The class keeps no state between
 * calls. Each method works on the views, activity or context passed in, and the emoji and duration
 * helpers also read resources from App.getInstance(). The popup path runs showPopupWindow, which
 * places the window through calculatePopWindowPos and, after the popup's first layout, aims its
 * arrow through autoAdjustArrowPos. Glide loads are asynchronous, so those methods return before
 * any image is shown or saved.
 */
package com.pelvavik.im.teacha.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.zxing.WriterException;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.app.App;
import com.pelvavik.im.teacha.sim.plugins.CircleImageDrawable;
import com.pelvavik.im.teacha.sim.plugins.RoundImageDrawable;
import com.pelvavik.im.teacha.tools.customs.MenuAdapter;
import com.pelvavik.im.teacha.zxing.encode.EncodingHandler;
import com.yuyh.library.constant.Constant;
import com.yuyh.library.utils.GlideCircleTransform;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Has no instance state; every member is static.
 */
public class UITools {

    /**
     * Log tag for the duration conversion errors and the save-to-album progress message.
     */
    private static final String TAG = "UITools";


    /**
     * Adds padding pixels above and below the first child, then, after the first layout, snaps the
     * view back whenever it comes to rest inside either extra band, so the bands show only while
     * the user drags. The child must already exist, because getChildAt(0) is read at once. Each
     * call adds to the child's current padding, so repeated calls on one view stack the bands.
     */
    public static void elasticPadding(final ScrollView scrollView, final int padding) {

        final View child = scrollView.getChildAt(0);
        // The child's existing top and bottom padding are kept and the band is added on top of
        // them.
        final int oldpt = child.getPaddingTop();
        final int oldpb = child.getPaddingBottom();
        child.setPadding(child.getPaddingLeft(), padding + oldpt, child.getPaddingRight(),
                padding + oldpb);

        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Shared by the touch listener and checkStopped: while a finger is down no snap is
            // made, so a drag into a band is not fought.
            private boolean inTouch = false;

            // Snaps back only when the view has come to rest in a band. Example with padding 100,
            // child bottom 2000 and view height 800: the furthest scroll is 1200; at scrollY 40 it
            // scrolls to 100, and at scrollY 1150 scrollH is 50, so it scrolls to 1100.
            private final Runnable checkStopped = new Runnable() {

                @Override
                public void run() {

                    int scrollY = scrollView.getScrollY();
                    // Distance still scrollable before the child's bottom edge meets the view's
                    // bottom; it is 0 at the furthest scroll position.
                    int scrollH = scrollView.getChildAt(0).getBottom() - scrollY - scrollView.getMeasuredHeight();
                    // The top test runs first, so if the content is short enough for both tests to
                    // hold, the top band wins.
                    if (scrollY <= padding && !inTouch) {
                        scrollToTop();
                    } else if (scrollH <= padding && !inTouch) {
                        scrollToBottom();
                    }
                }
            };

            private void disableOverScroll() {
                scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            }

            private void scrollToTop() {
                // This is y = padding, which hides the added band exactly.
                scrollView.smoothScrollTo(scrollView.getScrollX(), padding);
            }

            private void scrollToBottom() {
                // Target is the furthest scroll minus the band, which leaves the bottom band just
                // out of view; with child bottom 2000, height 800 and padding 100 it is 1100.
                scrollView.smoothScrollTo(scrollView.getScrollX(), scrollView.getChildAt(0).getBottom() - scrollView.getMeasuredHeight() - padding);
            }

            @SuppressLint("ClickableViewAccessibility")
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {

                // Removed at once so the setup below runs on the first layout only; otherwise each
                // later layout would add another touch and scroll listener.
                scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                if (Build.VERSION.SDK_INT > 9) {
                    // With over-scroll off there is no edge glow, so the padding band is the only
                    // elastic area the user sees.
                    disableOverScroll();
                }

                scrollView.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        // A finger going down blocks snapping; lifting or cancelling clears the
                        // flag and posts a check, so a release inside a band snaps back even when
                        // no fling follows.
                        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_POINTER_DOWN) {
                            inTouch = true;
                        } else if (event.getAction() == MotionEvent.ACTION_UP
                                || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            inTouch = false;
                            scrollView.post(checkStopped);
                        }

                        // Returning false leaves the event to the ScrollView, so normal scrolling
                        // and flings still happen.
                        return false;
                    }

                });

                scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {

                    @Override
                    public void onScrollChanged() {

                        // getHandler() is null while the view is detached, so no check is posted
                        // then.
                        if (!inTouch && scrollView != null && scrollView.getHandler() != null) {

                            // Debounce: each scroll change cancels the pending check and posts a
                            // new one, so checkStopped runs once scrolling has been quiet for 100
                            // ms, for example after a fling ends.
                            scrollView.getHandler().removeCallbacks(checkStopped);
                            scrollView.postDelayed(checkStopped, 100);
                        }
                    }
                });

                // First check after setup; if scrollY is still 0 it lies inside the top band, so
                // this scrolls that band out of view.
                scrollView.postDelayed(checkStopped, 300);
            }
        });
    }

    /**
     * Horizontal twin of the method above: the band goes on the child's left and right padding,
     * and snapping works on scrollX and the child's right edge.
     */
    public static void elasticPadding(final HorizontalScrollView scrollView, final int padding) {

        final View child = scrollView.getChildAt(0);
        final int oldpt = child.getPaddingLeft();
        final int oldpb = child.getPaddingRight();
        child.setPadding(padding + oldpt, child.getPaddingTop(), padding + oldpb,
                child.getPaddingBottom());

        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean inTouch = false;

            private final Runnable checkStopped = new Runnable() {

                @Override
                public void run() {

                    int scrollX = scrollView.getScrollX();
                    // Example with padding 60, child right 1500 and view width 1000: the furthest
                    // scroll is 500; at scrollX 470 scrollW is 30, so scrollToRight moves to 440,
                    // and at scrollX 20 scrollToLeft moves to 60.
                    int scrollW = scrollView.getChildAt(0).getRight() - scrollX - scrollView.getMeasuredWidth();
                    if (scrollX <= padding && !inTouch) {
                        scrollToLeft();
                    } else if (scrollW <= padding && !inTouch) {
                        scrollToRight();
                    }
                }
            };

            private void disableOverScroll() {
                scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            }

            private void scrollToLeft() {
                // Scrolling to x = padding hides the left band exactly.
                scrollView.smoothScrollTo(padding, scrollView.getScrollY());
            }

            private void scrollToRight() {
                scrollView.smoothScrollTo(scrollView.getChildAt(0).getRight() - scrollView.getMeasuredWidth() - padding, scrollView.getScrollY());
            }

            @SuppressLint("ClickableViewAccessibility")
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {

                // Removed on first use so the listeners below are added once per call, as in the
                // vertical version.
                scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                if (Build.VERSION.SDK_INT > 9) {
                    disableOverScroll();
                }

                scrollView.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_POINTER_DOWN) {
                            inTouch = true;
                        } else if (event.getAction() == MotionEvent.ACTION_UP
                                || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            inTouch = false;
                            scrollView.post(checkStopped);
                        }

                        return false;
                    }

                });

                scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {

                    @Override
                    public void onScrollChanged() {

                        if (!inTouch && scrollView != null && scrollView.getHandler() != null) {

                            scrollView.getHandler().removeCallbacks(checkStopped);
                            scrollView.postDelayed(checkStopped, 100);
                        }
                    }
                });

                scrollView.postDelayed(checkStopped, 300);
            }
        });
    }

    /**
     * Adding 0.5 before the int cast rounds positive results to nearest: 10 dp at density 2.75 is
     * 27.5, plus 0.5 gives 28. Negative results truncate toward zero after the shift, so -10 dp
     * gives -27.
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dp(Context context, float pxValue) {
        // Same rounding as dp2px: 28 px at density 2.75 is about 10.18, plus 0.5 gives 10.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 sp 的单位 转成为 px(像素)
     */
    public static int sp2px(Context context, float spValue) {
        // scaledDensity includes the user's font size setting, so the result grows when system
        // text is enlarged; 14 sp at scaledDensity 3.3 is 46.2, rounded to 46.
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 sp
     */
    public static int px2sp(Context context, float pxValue) {
        // Inverse of sp2px with the same half-up rounding for positive values.
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Lets content draw under the status bar. On API 21 and above the layout flags extend content
     * behind the bar and the bar is painted transparent; on 19 and 20 the translucent-status
     * window flag is used instead; below 19 nothing changes.
     */
    public static void fullScreen(Activity a) {
        if (Build.VERSION.SDK_INT >= 19) {// 安卓4.4及以上才支持
            if (Build.VERSION.SDK_INT >= 21) {//安卓5.0改用 调用 setStatusBarColor()方法 实现状态栏透明
                Window window = a.getWindow();
                View decorView = window.getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                decorView.setSystemUiVisibility(option);
                // setStatusBarColor takes effect only while the window draws its own system bar
                // backgrounds, so this flag is added before it.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = a.getWindow();
                // The flag is OR-ed into the current attributes so other window flags stay set.
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }

    /**
     * @param dp true 为 dp 单位，false 为 px 单位
     */
    public static int getStatusBarHeight(Context context, boolean dp) {
        // Looks up the platform's status_bar_height dimension by name; if it is not found the id
        // is 0 and getDimensionPixelSize throws Resources.NotFoundException.
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        if (dp) {
            // Converts with half-up rounding like px2dp: 72 px at density 3 gives 24.
            return (int) (height / context.getResources().getDisplayMetrics().density + 0.5f);
        } else {
            return height;
        }
    }

    /**
     * Alias for changeTimestamp, with the same output.
     */
    public static String getTimestamp(Long timestamp) {
        return changeTimestamp(timestamp);
    }

    /**
     * 将秒数转换为(H:MM:ss)或(MM:ss)形式
     *
     * @param timestamp 秒数
     */
    @SuppressWarnings("unused")
    public static String changeTimestamp(Long timestamp) {
        // Returned as is if the conversion throws, for example when timestamp is null and its
        // unboxing fails, so callers get empty text rather than an exception.
        String audioTime = "";
        try {
            Long hour = 0L;
            Long min = 0L;
            Long sec = 0L;
            // Worked example: 3725 s gives hour 1, remainder 125, sec 5 and min 2, so the text is
            // 1:02:05; 125 s gives 02:05. Minutes and seconds are padded to two digits, the hour
            // is not.
            hour = timestamp / (3600L);
            timestamp = timestamp % (3600);
            sec = timestamp % 60;
            // 时间转换
            min = timestamp / 60;
            if (hour > 0L) {
                audioTime = String.valueOf(hour);
                audioTime += ":" + StringUtils.leftPad(String.valueOf(min), 2, "0");
            } else {
                audioTime = StringUtils.leftPad(String.valueOf(min), 2, "0");
            }
            audioTime += ":" + StringUtils.leftPad(String.valueOf(sec), 2, "0");
        } catch (Exception e) {
            Log.e(TAG, "changeTimestamp: 时间转换出错");
        }
        return audioTime;
    }


    /**
     * colorId is a color resource id, resolved here. Below API 21 nothing happens, and any
     * exception, such as an unknown id, is swallowed so the status bar stays as it was.
     */
    public static void setStatusBarColor(Activity activity, int colorId) {
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                int color = activity.getResources().getColor(colorId);
                window.setStatusBarColor(color);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Keeps the layout fullscreen by default.
     */
    public static void setNativeLightStatusBar(Activity activity, boolean dark) {
        setNativeLightStatusBar(activity, dark, true);
    }

    /**
     * 原生改变状态栏图标样式
     *
     * @param dark             状态栏图标是否为黑色
     * @param fullscreenLayout 是否全屏展示（是否填充状态栏区域）
     */
    public static void setNativeLightStatusBar(Activity activity, boolean dark, boolean fullscreenLayout) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR asks for dark icons, which is why dark selects it.
        // setSystemUiVisibility replaces the whole flag set, so flags set earlier on the decor
        // view, for example by fullScreen, are dropped unless listed here; with dark true and no
        // fullscreen layout only the light-bar flag remains.
        View decor = activity.getWindow().getDecorView();
        if (dark) {
            decor.setSystemUiVisibility(fullscreenLayout ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decor.setSystemUiVisibility(fullscreenLayout ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN : View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * Same result as fullScreen on API 21 and above, but first clears FLAG_TRANSLUCENT_STATUS,
     * which a window may carry from its theme or an earlier call, because a translucent status
     * window does not show the color set by setStatusBarColor.
     */
    public static void setStatusBarTransparent(Activity activity) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {//安卓4.4及以上才支持
            // On 19 and 20 only the translucent flag is available, giving a translucent rather
            // than a fully transparent bar.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


    /**
     * 设置图片 预加载
     */
    public static RequestOptions getPreloadOptions(Context mContext) {
        // The single-argument override asks for a square of the configured maximum chat image
        // width. CenterCrop runs before RoundedCorners, so the 30-pixel corners are cut on the
        // cropped square, not on the source shape.
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.chat_default_img)
                .placeholder(R.mipmap.chat_default_img)
                .override(mContext.getResources().getDimensionPixelSize(R.dimen.sim_chat_msg_3_max_width))
                .skipMemoryCache(false)//跳过忽略内存缓存
                .transforms(new CenterCrop(),new RoundedCorners(30))//角度
                .dontAnimate()//不使用动画
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);//自动选择磁盘缓存策略
        return options;
    }

    /**
     * Uses the shared chat options above; asBitmap makes an animated source show its first frame
     * only.
     */
    public static void preloadImage(Context mContext, String url, ImageView imageView) {
        Glide.with(mContext)
                .asBitmap()// 强制Glide返回一个Bitmap对象
                .load(url)
                .apply(getPreloadOptions(mContext))
                .into(imageView);
    }

    /**
     * Same recipe as getPreloadOptions but with a caller-given size and a 5-pixel corner radius.
     */
    public static void preloadSmallImage(Context mContext, String url, ImageView imageView, int w, int h) {
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.chat_default_img)
                .placeholder(R.mipmap.chat_default_img)
                .override(w, h)
                .skipMemoryCache(false)//跳过忽略内存缓存
                .transforms(new CenterCrop(),new RoundedCorners(5))//角度
                .dontAnimate()//不使用动画
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);//自动选择磁盘缓存策略
        Glide.with(mContext)
                .asBitmap()// 强制Glide返回一个Bitmap对象
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * Group variant: group_group as placeholder and error image, with caller-given size and corner
     * radius.
     */
    public static void preloadGroupImage(Context mContext, String url, ImageView imageView, int w, int h, int radius) {
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.group_group)
                .placeholder(R.mipmap.group_group)
                .override(w, h)
                .skipMemoryCache(false)//跳过忽略内存缓存
                .transforms(new CenterCrop(),new RoundedCorners(radius))//角度
                .dontAnimate()//不使用动画
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);//自动选择磁盘缓存策略
        Glide.with(mContext)
                .asBitmap()// 强制Glide返回一个Bitmap对象
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * GIF counterpart of preloadImage: same square size and 30-pixel corners, no placeholder,
     * animation left on, and no disk cache, so the file is fetched again once it leaves the memory
     * cache.
     */
    public static void preloadImageGif(Context mContext, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.chat_default_img)
                .override(mContext.getResources().getDimensionPixelSize(R.dimen.sim_chat_msg_3_max_width))
                .skipMemoryCache(false)//跳过忽略内存缓存
                .transforms(new CenterCrop(),new RoundedCorners(30))//角度
                .diskCacheStrategy(DiskCacheStrategy.NONE);//不使用磁盘缓存
        Glide.with(mContext)
                .asGif()// 强制Glide返回一个Gif对象
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * Loads with no target to warm Glide's caches before display; HIGH priority puts it ahead of
     * normal requests and SIZE_ORIGINAL keeps the full resolution.
     */
    public static void preload(Context mContext, String url) {
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.chat_default_img)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .priority(Priority.HIGH)
                .skipMemoryCache(false)//跳过忽略内存缓存
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);//自动选择磁盘缓存策略
        Glide.with(mContext)
                .load(url)
                .apply(options)
                .preload();
    }

    /**
     * For full-size viewing: original size and no transformation. The URL's suffix, compared in
     * lower case, picks GIF playback or a still bitmap; a null url throws here before any load
     * starts.
     */
    public static void preloadImageGallery(Context mContext, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.chat_default_img)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .skipMemoryCache(false)//跳过忽略内存缓存
        ;

        if (url.toLowerCase().endsWith(".gif")) {
            // The options object is changed in place before apply, so each branch sets its own
            // disk strategy on the shared instance.
            options.diskCacheStrategy(DiskCacheStrategy.NONE);//不使用磁盘缓存
            Glide.with(mContext)
                    .asGif()// 强制Glide返回一个Gif对象
                    .load(url)
                    .apply(options)
                    .into(imageView);
        } else {
            options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);//自动选择磁盘缓存策略
            Glide.with(mContext)
                    .asBitmap()// 强制Glide返回一个Bitmap对象
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * err is handed to RoundedCorners as the corner radius in pixels, and the image is cropped to
     * a HEAD_IMG_SIZE square. Unlike the other loaders it does not call asBitmap, so the result
     * type follows the source.
     */
    public static void preloadUserImage(Context mContext, String url, ImageView imageView, int err) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.head_defaul)
                .skipMemoryCache(false)//跳过忽略内存缓存
                .override(Constant.HEAD_IMG_SIZE, Constant.HEAD_IMG_SIZE)
                .error(R.mipmap.head_defaul)
                .transforms(new CenterCrop(),new RoundedCorners(err))//角度
                .dontAnimate()//不使用动画
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

        Glide.with(mContext)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * Walks the text one char at a time and, for each offset whose code point has an emoji
     * drawable, lays an image span over that offset and the next char. Any exception is logged and
     * the spans set so far are returned, so the text stays readable with partial emoji.
     */
    public static SpannableString getFaceFromText(String input, float size) {
        SpannableString ss = new SpannableString(input);
        int length = input.length();
        int codePoint;
        for (int offset = 0; offset < length; offset += 1) {
            try {
                codePoint = input.codePointAt(offset);
                if (UnicodeToEmoji.EmojiImageSpan.getEmojiDrawable(codePoint) != null) {
                    UnicodeToEmoji.EmojiImageSpan imageSpan = new UnicodeToEmoji.EmojiImageSpan(App.getInstance().getResources(), codePoint);
                    // size is truncated to whole pixels for a square bound; 42.7 gives 42 by 42.
                    imageSpan.mDrawable.setBounds(0, 0, (int) size, (int) size);//这里设置图片的大小
                    // Two chars cover a surrogate pair; at the last char the span is cut to length
                    // so setSpan stays in range.
                    if ((offset + 2) <= length) {
                        ss.setSpan(imageSpan, offset, offset + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    } else {
                        ss.setSpan(imageSpan, offset, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                }
            } catch (Exception e) {
                LogHelper.save(e);
                return ss;
            }
        }
        return ss;
    }

    /**
     * Decodes the resource on the calling thread and hands the bitmap and radius to
     * RoundImageDrawable.
     */
    public static Drawable loadImageResRadius(Context context, int resId, float radius) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        return new RoundImageDrawable(bitmap, radius);
    }

    /**
     * Same decoding, wrapped in CircleImageDrawable instead.
     */
    public static Drawable loadImageResCircle(Context context, int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        return new CircleImageDrawable(bitmap);
    }

    /**
     * Loads a drawable resource into iv at the head-image size with head_defaul_y as placeholder
     * and error image; circleCrop is the last transformation set on the options.
     */
    public static void loadImageResCircle(Context mContext, int resId, ImageView iv) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.head_defaul_y);
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.override(Constant.HEAD_IMG_SIZE, Constant.HEAD_IMG_SIZE);
        options.error(R.mipmap.head_defaul_y);
        options.transform(new GlideCircleTransform(mContext));//圆圈
        options.skipMemoryCache(false);//跳过忽略内存缓存

        options.circleCrop();
        Glide.with(mContext)
                .load(resId)
                .apply(options)
                .into(iv);
    }

    /**
     * Plays a GIF resource at the head-image size with the same placeholder and error image, and
     * no crop or rounding.
     */
    public static void loadImageResGif(Context mContext, int resId, ImageView iv) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.head_defaul_y);
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.override(Constant.HEAD_IMG_SIZE, Constant.HEAD_IMG_SIZE);
        options.error(R.mipmap.head_defaul_y);
        options.skipMemoryCache(false);//跳过忽略内存缓存
        Glide.with(mContext)
                .asGif()
                .load(resId)
                .apply(options)
                .into(iv);
    }


    /**
     * Re-encodes the bitmap as PNG bytes and loads them with the same recipe as the byte-array
     * overload below, center-cropped to w by h; the error image is a color resource.
     */
    public static void loadChatBackground(Context mContext, Bitmap bitmap, ImageView iv, int w, int h) {
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(false)//跳过忽略内存缓存
                .override(w, h)
                .centerCrop()
                .dontAnimate()//不使用动画
                .error(R.color.sim_chat_content_background);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect; compression runs on the calling
        // thread and holds a full encoded copy of the image in memory.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        byte[] bytes = outputStream.toByteArray();
        Glide.with(mContext)
                .asBitmap()
                .load(bytes)
                .apply(options)
                .into(iv);
    }

    public static void loadChatBackground(Context mContext, byte[] bytes, ImageView iv, int w, int h) {
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(false)//跳过忽略内存缓存
                .override(w, h)
                .centerCrop()
                .dontAnimate()//不使用动画
                .error(R.color.sim_chat_content_background);
        Glide.with(mContext)
                .asBitmap()
                .load(bytes)
                .apply(options)
                .into(iv);
    }

    /**
     * 保存到相册
     */
    public static void saveAlbum(Context context, String imageUrl) {

        // GIF URLs, by case-insensitive suffix, go to SavePhoto.saveGif. Other images are first
        // loaded at original size through Glide and saved once ready, so that save happens after
        // this method returns, and a failed load saves nothing. Errors inside either save are
        // logged, not thrown.
        if (imageUrl.toLowerCase().endsWith(".gif")) {
            try {
                SavePhoto savePhoto = new SavePhoto(context);
                savePhoto.saveGif(imageUrl);
            } catch (Exception e) {
                LogHelper.save(e);
            }
        } else {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .skipMemoryCache(false)//跳过忽略内存缓存
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            Glide.with(context)
                    .asBitmap()
                    .load(imageUrl)
                    .apply(options)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            try {
                                Log.d(TAG, "onResourceReady: 加载完成开始保存到相册");
                                SavePhoto savePhoto = new SavePhoto(context);
                                // The saved file name is built from bitmap.toString() with .jpeg
                                // appended.
                                savePhoto.saveBitmap(bitmap, bitmap.toString() + ".jpeg");
                            } catch (Exception e) {
                                LogHelper.save(e);
                            }
                        }
                    });
        }
    }


    /**
     * 将秒数转换为带时、分、秒单位的文字
     *
     * @param timestamp 秒数
     */
    public static String changeMinTimestamp(Long timestamp) {
        // A zero input returns empty text at once instead of a zero-seconds label.
        if (timestamp == 0) {
            return "";
        }

        String audioTime = "";
        try {
            Long hour = 0L;
            Long min = 0L;
            Long sec = 0L;
            // Example: 3725 s gives 1, 2 and 5, each followed by its hour, minute or second text;
            // 3605 s keeps a 0 minute part; 45 s gives only the seconds part; 60 s gives the
            // minute part and a 0 second part.
            hour = timestamp / (3600L);
            timestamp = timestamp % (3600);
            sec = timestamp % 60;
            // 时间转换
            min = timestamp / 60;
            if (hour > 0L) {
                // Unit texts come from the app's resources, not from a caller's context.
                audioTime = hour + App.getInstance().getResources().getString(R.string.hour);
                audioTime += min + App.getInstance().getResources().getString(R.string.minth);
            } else {
                if (min > 0L) {
                    audioTime = min + App.getInstance().getResources().getString(R.string.minth);
                }
            }
            audioTime += sec + App.getInstance().getResources().getString(R.string.second);
        } catch (Exception e) {
            Log.e(TAG, "changeTimestamp: 时间转换出错");
        }
        return audioTime;
    }


    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        // Pixel size from the display metrics of the given context's resources.
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Builds a menu popup from sim_popup_menu with items in a five-column grid, places it next to
     * anchorView and returns it so the caller can dismiss it. The window does not take focus, so
     * the screen underneath keeps key input, and touches outside dismiss it.
     */
    public static PopupWindow showPopupWindow(Context context, View anchorView, List<MenuAdapter.MenuBean> list,
                                              boolean isRightAlign, MenuAdapter.MenuClickListener listener) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.sim_popup_menu, null);//加载布局
        MenuAdapter menuAdapter = new MenuAdapter(context, R.layout.sim_popup_menu_item, list, listener);
        RecyclerView mRclListMenu = (RecyclerView) contentView.findViewById(R.id.popup_menu_list);
        mRclListMenu.setAdapter(menuAdapter);
        mRclListMenu.setLayoutManager(new GridLayoutManager(context, 5));

        // -2 is WRAP_CONTENT, so the window sizes itself to the measured grid.
        final PopupWindow mPopupWindow = new PopupWindow(contentView, -2, -2);
        mPopupWindow.setFocusable(false);//不获取焦点
        mPopupWindow.setOutsideTouchable(true);
        // A background drawable is set so outside touches reach the popup's dismiss handling; an
        // empty ColorDrawable keeps it invisible.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
        // The position comes from an unspecified measure of contentView taken before the window is
        // shown.
        int[] location = calculatePopWindowPos(anchorView, contentView, isRightAlign);
        mPopupWindow.showAtLocation(anchorView, Gravity.START | Gravity.TOP, location[0], location[1]);

        // The arrow is aimed only after the first layout, when contentView has its real screen
        // position; the listener removes itself so it runs once.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                autoAdjustArrowPos(mPopupWindow, contentView, anchorView);
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        mPopupWindow.update();
        return mPopupWindow;
    }

    /**
     * Moves both arrows so their centers line up with the anchor's horizontal center, and shows
     * the down arrow when the anchor's top lies below mid-screen, the same test
     * calculatePopWindowPos uses to put the popup above the anchor. The arrows must sit in a
     * RelativeLayout for the casts below.
     */
    public static void autoAdjustArrowPos(PopupWindow popupWin, View contentView, View anchorView) {
        View mArrowUp = contentView.findViewById(R.id.arrow_up);
        View mArrowDown = contentView.findViewById(R.id.arrow_down);
        int screenHeight = getScreenHeight(anchorView.getContext());
        int screenWidth = getScreenWidth(anchorView.getContext());
        contentView.measure(0, 0);
        int popupHeight = contentView.getMeasuredHeight();
        int popupWidth = contentView.getMeasuredWidth();
        int[] wh = new int[2];
        contentView.getLocationOnScreen(wh);// 获得pop的布局在当前屏幕的x，y坐标

        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int leftXInScreen = location[0];
        // Example: anchor at x 300 and 100 wide, popup at x 200, arrow 20 wide gives a left margin
        // of 300 - 200 + 50 - 10 = 140.
        int anchorXInPopup = leftXInScreen - wh[0] + anchorView.getWidth() / 2 - mArrowUp.getWidth() / 2;
        ((RelativeLayout.LayoutParams) mArrowUp.getLayoutParams()).leftMargin = anchorXInPopup;
        ((RelativeLayout.LayoutParams) mArrowDown.getLayoutParams()).leftMargin = anchorXInPopup;
        int anchorYInScreen = anchorView.getHeight();

        //anchorView在Y轴都方向超过半屏出现向下箭头
        boolean isDown = (location[1] - screenHeight / 2) > 0;
        mArrowUp.setVisibility(isDown ? View.GONE : View.VISIBLE);
        mArrowDown.setVisibility(isDown ? View.VISIBLE : View.GONE);
    }

    /**
     * 计算弹窗位置 (相对与 扩展按钮 anchorView 的位置)
     * 扩展按钮 在屏幕下半部分时显示在其上方，否则显示在其下方
     */
    public static int[] calculatePopWindowPos(View anchorView, View contentView, boolean isRightAlign) {
        // Returns x and y for showAtLocation with START and TOP gravity, in screen pixels.
        final int windowPos[] = new int[2];
        final int anchorLoc[] = new int[2];
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        final int anchorWidth = anchorView.getWidth();
        final int screenHeight = getScreenHeight(anchorView.getContext());
        final int screenWidth = getScreenWidth(anchorView.getContext());

        // measure(0, 0) uses UNSPECIFIED specs, so popupWidth and popupHeight are the content's
        // natural size.
        contentView.measure(0, 0);

        int popupHeight = contentView.getMeasuredHeight();
        int popupWidth = contentView.getMeasuredWidth();

        // Right-aligned example: screen 1080 wide, anchor at x 900, popup 400 wide, density 3:
        // only 180 px remain, so x = 1080 - 30 - 400 = 650, 10 dp from the right edge; with enough
        // room the popup is centered on the anchor.
        if (isRightAlign) {
            if (screenWidth - anchorLoc[0] >= popupWidth) {
                windowPos[0] = anchorLoc[0] + (anchorWidth - popupWidth) / 2;
            } else {
                windowPos[0] = screenWidth - dp2px(anchorView.getContext(), 10) - popupWidth;
            }
        } else {
            // Centering is used when the anchor's right edge lies at least popupWidth from the
            // screen's left; otherwise the popup starts 10 dp from the left edge.
            if (anchorLoc[0] + anchorWidth >= popupWidth) {
                windowPos[0] = anchorLoc[0] + (anchorWidth - popupWidth) / 2;
            } else {
                windowPos[0] = dp2px(anchorView.getContext(), 10);
            }
        }

        // Below mid-screen the popup's bottom meets the anchor's top; otherwise the popup's top
        // sits at the anchor's bottom less its top padding.
        boolean isDown = (anchorLoc[1] - screenHeight / 2) > 0;

        if (isDown) {
            windowPos[1] = anchorLoc[1] - popupHeight;
        } else {
            windowPos[1] = anchorLoc[1] + anchorHeight - anchorView.getPaddingTop();
        }

        return windowPos;
    }

    /**
     * 背景色（API 16 之前不能通过 View.setBackground() 设置）
     */
    public static void setBackground(View view, Drawable drawable) {
        // setBackground exists from API 16; older versions use setBackgroundDrawable, which sets
        // the same background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    /**
     * 用字符串生成二维码
     *
     * @return Bitmap，失败时为 null
     */
    public static Bitmap create2Code(String str, int sizePixels) {
        // Stays null when encoding fails, after the stack trace is printed, so callers must check
        // the result before use.
        Bitmap bitmap = null;
        try {
            bitmap = EncodingHandler.create2Code(str, sizePixels);
        } catch (WriterException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
