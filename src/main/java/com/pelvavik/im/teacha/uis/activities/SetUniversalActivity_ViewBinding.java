/*
 * Finds the back arrow and the two settings rows of the general settings screen, stores them in
 * SetUniversalActivity's fields, and forwards their clicks to its onViewClicked through debouncing
 * listeners. The same views are also kept in private fields so unbind can detach the listeners.
 * unbind clears everything once; a second call throws IllegalStateException.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class SetUniversalActivity_ViewBinding implements Unbinder {
    private SetUniversalActivity target;

    private View view2131362647;

    private View view2131363002;

    private View view2131362644;

    /**
     * Searches the decor view, so the activity's content view must be set before this runs.
     */
    public SetUniversalActivity_ViewBinding(SetUniversalActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SetUniversalActivity_ViewBinding(final SetUniversalActivity target, View source) {
        this.target = target;

        View view;
        // The back arrow must be an ImageView; castView fails with the quoted field name if the
        // layout holds another type under that id.
        view = Utils.findRequiredView(source, R.id.pre_v_back, "field 'preVBack' and method 'onViewClicked'");
        target.preVBack = Utils.castView(view, R.id.pre_v_back, "field 'preVBack'", ImageView.class);
        view2131363002 = view;
        // All three listeners call the same onViewClicked, which picks the action by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_font_size, "field 'linearFontSize' and method 'onViewClicked'");
        target.linearFontSize = Utils.castView(view, R.id.linear_font_size, "field 'linearFontSize'", LinearLayout.class);
        view2131362647 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_do_not_disturb, "field 'linearDoNotDisturb' and method 'onViewClicked'");
        target.linearDoNotDisturb = Utils.castView(view, R.id.linear_do_not_disturb, "field 'linearDoNotDisturb'", LinearLayout.class);
        view2131362644 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SetUniversalActivity target = this.target;
        // target doubles as the bound flag: it is null only after unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.preVBack = null;
        target.linearFontSize = null;
        target.linearDoNotDisturb = null;

        // Listeners are detached so the views stop calling into the activity once it is unbound.
        view2131363002.setOnClickListener(null);
        view2131363002 = null;
        view2131362647.setOnClickListener(null);
        view2131362647 = null;
        view2131362644.setOnClickListener(null);
        view2131362644 = null;
    }
}
