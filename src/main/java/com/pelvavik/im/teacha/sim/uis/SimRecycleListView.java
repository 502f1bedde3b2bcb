/*
 * A RecyclerView for chat messages that watches drags and tells a listener when the last adapter
 * item comes into view or leaves it. initView must be called with the adapter before any touch
 * arrives, and a LinearLayoutManager must already be set, because drags read both. Each move
 * compares the last visible position with the adapter's last position, and refreshScroll forwards
 * only changes. Every event still goes on to the normal RecyclerView handling.
 */
package com.pelvavik.im.teacha.sim.uis;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cunoraz.gifview.library.GifView;
import com.pelvavik.im.teacha.sim.SimMsgRecyclerAdapter;

public class SimRecycleListView extends RecyclerView {

    private static final String TAG = "SimRecycleListView";
    private static final int STATE_PULL_TO_REFRESH = 1;
    private static final int STATE_RELEASE_TO_REFRESH = 2;
    private static final int STATE_REFRESHING = 3;
    private static final int STATE_LOADED = 4;
    /**
     * Static fields are shared by every instance.
     */
    private static View mHeaderView;

    private int mHeaderViewHeight;
    /**
     * Starts in the pull state; while it equals STATE_REFRESHING, touch events skip the tracking
     * below.
     */
    private int mCurrentState = STATE_PULL_TO_REFRESH;
    private TextView tvTitle;
    private GifView loadGifView;
    private Context mContext;
    private onRecylcyRefreshListener mListener;
    /**
     * -1 means no drag is in progress; it is set on down, or on the first move if the down was
     * missed, and cleared on up.
     */
    private int startY = -1;
    private LinearLayoutManager layoutManager;
    /**
     * Starts true, so the first move made away from the bottom reports false; see refreshScroll.
     */
    private boolean hasScroll = true;
    private SimMsgRecyclerAdapter recyclerAdapter;

    public SimRecycleListView(Context context) {
        super(context);
    }

    public SimRecycleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimRecycleListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SimRecycleListView initView(Context context, SimMsgRecyclerAdapter adapter) {
        mContext = context;
        recyclerAdapter = adapter;
        // The cast throws ClassCastException if the layout manager is not a LinearLayoutManager,
        // and yields null if none is set yet.
        layoutManager = (LinearLayoutManager) getLayoutManager();
        return this;
    }


    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (mCurrentState == STATE_REFRESHING) {
                    return super.onTouchEvent(e);
                }
                startY = (int) e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mCurrentState == STATE_REFRESHING) {
                    return super.onTouchEvent(e);
                }
                if (startY == -1) {
                    startY = (int) e.getY();
                }
                float y = e.getY();
                int index = layoutManager.findFirstCompletelyVisibleItemPosition();
                int lastIndex = layoutManager.findLastVisibleItemPosition();
                // Compares against the adapter's last position, so being at the bottom means the
                // final item is at least partly visible, not fully.
                if (lastIndex == recyclerAdapter.getLastPosition()) {
                    refreshScroll(true);
                } else {
                    refreshScroll(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                startY = -1;
                break;
        }
        return super.onTouchEvent(e);
    }

    public void getHeadView(View headView) {

    }

    /**
     * 仅在是否滚动到底部的状态改变时通知监听器
     */
    private void refreshScroll(boolean isBottomToBottom) {
        // True exactly when hasScroll differs from the new value: with hasScroll true, moves
        // reporting false, false, true notify false, then nothing, then true.
        if (!hasScroll && isBottomToBottom || (!isBottomToBottom) && hasScroll) {
            mListener.hasScrollDown(isBottomToBottom);
        }
        hasScroll = isBottomToBottom;
    }

    public interface onRecylcyRefreshListener {
        void onRefresh();
        void hasScrollDown(boolean ishasScrollDown);
    }

    /**
     * Must be set before the bottom state first changes, because refreshScroll calls the listener
     * without a null check.
     */
    public void setOnRefreshListener(onRecylcyRefreshListener listener) {
        mListener = listener;
    }

}
