/*
 * Binds ShakeSayHelloActivity's ok button and input field by resource id, and sends clicks on ok
 * and on the back view to its onClick. The back view only gets a listener and is not stored in a
 * field of the activity. unbind clears both fields and both listeners, and throws if it is called
 * a second time.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class ShakeSayHelloActivity_ViewBinding implements Unbinder {
  private ShakeSayHelloActivity target;

  private View view2131362929;

  private View view2131363002;

  public ShakeSayHelloActivity_ViewBinding(ShakeSayHelloActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShakeSayHelloActivity_ViewBinding(final ShakeSayHelloActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ok, "field 'ok' and method 'onClick'");
    target.ok = Utils.castView(view, R.id.ok, "field 'ok'", TextView.class);
    view2131362929 = view;
    // The debouncing wrapper drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_say_hello = Utils.findRequiredViewAsType(source, R.id.tv_say_hello, "field 'tv_say_hello'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pre_v_back, "method 'onClick'");
    // Kept only so unbind can detach this listener.
    view2131363002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShakeSayHelloActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ok = null;
    target.tv_say_hello = null;

    view2131362929.setOnClickListener(null);
    view2131362929 = null;
    view2131363002.setOnClickListener(null);
    view2131363002 = null;
  }
}
