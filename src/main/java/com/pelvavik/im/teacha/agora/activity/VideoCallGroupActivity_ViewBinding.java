/*
 * Looks up each of the call screen's views by id under a source view and stores it in the matching
 * field of the activity. Each lookup fails with an exception when its view is missing or has
 * another type. The one-argument constructor binds against the window's decor view, so the layout
 * has to be set first. unbind clears every field and drops the activity, and a second unbind
 * throws.
 */
package com.pelvavik.im.teacha.agora.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.agora.VideoGridContainer;

/**
 * Binds the call screen's panels, grid and control buttons. No click handlers are set here; the
 * activity attaches its touch listeners to the bound buttons itself.
 */
public class VideoCallGroupActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; null after unbind, which is how a repeated unbind is caught.
     */
    private VideoCallGroupActivity target;

    @UiThread
    public VideoCallGroupActivity_ViewBinding(VideoCallGroupActivity target) {
        // Binds against the whole window, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoCallGroupActivity_ViewBinding(VideoCallGroupActivity target, View source) {
        // Kept so that unbind can clear the same activity's fields later.
        this.target = target;

        // The quoted field name in each lookup is what the exception message names when that view
        // is missing or has the wrong type.
        target.simGroupAvCallContainer = Utils.findRequiredViewAsType(source, R.id.sim_group_av_call_container, "field 'simGroupAvCallContainer'", LinearLayout.class);
        // The member grid is looked up as a VideoGridContainer, so the layout must use that class
        // for this id or the lookup fails.
        target.simGroupAvContainer = Utils.findRequiredViewAsType(source, R.id.sim_group_av_container, "field 'simGroupAvContainer'", VideoGridContainer.class);
        target.simGroupAvController = Utils.findRequiredViewAsType(source, R.id.sim_group_av_controller, "field 'simGroupAvController'", LinearLayout.class);
        target.simGroupAvBtnMute = Utils.findRequiredViewAsType(source, R.id.sim_group_av_btn_mute, "field 'simGroupAvBtnMute'", ImageView.class);
        target.simGroupAvBtnCamera = Utils.findRequiredViewAsType(source, R.id.sim_group_av_btn_camera, "field 'simGroupAvBtnCamera'", ImageView.class);
        target.simGroupAvBtnSpeaker = Utils.findRequiredViewAsType(source, R.id.sim_group_av_btn_speaker, "field 'simGroupAvBtnSpeaker'", ImageView.class);
        target.simGroupAvControllerCalling = Utils.findRequiredViewAsType(source, R.id.sim_group_av_controller_calling, "field 'simGroupAvControllerCalling'", LinearLayout.class);
        target.simGroupAvBtnCameraSwitch = Utils.findRequiredViewAsType(source, R.id.sim_group_av_btn_camera_switch, "field 'simGroupAvBtnCameraSwitch'", ImageView.class);
        target.simGroupAvBtnCameraSwitchText = Utils.findRequiredViewAsType(source, R.id.sim_group_av_btn_camera_switch_text, "field 'simGroupAvBtnCameraSwitchText'", TextView.class);
        target.simGroupAvBtnCameraSwitchContainer = Utils.findRequiredViewAsType(source, R.id.sim_group_av_btn_camera_switch_container, "field 'simGroupAvBtnCameraSwitchContainer'", LinearLayout.class);
        target.simGroupAvBtnEndCall = Utils.findRequiredViewAsType(source, R.id.sim_group_av_btn_end_call, "field 'simGroupAvBtnEndCall'", ImageView.class);
        target.simGroupAvBtnAccept = Utils.findRequiredViewAsType(source, R.id.sim_group_av_btn_accept, "field 'simGroupAvBtnAccept'", ImageView.class);
        // The member list is a RecyclerView; its adapter and layout manager are not set here.
        target.simGroupAvCallMember = Utils.findRequiredViewAsType(source, R.id.sim_group_av_call_member, "field 'simGroupAvCallMember'", RecyclerView.class);
        target.simGroupAvRequest = Utils.findRequiredViewAsType(source, R.id.sim_group_av_request, "field 'simGroupAvRequest'", RelativeLayout.class);
        target.simGroupAvChatHead = Utils.findRequiredViewAsType(source, R.id.sim_group_av_chat_head, "field 'simGroupAvChatHead'", ImageView.class);
        target.simGroupAvChatTitle = Utils.findRequiredViewAsType(source, R.id.sim_group_av_chat_title, "field 'simGroupAvChatTitle'", TextView.class);
        target.simGroupAvMember = Utils.findRequiredViewAsType(source, R.id.sim_group_av_member, "field 'simGroupAvMember'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoCallGroupActivity target = this.target;
        // A second unbind finds target null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the binding holds no activity
        // afterwards.
        this.target = null;

        // Every bound field is set back to null, so the activity no longer holds these views and
        // any use of them after unbind throws a NullPointerException.
        target.simGroupAvCallContainer = null;
        target.simGroupAvContainer = null;
        target.simGroupAvController = null;
        target.simGroupAvBtnMute = null;
        target.simGroupAvBtnCamera = null;
        target.simGroupAvBtnSpeaker = null;
        target.simGroupAvControllerCalling = null;
        target.simGroupAvBtnCameraSwitch = null;
        target.simGroupAvBtnCameraSwitchText = null;
        target.simGroupAvBtnCameraSwitchContainer = null;
        target.simGroupAvBtnEndCall = null;
        target.simGroupAvBtnAccept = null;
        target.simGroupAvCallMember = null;
        target.simGroupAvRequest = null;
        target.simGroupAvChatHead = null;
        target.simGroupAvChatTitle = null;
        target.simGroupAvMember = null;
    }
}
