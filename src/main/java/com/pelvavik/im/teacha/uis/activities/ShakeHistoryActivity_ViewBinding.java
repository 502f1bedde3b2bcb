/*
 * Connects ShakeHistoryActivity's view fields to views looked up by resource id, and routes clicks
 * on the back and ok views to its onClick. unbind reverses this once: it clears the fields and
 * listeners and rejects a second call.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;
import com.yuyh.library.RefreshAndLoad.PullToRefreshLayout;

public class ShakeHistoryActivity_ViewBinding implements Unbinder {
  private ShakeHistoryActivity target;

  private View view2131363002;

  private View view2131362929;

  public ShakeHistoryActivity_ViewBinding(ShakeHistoryActivity target) {
    // With no explicit source, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ShakeHistoryActivity_ViewBinding(final ShakeHistoryActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the layout lacks the id or the view has the wrong type. The list
    // field comes from list_phone_user and the refresh layout from phone_constant_refresh.
    target.list_friend = Utils.findRequiredViewAsType(source, R.id.list_phone_user, "field 'list_friend'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.pre_v_back, "field 'pre_v_back' and method 'onClick'");
    target.pre_v_back = Utils.castView(view, R.id.pre_v_back, "field 'pre_v_back'", ImageView.class);
    // The clickable views are kept so unbind can detach their listeners.
    view2131363002 = view;
    // The debouncing wrapper drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "field 'ok' and method 'onClick'");
    target.ok = Utils.castView(view, R.id.ok, "field 'ok'", TextView.class);
    view2131362929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.plContent = Utils.findRequiredViewAsType(source, R.id.phone_constant_refresh, "field 'plContent'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShakeHistoryActivity target = this.target;
    // A second unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_friend = null;
    target.pre_v_back = null;
    target.ok = null;
    target.plContent = null;

    view2131363002.setOnClickListener(null);
    view2131363002 = null;
    view2131362929.setOnClickListener(null);
    view2131362929 = null;
  }
}
