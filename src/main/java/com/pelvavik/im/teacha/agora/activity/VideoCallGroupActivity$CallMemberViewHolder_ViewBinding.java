/*
 * Connects the call-member row's image view to its holder field and later clears it. The
 * constructor looks the view up by id and type and fails if the layout lacks it.
 */
package com.pelvavik.im.teacha.agora.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class VideoCallGroupActivity$CallMemberViewHolder_ViewBinding implements Unbinder {
    private VideoCallGroupActivity.CallMemberViewHolder target;

    @UiThread
    public VideoCallGroupActivity$CallMemberViewHolder_ViewBinding(VideoCallGroupActivity.CallMemberViewHolder target, View source) {
        this.target = target;

        target.simGroupAvItemImage = Utils.findRequiredViewAsType(source, R.id.sim_group_av_item_image, "field 'simGroupAvItemImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoCallGroupActivity.CallMemberViewHolder target = this.target;
        // A second unbind finds the target already null and throws, so each binding may be unbound
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.simGroupAvItemImage = null;
    }
}
