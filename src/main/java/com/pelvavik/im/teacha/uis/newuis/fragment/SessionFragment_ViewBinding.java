/*
 * Binds SessionFragment's view fields to views in the inflated layout, and routes clicks on
 * plus_3, plus_2 and plus_1 to target.onClick. The three clicked views are also kept here so that
 * unbind can remove their listeners after the fragment's fields are cleared. unbind works once; a
 * second call throws.
 */
package com.pelvavik.im.teacha.uis.newuis.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class SessionFragment_ViewBinding implements Unbinder {
  private SessionFragment target;

  /**
   * Kept separately because unbind nulls target.plus1 to plus3 before it removes the listeners.
   */
  private View plus3ViewRef;
  private View plus2ViewRef;
  private View plus1ViewRef;

  @UiThread
  public SessionFragment_ViewBinding(final SessionFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change fails here at bind time.
    target.richScan = Utils.findRequiredViewAsType(source, R.id.rich_scan, "field 'richScan'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mesJiazai = Utils.findRequiredViewAsType(source, R.id.mes_jiazai, "field 'mesJiazai'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.plus_3, "field 'plus3' and method 'onClick'");
    target.plus3 = Utils.castView(view, R.id.plus_3, "field 'plus3'", ImageView.class);
    plus3ViewRef = view;
    // DebouncingOnClickListener drops further clicks until its reset, posted after each handled
    // click, has run, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.plus_2, "field 'plus2' and method 'onClick'");
    target.plus2 = Utils.castView(view, R.id.plus_2, "field 'plus2'", ImageView.class);
    plus2ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.plus_1, "field 'plus1' and method 'onClick'");
    target.plus1 = Utils.castView(view, R.id.plus_1, "field 'plus1'", ImageView.class);
    plus1ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleZ = Utils.findRequiredViewAsType(source, R.id.tv_title_z, "field 'tvTitleZ'", TextView.class);
    target.chatSessionList = Utils.findRequiredViewAsType(source, R.id.chat_session_list, "field 'chatSessionList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SessionFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.richScan = null;
    target.title = null;
    target.mesJiazai = null;
    target.plus3 = null;
    target.plus2 = null;
    target.plus1 = null;
    target.tvTitleZ = null;
    target.chatSessionList = null;

    // Clearing the listeners drops the anonymous listeners' hold on the fragment.
    plus3ViewRef.setOnClickListener(null);
    plus3ViewRef = null;
    plus2ViewRef.setOnClickListener(null);
    plus2ViewRef = null;
    plus1ViewRef.setOnClickListener(null);
    plus1ViewRef = null;
  }
}
