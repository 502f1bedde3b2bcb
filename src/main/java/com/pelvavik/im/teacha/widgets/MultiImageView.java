/*
 * Lays out a list of PhotoInfo images once the view knows its width. The first measure with a
 * positive width stores it in maxWidth and posts initView, so children are added after that
 * measure pass; after that, setList rebuilds at once. initView drops all children and builds
 * either one sized image or rows of square cells. Each cell loads its url through GlideUtils and
 * reports its index on tap. maxWidth is set only once, so later width changes do not resize the
 * images.
 */
package com.pelvavik.im.teacha.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelvavik.im.teacha.mvp.modle.PhotoInfo;
import com.yuyh.library.utils.GlideUtils;

import java.util.List;

/**
 * The images of a feed item: one image alone at up to two thirds of the width (in its w:h ratio
 * when both are given), several in rows of three square cells. A tap reports the image's index.
 */
public class MultiImageView extends LinearLayout {
    public static final int MAX_PER_ROW = 3;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private List<PhotoInfo> imagesList;
    private int maxWidth;
    /**
     * Three density-independent pixels converted to pixels, used as the gap between cells and
     * between rows.
     */
    private final int pxImagePadding;
    private OnItemClickListener mOnItemClickListener;

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        pxImagePadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
    }

    public void setList(List<PhotoInfo> lists) {
        imagesList = lists;
        // Before the first measure maxWidth is 0, so the list is only stored here and laid out by
        // the posted initView.
        if (maxWidth > 0) {
            initView();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxWidth == 0) {
            // The usable width excludes left and right padding.
            int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
            if (width > 0) {
                maxWidth = width;
                post(new Runnable() {
                    @Override
                    public void run() {
                        initView();
                    }
                });
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void initView() {
        removeAllViews();
        // A null or empty list, or an unknown width, leaves the view with no children.
        if (imagesList == null || imagesList.isEmpty() || maxWidth <= 0) {
            return;
        }
        if (imagesList.size() == 1) {
            PhotoInfo info = imagesList.get(0);
            // For example, with maxWidth 900 a 400x300 photo gets width min(400, 600) = 400 and
            // height 400 * 300 / 400 = 300. A 1200x800 photo gets 600x400. Without both sizes, the
            // image is a 600x600 square.
            int width = maxWidth * 2 / 3;
            int height = width;
            if (info.w > 0 && info.h > 0) {
                width = Math.min(info.w, width);
                height = width * info.h / info.w;
            }
            addView(createImageView(0, width, height));
            return;
        }
        // Two gaps per row are subtracted before dividing: with maxWidth 900 and padding 9, each
        // cell is (900 - 18) / 3 = 294. Integer division can leave a few pixels unused at the
        // row's end.
        int cell = (maxWidth - pxImagePadding * (MAX_PER_ROW - 1)) / MAX_PER_ROW;
        LinearLayout row = null;
        for (int i = 0; i < imagesList.size(); i++) {
            // A new row starts every three images: four images give rows of 3 and 1. Every row but
            // the first gets a top margin.
            if (i % MAX_PER_ROW == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                if (i > 0) {
                    rowParams.topMargin = pxImagePadding;
                }
                addView(row, rowParams);
            }
            ImageView imageView = createImageView(i, cell, cell);
            // All cells but the first in a row get a left margin, matching the gaps subtracted
            // when computing cell. The cast holds because createImageView sets LinearLayout's
            // LayoutParams.
            if (i % MAX_PER_ROW > 0) {
                ((LayoutParams) imageView.getLayoutParams()).leftMargin = pxImagePadding;
            }
            row.addView(imageView);
        }
    }

    /**
     * position indexes imagesList, both for the url loaded and for the index reported on tap.
     */
    private ImageView createImageView(final int position, int width, int height) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new LayoutParams(width, height));
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
        GlideUtils.loadImage(getContext(), imagesList.get(position).url, imageView);
        return imageView;
    }
}
