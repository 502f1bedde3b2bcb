/*
 * Shows a delete icon in the right compound-drawable slot only while the field has focus and holds
 * text. The icon is re-checked after every text edit and focus change. A touch released over the
 * icon's area empties the field, and that edit hides the icon again through the watcher.
 */
package com.pelvavik.im.teacha.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.pelvavik.im.teacha.R;

/**
 * An EditText that shows a delete mark at its right end while it has focus and holds text; a tap
 * on the mark clears the text.
 */
public class EditTextWithDel extends EditText {
    private Drawable imgDel;

    public EditTextWithDel(Context context) {
        super(context);
        init();
    }

    public EditTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditTextWithDel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The final setDrawable call applies the rule from construction on. It also replaces any right
     * drawable from the layout with null while the field is unfocused or empty.
     */
    private void init() {
        imgDel = getResources().getDrawable(R.drawable.ic_edit_delete);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setDrawable();
            }
        });
        setDrawable();
    }

    /**
     * Only the right drawable (index 2) is swapped; the left, top and bottom drawables are passed
     * back as they were, so other icons on the field survive.
     */
    private void setDrawable() {
        Drawable[] drawables = getCompoundDrawables();
        boolean show = isFocused() && length() > 0;
        setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], show ? imgDel : null, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setDrawable();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A non-null right drawable means the icon is shown. The hit area starts at the view width
        // minus right padding minus the icon's intrinsic width. For example, width 600, padding 20
        // and an icon of 48 give x >= 532. Only ACTION_UP is checked, so DOWN and MOVE still reach
        // the EditText.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            int left = getWidth() - getPaddingRight() - imgDel.getIntrinsicWidth();
            if (event.getX() >= left) {
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
