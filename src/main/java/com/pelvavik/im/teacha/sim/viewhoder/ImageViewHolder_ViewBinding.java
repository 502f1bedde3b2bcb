/*
 * Fills an ImageViewHolder's image field and its two progress-bar fields from the row view. unbind
 * sets them back to null so the holder drops those views.
 */
package com.pelvavik.im.teacha.sim.viewhoder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class ImageViewHolder_ViewBinding implements Unbinder {
  private ImageViewHolder target;

  public ImageViewHolder_ViewBinding(ImageViewHolder target, View source) {
    this.target = target;

    // A missing or wrongly typed view fails at bind time with an error that names the field.
    target.simMsg3ImgView = Utils.findRequiredViewAsType(source, R.id.sim_msg_3_img, "field 'simMsg3ImgView'", ImageView.class);
    target.progressSend = Utils.findRequiredViewAsType(source, R.id.sim_msg_3_progress_send, "field 'progressSend'", ProgressBar.class);
    target.progressRec = Utils.findRequiredViewAsType(source, R.id.sim_msg_3_progress_rec, "field 'progressRec'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ImageViewHolder target = this.target;
    // target doubles as the bound flag: null means the holder is already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simMsg3ImgView = null;
    target.progressSend = null;
    target.progressRec = null;
  }
}
