/*
 * Binds ThirdBindPhoneActivity's fields to views in its layout and routes clicks on four views to
 * the activity's onClick. The constructor finds each view by id under a root view and casts it to
 * the field's type. For clickable views it also keeps a reference and attaches a debouncing
 * listener. The unbind method nulls the fields, detaches those listeners and rejects a second
 * call.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class ThirdBindPhoneActivity_ViewBinding implements Unbinder {
  private ThirdBindPhoneActivity target;

  private View viewGetSign;
  private View viewRegistrationProtocol;
  private View viewRegister;
  private View viewPreVBack;

  public ThirdBindPhoneActivity_ViewBinding(ThirdBindPhoneActivity target) {
    // When no root is given, the activity's window decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ThirdBindPhoneActivity_ViewBinding(final ThirdBindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Views that are read but not clicked are bound in a single find-and-cast step, and no
    // reference to them is kept for unbind.
    target.nick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nick'", TextView.class);
    target.head_img = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'head_img'", ImageView.class);
    // get_sign is both a field and a click source, so the view is found once, cast into the field,
    // and stored for unbind.
    view = Utils.findRequiredView(source, R.id.get_sign, "field 'getSign' and method 'onClick'");
    target.getSign = Utils.castView(view, R.id.get_sign, "field 'getSign'", TextView.class);
    viewGetSign = view;
    // The debouncing listener suppresses rapid repeat taps, so a double tap on get_sign does not
    // start the countdown or request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.authCode = Utils.findRequiredViewAsType(source, R.id.auth_code, "field 'authCode'", EditText.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", EditText.class);
    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.registration_protocol, "field 'registrationProtocol' and method 'onClick'");
    target.registrationProtocol = Utils.castView(view, R.id.registration_protocol, "field 'registrationProtocol'", TextView.class);
    viewRegistrationProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'onClick'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", Button.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // pre_v_back has no field in the activity, so only its view reference is kept, just so that
    // unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.pre_v_back, "method 'onClick'");
    viewPreVBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first turns a repeated unbind into an IllegalStateException rather than a
    // second pass over cleared fields.
    ThirdBindPhoneActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.nick = null;
    target.head_img = null;
    target.getSign = null;
    target.authCode = null;
    target.phoneNumber = null;
    target.pwd = null;
    target.registrationProtocol = null;
    target.register = null;

    // Detaching the listeners removes the anonymous callbacks that still reference the activity.
    viewGetSign.setOnClickListener(null);
    viewGetSign = null;
    viewRegistrationProtocol.setOnClickListener(null);
    viewRegistrationProtocol = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewPreVBack.setOnClickListener(null);
    viewPreVBack = null;
  }
}
