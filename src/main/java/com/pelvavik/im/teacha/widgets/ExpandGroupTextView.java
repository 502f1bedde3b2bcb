/*
 * Adapts the group feed's own listener type to ExpandTextView's listener, so group feed callers
 * get the expanded state each time the toggle is tapped.
 */
package com.pelvavik.im.teacha.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The group feed's collapsible text: an ExpandTextView whose toggle is reported through
 * ExpandStatusListeners.
 */
public class ExpandGroupTextView extends ExpandTextView {

    public interface ExpandStatusListeners {
        void statusChange(boolean isExpand);
    }

    public ExpandGroupTextView(Context context) {
        super(context);
    }

    public ExpandGroupTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null listener clears the one set on the base class.
     */
    public void setExpandStatusListeners(final ExpandStatusListeners listener) {
        setExpandStatusListener(listener == null ? null : new ExpandStatusListener() {
            @Override
            public void statusChange(boolean isExpand) {
                listener.statusChange(isExpand);
            }
        });
    }
}
