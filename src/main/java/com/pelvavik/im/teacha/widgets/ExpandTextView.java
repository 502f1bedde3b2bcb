/*
 * Shows a text view with a toggle link below it. setText resets the text to its full height and
 * hides the toggle, then after layout shows the toggle only if the text runs past MAX_LINES.
 * showState applies isExpand to the line limit and to the toggle's label, but only while the
 * toggle is visible. setText does not reset isExpand, so a new text opens in the state last set.
 */
package com.pelvavik.im.teacha.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvavik.im.teacha.R;

/**
 * A feed text that is cut to MAX_LINES lines while collapsed. When the text is longer, a toggle
 * below it expands or collapses it and reports the new state; a long press on the text is
 * reported too.
 */
public class ExpandTextView extends LinearLayout {
    public static final int MAX_LINES = 3;

    public interface ExpandStatusListener {
        void statusChange(boolean isExpand);
    }

    public interface ExpandLongStatusListeners {
        void statusChange();
    }

    private TextView contentText;
    private TextView textPlus;
    private boolean isExpand;
    private ExpandStatusListener expandStatusListener;
    private ExpandLongStatusListeners expandLongStatusListeners;

    public ExpandTextView(Context context) {
        super(context);
        initView();
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * The toggle starts hidden; only setText's posted check makes it visible.
     */
    private void initView() {
        setOrientation(VERTICAL);
        contentText = new TextView(getContext());
        contentText.setTextColor(getResources().getColor(R.color.widgets_text_dark));
        addView(contentText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        textPlus = new TextView(getContext());
        textPlus.setTextColor(getResources().getColor(R.color.widgets_text_link));
        textPlus.setVisibility(GONE);
        addView(textPlus, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textPlus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state flips first, and the listener then receives the new value.
                setExpand(!isExpand);
                if (expandStatusListener != null) {
                    expandStatusListener.statusChange(isExpand);
                }
            }
        });
        contentText.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (expandLongStatusListeners != null) {
                    expandLongStatusListeners.statusChange();
                }
                // Returns true even without a listener, so the long press counts as handled.
                return true;
            }
        });
    }

    public void setText(final CharSequence content) {
        contentText.setText(content);
        // Lifting the limit lets the view lay out the whole text before the posted check counts
        // its lines.
        contentText.setMaxLines(Integer.MAX_VALUE);
        textPlus.setVisibility(GONE);
        // The posted check runs after the pending layout, when the line count is known. A
        // five-line text gets the toggle and, if collapsed, is cut to three lines.
        contentText.post(new Runnable() {
            @Override
            public void run() {
                if (contentText.getLineCount() > MAX_LINES) {
                    textPlus.setVisibility(VISIBLE);
                    showState();
                }
            }
        });
        // With the toggle just hidden, this call returns at once; the posted check applies the
        // state when the toggle is shown.
        showState();
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
        showState();
    }

    private void showState() {
        // While the toggle is hidden no line limit is applied, so a text of at most MAX_LINES
        // lines shows in full.
        if (textPlus.getVisibility() != VISIBLE) {
            return;
        }
        contentText.setMaxLines(isExpand ? Integer.MAX_VALUE : MAX_LINES);
        textPlus.setText(isExpand ? R.string.widgets_collapse : R.string.widgets_full_text);
    }

    public void setExpandStatusListener(ExpandStatusListener listener) {
        this.expandStatusListener = listener;
    }

    public void setExpandLongStatusListeners(ExpandLongStatusListeners listener) {
        this.expandLongStatusListeners = listener;
    }
}
