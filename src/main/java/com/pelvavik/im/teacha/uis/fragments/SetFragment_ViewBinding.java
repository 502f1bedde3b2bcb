/*
 * Wires a SetFragment's views to its fields and click handling. The constructor finds each view
 * under source, stores the typed ones on the target, and attaches a debouncing listener that
 * passes every click to the target's single onClick. Each view that got a listener is also kept in
 * a private field so unbind can detach it later. unbind may run only once, and afterwards the
 * fragment's bound fields are null.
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

public class SetFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bound fields. unbind sets this to null, which also marks the
   * binding as cleared.
   */
  private SetFragment target;

  /**
   * Each view that got a click listener is held here only so unbind can remove that listener.
   * userIdText and tvisauth get no listener, so they have no such holder.
   */
  private View view2131362915;

  private View view2131362355;

  private View view2131363870;

  private View view2131363006;

  private View view2131363984;

  private View view2131361823;

  private View view2131363049;

  private View view2131362890;

  private View view2131362679;

  private View view2131362090;

  private View view2131362072;

  /**
   * Every lookup is required. If a view is missing from source, or its type differs from its
   * field, ButterKnife's Utils throws with the quoted description in the message, so the layout
   * must contain all of these ids.
   */
  public SetFragment_ViewBinding(final SetFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView is used where one view needs both a typed field and a
    // listener, so a single lookup serves both.
    view = Utils.findRequiredView(source, R.id.nick, "field 'nick' and method 'onClick'");
    target.nick = Utils.castView(view, R.id.nick, "field 'nick'", TextView.class);
    view2131362915 = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still pending,
    // so a fast double tap opens one screen instead of two. doClick passes the clicked view on, so
    // onClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Field-only binding: user_id is displayed but gets no listener here.
    target.userIdText = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'userIdText'", TextView.class);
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
    view = Utils.findRequiredView(source, R.id.privacy, "field 'privacy' and method 'onClick'");
    target.privacy = Utils.castView(view, R.id.privacy, "field 'privacy'", LinearLayout.class);
    view2131363006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.version, "field 'version' and method 'onClick'");
    target.version = Utils.castView(view, R.id.version, "field 'version'", LinearLayout.class);
    view2131363984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_our, "field 'aboutOur' and method 'onClick'");
    target.aboutOur = Utils.castView(view, R.id.about_our, "field 'aboutOur'", LinearLayout.class);
    view2131361823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.real_name_approve, "field 'realNameApprove' and method 'onClick'");
    target.realNameApprove = Utils.castView(view, R.id.real_name_approve, "field 'realNameApprove'", LinearLayout.class);
    view2131363049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_wallet, "field 'myWallet' and method 'onClick'");
    target.myWallet = Utils.castView(view, R.id.my_wallet, "field 'myWallet'", LinearLayout.class);
    view2131362890 = view;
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
    target.tvisauth = Utils.findRequiredViewAsType(source, R.id.tv_isauth, "field 'tvisauth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.colaction_layout, "field 'colaction' and method 'onClick'");
    target.colaction = Utils.castView(view, R.id.colaction_layout, "field 'colaction'", LinearLayout.class);
    view2131362090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // circle_layout is clickable but has no field on the fragment, so only the listener and its
    // holder are kept.
    view = Utils.findRequiredView(source, R.id.circle_layout, "method 'onClick'");
    view2131362072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // target is read and cleared first, so a second unbind call fails the null check instead of
    // repeating the teardown.
    SetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the view hierarchy be released while the fragment
    // instance lives on.
    target.nick = null;
    target.userIdText = null;
    target.headImage = null;
    target.twoDimensionCode = null;
    target.privacy = null;
    target.version = null;
    target.aboutOur = null;
    target.realNameApprove = null;
    target.myWallet = null;
    target.linearNick = null;
    target.tvisauth = null;
    target.colaction = null;

    // Removing each listener drops the views' reference to the fragment through the anonymous
    // listener classes. The holder is then cleared.
    view2131362915.setOnClickListener(null);
    view2131362915 = null;
    view2131362355.setOnClickListener(null);
    view2131362355 = null;
    view2131363870.setOnClickListener(null);
    view2131363870 = null;
    view2131363006.setOnClickListener(null);
    view2131363006 = null;
    view2131363984.setOnClickListener(null);
    view2131363984 = null;
    view2131361823.setOnClickListener(null);
    view2131361823 = null;
    view2131363049.setOnClickListener(null);
    view2131363049 = null;
    view2131362890.setOnClickListener(null);
    view2131362890 = null;
    view2131362679.setOnClickListener(null);
    view2131362679 = null;
    view2131362090.setOnClickListener(null);
    view2131362090 = null;
    view2131362072.setOnClickListener(null);
    view2131362072 = null;
  }
}
