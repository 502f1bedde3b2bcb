/*
 * Attaches every annotated field of `SimQRCodePaymentActivity` to its view in the layout, and
 * routes clicks on the back button, switch button and error text to the activity's `onClick`. The
 * constructor does all lookups at once. `unbind` reverses that work by nulling the fields and
 * removing the three listeners, and a second call to `unbind` fails.
 */
package com.pelvavik.im.teacha.sim.activitys.qrcodepay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class SimQRCodePaymentActivity_ViewBinding implements Unbinder {
  private SimQRCodePaymentActivity target;

  /**
   * The three clickable views are kept here so that `unbind` can still clear their listeners after
   * the target's fields have been nulled.
   */
  private View simBaseHeadBackView;
  private View qrCodeSwitchView;
  private View simQrCodeErrorTextView;

  /**
   * Uses the window's decor view as the root, so each id is searched across the whole activity
   * hierarchy.
   */
  @UiThread
  public SimQRCodePaymentActivity_ViewBinding(SimQRCodePaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimQRCodePaymentActivity_ViewBinding(final SimQRCodePaymentActivity target, View source) {
    this.target = target;

    View view;
    // `findRequiredViewAsType` throws if the id is missing or the view has another type. The
    // quoted text names the field in that error message.
    target.simBaseHeadTitle = Utils.findRequiredViewAsType(source, R.id.sim_base_head_title, "field 'simBaseHeadTitle'", TextView.class);
    target.simBaseHeadBackIcon = Utils.findRequiredViewAsType(source, R.id.sim_base_head_back_icon, "field 'simBaseHeadBackIcon'", ImageView.class);
    // Lookup and cast are split here so the same View can be both stored in the field and given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.sim_base_head_back, "field 'simBaseHeadBack' and method 'onClick'");
    target.simBaseHeadBack = Utils.castView(view, R.id.sim_base_head_back, "field 'simBaseHeadBack'", LinearLayout.class);
    simBaseHeadBackView = view;
    // `DebouncingOnClickListener` drops rapid repeat clicks, so a double tap reaches `onClick`
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.simBaseHeadMenuIcon = Utils.findRequiredViewAsType(source, R.id.sim_base_head_menu_icon, "field 'simBaseHeadMenuIcon'", ImageView.class);
    target.simBaseHeadMenu = Utils.findRequiredViewAsType(source, R.id.sim_base_head_menu, "field 'simBaseHeadMenu'", LinearLayout.class);
    target.simBaseHeadContainer = Utils.findRequiredViewAsType(source, R.id.sim_base_head_container, "field 'simBaseHeadContainer'", RelativeLayout.class);
    target.qrCodeImage = Utils.findRequiredViewAsType(source, R.id.qr_code_image, "field 'qrCodeImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.qr_code_switch, "field 'qrCodeSwitch' and method 'onClick'");
    target.qrCodeSwitch = Utils.castView(view, R.id.qr_code_switch, "field 'qrCodeSwitch'", LinearLayout.class);
    qrCodeSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.simQrCodeContainer = Utils.findRequiredViewAsType(source, R.id.sim_qr_code_container, "field 'simQrCodeContainer'", RelativeLayout.class);
    target.simQrCodeSuccessContainer = Utils.findRequiredViewAsType(source, R.id.sim_qr_code_success_container, "field 'simQrCodeSuccessContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sim_qr_code_error_text, "field 'simQrCodeErrorText' and method 'onClick'");
    target.simQrCodeErrorText = Utils.castView(view, R.id.sim_qr_code_error_text, "field 'simQrCodeErrorText'", TextView.class);
    simQrCodeErrorTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.simQrCodeErrorProgress = Utils.findRequiredViewAsType(source, R.id.sim_qr_code_error_progress, "field 'simQrCodeErrorProgress'", ProgressBar.class);
    target.simQrCodeErrorContainer = Utils.findRequiredViewAsType(source, R.id.sim_qr_code_error_container, "field 'simQrCodeErrorContainer'", RelativeLayout.class);
  }

  /**
   * Only the first call clears the bindings. After `target` has been nulled, any further call
   * throws `IllegalStateException`.
   */
  @Override
  @CallSuper
  public void unbind() {
    SimQRCodePaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // `target` is cleared before the fields, so a repeated call is caught by the check above even
    // if the rest of this method throws.
    this.target = null;

    target.simBaseHeadTitle = null;
    target.simBaseHeadBackIcon = null;
    target.simBaseHeadBack = null;
    target.simBaseHeadMenuIcon = null;
    target.simBaseHeadMenu = null;
    target.simBaseHeadContainer = null;
    target.qrCodeImage = null;
    target.qrCodeSwitch = null;
    target.simQrCodeContainer = null;
    target.simQrCodeSuccessContainer = null;
    target.simQrCodeErrorText = null;
    target.simQrCodeErrorProgress = null;
    target.simQrCodeErrorContainer = null;

    // Removing the listeners stops the views from holding anonymous classes that capture the
    // activity.
    simBaseHeadBackView.setOnClickListener(null);
    simBaseHeadBackView = null;
    qrCodeSwitchView.setOnClickListener(null);
    qrCodeSwitchView = null;
    simQrCodeErrorTextView.setOnClickListener(null);
    simQrCodeErrorTextView = null;
  }
}
