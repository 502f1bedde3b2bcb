/*
 * Connects MyWalletActivity's fields and clicks to its layout. The constructor finds each required
 * view under the root view, casts and stores those the activity declares as fields, and gives each
 * clickable view a debouncing listener. Every listener forwards to the activity's single onClick,
 * where the view id picks the action. Each clickable view is also kept in a private field so that
 * unbind can remove its listener. unbind nulls both the activity fields and these references, and
 * may be called only once.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  /**
   * There is one private reference per clickable view, nine in all; each is held only so unbind
   * can detach that view's listener.
   */
  private View view2131296499;

  private View view2131296596;

  private View view2131296538;

  private View view2131296686;

  private View view2131296528;

  private View view2131296395;

  private View view2131296697;

  private View view2131296687;

  private View view2131296533;

  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // Searches from the decor view, so every id must already be in the activity's content view
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // money only displays the balance, so it is looked up and cast in one step and gets no
    // listener.
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    // findRequiredView throws with the quoted description if the id is missing, so the layout and
    // the activity's fields must stay in sync.
    view = Utils.findRequiredView(source, R.id.recharge, "field 'recharge' and method 'onClick'");
    target.recharge = Utils.castView(view, R.id.recharge, "field 'recharge'", LinearLayout.class);
    view2131296499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw, "field 'withdraw' and method 'onClick'");
    target.withdraw = Utils.castView(view, R.id.withdraw, "field 'withdraw'", LinearLayout.class);
    view2131296596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payandsend, "field 'payandsend' and method 'onClick'");
    target.payandsend = Utils.castView(view, R.id.payandsend, "field 'payandsend'", LinearLayout.class);
    view2131296538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.getmoney, "field 'getmoney' and method 'onClick'");
    target.getmoney = Utils.castView(view, R.id.getmoney, "field 'getmoney'", LinearLayout.class);
    view2131296686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bank_card, "field 'bank_card' and method 'onClick'");
    target.bank_card = Utils.castView(view, R.id.bank_card, "field 'bank_card'", LinearLayout.class);
    view2131296528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payandget, "field 'payandget' and method 'onClick'");
    target.payandget = Utils.castView(view, R.id.payandget, "field 'payandget'", LinearLayout.class);
    view2131296697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // relative_title and pre_tv_title are only restyled in initViews, so they get no listener.
    target.relative_title = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relative_title'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ok, "field 'ok' and method 'onClick'");
    target.ok = Utils.castView(view, R.id.ok, "field 'ok'", TextView.class);
    view2131296687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pre_tv_title = Utils.findRequiredViewAsType(source, R.id.pre_tv_title, "field 'pre_tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pre_v_back, "field 'pre_v_back' and method 'onClick'");
    target.pre_v_back = Utils.castView(view, R.id.pre_v_back, "field 'pre_v_back'", ImageView.class);
    view2131296533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // pay_manage has a listener but no activity field, so onClick identifies it only by id; its
    // view is kept here solely for unbind.
    view = Utils.findRequiredView(source, R.id.pay_manage, "method 'onClick'");
    view2131296395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyWalletActivity target = this.target;
    // target is cleared before anything else, so a second unbind throws rather than running on
    // nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.money = null;
    target.recharge = null;
    target.withdraw = null;
    target.payandsend = null;
    target.getmoney = null;
    target.bank_card = null;
    target.payandget = null;
    target.relative_title = null;
    target.ok = null;
    target.pre_tv_title = null;
    target.pre_v_back = null;

    // Removing each listener stops the views from holding the anonymous classes, which reference
    // the activity.
    view2131296499.setOnClickListener(null);
    view2131296499 = null;
    view2131296596.setOnClickListener(null);
    view2131296596 = null;
    view2131296538.setOnClickListener(null);
    view2131296538 = null;
    view2131296686.setOnClickListener(null);
    view2131296686 = null;
    view2131296528.setOnClickListener(null);
    view2131296528 = null;
    view2131296697.setOnClickListener(null);
    view2131296697 = null;
    view2131296687.setOnClickListener(null);
    view2131296687 = null;
    view2131296533.setOnClickListener(null);
    view2131296533 = null;
    view2131296395.setOnClickListener(null);
    view2131296395 = null;
  }
}
