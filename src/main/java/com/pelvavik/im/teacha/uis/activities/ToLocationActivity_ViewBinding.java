/*
 * Binds ToLocationActivity's seven annotated view fields and sends clicks on the back icon and
 * locatbt to onViewClick. Only those two clickable views are kept here, so unbind can detach their
 * listeners after nulling every field. Calling unbind a second time throws IllegalStateException.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.pelvavik.im.teacha.R;

public class ToLocationActivity_ViewBinding implements Unbinder {
    private ToLocationActivity target;

    /**
     * Kept only so unbind can remove the back icon's click listener. view2131362800 does the same
     * for locatbt.
     */
    private View view2131363002;

    private View view2131362800;

    public ToLocationActivity_ViewBinding(ToLocationActivity target) {
        // Uses the window's decor view as the search root when no other root view is given.
        this(target, target.getWindow().getDecorView());
    }

    public ToLocationActivity_ViewBinding(final ToLocationActivity target, View source) {
        this.target = target;

        View view;
        // One lookup fills preVBack and also receives the click binding.
        view = Utils.findRequiredView(source, R.id.pre_v_back, "field 'preVBack' and method 'onViewClick'");
        target.preVBack = Utils.castView(view, R.id.pre_v_back, "field 'preVBack'", ImageView.class);
        view2131363002 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // These views only get fields and receive no click handling here.
        target.preTvTitle = Utils.findRequiredViewAsType(source, R.id.pre_tv_title, "field 'preTvTitle'", TextView.class);
        target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageView.class);
        target.amapview = Utils.findRequiredViewAsType(source, R.id.amapview, "field 'amapview'", MapView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
        view = Utils.findRequiredView(source, R.id.locatbt, "field 'locatbt' and method 'onViewClick'");
        target.locatbt = Utils.castView(view, R.id.locatbt, "field 'locatbt'", Button.class);
        view2131362800 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ToLocationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeated call stops at the guard above.
        this.target = null;

        target.preVBack = null;
        target.preTvTitle = null;
        target.right = null;
        target.amapview = null;
        target.tvLocation = null;
        target.tvAddr = null;
        target.locatbt = null;

        // Detaching the listeners stops stale clicks from reaching onViewClick on the released
        // activity.
        view2131363002.setOnClickListener(null);
        view2131363002 = null;
        view2131362800.setOnClickListener(null);
        view2131362800 = null;
    }
}
