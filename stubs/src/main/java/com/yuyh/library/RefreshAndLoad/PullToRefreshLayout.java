// Stand-in for the base library com.yuyh.library (not served by any registry here): a layout around
// one scrolling list (its first child). Pulling the list down past its top asks the listener to
// refresh, pulling it up past its end asks it to load more; autoRefresh() starts a refresh from
// code and stopLoading() ends either. No pull gesture is taken until stopLoading() ends the last.
package com.yuyh.library.RefreshAndLoad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class PullToRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onPullDownToRefresh();

        void onPullUpToRefresh();
    }

    private OnRefreshListener mListener;
    private boolean mLoading;
    private float mDownY;
    private final int mTouchSlop;
    private final int mTrigger;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTrigger = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /**
     * Starts a refresh from code, also while one is running.
     */
    public void autoRefresh() {
        if (mListener != null) {
            mLoading = true;
            mListener.onPullDownToRefresh();
        }
    }

    public void stopLoading() {
        mLoading = false;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(0);
        }
    }

    private void pullDown() {
        if (mLoading || mListener == null) {
            return;
        }
        mLoading = true;
        mListener.onPullDownToRefresh();
    }

    private void pullUp() {
        if (mLoading || mListener == null) {
            return;
        }
        mLoading = true;
        mListener.onPullUpToRefresh();
    }

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                View content = getContent();
                if (mLoading || content == null || Math.abs(dy) <= mTouchSlop) {
                    return false;
                }
                return dy > 0 ? !content.canScrollVertically(-1) : !content.canScrollVertically(1);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getContent();
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (content != null && !mLoading) {
                    content.setTranslationY(dy / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (content != null) {
                    content.setTranslationY(0);
                }
                if (dy >= mTrigger) {
                    pullDown();
                } else if (dy <= -mTrigger) {
                    pullUp();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (content != null) {
                    content.setTranslationY(0);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
