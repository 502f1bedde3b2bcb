/*
 * Sets every public view field of an AppScoreViewHolder from its layout when constructed, then
 * sets each one back to null in unbind. Construction performs 45 lookups: three header views, five
 * views for each of eight numbered entries, and two trailing views. Unbind clears exactly those
 * fields once and refuses a second call. The constructor and unbind must list the same fields, so
 * a view added to one needs a matching line in the other. The holder's ChatMsgView list is filled
 * separately and is never touched here.
 */
package com.pelvavik.im.teacha.sim.viewhoder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class AppScoreViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here marks a binding that has already been
   * released.
   */
  private AppScoreViewHolder target;

  /**
   * Each lookup throws if its id is absent from source or the view is not of the requested class,
   * and the quoted field name goes into that message. A layout missing any one of the 45 views
   * therefore fails here at construction, before any field can be used.
   */
  public AppScoreViewHolder_ViewBinding(AppScoreViewHolder target, View source) {
    this.target = target;

    // Header views: the outer container, the title text and the time text.
    target.simChatMsg204Container = Utils.findRequiredViewAsType(source, R.id.sim_chat_msg_204_container, "field 'simChatMsg204Container'", RelativeLayout.class);
    // The type check accepts subclasses, so any TextView subclass declared in the layout with this
    // id also binds.
    target.chatMsg204Title = Utils.findRequiredViewAsType(source, R.id.sim_chat_msg_204_title, "field 'chatMsg204Title'", TextView.class);
    target.chatMsg204Time = Utils.findRequiredViewAsType(source, R.id.sim_chat_msg_204_time, "field 'chatMsg204Time'", TextView.class);
    // Entry 1 of 8. Each entry binds five views in the order item, head, QR code, name and score,
    // and entries 2 to 8 repeat the pattern with only the suffix changed.
    target.simChatMsg204Item1 = Utils.findRequiredViewAsType(source, R.id.chat_msg_204_item_1, "field 'simChatMsg204Item1'", LinearLayout.class);
    // Head and QR code are both requested as ImageView, so a layout that declares either as
    // another view type throws here rather than at first use.
    target.chatMsg204Head1 = Utils.findRequiredViewAsType(source, R.id.chat_msg_204_head_1, "field 'chatMsg204Head1'", ImageView.class);
    target.chatMsg204Qrcode1 = Utils.findRequiredViewAsType(source, R.id.chat_msg_204_qrcode_1, "field 'chatMsg204Qrcode1'", ImageView.class);
    // Name and score ids use the sim_chat_msg_204 prefix, while item, head and QR code use
    // chat_msg_204. AppScoreViewHolder.initViews builds these same names as strings, so renaming
    // an id here also means changing that string there.
    target.chatMsg204Name1 = Utils.findRequiredViewAsType(source, R.id.sim_chat_msg_204_name_1, "field 'chatMsg204Name1'", TextView.class);
    target.chatMsg204Score1 = Utils.findRequiredViewAsType(source, R.id.sim_chat_msg_204_score_1, "field 'chatMsg204Score1'", TextView.class);
    target.simChatMsg204Item2 = Utils.findRequiredViewAsType(source, R.id.chat_msg_204_item_2, "field 'simChatMsg204Item2'", LinearLayout.class);
    target.chatMsg204Head2 = Utils.findRequiredViewAsType(source, R.id.chat_msg_204_head_2, "field 'chatMsg204Head2'", ImageView.class);
    target.chatMsg204Qrcode2 = Utils.findRequiredViewAsType(source, R.id.chat_msg_204_qrcode_2, "field 'chatMsg204Qrcode2'", ImageView.class);
    target.chatMsg204Name2 = Utils.findRequiredViewAsType(source, R.id.sim_chat_msg_204_name_2, "field 'chatMsg204Name2'", TextView.class);
    target.chatMsg204Score2 = Utils.findRequiredViewAsType(source, R.id.sim_chat_msg_204_score_2, "field 'chatMsg204Score2'", TextView.class);
    target.simChatMsg204Item3 = Utils.findRequiredViewAsType(source, R.id.chat_msg_204_item_3, "field 'simChatMsg204Item3'", LinearLayout.class);
    target.chatMsg204Head3 = Utils.findRequiredViewAsType(source, R.id.chat_msg_204_head_3, "field 'chatMsg204Head3'", ImageView.class);
    target.chatMsg204Qrcode3 = Utils.findRequiredViewAsType(source, R.id.chat_msg_204_qrcode_3, "field 'chatMsg204Qrcode3'", ImageView.class);
    target.chatMsg204Name3 = Utils.findRequiredViewAsType(source, R.id.sim_chat_msg_204_name_3, "field 'chatMsg204Name3'", TextView.class);
    target.chatMsg204Score3 = Utils.findRequiredViewAsType(source, R.id.sim_chat_msg_204_score_3, "field 'chatMsg204Score3'", TextView.class);
    // Entry 4 sits midway; its ids end in _4, the names initViews builds on its pass with i = 3.
    target.simChatMsg204Item4 = Utils.findRequiredViewAsType(source, R.id.chat_msg_204_item_4, "field 'simChatMsg204Item4'", LinearLayout.class);
    target.chatMsg204Head4 = Utils.findRequiredViewAsType(source, R.id.chat_msg_204_head_4, "field 'chatMsg204Head4'", ImageView.class);
    target.chatMsg204Qrcode4 = Utils.findRequiredViewAsType(source, R.id.chat_msg_204_qrcode_4, "field 'chatMsg204Qrcode4'", ImageView.class);
    target.chatMsg204Name4 = Utils.findRequiredViewAsType(source, R.id.sim_chat_msg_204_name_4, "field 'chatMsg204Name4'", TextView.class);
    target.chatMsg204Score4 = Utils.findRequiredViewAsType(source, R.id.sim_chat_msg_204_score_4, "field 'chatMsg204Score4'", TextView.class);
    target.simChatMsg204Item5 = Utils.findRequiredViewAsType(source, R.id.chat_msg_204_item_5, "field 'simChatMsg204Item5'", LinearLayout.class);
    target.chatMsg204Head5 = Utils.findRequiredViewAsType(source, R.id.chat_msg_204_head_5, "field 'chatMsg204Head5'", ImageView.class);
    target.chatMsg204Qrcode5 = Utils.findRequiredViewAsType(source, R.id.chat_msg_204_qrcode_5, "field 'chatMsg204Qrcode5'", ImageView.class);
    target.chatMsg204Name5 = Utils.findRequiredViewAsType(source, R.id.sim_chat_msg_204_name_5, "field 'chatMsg204Name5'", TextView.class);
    target.chatMsg204Score5 = Utils.findRequiredViewAsType(source, R.id.sim_chat_msg_204_score_5, "field 'chatMsg204Score5'", TextView.class);
    target.simChatMsg204Item6 = Utils.findRequiredViewAsType(source, R.id.chat_msg_204_item_6, "field 'simChatMsg204Item6'", LinearLayout.class);
    target.chatMsg204Head6 = Utils.findRequiredViewAsType(source, R.id.chat_msg_204_head_6, "field 'chatMsg204Head6'", ImageView.class);
    target.chatMsg204Qrcode6 = Utils.findRequiredViewAsType(source, R.id.chat_msg_204_qrcode_6, "field 'chatMsg204Qrcode6'", ImageView.class);
    target.chatMsg204Name6 = Utils.findRequiredViewAsType(source, R.id.sim_chat_msg_204_name_6, "field 'chatMsg204Name6'", TextView.class);
    target.chatMsg204Score6 = Utils.findRequiredViewAsType(source, R.id.sim_chat_msg_204_score_6, "field 'chatMsg204Score6'", TextView.class);
    target.simChatMsg204Item7 = Utils.findRequiredViewAsType(source, R.id.chat_msg_204_item_7, "field 'simChatMsg204Item7'", LinearLayout.class);
    target.chatMsg204Head7 = Utils.findRequiredViewAsType(source, R.id.chat_msg_204_head_7, "field 'chatMsg204Head7'", ImageView.class);
    target.chatMsg204Qrcode7 = Utils.findRequiredViewAsType(source, R.id.chat_msg_204_qrcode_7, "field 'chatMsg204Qrcode7'", ImageView.class);
    target.chatMsg204Name7 = Utils.findRequiredViewAsType(source, R.id.sim_chat_msg_204_name_7, "field 'chatMsg204Name7'", TextView.class);
    target.chatMsg204Score7 = Utils.findRequiredViewAsType(source, R.id.sim_chat_msg_204_score_7, "field 'chatMsg204Score7'", TextView.class);
    // Entry 8, the last; its ids end in _8, which initViews reaches on its final pass with i = 7,
    // since it appends i + 1.
    target.simChatMsg204Item8 = Utils.findRequiredViewAsType(source, R.id.chat_msg_204_item_8, "field 'simChatMsg204Item8'", LinearLayout.class);
    target.chatMsg204Head8 = Utils.findRequiredViewAsType(source, R.id.chat_msg_204_head_8, "field 'chatMsg204Head8'", ImageView.class);
    target.chatMsg204Qrcode8 = Utils.findRequiredViewAsType(source, R.id.chat_msg_204_qrcode_8, "field 'chatMsg204Qrcode8'", ImageView.class);
    target.chatMsg204Name8 = Utils.findRequiredViewAsType(source, R.id.sim_chat_msg_204_name_8, "field 'chatMsg204Name8'", TextView.class);
    target.chatMsg204Score8 = Utils.findRequiredViewAsType(source, R.id.sim_chat_msg_204_score_8, "field 'chatMsg204Score8'", TextView.class);
    // The thumbnail and game name sit outside the numbered entries and have no counterpart in the
    // holder's ChatMsgView list.
    target.chatMsg204Thumb = Utils.findRequiredViewAsType(source, R.id.chat_msg_204_thumb, "field 'chatMsg204Thumb'", ImageView.class);
    target.chatMsg204GameName = Utils.findRequiredViewAsType(source, R.id.sim_chat_msg_204_game_name, "field 'chatMsg204GameName'", TextView.class);
  }

  /**
   * May run at most once per binding: the first call releases the views, and any later call
   * throws.
   */
  @Override
  public void unbind() {
    // Copied to a local before this.target is cleared, so the rest of the method can still reach
    // the holder's fields.
    AppScoreViewHolder target = this.target;
    // Null means unbind already ran; throwing stops a repeated call from passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so from here on the binding no longer refers to the holder.
    this.target = null;

    // Nulls the 45 fields the constructor set, in the same order, so the two lists can be compared
    // line by line.
    target.simChatMsg204Container = null;
    target.chatMsg204Title = null;
    target.chatMsg204Time = null;
    // Only the named fields are cleared; the ChatMsgView list built by initViews keeps its own
    // references to these same entry views.
    target.simChatMsg204Item1 = null;
    target.chatMsg204Head1 = null;
    target.chatMsg204Qrcode1 = null;
    target.chatMsg204Name1 = null;
    target.chatMsg204Score1 = null;
    target.simChatMsg204Item2 = null;
    target.chatMsg204Head2 = null;
    target.chatMsg204Qrcode2 = null;
    target.chatMsg204Name2 = null;
    target.chatMsg204Score2 = null;
    target.simChatMsg204Item3 = null;
    target.chatMsg204Head3 = null;
    target.chatMsg204Qrcode3 = null;
    target.chatMsg204Name3 = null;
    target.chatMsg204Score3 = null;
    target.simChatMsg204Item4 = null;
    target.chatMsg204Head4 = null;
    target.chatMsg204Qrcode4 = null;
    target.chatMsg204Name4 = null;
    target.chatMsg204Score4 = null;
    target.simChatMsg204Item5 = null;
    target.chatMsg204Head5 = null;
    target.chatMsg204Qrcode5 = null;
    target.chatMsg204Name5 = null;
    target.chatMsg204Score5 = null;
    target.simChatMsg204Item6 = null;
    target.chatMsg204Head6 = null;
    target.chatMsg204Qrcode6 = null;
    target.chatMsg204Name6 = null;
    target.chatMsg204Score6 = null;
    target.simChatMsg204Item7 = null;
    target.chatMsg204Head7 = null;
    target.chatMsg204Qrcode7 = null;
    target.chatMsg204Name7 = null;
    target.chatMsg204Score7 = null;
    target.simChatMsg204Item8 = null;
    target.chatMsg204Head8 = null;
    target.chatMsg204Qrcode8 = null;
    target.chatMsg204Name8 = null;
    target.chatMsg204Score8 = null;
    // The last two fields match the last two lookups in the constructor; a view added there must
    // also be cleared here.
    target.chatMsg204Thumb = null;
    target.chatMsg204GameName = null;
  }
}
