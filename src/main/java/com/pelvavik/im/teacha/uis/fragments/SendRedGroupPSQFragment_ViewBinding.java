/*
 * Connects a SendRedGroupPSQFragment to its inflated layout. The constructor looks up each
 * required view in source by id, casts it to the expected widget type and stores it in the
 * matching target field. Four of those views (change_type, send, txt_title_right and linear_per)
 * also get a debouncing click listener that forwards to target.onClick, and each is kept in its
 * own field so the listener can be removed later. unbind is called once, after binding, to null
 * the target's view fields and detach those four listeners.
 */
package com.pelvavik.im.teacha.uis.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

/**
 * Describe:发送群红包 布局绑定
 */
public class SendRedGroupPSQFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind, and null afterwards, which is how a second unbind is detected and
     * rejected.
     */
    private SendRedGroupPSQFragment target;

    /**
     * Kept only so unbind can remove the click listener from the change_type view; the three view
     * fields below do the same for send, txt_title_right and linear_per.
     */
    private View view2131362000;

    private View view2131363263;

    private View view2131363932;

    private View view2131362684;

    /**
     * findRequiredView and findRequiredViewAsType throw an exception naming the quoted field when
     * an id is missing from source, so the layout must contain every id used here.
     */
    public SendRedGroupPSQFragment_ViewBinding(final SendRedGroupPSQFragment target, View source) {
        this.target = target;

        View view;
        target.packageCount = Utils.findRequiredViewAsType(source, R.id.red_packet_count, "field 'packageCount'", EditText.class);
        target.preVBack = Utils.findRequiredViewAsType(source, R.id.pre_v_back, "field 'preVBack'", ImageView.class);
        target.sendMoney = Utils.findRequiredViewAsType(source, R.id.edit_sendMoney, "field 'sendMoney'", EditText.class);
        target.message = Utils.findRequiredViewAsType(source, R.id.edit_message, "field 'message'", EditText.class);
        target.moneyCount = Utils.findRequiredViewAsType(source, R.id.money_count, "field 'moneyCount'", TextView.class);
        target.explain = Utils.findRequiredViewAsType(source, R.id.explain_message, "field 'explain'", TextView.class);
        // For clickable views the plain view is fetched first, so one reference can be cast into
        // the target field, cached for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.change_type, "field 'change' and method 'onClick'");
        target.change = Utils.castView(view, R.id.change_type, "field 'change'", TextView.class);
        view2131362000 = view;
        // DebouncingOnClickListener ignores clicks that arrive before the previous click's reset
        // has run, so rapid repeated taps on the same view reach onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four listeners call the same onClick, and the clicked view passed here is
                // the only thing that tells the four sources apart.
                target.onClick(p0);
            }
        });
        target.moneyShow = Utils.findRequiredViewAsType(source, R.id.sum_money, "field 'moneyShow'", TextView.class);
        view = Utils.findRequiredView(source, R.id.send, "field 'commit' and method 'onClick'");
        target.commit = Utils.castView(view, R.id.send, "field 'commit'", Button.class);
        view2131363263 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.txt_title_left = Utils.findRequiredViewAsType(source, R.id.txt_title_left, "field 'txt_title_left'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_title_right, "field 'txt_title_right' and method 'onClick'");
        target.txt_title_right = Utils.castView(view, R.id.txt_title_right, "field 'txt_title_right'", TextView.class);
        view2131363932 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.linear_num = Utils.findRequiredViewAsType(source, R.id.linear_num, "field 'linear_num'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.linear_per, "field 'linear_per' and method 'onClick'");
        target.linear_per = Utils.castView(view, R.id.linear_per, "field 'linear_per'", LinearLayout.class);
        view2131362684 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.select_per = Utils.findRequiredViewAsType(source, R.id.select_per, "field 'select_per'", RecyclerView.class);
        target.pinImg = Utils.findRequiredViewAsType(source, R.id.txt_pin, "field 'pinImg'", TextView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    }

    @Override
    public void unbind() {
        SendRedGroupPSQFragment target = this.target;
        // The first call nulls this.target just below, so any later call fails here instead of
        // clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any code in the fragment that reads these fields gets null.
        target.packageCount = null;
        target.preVBack = null;
        target.sendMoney = null;
        target.message = null;
        target.moneyCount = null;
        target.explain = null;
        target.change = null;
        target.moneyShow = null;
        target.commit = null;
        target.txt_title_left = null;
        target.txt_title_right = null;
        target.linear_num = null;
        target.linear_per = null;
        target.select_per = null;
        target.pinImg = null;
        target.tvBalance = null;

        // The listeners are detached before the cached views are dropped, because each anonymous
        // listener holds a reference to the target.
        view2131362000.setOnClickListener(null);
        view2131362000 = null;
        view2131363263.setOnClickListener(null);
        view2131363263 = null;
        view2131363932.setOnClickListener(null);
        view2131363932 = null;
        view2131362684.setOnClickListener(null);
        view2131362684 = null;
    }
}
