/*
 * Binds the receive-payment activity's layout views to its fields and routes clicks on three of
 * them to the activity's onClick, then undoes all of it in unbind. The constructor looks up each
 * view by id under a root view and casts it to the expected widget type. A missing id or a wrong
 * type makes the lookup throw, and the message names the field quoted in the call. The three
 * clickable views are also kept in this object's own fields so that unbind can detach their
 * listeners after the activity's fields are nulled. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.pelvavik.im.teacha.sim.activitys.qrcodepay;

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

public class SimQRCodeReceiveActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings were already
   * cleared.
   */
  private SimQRCodeReceiveActivity target;

  /**
   * Holds the clickable view separately from the target's field, so unbind can still reach it
   * after the target's fields are nulled.
   */
  private View simBaseHeadBackClickView;
  private View  qrCodeSetMoneyClickView;
  private View qrCodeSaveAlbumClickView;

  /**
   * Uses the window's decor view as the root, so every lookup searches the activity's whole view
   * tree.
   */
  public SimQRCodeReceiveActivity_ViewBinding(SimQRCodeReceiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SimQRCodeReceiveActivity_ViewBinding(final SimQRCodeReceiveActivity target, View source) {
    this.target = target;

    // Temporary reused for each clickable view: it is found untyped, cast into the target field,
    // stored here, then given its listener.
    View view;
    target.simBaseHeadTitle = Utils.findRequiredViewAsType(source, R.id.sim_base_head_title, "field 'simBaseHeadTitle'", TextView.class);
    target.simBaseHeadBackIcon = Utils.findRequiredViewAsType(source, R.id.sim_base_head_back_icon, "field 'simBaseHeadBackIcon'", ImageView.class);
    // Uses findRequiredView and then castView, not findRequiredViewAsType, because the untyped
    // View is also needed to register the listener.
    view = Utils.findRequiredView(source, R.id.sim_base_head_back, "field 'simBaseHeadBack' and method 'onClick'");
    target.simBaseHeadBack = Utils.castView(view, R.id.sim_base_head_back, "field 'simBaseHeadBack'", LinearLayout.class);
    simBaseHeadBackClickView = view;
    // ButterKnife's debouncing listener filters out rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners forward to the same target.onClick, so the activity must tell the
        // views apart, for example by id.
        target.onClick(p0);
      }
    });
    target.simBaseHeadMenuIcon = Utils.findRequiredViewAsType(source, R.id.sim_base_head_menu_icon, "field 'simBaseHeadMenuIcon'", ImageView.class);
    target.simBaseHeadMenu = Utils.findRequiredViewAsType(source, R.id.sim_base_head_menu, "field 'simBaseHeadMenu'", LinearLayout.class);
    target.simQrCodeSuccessContainer = Utils.findRequiredViewAsType(source, R.id.sim_qr_code_success_container, "field 'simQrCodeSuccessContainer'", LinearLayout.class);
    target.simBaseHeadContainer = Utils.findRequiredViewAsType(source, R.id.sim_base_head_container, "field 'simBaseHeadContainer'", RelativeLayout.class);
    target.qrCodeImage = Utils.findRequiredViewAsType(source, R.id.qr_code_image, "field 'qrCodeImage'", ImageView.class);

    view=Utils.findRequiredView(source, R.id.qr_code_set_money, "field 'qrCodeSetMoney' and method 'onClick'");
    target.qrCodeSetMoney = Utils.castView(view, R.id.qr_code_set_money, "field 'qrCodeSetMoney'", TextView.class);
    qrCodeSetMoneyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view=Utils.findRequiredView(source, R.id.qr_code_save_album, "field 'qrCodeSaveAlbum' and method 'onClick'");
    target.qrCodeSaveAlbum = Utils.castView(view, R.id.qr_code_save_album, "field 'qrCodeSaveAlbum'", TextView.class);
    qrCodeSaveAlbumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    target.simQrCodeContainer = Utils.findRequiredViewAsType(source, R.id.sim_qr_code_container, "field 'simQrCodeContainer'", RelativeLayout.class);
    target.simBaseHeadMainContainer = Utils.findRequiredViewAsType(source, R.id.sim_base_head_main_container, "field 'simBaseHeadMainContainer'", RelativeLayout.class);
    target.simQrCodeErrorText = Utils.findRequiredViewAsType(source, R.id.sim_qr_code_error_text, "field 'simQrCodeErrorText'", TextView.class);
    target.simQrCodeErrorProgress = Utils.findRequiredViewAsType(source, R.id.sim_qr_code_error_progress, "field 'simQrCodeErrorProgress'", ProgressBar.class);
    target.simQrCodeErrorContainer = Utils.findRequiredViewAsType(source, R.id.sim_qr_code_error_container, "field 'simQrCodeErrorContainer'", RelativeLayout.class);
    target.qrCodePayNoticeIcon = Utils.findRequiredViewAsType(source, R.id.qr_code_pay_notice_icon, "field 'qrCodePayNoticeIcon'", ImageView.class);
    target.qrCodePayNoticeNick = Utils.findRequiredViewAsType(source, R.id.qr_code_pay_notice_nick, "field 'qrCodePayNoticeNick'", TextView.class);
    target.qrCodePayNoticeStatus = Utils.findRequiredViewAsType(source, R.id.qr_code_pay_notice_status, "field 'qrCodePayNoticeStatus'", TextView.class);
    target.qrCodePayNotice = Utils.findRequiredViewAsType(source, R.id.qr_code_pay_notice, "field 'qrCodePayNotice'", LinearLayout.class);
    target.simQrCodeSuccessOption = Utils.findRequiredViewAsType(source, R.id.sim_qr_code_success_option, "field 'simQrCodeSuccessOption'", LinearLayout.class);
    target.qrCodeAmount = Utils.findRequiredViewAsType(source, R.id.qr_code_amount, "field 'qrCodeAmount'", TextView.class);
    target.qrCodeAmountContainer = Utils.findRequiredViewAsType(source, R.id.qr_code_amount_container, "field 'qrCodeAmountContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SimQRCodeReceiveActivity target = this.target;
    // Guards against a double unbind, which would otherwise go on to call methods on the
    // already-nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released, so any later call fails the check above.
    this.target = null;

    target.simBaseHeadTitle = null;
    target.simBaseHeadBackIcon = null;
    target.simBaseHeadBack = null;
    target.simBaseHeadMenuIcon = null;
    target.simBaseHeadMenu = null;
    target.simQrCodeSuccessContainer = null;
    target.simBaseHeadContainer = null;
    target.qrCodeImage = null;
    target.qrCodeSetMoney = null;
    target.qrCodeSaveAlbum = null;
    target.simQrCodeContainer = null;
    target.simBaseHeadMainContainer = null;
    target.simQrCodeErrorText = null;
    target.simQrCodeErrorProgress = null;
    target.simQrCodeErrorContainer = null;
    target.qrCodePayNoticeIcon = null;
    target.qrCodePayNoticeNick = null;
    target.qrCodePayNoticeStatus = null;
    target.qrCodePayNotice = null;
    target.simQrCodeSuccessOption = null;
    target.qrCodeAmount = null;
    target.qrCodeAmountContainer = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which
    // reference the activity.
    simBaseHeadBackClickView.setOnClickListener(null);
    simBaseHeadBackClickView = null;

    qrCodeSetMoneyClickView.setOnClickListener(null);
    qrCodeSetMoneyClickView =null;

    qrCodeSaveAlbumClickView.setOnClickListener(null);
    qrCodeSaveAlbumClickView = null;
  }
}
