/*
 * Assigns the phone input and the finish button of ChatOpenPasswordPhoneActivity from its view
 * tree, and unbind nulls them again. No listeners are set here. initViews attaches listeners to
 * both fields, so binding must come first. A second unbind throws.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class ChatOpenPasswordPhoneActivity_ViewBinding implements Unbinder {
  private ChatOpenPasswordPhoneActivity target;


  public ChatOpenPasswordPhoneActivity_ViewBinding(ChatOpenPasswordPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatOpenPasswordPhoneActivity_ViewBinding(ChatOpenPasswordPhoneActivity target,
      View source) {
    this.target = target;

    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.rl_finish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChatOpenPasswordPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.rl_finish = null;
  }
}
