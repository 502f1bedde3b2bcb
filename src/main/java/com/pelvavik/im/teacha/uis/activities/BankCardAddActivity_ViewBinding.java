/*
 * Binds BankCardAddActivity's five view fields by id and sends clicks on the next button and the
 * back view to the activity's onClick, which switches on the view id. Both clicked views are also
 * kept here so unbind can remove their listeners; the back view has no field on the activity.
 * unbind throws if run twice; otherwise it nulls the activity's fields and detaches both
 * listeners.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class BankCardAddActivity_ViewBinding implements Unbinder {
  private BankCardAddActivity target;

  private View view7f0e0486;

  private View view7f0e0484;

  /**
   * Searches the window's decor view, so the activity's content must already be set when this
   * runs.
   */
  public BankCardAddActivity_ViewBinding(BankCardAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BankCardAddActivity_ViewBinding(final BankCardAddActivity target, View source) {
    this.target = target;

    View view;
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.ok = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok'", TextView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.edit_cardNum = Utils.findRequiredViewAsType(source, R.id.edit_cardNum, "field 'edit_cardNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.butn_next, "field 'butn_next' and method 'onClick'");
    target.butn_next = Utils.castView(view, R.id.butn_next, "field 'butn_next'", Button.class);
    view7f0e0486 = view;
    // Debounced: clicks that arrive before the re-enable runnable posted to the main thread has
    // run are dropped rather than reaching onClick again.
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
    BankCardAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.ok = null;
    target.txt_name = null;
    target.edit_cardNum = null;
    target.butn_next = null;

    // Removing the listeners releases the activity that each of them captures.
    view7f0e0486.setOnClickListener(null);
    view7f0e0486 = null;
    view7f0e0484.setOnClickListener(null);
    view7f0e0484 = null;
  }
}
