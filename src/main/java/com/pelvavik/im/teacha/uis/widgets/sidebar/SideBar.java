/*
 * Draws a column of 27 index letters evenly spaced down the view and turns vertical touch
 * positions into one of them. onDraw and dispatchTouchEvent share the selected row in choose, so
 * the letter under the finger is drawn bold and blue until the finger lifts or the gesture is
 * cancelled. The listener and the TextView are both optional and are only notified when the row
 * under the finger changes.
 */
package com.pelvavik.im.teacha.uis.widgets.sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The letter column beside a friend list. Touching or sliding over it reports the letter under
 * the finger and shows it in the given TextView until the finger is lifted.
 */
public class SideBar extends View {
    /**
     * Row order on screen is this array's order, so touch row i reports LETTERS[i] and "#" sits
     * last, matching how CountryComparator orders "#" after Z.
     */
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    private TextView mTextDialog;
    /**
     * Row currently under the finger, -1 when none; -1 never equals a valid index, so the first
     * touch always reports.
     */
    private int choose = -1;
    private final Paint paint = new Paint();

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextView(TextView textDialog) {
        this.mTextDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.onTouchingLetterChangedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        if (height == 0) {
            return;
        }
        // Each letter gets an equal slice of the height, e.g. 540 px / 27 = 20 px per row.
        float singleHeight = (float) height / LETTERS.length;
        paint.setAntiAlias(true);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#3399ff") : Color.parseColor("#666666"));
            paint.setTypeface(i == choose ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            float x = width / 2f - paint.measureText(LETTERS[i]) / 2f;
            // Text is drawn from its baseline, so y is the bottom of row i's slice: with 20 px
            // rows, "A" sits at 20 and "#" at 540.
            float y = singleHeight * i + singleHeight;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int height = getHeight();
        // Maps the touch y onto the same rows onDraw uses, e.g. y=100 in a 540 px view gives
        // (int)(100/540*27) = 5, which is "F".
        int index = height == 0 ? -1 : (int) (event.getY() / height * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                invalidate();
                break;
            default:
                // Sliding within one row repeats the same index and is ignored; a finger below the
                // view gives 27 or more and is dropped, so callbacks fire once per row entered.
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    if (onTouchingLetterChangedListener != null) {
                        onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    if (mTextDialog != null) {
                        mTextDialog.setText(LETTERS[index]);
                        mTextDialog.setVisibility(View.VISIBLE);
                    }
                    invalidate();
                }
                break;
        }
        // Claiming every event keeps the MOVE and UP events of the gesture coming to this view.
        return true;
    }
}
