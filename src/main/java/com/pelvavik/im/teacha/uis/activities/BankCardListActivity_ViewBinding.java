/*
 * Binds BankCardListActivity's recycler_view and ok fields by id and routes clicks on ok and on
 * the back view to the activity's onClick, which switches on the view id to add a card or leave.
 * Both clicked views are kept here so unbind can remove their listeners. unbind throws if it has
 * already run; otherwise it nulls the activity's two fields.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class BankCardListActivity_ViewBinding implements Unbinder {
  private BankCardListActivity target;

  private View view7f0e0486;

  private View view7f0e0484;

  public BankCardListActivity_ViewBinding(BankCardListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BankCardListActivity_ViewBinding(final BankCardListActivity target, View source) {
    this.target = target;

    View view;
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    // ok is both a field, whose text and visibility the activity changes, and a click target, so
    // it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.ok, "field 'ok' and method 'onClick'");
    target.ok = Utils.castView(view, R.id.ok, "field 'ok'", TextView.class);
    view7f0e0486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pre_v_back, "method 'onClick'");
    view7f0e0484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BankCardListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.ok = null;

    view7f0e0486.setOnClickListener(null);
    view7f0e0486 = null;
    view7f0e0484.setOnClickListener(null);
    view7f0e0484 = null;
  }
}
