/*
 * Connects a VideoViewHolder to the views of its row layout: the constructor finds the image, the
 * time label and the two progress bars in source and stores them in the holder's fields, and
 * unbind clears the fields again.
 */
package com.pelvavik.im.teacha.sim.viewhoder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class VideoViewHolder_ViewBinding implements Unbinder {
  private VideoViewHolder target;

  public VideoViewHolder_ViewBinding(VideoViewHolder target, View source) {
    this.target = target;

    // Each lookup throws at once if source has no view with that id or it has another class, so
    // the layout must hold all four views.
    target.msg30Img = Utils.findRequiredViewAsType(source, R.id.msg_30_img, "field 'msg30Img'", ImageView.class);
    target.simMsg30Time = Utils.findRequiredViewAsType(source, R.id.sim_msg_30_time, "field 'simMsg30Time'", TextView.class);
    target.msg30ProgressSend = Utils.findRequiredViewAsType(source, R.id.msg_30_progress_send, "field 'msg30ProgressSend'", ProgressBar.class);
    target.msg30ProgressReceive = Utils.findRequiredViewAsType(source, R.id.msg_30_progress_receive, "field 'msg30ProgressReceive'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    VideoViewHolder target = this.target;
    // target is null after the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msg30Img = null;
    target.simMsg30Time = null;
    target.msg30ProgressSend = null;
    target.msg30ProgressReceive = null;
  }
}
