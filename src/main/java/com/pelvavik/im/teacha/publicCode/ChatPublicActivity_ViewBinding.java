/*
 * Binds the views of a ChatPublicActivity to its fields and wires its click handlers, following
 * Butter Knife's Unbinder contract. The constructor looks up each view by resource id under a root
 * view, casts it to the field's type and stores it on the activity; views that take clicks get a
 * debounced listener that calls target.onClick with the clicked view. Those clickable views are
 * also kept in this object's own fields so unbind can remove their listeners. unbind may run only
 * once, after which the activity's bound fields are null.
 */
package com.pelvavik.im.teacha.publicCode;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class ChatPublicActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; it becomes null in unbind, which is how a second unbind is
     * detected.
     */
    private ChatPublicActivity target;

    /**
     * Views that hold click listeners; the message action rows have no field on the activity, so
     * unbind can reach them only through these.
     */
    private View preVBackView;
    private View rightView;
    private View cancelView;
    private View linearBottomKlView;
    private View menuPublicView;
    private View messageForwardView;
    private View messageCollowView;
    private View messageDeleteView;
    private View messageMoreView;

    /**
     * Uses the window's decor view as the root, so each id below is searched across the whole
     * window; the activity's content view must already be set.
     */
    public ChatPublicActivity_ViewBinding(ChatPublicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A missing id makes Utils.findRequiredView or findRequiredViewAsType throw with the field or
     * method name in its message, and binding stops partway.
     */
    public ChatPublicActivity_ViewBinding(final ChatPublicActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves three uses: it is cast for the activity field, kept as preVBackView,
        // and given the click listener.
        view = Utils.findRequiredView(source, R.id.pre_v_back, "field 'preVBack' and method 'onClick'");
        target.preVBack = Utils.castView(view, R.id.pre_v_back, "field 'preVBack'", ImageView.class);
        preVBackView = view;
        // DebouncingOnClickListener ignores further clicks, across all such listeners, until the
        // main thread has run once after a click; every clickable view here goes to the single
        // target.onClick, which must tell them apart by the view it gets.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.preTvTitle = Utils.findRequiredViewAsType(source, R.id.pre_tv_title, "field 'preTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onClick'");
        target.right = Utils.castView(view, R.id.right, "field 'right'", ImageView.class);
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The fourteen images red_0 to red_13 are bound in order; they are only cast and get no
        // listener.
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
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // viewBack is stored as a plain View, so no type check is made for it.
        target.viewBack = Utils.findRequiredView(source, R.id.view_back, "field 'viewBack'");
        target.imgDelete = Utils.findRequiredViewAsType(source, R.id.imgdelete, "field 'imgDelete'", ImageView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
        target.loading_socket = Utils.findRequiredViewAsType(source, R.id.loading_socket, "field 'loading_socket'", ProgressBar.class);
        // Unlike ll_chat_bottom next to it, this row takes clicks, so it gets a listener and a
        // kept reference as well as a field.
        view = Utils.findRequiredView(source, R.id.linear_bottom_kl, "field 'linear_bottom_kl' and method 'onClick'");
        target.linear_bottom_kl = Utils.castView(view, R.id.linear_bottom_kl, "field 'linear_bottom_kl'", LinearLayout.class);
        linearBottomKlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_chat_bottom = Utils.findRequiredViewAsType(source, R.id.ll_chat_bottom, "field 'll_chat_bottom'", LinearLayout.class);
        target.txt_kl_content = Utils.findRequiredViewAsType(source, R.id.txt_kl_content, "field 'txt_kl_content'", TextView.class);
        view = Utils.findRequiredView(source, R.id.menu_public, "field 'menu_public' and method 'onClick'");
        target.menu_public = Utils.castView(view, R.id.menu_public, "field 'menu_public'", ImageView.class);
        menuPublicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.imageView_bg = Utils.findRequiredViewAsType(source, R.id.imageView_bg, "field 'imageView_bg'", ImageView.class);
        target.recycler_menu = Utils.findRequiredViewAsType(source, R.id.recycler_menu, "field 'recycler_menu'", RecyclerView.class);
        target.linear_menu = Utils.findRequiredViewAsType(source, R.id.linear_menu, "field 'linear_menu'", LinearLayout.class);
        // These four message action rows are bound only for clicks; no activity field receives
        // them, so the fields here are what let unbind clear their listeners.
        view = Utils.findRequiredView(source, R.id.ll_message_forward, "method 'onClick'");
        messageForwardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_message_collow, "method 'onClick'");
        messageCollowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_message_delete, "method 'onClick'");
        messageDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_message_more, "method 'onClick'");
        messageMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * The target is cleared first, so a repeated call throws instead of running again. Each
     * listener is then set to null so the view no longer holds the listener, which refers to the
     * activity.
     */
    @Override
    public void unbind() {
        ChatPublicActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's view references; any activity code reading these fields after
        // unbind gets null.
        target.preVBack = null;
        target.preTvTitle = null;
        target.right = null;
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
        target.menu_public = null;
        target.imageView_bg = null;
        target.recycler_menu = null;
        target.linear_menu = null;

        // Listeners are removed through the views this object kept, since the activity fields were
        // just cleared.
        preVBackView.setOnClickListener(null);
        preVBackView = null;
        rightView.setOnClickListener(null);
        rightView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        linearBottomKlView.setOnClickListener(null);
        linearBottomKlView = null;
        menuPublicView.setOnClickListener(null);
        menuPublicView = null;
        messageForwardView.setOnClickListener(null);
        messageForwardView = null;
        messageCollowView.setOnClickListener(null);
        messageCollowView = null;
        messageDeleteView.setOnClickListener(null);
        messageDeleteView = null;
        messageMoreView.setOnClickListener(null);
        messageMoreView = null;
    }
}
