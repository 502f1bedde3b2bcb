/*
 * Looks up the settings menu's rows, about label and address switch in a root view and stores them
 * in SetTwoActivity's fields. Clicks on ten rows go to that activity's single onClick, which
 * branches on the view id. Every click passes through a debouncing listener, so repeat taps in
 * quick succession are ignored. Each clickable view is also held in a private field so unbind can
 * remove its listener. unbind clears all fields and listeners once and throws if called again.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class SetTwoActivity_ViewBinding implements Unbinder {
    /**
     * Activity receiving the bindings; set to null by unbind, which is how a second unbind is
     * detected.
     */
    private SetTwoActivity target;

    /**
     * One private field per clickable view, ten in all, each detached and cleared in unbind.
     */
    private View view2131362628;

    private View view2131362664;

    private View view2131362627;

    private View view2131362669;

    private View view2131362676;

    private View view2131362635;

    private View view2131362696;

    private View view2131362645;

    private View view2131362677;

    private View view2131362685;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set or
     * the required lookups throw.
     */
    public SetTwoActivity_ViewBinding(SetTwoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SetTwoActivity_ViewBinding(final SetTwoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the quoted description if the id is missing from the
        // layout; castView then checks that the view is a LinearLayout.
        view = Utils.findRequiredView(source, R.id.linear_msg_tip, "field 'linear_msg_tip' and method 'onClick'");
        target.linear_msg_tip = Utils.castView(view, R.id.linear_msg_tip, "field 'linear_msg_tip'", LinearLayout.class);
        view2131362677 = view;
        // Every listener forwards to the same target.onClick, so adding a row means binding it
        // here and also adding its id to onClick's switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_account_security, "field 'linear_account_security' and method 'onClick'");
        target.linear_account_security = Utils.castView(view, R.id.linear_account_security, "field 'linear_account_security'", LinearLayout.class);
        view2131362628 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_privacy_set, "field 'linear_privacy_set' and method 'onClick'");
        target.linear_privacy_set = Utils.castView(view, R.id.linear_privacy_set, "field 'linear_privacy_set'", LinearLayout.class);
        view2131362685 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_about_us, "field 'linear_about_us' and method 'onClick'");
        target.linear_about_us = Utils.castView(view, R.id.linear_about_us, "field 'linear_about_us'", LinearLayout.class);
        view2131362627 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // A display-only view is bound with findRequiredViewAsType and gets neither a listener nor
        // a private field.
        target.aboutUsTv = Utils.findRequiredViewAsType(source, R.id.about_us_tv, "field 'aboutUsTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.linear_help_feedback, "field 'linear_help_feedback' and method 'onClick'");
        target.linear_help_feedback = Utils.castView(view, R.id.linear_help_feedback, "field 'linear_help_feedback'", LinearLayout.class);
        view2131362664 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_laboratory, "field 'linear_laboratory' and method 'onClick'");
        target.linear_laboratory = Utils.castView(view, R.id.linear_laboratory, "field 'linear_laboratory'", LinearLayout.class);
        view2131362669 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_exit, "field 'linear_exit' and method 'onClick'");
        target.linear_exit = Utils.castView(view, R.id.linear_exit, "field 'linear_exit'", LinearLayout.class);
        view2131362645 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_more_lan, "field 'linear_more_lan' and method 'onClick'");
        target.linear_more_lan = Utils.castView(view, R.id.linear_more_lan, "field 'linear_more_lan'", LinearLayout.class);
        view2131362676 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.switch_address = Utils.findRequiredViewAsType(source, R.id.switch_address, "field 'switch_address'", Switch.class);
        // The universal and bug rows are clickable but have no activity field, so the private view
        // field is the only reference unbind has to them.
        view = Utils.findRequiredView(source, R.id.linear_universal, "method 'onClick'");
        view2131362696 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_bug, "method 'onClick'");
        view2131362635 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SetTwoActivity target = this.target;
        // A second unbind throws here instead of running on already-cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Activity fields are nulled so the activity holds no views after unbinding.
        target.linear_msg_tip = null;
        target.linear_account_security = null;
        target.linear_privacy_set = null;
        target.linear_about_us = null;
        target.aboutUsTv = null;
        target.linear_help_feedback = null;
        target.linear_laboratory = null;
        target.linear_exit = null;
        target.linear_more_lan = null;
        target.switch_address = null;

        // Listeners are detached from the views kept here, including the two rows the activity has
        // no field for.
        view2131362677.setOnClickListener(null);
        view2131362677 = null;
        view2131362628.setOnClickListener(null);
        view2131362628 = null;
        view2131362685.setOnClickListener(null);
        view2131362685 = null;
        view2131362627.setOnClickListener(null);
        view2131362627 = null;
        view2131362664.setOnClickListener(null);
        view2131362664 = null;
        view2131362669.setOnClickListener(null);
        view2131362669 = null;
        view2131362645.setOnClickListener(null);
        view2131362645 = null;
        view2131362676.setOnClickListener(null);
        view2131362676 = null;
        view2131362696.setOnClickListener(null);
        view2131362696 = null;
        view2131362635.setOnClickListener(null);
        view2131362635 = null;
    }
}
