/*
 * Binds the text row's sticker view, store image and text view onto a TextViewHolder. unbind
 * clears them.
 */
package com.pelvavik.im.teacha.sim.viewhoder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dongtu.store.widget.DTStoreMessageView;
import com.pelvavik.im.teacha.R;

public class TextViewHolder_ViewBinding implements Unbinder {
  private TextViewHolder target;

  public TextViewHolder_ViewBinding(TextViewHolder target, View source) {
    this.target = target;

    // The sticker id must resolve to a DTStoreMessageView. Each missing or mistyped view throws
    // IllegalStateException naming the field.
    target.content_tv = Utils.findRequiredViewAsType(source, R.id.sim_chat_msg_34_sticker, "field 'content_tv'", DTStoreMessageView.class);
    target.dtImageView = Utils.findRequiredViewAsType(source, R.id.sim_chat_msg_34_dt_image, "field 'dtImageView'", ImageView.class);
    target.msgText34 = Utils.findRequiredViewAsType(source, R.id.sim_msg_text_34, "field 'msgText34'", TextView.class);
  }

  @Override
  public void unbind() {
    TextViewHolder target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content_tv = null;
    target.dtImageView = null;
    target.msgText34 = null;
  }
}
