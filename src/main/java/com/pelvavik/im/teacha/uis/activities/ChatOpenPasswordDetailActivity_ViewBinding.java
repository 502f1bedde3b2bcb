/*
 * Assigns the password switch and the reset row of ChatOpenPasswordDetailActivity from its view
 * tree, and unbind nulls them again. No listeners are set here. initViews uses both fields
 * directly, so binding has to happen before it runs. A second unbind throws.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class ChatOpenPasswordDetailActivity_ViewBinding implements Unbinder {
  private ChatOpenPasswordDetailActivity target;

  public ChatOpenPasswordDetailActivity_ViewBinding(ChatOpenPasswordDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatOpenPasswordDetailActivity_ViewBinding(ChatOpenPasswordDetailActivity target,
      View source) {
    this.target = target;

    target.switch_pass = Utils.findRequiredViewAsType(source, R.id.switch_pass, "field 'switch_pass'", Switch.class);
    target.rl_chongzhi = Utils.findRequiredViewAsType(source, R.id.rl_chongzhi, "field 'rl_chongzhi'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChatOpenPasswordDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switch_pass = null;
    target.rl_chongzhi = null;
  }
}
