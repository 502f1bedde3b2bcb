/*
 * Binds the three views KeFuFragment uses (the list, the dialog text and the empty-state layout)
 * into its fields, and clears them again on unbind; it registers no listeners.
 */
package com.pelvavik.im.teacha.uis.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class KeFuFragment_ViewBinding implements Unbinder {
    public KeFuFragment_ViewBinding(KeFuFragment target, View source) {
        this.target = target;

        // Each lookup fails during construction if its id is missing or the view has another type.
        target.list_friend = Utils.findRequiredViewAsType(source, R.id.list_friend, "field 'list_friend'", RecyclerView.class);
        target.dialog = Utils.findRequiredViewAsType(source, R.id.friend_dialog, "field 'dialog'", TextView.class);
        target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        KeFuFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list_friend = null;
        target.dialog = null;
        target.ll_null = null;
    }

    private KeFuFragment target;
}
