/*
 * Lays out the members of a group call in a grid of equal cells and keeps each cell by uid in a
 * SparseArray. Each cell is a FrameLayout with the video surface at child 0 and the head image at
 * child 1 on top of it, and showVideo switches which one is seen. Adding or removing a cell
 * changes the child count, which sets the column count (1, 2 or 3) that both onMeasure and
 * onLayout read.
 */
package com.pelvavik.im.teacha.agora;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.yuyh.library.utils.GlideUtils;

/**
 * Grid of the members of a group call, one cell per uid. A cell holds the member's video surface
 * and head image; with the video off only the head image shows.
 */
public class VideoGridContainer extends ViewGroup {
    /**
     * Cells by uid; the same FrameLayout objects are also children of this view, so a cell has to
     * leave both places together, as removeUserVideo does.
     */
    private final SparseArray<FrameLayout> cells = new SparseArray<>();

    public VideoGridContainer(Context context) {
        super(context);
    }

    public VideoGridContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoGridContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Adds (or replaces) the cell of uid. The local cell goes first.
     */
    public void addUserVideoSurface(int uid, SurfaceView surface, String headUrl, boolean isLocal, boolean videoOn) {
        // Dropping any existing cell first keeps one cell per uid when a member's surface is added
        // again.
        removeUserVideo(uid, isLocal);
        FrameLayout cell = new FrameLayout(getContext());
        cell.addView(surface, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ImageView head = new ImageView(getContext());
        head.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loadImage(getContext(), headUrl, head);
        cell.addView(head, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        cells.put(uid, cell);
        if (isLocal) {
            // Index 0 puts the local cell at the top-left of the grid.
            addView(cell, 0);
        } else {
            addView(cell);
        }
        // The local user's video shows here whatever videoOn says.
        showVideo(cell, isLocal || videoOn);
    }

    public void removeUserVideo(int uid, boolean isLocal) {
        FrameLayout cell = cells.get(uid);
        if (cell != null) {
            cells.remove(uid);
            removeView(cell);
        }
    }

    /**
     * Turns the video of uid on or off.
     */
    public void switchAvCall(int uid, boolean isLocal, boolean on) {
        FrameLayout cell = cells.get(uid);
        if (cell != null) {
            showVideo(cell, on);
        }
    }

    private void showVideo(FrameLayout cell, boolean on) {
        // The surface goes INVISIBLE rather than GONE, so it keeps its layout while hidden; the
        // head image, drawn over it, goes GONE so the video shows through.
        cell.getChildAt(0).setVisibility(on ? View.VISIBLE : View.INVISIBLE);
        cell.getChildAt(1).setVisibility(on ? View.GONE : View.VISIBLE);
    }

    private int columns() {
        int n = getChildCount();
        // Columns by member count: 1 member gives 1 column, 2 to 4 give 2, and 5 or more give 3.
        return n <= 1 ? 1 : (n <= 4 ? 2 : 3);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int cols = columns();
        // Ceiling division, so 5 members in 3 columns give (5 + 2) / 3 = 2 rows; max(1, ...) keeps
        // one row when the grid is empty.
        int rows = Math.max(1, (getChildCount() + cols - 1) / cols);
        int cellW = width / cols;
        int cellH = rows == 1 ? height : height / rows;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellW, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellH, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cols = columns();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every child has the same measured size, so child i sits at column i % cols and row i
            // / cols; with 3 columns, i = 4 lands at column 1, row 1.
            int left = (i % cols) * child.getMeasuredWidth();
            int top = (i / cols) * child.getMeasuredHeight();
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
