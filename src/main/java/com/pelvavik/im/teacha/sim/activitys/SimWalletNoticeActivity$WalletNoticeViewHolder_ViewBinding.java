/*
 * Looks up the seven TextViews of one wallet notice row inside a given item view and stores them
 * in the holder's fields, then clears those fields on unbind. The holder constructor calls this
 * through ButterKnife.bind, so the fields are set before onBindViewHolder writes text into them.
 */
package com.pelvavik.im.teacha.sim.activitys;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class SimWalletNoticeActivity$WalletNoticeViewHolder_ViewBinding implements Unbinder {
  private SimWalletNoticeActivity.WalletNoticeViewHolder target;

  /**
   * Each lookup throws if the id is missing from source or the view is not a TextView, so a row
   * layout lacking any of these ids fails when the row is created rather than later through a null
   * field.
   */
  public SimWalletNoticeActivity$WalletNoticeViewHolder_ViewBinding(
      SimWalletNoticeActivity.WalletNoticeViewHolder target, View source) {
    this.target = target;

    target.walletNoticeTimestamp = Utils.findRequiredViewAsType(source, R.id.wallet_notice_timestamp, "field 'walletNoticeTimestamp'", TextView.class);
    target.walletNoticeTitle = Utils.findRequiredViewAsType(source, R.id.wallet_notice_title, "field 'walletNoticeTitle'", TextView.class);
    target.walletNoticeType = Utils.findRequiredViewAsType(source, R.id.wallet_notice_type, "field 'walletNoticeType'", TextView.class);
    target.walletNoticeLabel0 = Utils.findRequiredViewAsType(source, R.id.wallet_notice_label_0, "field 'walletNoticeLabel0'", TextView.class);
    target.walletNoticeLabel0Value = Utils.findRequiredViewAsType(source, R.id.wallet_notice_label_0_value, "field 'walletNoticeLabel0Value'", TextView.class);
    target.walletNoticeLabel1 = Utils.findRequiredViewAsType(source, R.id.wallet_notice_label_1, "field 'walletNoticeLabel1'", TextView.class);
    target.walletNoticeLabel1Value = Utils.findRequiredViewAsType(source, R.id.wallet_notice_label_1_value, "field 'walletNoticeLabel1Value'", TextView.class);
  }

  @Override
  public void unbind() {
    SimWalletNoticeActivity.WalletNoticeViewHolder target = this.target;
    // A second unbind reaches this check because the first call set target to null; the local copy
    // is what lets the fields below still be cleared after the reference is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.walletNoticeTimestamp = null;
    target.walletNoticeTitle = null;
    target.walletNoticeType = null;
    target.walletNoticeLabel0 = null;
    target.walletNoticeLabel0Value = null;
    target.walletNoticeLabel1 = null;
    target.walletNoticeLabel1Value = null;
  }
}
