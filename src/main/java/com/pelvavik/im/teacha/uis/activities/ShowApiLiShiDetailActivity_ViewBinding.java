/*
 * Assigns ShowApiLiShiDetailActivity's three view fields from a view tree and clears them on
 * unbind, using Butter Knife's Utils and Unbinder. The one-argument constructor searches the
 * window's decor view, so it needs the content view to be set already. unbind may be called once;
 * a second call throws.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

/**
 * Binds ShowApiLiShiDetailActivity's title, date and picture views.
 */
public class ShowApiLiShiDetailActivity_ViewBinding implements Unbinder {
    private ShowApiLiShiDetailActivity target;

    public ShowApiLiShiDetailActivity_ViewBinding(ShowApiLiShiDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShowApiLiShiDetailActivity_ViewBinding(ShowApiLiShiDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted field name appears in that error.
        target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
        target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
        target.image_content = Utils.findRequiredViewAsType(source, R.id.image_content, "field 'image_content'", ImageView.class);
    }

    @Override
    public void unbind() {
        ShowApiLiShiDetailActivity target = this.target;
        // target is set to null just below, so a repeated unbind is caught here instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt_title = null;
        target.txt_time = null;
        target.image_content = null;
    }
}
