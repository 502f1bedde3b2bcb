/*
 * Binds the ten views of the chat history screen into fields of a SimChatHistoryActivity and
 * clears them again, implementing ButterKnife's Unbinder. The constructor finds each view by
 * resource id under a source view, which defaults to the window's decor view. unbind() nulls the
 * same fields and may run only once.
 */
package com.pelvavik.im.teacha.sim.activitys;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.view.EditTextWithDel;

public class SimChatHistoryActivity_ViewBinding implements Unbinder {
  private SimChatHistoryActivity target;

  @UiThread
  public SimChatHistoryActivity_ViewBinding(SimChatHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimChatHistoryActivity_ViewBinding(SimChatHistoryActivity target, View source) {
    this.target = target;

    // Every lookup is required. An id missing from the bound layout, or a view of another class,
    // makes ButterKnife throw IllegalStateException naming the field, and the fields after it stay
    // unset.
    target.preVBack = Utils.findRequiredViewAsType(source, R.id.pre_v_back, "field 'preVBack'", ImageView.class);
    target.preTvTitle = Utils.findRequiredViewAsType(source, R.id.pre_tv_title, "field 'preTvTitle'", TextView.class);
    target.edittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'edittext'", EditTextWithDel.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageView.class);
    target.right2 = Utils.findRequiredViewAsType(source, R.id.right2, "field 'right2'", ImageView.class);
    target.ok = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok'", TextView.class);
    target.llTitleRight = Utils.findRequiredViewAsType(source, R.id.ll_title_right, "field 'llTitleRight'", LinearLayout.class);
    target.relativeTitle = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relativeTitle'", RelativeLayout.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.contentLv = Utils.findRequiredViewAsType(source, R.id.content_lv, "field 'contentLv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SimChatHistoryActivity target = this.target;
    // A second unbind() finds target null and throws, so each binding is unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preVBack = null;
    target.preTvTitle = null;
    target.edittext = null;
    target.right = null;
    target.right2 = null;
    target.ok = null;
    target.llTitleRight = null;
    target.relativeTitle = null;
    target.search = null;
    target.contentLv = null;
  }
}
