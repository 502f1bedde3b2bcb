/*
 * Connects a SetTwoFragment to its views. The constructor finds each required view under source
 * and assigns the typed ones to the fragment's fields. Every clickable view gets a debouncing
 * listener that calls the fragment's onClick with the clicked view, and onClick branches on its
 * id. Each view with a listener is also held privately so unbind can remove the listener. unbind
 * may run only once; a second call throws IllegalStateException.
 */
package com.pelvavik.im.teacha.uis.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class SetTwoFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; unbind uses that null to detect a repeated call.
   */
  private SetTwoFragment target;

  /**
   * One holder per view that got a listener, sixteen in all, kept only for unbind. userIdText is
   * bound without a listener and has no holder.
   */
  private View view2131362915;

  private View view2131363883;

  private View view2131362355;

  private View view2131363870;

  private View view2131362890;

  private View view2131362090;

  private View view2131363006;

  private View view2131362590;

  private View view2131362588;

  private View view2131362679;

  private View view2131362598;

  private View view2131362889;

  private View view2131362597;

  private View view2131362602;

  private View view2131362072;

  private View view2131362591;

  /**
   * All lookups are required, so the source hierarchy must contain every id used here, including
   * the method-only ones. A missing id, or a field type mismatch, makes Utils throw with the
   * quoted description.
   */
  public SetTwoFragment_ViewBinding(final SetTwoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView means one lookup serves both the typed field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.nick, "field 'nick' and method 'onClick'");
    target.nick = Utils.castView(view, R.id.nick, "field 'nick'", TextView.class);
    view2131362915 = view;
    // The debouncing listener drops a click that arrives while a previous one is still pending, so
    // a double tap starts one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // user_id is bound as a field only; tapping it does nothing.
    target.userIdText = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'userIdText'", TextView.class);
    // For txt_buy_im, onClick opens LiangSelecterSortActivity with a "type" extra of 1.
    view = Utils.findRequiredView(source, R.id.txt_buy_im, "field 'txt_buy_im' and method 'onClick'");
    target.txt_buy_im = Utils.castView(view, R.id.txt_buy_im, "field 'txt_buy_im'", TextView.class);
    view2131363883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_image, "field 'headImage' and method 'onClick'");
    target.headImage = Utils.castView(view, R.id.head_image, "field 'headImage'", ImageView.class);
    view2131362355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.two_dimension_code, "field 'twoDimensionCode' and method 'onClick'");
    target.twoDimensionCode = Utils.castView(view, R.id.two_dimension_code, "field 'twoDimensionCode'", ImageView.class);
    view2131363870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // A click on my_wallet reaches onClick, which runs authcheck(1) rather than opening a screen
    // directly.
    view = Utils.findRequiredView(source, R.id.my_wallet, "field 'myWallet' and method 'onClick'");
    target.myWallet = Utils.castView(view, R.id.my_wallet, "field 'myWallet'", LinearLayout.class);
    view2131362890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.colaction_layout, "field 'colaction' and method 'onClick'");
    target.colaction = Utils.castView(view, R.id.colaction_layout, "field 'colaction'", LinearLayout.class);
    view2131362090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy, "field 'privacy' and method 'onClick'");
    target.privacy = Utils.castView(view, R.id.privacy, "field 'privacy'", LinearLayout.class);
    view2131363006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // layout_kabao and layout_emot get fields as well as listeners. Their clicks open
    // CardBagActivity and DTStorePackageListActivity respectively.
    view = Utils.findRequiredView(source, R.id.layout_kabao, "field 'layout_kabao' and method 'onClick'");
    target.layout_kabao = Utils.castView(view, R.id.layout_kabao, "field 'layout_kabao'", LinearLayout.class);
    view2131362590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_emot, "field 'layout_emot' and method 'onClick'");
    target.layout_emot = Utils.castView(view, R.id.layout_emot, "field 'layout_emot'", LinearLayout.class);
    view2131362588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_nick, "field 'linearNick' and method 'onClick'");
    target.linearNick = Utils.castView(view, R.id.linear_nick, "field 'linearNick'", LinearLayout.class);
    view2131362679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_skin, "field 'layout_skin' and method 'onClick'");
    target.layout_skin = Utils.castView(view, R.id.layout_skin, "field 'layout_skin'", LinearLayout.class);
    view2131362598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // From here on the views are method-only: no fragment field, just the listener and its holder.
    // my_e shares the QRcode branch with two_dimension_code in onClick.
    view = Utils.findRequiredView(source, R.id.my_e, "method 'onClick'");
    view2131362889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // A click on layout_shiming leads to authcheck(0) in the fragment.
    view = Utils.findRequiredView(source, R.id.layout_shiming, "method 'onClick'");
    view2131362597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_zhanghuanquan, "method 'onClick'");
    view2131362602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.circle_layout, "method 'onClick'");
    view2131362072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_live, "method 'onClick'");
    view2131362591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // target is captured and cleared first, so a second unbind call fails the null check.
    SetTwoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields releases the views. initData uses nick and userIdText without
    // a check, so it may only run while the binding is in place.
    target.nick = null;
    target.userIdText = null;
    target.txt_buy_im = null;
    target.headImage = null;
    target.twoDimensionCode = null;
    target.myWallet = null;
    target.colaction = null;
    target.privacy = null;
    target.layout_kabao = null;
    target.layout_emot = null;
    target.linearNick = null;
    target.layout_skin = null;

    // Each listener is removed before its holder is dropped, so the views no longer reference the
    // fragment through the anonymous listener classes.
    view2131362915.setOnClickListener(null);
    view2131362915 = null;
    view2131363883.setOnClickListener(null);
    view2131363883 = null;
    view2131362355.setOnClickListener(null);
    view2131362355 = null;
    view2131363870.setOnClickListener(null);
    view2131363870 = null;
    view2131362890.setOnClickListener(null);
    view2131362890 = null;
    view2131362090.setOnClickListener(null);
    view2131362090 = null;
    view2131363006.setOnClickListener(null);
    view2131363006 = null;
    view2131362590.setOnClickListener(null);
    view2131362590 = null;
    view2131362588.setOnClickListener(null);
    view2131362588 = null;
    view2131362679.setOnClickListener(null);
    view2131362679 = null;
    view2131362598.setOnClickListener(null);
    view2131362598 = null;
    view2131362889.setOnClickListener(null);
    view2131362889 = null;
    view2131362597.setOnClickListener(null);
    view2131362597 = null;
    view2131362602.setOnClickListener(null);
    view2131362602 = null;
    view2131362072.setOnClickListener(null);
    view2131362072 = null;
    view2131362591.setOnClickListener(null);
    view2131362591 = null;
  }
}
