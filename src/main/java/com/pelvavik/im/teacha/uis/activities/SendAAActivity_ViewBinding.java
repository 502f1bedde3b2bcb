/*
 * Connects SendAAActivity's view fields and its click handler to the views under a given root, and
 * undoes that on unbind. The constructor looks up each id, casts the view to its field's type and
 * assigns it. The back and confirm views also get click listeners that forward to onViewClicked,
 * and they are kept so unbind can detach those listeners. unbind nulls the fields and listeners
 * and can succeed only once.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;
import com.yuyh.library.view.image.CircleImageView;

public class SendAAActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as already cleared.
   */
  private SendAAActivity target;

  /**
   * Holds the back view so unbind can remove its click listener.
   */
  private View view2131363002;

  /**
   * Holds the confirm button so unbind can remove its click listener.
   */
  private View view2131363631;

  public SendAAActivity_ViewBinding(SendAAActivity target) {
    // Uses the window's decor view as the root, so the activity's content layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public SendAAActivity_ViewBinding(final SendAAActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under the root, and the description string names
    // the field and method in the error.
    view = Utils.findRequiredView(source, R.id.pre_v_back, "field 'preVBack' and method 'onViewClicked'");
    target.preVBack = Utils.castView(view, R.id.pre_v_back, "field 'preVBack'", ImageView.class);
    view2131363002 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDiscribe = Utils.findRequiredViewAsType(source, R.id.tv_discribe, "field 'tvDiscribe'", TextView.class);
    target.edNums = Utils.findRequiredViewAsType(source, R.id.ed_nums, "field 'edNums'", EditText.class);
    target.edMoney = Utils.findRequiredViewAsType(source, R.id.ed_money, "field 'edMoney'", EditText.class);
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sure_bt, "field 'sureBt' and method 'onViewClicked'");
    target.sureBt = Utils.castView(view, R.id.sure_bt, "field 'sureBt'", Button.class);
    view2131363631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAmtMoney = Utils.findRequiredViewAsType(source, R.id.tv_amtmoney, "field 'tvAmtMoney'", TextView.class);
    target.tvAmtNums = Utils.findRequiredViewAsType(source, R.id.tv_amtnums, "field 'tvAmtNums'", TextView.class);
    target.relative_title = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relative_title'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SendAAActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preVBack = null;
    target.imgIcon = null;
    target.tvName = null;
    target.tvDiscribe = null;
    target.edNums = null;
    target.edMoney = null;
    target.edContent = null;
    target.sureBt = null;
    target.tvAmtMoney = null;
    target.tvAmtNums = null;
    target.relative_title = null;

    // Listeners are detached through the held references, because the target's fields have already
    // been nulled above.
    view2131363002.setOnClickListener(null);
    view2131363002 = null;
    view2131363631.setOnClickListener(null);
    view2131363631 = null;
  }
}
