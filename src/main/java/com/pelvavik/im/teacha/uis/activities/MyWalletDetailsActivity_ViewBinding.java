/*
 * Binds MyWalletDetailsActivity's list view by id under the given root and throws at bind time if
 * it is missing. unbind clears that field and throws if it is called a second time.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class MyWalletDetailsActivity_ViewBinding implements Unbinder {
  private MyWalletDetailsActivity target;

  public MyWalletDetailsActivity_ViewBinding(MyWalletDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyWalletDetailsActivity_ViewBinding(MyWalletDetailsActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.wallet_details_list_view, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    MyWalletDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
