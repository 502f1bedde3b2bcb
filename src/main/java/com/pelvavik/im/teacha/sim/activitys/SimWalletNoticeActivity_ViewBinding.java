/*
 * Connects the wallet notice activity's fields to views in its layout and sends clicks on the
 * header back view to the activity's onClick. It keeps that back view so that unbind can remove
 * the listener and null every field. ButterKnife.bind(this) in initView is what creates it.
 */
package com.pelvavik.im.teacha.sim.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class SimWalletNoticeActivity_ViewBinding implements Unbinder {
  private SimWalletNoticeActivity target;

  private View simBaseHeadBackView;

  public SimWalletNoticeActivity_ViewBinding(SimWalletNoticeActivity target) {
    // Searches from the window's decor view, which contains the whole content of the activity.
    this(target, target.getWindow().getDecorView());
  }

  public SimWalletNoticeActivity_ViewBinding(final SimWalletNoticeActivity target, View source) {
    this.target = target;

    View view;
    target.simBaseHeadTitle = Utils.findRequiredViewAsType(source, R.id.sim_base_head_title, "field 'simBaseHeadTitle'", TextView.class);
    target.simBaseHeadBackIcon = Utils.findRequiredViewAsType(source, R.id.sim_base_head_back_icon, "field 'simBaseHeadBackIcon'", ImageView.class);
    // Fetched as a plain View first so one reference can receive the listener and be kept for
    // unbind; castView then checks that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.sim_base_head_back, "field 'simBaseHeadBack' and method 'onClick'");
    target.simBaseHeadBack = Utils.castView(view, R.id.sim_base_head_back, "field 'simBaseHeadBack'", LinearLayout.class);
    simBaseHeadBackView = view;
    // The debouncing listener ignores clicks that arrive before its posted reset runs, so a double
    // tap calls onClick, and therefore finish, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.simBaseHeadMenuIcon = Utils.findRequiredViewAsType(source, R.id.sim_base_head_menu_icon, "field 'simBaseHeadMenuIcon'", ImageView.class);
    target.simBaseHeadMenu = Utils.findRequiredViewAsType(source, R.id.sim_base_head_menu, "field 'simBaseHeadMenu'", LinearLayout.class);
    target.simBaseHeadContainer = Utils.findRequiredViewAsType(source, R.id.sim_base_head_container, "field 'simBaseHeadContainer'", RelativeLayout.class);
    target.simBaseHeadMainContainer = Utils.findRequiredViewAsType(source, R.id.sim_base_head_main_container, "field 'simBaseHeadMainContainer'", RelativeLayout.class);
    target.walletNoticeMainContainer = Utils.findRequiredViewAsType(source, R.id.wallet_notice_main_container, "field 'walletNoticeMainContainer'", RecyclerView.class);
    target.simWalletContainer = Utils.findRequiredViewAsType(source, R.id.sim_wallet_container, "field 'simWalletContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SimWalletNoticeActivity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simBaseHeadTitle = null;
    target.simBaseHeadBackIcon = null;
    target.simBaseHeadBack = null;
    target.simBaseHeadMenuIcon = null;
    target.simBaseHeadMenu = null;
    target.simBaseHeadContainer = null;
    target.simBaseHeadMainContainer = null;
    target.walletNoticeMainContainer = null;
    target.simWalletContainer = null;

    // Removing the listener drops the view's reference to the activity through the anonymous click
    // handler.
    simBaseHeadBackView.setOnClickListener(null);
    simBaseHeadBackView = null;
  }
}
