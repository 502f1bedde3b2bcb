/*
 * Binds the views of the TimingTransmissionListActivity layout to the activity's fields and sends
 * clicks on five of those views to the activity's single onClick method. The constructor looks up
 * each view under the given source view, casts the ones that back a field, and keeps every
 * clickable view in its own field. unbind reverses this: it nulls the activity's four view fields,
 * removes every click listener and drops the kept views. A second call to unbind throws
 * IllegalStateException. Clicks pass through DebouncingOnClickListener, which swallows rapid
 * repeat taps before calling onClick.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class TimingTransmissionListActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. It is set to null by unbind, so a null value marks the bindings as
     * already cleared.
     */
    private TimingTransmissionListActivity target;
    /**
     * Each of these five fields holds one clickable view so unbind can remove its listener. Three
     * of them, the back and add icons and tv_add, have no matching field on the activity.
     */
    private View view2131363688;
    private View view2131363687;
    private View view2131363686;
    private View view2131363685;
    private View view2131363730;

    public TimingTransmissionListActivity_ViewBinding(TimingTransmissionListActivity activity) {
        // The decor view is used as the root so the lookups search the whole window.
        this(activity, activity.getWindow().getDecorView());
    }

    public TimingTransmissionListActivity_ViewBinding(final TimingTransmissionListActivity target, View source) {
        this.target = target;

        View view;
        // If the layout lacks this id, the required lookup throws, and the message names the
        // field.
        target.tt_list = Utils.findRequiredViewAsType(source, R.id.tt_list, "field 'tt_list'", SuperRecyclerView.class);
        // A single lookup serves both the field and the click binding, so the description names
        // both.
        view = Utils.findRequiredView(source, R.id.timing_tv_yes, "field 'timing_tv_yes' and method 'onClick'");
        target.timing_tv_yes = Utils.castView(view, R.id.timing_tv_yes, "field 'timing_tv_yes'", TextView.class);
        view2131363688 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.timing_tv_not, "field 'timing_tv_not' and method 'onClick'");
        target.timing_tv_not = Utils.castView(view, R.id.timing_tv_not, "field 'timing_tv_not'", TextView.class);
        view2131363687 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_prompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tv_prompt'", TextView.class);
        // This view is bound only for clicks. The activity has no field for it.
        view = Utils.findRequiredView(source, R.id.timing_iv_back, "method 'onClick'");
        view2131363686 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.timing_iv_add, "method 'onClick'");
        view2131363685 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
        view2131363730 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        TimingTransmissionListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a repeated call fails at the guard before touching any
        // views.
        this.target = null;

        target.tt_list = null;
        target.timing_tv_yes = null;
        target.timing_tv_not = null;
        target.tv_prompt = null;

        // Removing the listeners stops the views from calling back into the activity after it has
        // been released.
        view2131363688.setOnClickListener(null);
        view2131363688 = null;
        view2131363687.setOnClickListener(null);
        view2131363687 = null;
        view2131363686.setOnClickListener(null);
        view2131363686 = null;
        view2131363685.setOnClickListener(null);
        view2131363685 = null;
        view2131363730.setOnClickListener(null);
        view2131363730 = null;
    }
}
