/*
 * Binds the AcountSecurityActivity's rows, labels and switches from a view tree into the
 * activity's fields. The four clickable views (the two password rows, the real-name row and the
 * buy label) get debouncing listeners that forward the clicked view to the activity's onClick,
 * which tells them apart by id. unbind clears every field and detaches those four listeners. The
 * one-argument constructor searches the window's decor view, so the content view must already be
 * set.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class AcountSecurityActivity_ViewBinding implements Unbinder {
  private AcountSecurityActivity target;

  /**
   * The four clickable views are kept only so unbind can remove their listeners.
   */
  private View alterPsdView;

  private View alterPayPsdView;

  private View realNameApproveView;

  private View txtImBuyView;

  public AcountSecurityActivity_ViewBinding(AcountSecurityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AcountSecurityActivity_ViewBinding(final AcountSecurityActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.alter_psd, "field 'alter_psd' and method 'onClick'");
    target.alter_psd = Utils.castView(view, R.id.alter_psd, "field 'alter_psd'", LinearLayout.class);
    alterPsdView = view;
    // DebouncingOnClickListener drops a click that comes while the previous one is still being
    // dispatched, so a quick double tap opens a screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.alter_pay_psd, "field 'alter_pay_psd' and method 'onClick'");
    target.alter_pay_psd = Utils.castView(view, R.id.alter_pay_psd, "field 'alter_pay_psd'", LinearLayout.class);
    alterPayPsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.real_name_approve, "field 'real_name_approve' and method 'onClick'");
    target.real_name_approve = Utils.castView(view, R.id.real_name_approve, "field 'real_name_approve'", LinearLayout.class);
    realNameApproveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // txt_im, txt_phone and the three switches get no listener here; the activity attaches the
    // switch listeners itself in initViews.
    target.txt_im = Utils.findRequiredViewAsType(source, R.id.txt_im, "field 'txt_im'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_im_buy, "field 'txt_im_buy' and method 'onClick'");
    target.txt_im_buy = Utils.castView(view, R.id.txt_im_buy, "field 'txt_im_buy'", TextView.class);
    txtImBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.txt_phone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txt_phone'", TextView.class);
    target.is_bind_wx = Utils.findRequiredViewAsType(source, R.id.is_bind_wx, "field 'is_bind_wx'", Switch.class);
    target.is_bind_qq = Utils.findRequiredViewAsType(source, R.id.is_bind_qq, "field 'is_bind_qq'", Switch.class);
    target.is_bind_weibo = Utils.findRequiredViewAsType(source, R.id.is_bind_weibo, "field 'is_bind_weibo'", Switch.class);
  }

  @Override
  public void unbind() {
    AcountSecurityActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alter_psd = null;
    target.alter_pay_psd = null;
    target.real_name_approve = null;
    target.txt_im = null;
    target.txt_im_buy = null;
    target.txt_phone = null;
    target.is_bind_wx = null;
    target.is_bind_qq = null;
    target.is_bind_weibo = null;

    // Listeners are removed so these views no longer hold a reference to the activity through the
    // anonymous listeners.
    alterPsdView.setOnClickListener(null);
    alterPsdView = null;
    alterPayPsdView.setOnClickListener(null);
    alterPayPsdView = null;
    realNameApproveView.setOnClickListener(null);
    realNameApproveView = null;
    txtImBuyView.setOnClickListener(null);
    txtImBuyView = null;
  }
}
