/*
 * Assigns the three audio-row fields from the chat_msg_16 ids at construction and sets them to
 * null in unbind.
 */
package com.pelvavik.im.teacha.sim.viewhoder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class AudioViewHolder_ViewBinding implements Unbinder {
  private AudioViewHolder target;

  public AudioViewHolder_ViewBinding(AudioViewHolder target, View source) {
    this.target = target;

    // Field names differ from the ids, for example audioPlayBtn for chat_msg_16_play_btn, so match
    // by id when comparing with the layout; the view must be a CheckBox or a subclass.
    target.audioPlayBtn = Utils.findRequiredViewAsType(source, R.id.chat_msg_16_play_btn, "field 'audioPlayBtn'", CheckBox.class);
    target.audioPlaySeekBar = Utils.findRequiredViewAsType(source, R.id.chat_msg_16_seek_bar, "field 'audioPlaySeekBar'", SeekBar.class);
    target.audioTime = Utils.findRequiredViewAsType(source, R.id.chat_msg_16_timestamp, "field 'audioTime'", TextView.class);
  }

  @Override
  public void unbind() {
    AudioViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.audioPlayBtn = null;
    target.audioPlaySeekBar = null;
    target.audioTime = null;
  }
}
