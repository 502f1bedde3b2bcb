/*
 * Wires a GroupAllFragment to its inflated layout. The constructor looks up each required child of
 * source and stores it in the fragment's fields. Clicks on the two plus icons and the three ll_
 * rows all go to the fragment's single onClick method. Those five clickable views are also kept in
 * private fields so that unbind can later detach their listeners. Calls must come in order:
 * construct once per view tree, then unbind once, because a second unbind throws.
 */
package com.pelvavik.im.teacha.uis.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class GroupAllFragment_ViewBinding implements Unbinder  {
    /**
     * A missing or wrongly typed view makes its lookup fail here, during construction, so every id
     * used below must exist in the layout that source comes from.
     */
    public GroupAllFragment_ViewBinding(final GroupAllFragment target, View source) {
        this.target = target;

        View view;
        // The same found view serves both the field and the click listener. It is cast once for
        // the field and then remembered in its own private field for unbind.
        view = Utils.findRequiredView(source, R.id.plus_1, "field 'plus_1' and method 'onClick'");
        target.plus_1 = Utils.castView(view, R.id.plus_1, "field 'plus_1'", ImageView.class);
        view2131362977 = view;
        // DebouncingOnClickListener filters rapid repeat clicks. Each listener passes the clicked
        // view on, so onClick can tell the five sources apart by their ids.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.plus_2, "field 'plus_2' and method 'onClick'");
        target.plus_2 = Utils.castView(view, R.id.plus_2, "field 'plus_2'", ImageView.class);
        view2131362978 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_title_z = Utils.findRequiredViewAsType(source, R.id.tv_title_z, "field 'tv_title_z'", TextView.class);
        target.tv_friend = Utils.findRequiredViewAsType(source, R.id.tv_friend, "field 'tv_friend'", TextView.class);
        // The btm_ fields are bound as plain View with no cast, so any view type is accepted for
        // them.
        target.btm_friend = Utils.findRequiredView(source, R.id.btm_friend, "field 'btm_friend'");
        target.tv_public = Utils.findRequiredViewAsType(source, R.id.tv_public, "field 'tv_public'", TextView.class);
        target.btm_public = Utils.findRequiredView(source, R.id.btm_public, "field 'btm_public'");
        target.tv_kefu = Utils.findRequiredViewAsType(source, R.id.tv_kefu, "field 'tv_kefu'", TextView.class);
        target.btm_kefu = Utils.findRequiredView(source, R.id.btm_kefu, "field 'btm_kefu'");
        view = Utils.findRequiredView(source, R.id.ll_friend, "field 'll_friend' and method 'onClick'");
        target.ll_friend = Utils.castView(view, R.id.ll_friend, "field 'll_friend'", LinearLayout.class);
        view2131362736 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_public, "field 'll_public' and method 'onClick'");
        target.ll_public = Utils.castView(view, R.id.ll_public, "field 'll_public'", LinearLayout.class);
        view2131362763 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_kefu, "field 'll_kefu' and method 'onClick'");
        target.ll_kefu = Utils.castView(view, R.id.ll_kefu, "field 'll_kefu'", LinearLayout.class);
        view2131362752 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.id_viewpager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        // Reading target into a local and nulling the field first marks the binding as cleared. A
        // repeated unbind then hits the exception instead of clearing the fields again.
        GroupAllFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.plus_1 = null;
        target.plus_2 = null;
        target.tv_title_z = null;
        target.tv_friend = null;
        target.btm_friend = null;
        target.tv_public = null;
        target.btm_public = null;
        target.tv_kefu = null;
        target.btm_kefu = null;
        target.ll_friend = null;
        target.ll_public = null;
        target.ll_kefu = null;
        target.mViewPager = null;

        // Listeners are detached so the views stop holding references to the fragment through the
        // anonymous listeners.
        view2131362977.setOnClickListener(null);
        view2131362977 = null;
        view2131362978.setOnClickListener(null);
        view2131362978 = null;
        view2131362736.setOnClickListener(null);
        view2131362736 = null;
        view2131362763.setOnClickListener(null);
        view2131362763 = null;
        view2131362752.setOnClickListener(null);
        view2131362752 = null;
    }

    private GroupAllFragment target;
    /**
     * Used only by unbind; each holds one of the clickable views found in the constructor.
     */
    private View view2131362977, view2131362978, view2131362736, view2131362763, view2131362752;
}
