/*
 * Binds and clears the single image view of a MsgBurnViewHolder.
 */
package com.pelvavik.im.teacha.sim.viewhoder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class MsgBurnViewHolder_ViewBinding implements Unbinder {
  private MsgBurnViewHolder target;

  public MsgBurnViewHolder_ViewBinding(MsgBurnViewHolder target, View source) {
    this.target = target;

    // Fails with IllegalStateException naming simMsg31Img if sim_msg_31_img is missing or is not
    // an ImageView.
    target.simMsg31Img = Utils.findRequiredViewAsType(source, R.id.sim_msg_31_img, "field 'simMsg31Img'", ImageView.class);
  }

  @Override
  public void unbind() {
    MsgBurnViewHolder target = this.target;
    // A repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simMsg31Img = null;
  }
}
