/*
 * Assigns the agreement activity's webView field from the layout and clears it on unbind; no click
 * handling is wired.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class RegisterAgreementActivity_ViewBinding implements Unbinder {
  private RegisterAgreementActivity target;

  @UiThread
  public RegisterAgreementActivity_ViewBinding(RegisterAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterAgreementActivity_ViewBinding(RegisterAgreementActivity target, View source) {
    this.target = target;

    // Throws if no view with this id exists under source or if that view is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    RegisterAgreementActivity target = this.target;
    // target is nulled on the first call, so calling unbind again throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
