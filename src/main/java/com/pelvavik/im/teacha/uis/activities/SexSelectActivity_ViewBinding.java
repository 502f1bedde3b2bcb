/*
 * Looks up the sex picker's radio group, back arrow, commit label, title and male button, and
 * stores them in SexSelectActivity's fields. The back and commit views are wired to its onClick
 * through debouncing listeners. The radio group's selection listener is attached by the activity
 * itself, not here. unbind nulls the five fields and detaches both listeners, and throws if the
 * binding was already cleared.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class SexSelectActivity_ViewBinding implements Unbinder {
    private SexSelectActivity target;

    private View view2131362604;

    private View view2131363171;

    /**
     * Decor-view root, so the activity's layout must be set before this runs.
     */
    public SexSelectActivity_ViewBinding(SexSelectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SexSelectActivity_ViewBinding(final SexSelectActivity target, View source) {
        this.target = target;

        View view;
        target.selectGroup = Utils.findRequiredViewAsType(source, R.id.sex_select_group, "field 'selectGroup'", RadioGroup.class);
        // findRequiredView reports the quoted field and method if the id is missing; castView then
        // requires an ImageView.
        view = Utils.findRequiredView(source, R.id.left_back, "field 'backImg' and method 'onClick'");
        target.backImg = Utils.castView(view, R.id.left_back, "field 'backImg'", ImageView.class);
        view2131362604 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_commit, "field 'commit' and method 'onClick'");
        target.commit = Utils.castView(view, R.id.right_commit, "field 'commit'", TextView.class);
        view2131363171 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // title and male get no listener; only the two clickable views are kept for unbind.
        target.title = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'title'", TextView.class);
        target.male = Utils.findRequiredViewAsType(source, R.id.select_male, "field 'male'", RadioButton.class);
    }

    @Override
    public void unbind() {
        SexSelectActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.selectGroup = null;
        target.backImg = null;
        target.commit = null;
        target.title = null;
        target.male = null;

        view2131362604.setOnClickListener(null);
        view2131362604 = null;
        view2131363171.setOnClickListener(null);
        view2131363171 = null;
    }
}
