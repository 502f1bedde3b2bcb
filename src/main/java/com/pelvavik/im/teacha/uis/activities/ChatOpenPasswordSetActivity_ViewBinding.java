/*
 * Assigns the two password inputs and the finish button of ChatOpenPasswordSetActivity from its
 * view tree, and unbind nulls them again. No listeners are set here. initViews attaches watchers
 * and a click handler to these fields, so binding must happen before it runs. A second unbind
 * throws an IllegalStateException.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class ChatOpenPasswordSetActivity_ViewBinding implements Unbinder {
  private ChatOpenPasswordSetActivity target;


  public ChatOpenPasswordSetActivity_ViewBinding(ChatOpenPasswordSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatOpenPasswordSetActivity_ViewBinding(ChatOpenPasswordSetActivity target, View source) {
    this.target = target;

    target.et_pass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'et_pass'", EditText.class);
    target.et_pass_ok = Utils.findRequiredViewAsType(source, R.id.et_pass_ok, "field 'et_pass_ok'", EditText.class);
    target.tv_finish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tv_finish'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatOpenPasswordSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_pass = null;
    target.et_pass_ok = null;
    target.tv_finish = null;
  }
}
