/*
 * Binds every item it receives to one fixed placeholder message meaning "unknown type", using the
 * default message layout and ignoring the item's data.
 */
package com.pelvavik.im.teacha.dynamic.holder;

import android.widget.TextView;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.dynamic.base.DynamicViewHolderBase;

public class DynViewHolderDefault extends DynamicViewHolderBase {
    private TextView txt_name;

    @Override
    protected void inflateContentView() {
        txt_name = (TextView) findViewById(R.id.txt_name);
    }

    @Override
    protected void bindContentView() {
        // The text is constant, so all items bound here look identical.
        txt_name.setText("未知类型的消息");
    }
    @Override
    protected int getContentResId() {
        return R.layout.message_viewholder_default;
    }
}
