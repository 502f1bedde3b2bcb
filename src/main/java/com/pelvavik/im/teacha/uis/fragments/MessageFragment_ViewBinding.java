/*
 * Binds MessageFragment's list, icons, selection bar and title views, and sends clicks on seven
 * views to the fragment's single onClick(View), which tells them apart by the view it receives.
 * Each handler is a DebouncingOnClickListener, which drops a click that arrives before the
 * previous one has been handled. The clicked views are kept in fields so that unbind can remove
 * their listeners after clearing the fragment's fields; calling unbind a second time throws
 * IllegalStateException.
 */
package com.pelvavik.im.teacha.uis.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.view.downlist.MyRecyclerView;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  /**
   * Each view field keeps a clicked view so unbind can detach its listener. Three of them belong
   * to views the fragment holds no field for.
   */
  private View view2131362977;

  private View view2131362978;

  private View view2131362979;

  private View view2131362565;

  private View view2131363830;

  private View view2131363758;

  private View view2131362775;

  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    // view is a scratch variable reused for each lookup. findRequiredView followed by castView
    // both fills the fragment field and keeps the raw view for its listener.
    View view;
    target.messageList = Utils.findRequiredViewAsType(source, R.id.message_list, "field 'messageList'", MyRecyclerView.class);
    // The description names both the field and the method, so a failed lookup says what needed the
    // view.
    view = Utils.findRequiredView(source, R.id.plus_1, "field 'plus_1' and method 'onClick'");
    target.plus_1 = Utils.castView(view, R.id.plus_1, "field 'plus_1'", ImageView.class);
    view2131362977 = view;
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
    view = Utils.findRequiredView(source, R.id.plus_3, "field 'plus_3' and method 'onClick'");
    target.plus_3 = Utils.castView(view, R.id.plus_3, "field 'plus_3'", ImageView.class);
    view2131362979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_selecte_all, "field 'iv_selecte_all' and method 'onClick'");
    target.iv_selecte_all = Utils.castView(view, R.id.iv_selecte_all, "field 'iv_selecte_all'", ImageView.class);
    view2131362565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views are only assigned; no click handling is attached to them.
    target.rl_selecte = Utils.findRequiredViewAsType(source, R.id.rl_selecte, "field 'rl_selecte'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    // This view is found only to attach a click handler; the fragment gets no field for it, so it
    // is reachable only through the field here.
    view = Utils.findRequiredView(source, R.id.tv_select_all, "method 'onClick'");
    view2131363830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
    view2131363758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    view2131362775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // A second unbind call fails here because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageList = null;
    target.plus_1 = null;
    target.plus_2 = null;
    target.plus_3 = null;
    target.iv_selecte_all = null;
    target.rl_selecte = null;
    target.title = null;
    target.tv_search = null;

    // Removing the listeners stops the views from calling into the fragment after unbinding, and
    // the fields are then cleared.
    view2131362977.setOnClickListener(null);
    view2131362977 = null;
    view2131362978.setOnClickListener(null);
    view2131362978 = null;
    view2131362979.setOnClickListener(null);
    view2131362979 = null;
    view2131362565.setOnClickListener(null);
    view2131362565 = null;
    view2131363830.setOnClickListener(null);
    view2131363830 = null;
    view2131363758.setOnClickListener(null);
    view2131363758 = null;
    view2131362775.setOnClickListener(null);
    view2131362775 = null;
  }
}
