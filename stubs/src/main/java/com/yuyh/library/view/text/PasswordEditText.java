// Stand-in for the base library com.yuyh.library (not served by any registry here): the entry
// field for a numeric payment password. The real one draws a box per digit; here the digits are
// hidden as password dots and setSpacingWidth sets the gap between them (px).
package com.yuyh.library.view.text;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.util.AttributeSet;

public class PasswordEditText extends AppCompatEditText {

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }

    public void setSpacingWidth(int spacingWidth) {
        if (getTextSize() > 0) {
            setLetterSpacing(spacingWidth / getTextSize());
        }
    }
}
