/*
 * Connects a chat screen's layout views to fields of the activity and routes clicks on ten of
 * those views to the activity's single onClick method. Both constructors look up every view by id
 * under one root view. Each view gets assigned, cast and given a debounced listener in a fixed
 * order, and the first missing view stops the whole binding with an exception. Views that only
 * take clicks are also kept in this object's own fields, so that unbind can detach their
 * listeners. unbind then clears the activity's fields and those listeners, and it may run only
 * once per binding.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

/**
 * Holds the activity while bound; a null target marks the binding as already released, which is
 * the state unbind checks for.
 */
public class ChatActivity_ViewBinding implements Unbinder {
    private ChatActivity target;

    /**
     * Each of these ten fields keeps a view that has a click listener, including views with no
     * matching activity field, so unbind can remove the listener and drop the reference.
     */
    private View preVBackView;
    private View rightView;
    private View right1View;
    private View right2View;
    private View cancelView;
    private View linearBottomKlView;
    private View llMessageForwardView;
    private View llMessageCollowView;
    private View llMessageDeleteView;
    private View llMessageMoreView;

    /**
     * Uses the window's decor view as the search root, so every id is looked up across the whole
     * window. The activity's content must already be set, otherwise the first lookup fails.
     */
    public ChatActivity_ViewBinding(ChatActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against any root view, for example an inflated layout, instead of the window. The
     * first required id missing under source throws, and the activity is left with only the fields
     * assigned before that point.
     */
    public ChatActivity_ViewBinding(final ChatActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException when the id is absent. The quoted text
        // names the field and method, so the error says which binding failed.
        view = Utils.findRequiredView(source, R.id.pre_v_back, "field 'preVBack' and method 'onClick'");
        // castView checks the found view against ImageView; a layout that uses another widget type
        // for this id fails here rather than later at use.
        target.preVBack = Utils.castView(view, R.id.pre_v_back, "field 'preVBack'", ImageView.class);
        this.preVBackView = view;
        // The debouncing listener drops extra clicks that arrive before its posted reset runs, so
        // a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every bound view sends its clicks to the same onClick, so the activity must tell
                // them apart by the passed view, for example by its id.
                target.onClick(p0);
            }
        });
        // The title needs no listener, so the typed lookup finds and casts it in one call and
        // nothing is kept here.
        target.preTvTitle = Utils.findRequiredViewAsType(source, R.id.pre_tv_title, "field 'preTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onClick'");
        target.right = Utils.castView(view, R.id.right, "field 'right'", ImageView.class);
        this.rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.right1, "field 'right1' and method 'onClick'");
        target.right1 = Utils.castView(view, R.id.right1, "field 'right1'", ImageView.class);
        this.right1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.right2, "field 'right2' and method 'onClick'");
        target.right2 = Utils.castView(view, R.id.right2, "field 'right2'", ImageView.class);
        this.right2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These fourteen ImageViews are all required; removing any of red_0 to red_13 from the
        // layout makes binding fail at that line.
        target.red0 = Utils.findRequiredViewAsType(source, R.id.red_0, "field 'red0'", ImageView.class);
        target.red1 = Utils.findRequiredViewAsType(source, R.id.red_1, "field 'red1'", ImageView.class);
        target.red2 = Utils.findRequiredViewAsType(source, R.id.red_2, "field 'red2'", ImageView.class);
        target.red3 = Utils.findRequiredViewAsType(source, R.id.red_3, "field 'red3'", ImageView.class);
        target.red4 = Utils.findRequiredViewAsType(source, R.id.red_4, "field 'red4'", ImageView.class);
        target.red5 = Utils.findRequiredViewAsType(source, R.id.red_5, "field 'red5'", ImageView.class);
        target.red6 = Utils.findRequiredViewAsType(source, R.id.red_6, "field 'red6'", ImageView.class);
        target.red7 = Utils.findRequiredViewAsType(source, R.id.red_7, "field 'red7'", ImageView.class);
        target.red8 = Utils.findRequiredViewAsType(source, R.id.red_8, "field 'red8'", ImageView.class);
        target.red9 = Utils.findRequiredViewAsType(source, R.id.red_9, "field 'red9'", ImageView.class);
        target.red10 = Utils.findRequiredViewAsType(source, R.id.red_10, "field 'red10'", ImageView.class);
        target.red11 = Utils.findRequiredViewAsType(source, R.id.red_11, "field 'red11'", ImageView.class);
        target.red12 = Utils.findRequiredViewAsType(source, R.id.red_12, "field 'red12'", ImageView.class);
        target.red13 = Utils.findRequiredViewAsType(source, R.id.red_13, "field 'red13'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
        target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
        this.cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // viewBack stays a plain View with no cast, so any widget type is accepted for this id.
        target.viewBack = Utils.findRequiredView(source, R.id.view_back, "field 'viewBack'");
        target.imgDelete = Utils.findRequiredViewAsType(source, R.id.imgdelete, "field 'imgDelete'", ImageView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
        target.loading_socket = Utils.findRequiredViewAsType(source, R.id.loading_socket, "field 'loading_socket'", ProgressBar.class);
        // linear_bottom_kl is both a field and a click target, so it is kept twice: on the
        // activity for use and here for unbind.
        view = Utils.findRequiredView(source, R.id.linear_bottom_kl, "field 'linear_bottom_kl' and method 'onClick'");
        target.linear_bottom_kl = Utils.castView(view, R.id.linear_bottom_kl, "field 'linear_bottom_kl'", LinearLayout.class);
        this.linearBottomKlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_chat_bottom = Utils.findRequiredViewAsType(source, R.id.ll_chat_bottom, "field 'll_chat_bottom'", LinearLayout.class);
        target.txt_kl_content = Utils.findRequiredViewAsType(source, R.id.txt_kl_content, "field 'txt_kl_content'", TextView.class);
        target.imageView_bg = Utils.findRequiredViewAsType(source, R.id.imageView_bg, "field 'imageView_bg'", ImageView.class);
        target.view_list_bg = Utils.findRequiredViewAsType(source, R.id.view_list_bg, "field 'view_list_bg'", TextView.class);
        target.iv_test_more = Utils.findRequiredViewAsType(source, R.id.iv_test_more, "field 'iv_test_more'", ImageView.class);
        target.ll_all_bg = Utils.findRequiredViewAsType(source, R.id.ll_all_bg, "field 'll_all_bg'", LinearLayout.class);
        target.tv_voice_bg1 = Utils.findRequiredViewAsType(source, R.id.tv_voice_bg1, "field 'tv_voice_bg1'", TextView.class);
        target.tv_voice_bg2 = Utils.findRequiredViewAsType(source, R.id.tv_voice_bg2, "field 'tv_voice_bg2'", TextView.class);
        // The four message action views from here on only take clicks and have no activity field,
        // so this object's fields are their only stored reference.
        view = Utils.findRequiredView(source, R.id.ll_message_forward, "method 'onClick'");
        this.llMessageForwardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_message_collow, "method 'onClick'");
        this.llMessageCollowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_message_delete, "method 'onClick'");
        this.llMessageDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_message_more, "method 'onClick'");
        this.llMessageMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Releases the binding; any later call throws because target is already null.
     */
    @Override
    public void unbind() {
        // Copies the target to a local before clearing the field, so the field-clearing below
        // still reaches the activity.
        ChatActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clears the field before releasing views, so even a failure further down leaves the
        // binding marked as released.
        this.target = null;

        // Nulls each activity field set in the constructor so the activity no longer points at
        // views after release; code that reads them afterwards sees null.
        target.preVBack = null;
        target.preTvTitle = null;
        target.right = null;
        target.right1 = null;
        target.right2 = null;
        target.red0 = null;
        target.red1 = null;
        target.red2 = null;
        target.red3 = null;
        target.red4 = null;
        target.red5 = null;
        target.red6 = null;
        target.red7 = null;
        target.red8 = null;
        target.red9 = null;
        target.red10 = null;
        target.red11 = null;
        target.red12 = null;
        target.red13 = null;
        target.cancel = null;
        target.viewBack = null;
        target.imgDelete = null;
        target.loading = null;
        target.loading_socket = null;
        target.linear_bottom_kl = null;
        target.ll_chat_bottom = null;
        target.txt_kl_content = null;
        target.imageView_bg = null;
        target.view_list_bg = null;
        target.iv_test_more = null;
        target.ll_all_bg = null;
        target.tv_voice_bg1 = null;
        target.tv_voice_bg2 = null;

        // Removing the listeners matters because each anonymous listener captures the activity;
        // views that outlive the binding would otherwise still call onClick and keep the activity
        // reachable.
        this.preVBackView.setOnClickListener(null);
        this.preVBackView = null;
        this.rightView.setOnClickListener(null);
        this.rightView = null;
        this.right1View.setOnClickListener(null);
        this.right1View = null;
        this.right2View.setOnClickListener(null);
        this.right2View = null;
        this.cancelView.setOnClickListener(null);
        this.cancelView = null;
        this.linearBottomKlView.setOnClickListener(null);
        this.linearBottomKlView = null;
        this.llMessageForwardView.setOnClickListener(null);
        this.llMessageForwardView = null;
        this.llMessageCollowView.setOnClickListener(null);
        this.llMessageCollowView = null;
        this.llMessageDeleteView.setOnClickListener(null);
        this.llMessageDeleteView = null;
        this.llMessageMoreView.setOnClickListener(null);
        this.llMessageMoreView = null;
    }
}
