/*
 * Binds the chat screen's views into fields of a SimChatBaseActivity and later clears them,
 * implementing ButterKnife's Unbinder. The constructor looks up each view by its resource id under
 * a source view and assigns it to the matching field. By default that source is the activity
 * window's decor view. unbind() reverses this by nulling the same fields and may run only once per
 * binding. The constructor and unbind() must list the same fields. A field added to only one of
 * them is either never set or still held after unbinding.
 */
package com.pelvavik.im.teacha.sim.activitys;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dongtu.store.widget.DTStoreEditView;
import com.dongtu.store.widget.DTStoreKeyboard;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.sim.plugins.AudioRecorderFragment;
import com.pelvavik.im.teacha.sim.uis.SimRecycleListView;

public class SimChatBaseActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is non-null from construction until unbind() sets it
   * to null, and that null is how a second unbind() call is detected.
   */
  private SimChatBaseActivity target;

  @UiThread
  public SimChatBaseActivity_ViewBinding(SimChatBaseActivity target) {
    // Searches the whole window's decor view, so every id below must exist in the activity's
    // content hierarchy. If this runs before the layout is set, the ids are absent and the first
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimChatBaseActivity_ViewBinding(SimChatBaseActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call finds the view by id under source and casts it to the given
    // class. ButterKnife throws IllegalStateException naming the quoted field if the id is absent
    // or the view has another type. One missing id therefore stops the binding at that line and
    // leaves the later fields unset.
    target.chatPanel = Utils.findRequiredViewAsType(source, R.id.sim_chat_panel, "field 'chatPanel'", LinearLayout.class);
    target.mMessageListView = Utils.findRequiredViewAsType(source, R.id.sim_chat_content, "field 'mMessageListView'", SimRecycleListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.chat_msg_swipe, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.chatTitleName = Utils.findRequiredViewAsType(source, R.id.sim_chat_head_name, "field 'chatTitleName'", TextView.class);
    target.simChatHeadMore = Utils.findRequiredViewAsType(source, R.id.sim_chat_head_more, "field 'simChatHeadMore'", ImageView.class);
    target.simChatContentBg = Utils.findRequiredViewAsType(source, R.id.sim_chat_content_bg, "field 'simChatContentBg'", ImageView.class);
    target.simChatMainTitle = Utils.findRequiredViewAsType(source, R.id.sim_chat_main_title, "field 'simChatMainTitle'", RelativeLayout.class);
    target.simChatSubTitle = Utils.findRequiredViewAsType(source, R.id.sim_chat_sub_title, "field 'simChatSubTitle'", LinearLayout.class);
    target.simChatSubBtn = Utils.findRequiredViewAsType(source, R.id.sim_chat_sub_btn, "field 'simChatSubBtn'", TextView.class);
    target.simChatMenuMultiPanel = Utils.findRequiredViewAsType(source, R.id.sim_chat_menu_multi_panel, "field 'simChatMenuMultiPanel'", LinearLayout.class);
    target.simChatMultiTrans = Utils.findRequiredViewAsType(source, R.id.sim_chat_multi_trans, "field 'simChatMultiTrans'", LinearLayout.class);
    target.simChatMultiCollect = Utils.findRequiredViewAsType(source, R.id.sim_chat_multi_collect, "field 'simChatMultiCollect'", LinearLayout.class);
    target.simChatMultiDelete = Utils.findRequiredViewAsType(source, R.id.sim_chat_multi_delete, "field 'simChatMultiDelete'", LinearLayout.class);
    target.simChatMultiMore = Utils.findRequiredViewAsType(source, R.id.sim_chat_multi_more, "field 'simChatMultiMore'", LinearLayout.class);
    target.tab_voice = Utils.findRequiredViewAsType(source, R.id.sim_chat_menu_tab_voice, "field 'tab_voice'", ImageView.class);
    target.tab_photo = Utils.findRequiredViewAsType(source, R.id.sim_chat_menu_tab_photo, "field 'tab_photo'", ImageView.class);
    target.tab_pic = Utils.findRequiredViewAsType(source, R.id.sim_chat_menu_tab_pic, "field 'tab_pic'", ImageView.class);
    target.tab_red = Utils.findRequiredViewAsType(source, R.id.sim_chat_menu_tab_red, "field 'tab_red'", ImageView.class);
    target.tab_trans = Utils.findRequiredViewAsType(source, R.id.sim_chat_menu_tab_trans, "field 'tab_trans'", ImageView.class);
    target.tab_more = Utils.findRequiredViewAsType(source, R.id.sim_chat_menu_tab_more, "field 'tab_more'", ImageView.class);
    // The red packet ids come in two sets. The plain ids bind a normal and an order button; the _2
    // ids bind normal, order and random buttons.
    target.redPage_1 = Utils.findRequiredViewAsType(source, R.id.sim_chat_menu_red_packet_1, "field 'redPage_1'", LinearLayout.class);
    target.redPage_2 = Utils.findRequiredViewAsType(source, R.id.sim_chat_menu_red_packet_2, "field 'redPage_2'", LinearLayout.class);
    // The switch, edit view and keyboard are typed as CheckBox and the Dongtu store widgets. The
    // layout must use those classes, or subclasses of them, under these ids, or the cast fails.
    target.mKeyboardSwitch = Utils.findRequiredViewAsType(source, R.id.sim_chat_emoji_switch, "field 'mKeyboardSwitch'", CheckBox.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.sim_chat_send_content, "field 'mEditText'", DTStoreEditView.class);
    target.mKeyboard = Utils.findRequiredViewAsType(source, R.id.sim_chat_msg_input_box, "field 'mKeyboard'", DTStoreKeyboard.class);
    // mTextInput and sendBtn use findRequiredView without a type. Only their presence is checked,
    // and the fields receive plain View references.
    target.mTextInput = Utils.findRequiredView(source, R.id.sim_chat_input_panel, "field 'mTextInput'");
    target.sendBtn = Utils.findRequiredView(source, R.id.sim_chat_send_btn, "field 'sendBtn'");
    target.simChatToastTv = Utils.findRequiredViewAsType(source, R.id.sim_chat_toast_tv, "field 'simChatToastTv'", TextView.class);
    target.simChatToast = Utils.findRequiredViewAsType(source, R.id.sim_chat_toast, "field 'simChatToast'", RelativeLayout.class);
    target.simChatMenuRedPacketNormalBtn = Utils.findRequiredViewAsType(source, R.id.sim_chat_menu_red_packet_normal_btn, "field 'simChatMenuRedPacketNormalBtn'", LinearLayout.class);
    target.simChatMenuRedPacketOrderBtn = Utils.findRequiredViewAsType(source, R.id.sim_chat_menu_red_packet_order_btn, "field 'simChatMenuRedPacketOrderBtn'", LinearLayout.class);
    target.simChatMenuRedPacketNormalBtn2 = Utils.findRequiredViewAsType(source, R.id.sim_chat_menu_red_packet_normal_btn_2, "field 'simChatMenuRedPacketNormalBtn2'", LinearLayout.class);
    target.simChatMenuRedPacketOrderBtn2 = Utils.findRequiredViewAsType(source, R.id.sim_chat_menu_red_packet_order_btn_2, "field 'simChatMenuRedPacketOrderBtn2'", LinearLayout.class);
    target.simChatMenuRedPacketRandomBtn2 = Utils.findRequiredViewAsType(source, R.id.sim_chat_menu_red_packet_random_btn_2, "field 'simChatMenuRedPacketRandomBtn2'", LinearLayout.class);
    target.menuViewPager = Utils.findRequiredViewAsType(source, R.id.sim_chat_menu_viewpager, "field 'menuViewPager'", ViewPager.class);
    target.menuPageContainer = Utils.findRequiredViewAsType(source, R.id.sim_chat_menu_page_container, "field 'menuPageContainer'", LinearLayout.class);
    target.menuPanel = Utils.findRequiredViewAsType(source, R.id.sim_chat_menu_panel, "field 'menuPanel'", LinearLayout.class);
    target.simChatMask = Utils.findRequiredViewAsType(source, R.id.sim_chat_mask, "field 'simChatMask'", RelativeLayout.class);
    target.redPacketPanel = Utils.findRequiredViewAsType(source, R.id.sim_chat_redpacket_panel, "field 'redPacketPanel'", LinearLayout.class);
    // The voice panel is found as a view and cast to AudioRecorderFragment. That class must
    // therefore be a View subclass placed in the layout under this id.
    target.voicePanel = Utils.findRequiredViewAsType(source, R.id.sim_chat_voice_panel, "field 'voicePanel'", AudioRecorderFragment.class);
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.sim_chat_back, "field 'btn_back'", ImageView.class);
    target.newMsgContainer = Utils.findRequiredViewAsType(source, R.id.sim_chat_new_msg_container, "field 'newMsgContainer'", RelativeLayout.class);
    target.newMsgBtn = Utils.findRequiredViewAsType(source, R.id.sim_chat_new_msg_btn, "field 'newMsgBtn'", LinearLayout.class);
    // The command input and the menu views below are looked up unconditionally. Every layout bound
    // here must contain them, even where they are never shown.
    target.simChatCommandInputText = Utils.findRequiredViewAsType(source, R.id.sim_chat_command_input_text, "field 'simChatCommandInputText'", TextView.class);
    target.simChatCommandInput = Utils.findRequiredViewAsType(source, R.id.sim_chat_command_input, "field 'simChatCommandInput'", RelativeLayout.class);
    target.simChatNavBar = Utils.findRequiredViewAsType(source, R.id.sim_chat_nav_bar, "field 'simChatNavBar'", LinearLayout.class);
    target.simChatPublicMenuBtn = Utils.findRequiredViewAsType(source, R.id.sim_chat_public_menu_btn, "field 'simChatPublicMenuBtn'", ImageView.class);
    target.simChatPublicSwitchBtn = Utils.findRequiredViewAsType(source, R.id.sim_chat_public_switch_btn, "field 'simChatPublicSwitchBtn'", ImageView.class);
    target.simChatPublicMenuPanel = Utils.findRequiredViewAsType(source, R.id.sim_chat_public_menu_panel, "field 'simChatPublicMenuPanel'", LinearLayout.class);
    target.simChatPublicMenuBackBtn = Utils.findRequiredViewAsType(source, R.id.sim_chat_public_menu_back_btn, "field 'simChatPublicMenuBackBtn'", ImageView.class);
    target.simChatMenuUnablePanel = Utils.findRequiredViewAsType(source, R.id.sim_chat_menu_unable_panel, "field 'simChatMenuUnablePanel'", LinearLayout.class);
    target.simChatMenuUnableText = Utils.findRequiredViewAsType(source, R.id.sim_chat_menu_unable_text, "field 'simChatMenuUnableText'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local before the field is cleared, so the nulling below still reaches the
    // activity.
    SimChatBaseActivity target = this.target;
    // A second unbind() call finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Releasing the activity here means this binding no longer keeps it reachable.
    this.target = null;

    // Each field set in the constructor is nulled here, so the activity stops holding the view
    // tree. Any of these fields read after unbind() is null.
    target.chatPanel = null;
    target.mMessageListView = null;
    target.refreshLayout = null;
    target.chatTitleName = null;
    target.simChatHeadMore = null;
    target.simChatContentBg = null;
    target.simChatMainTitle = null;
    target.simChatSubTitle = null;
    target.simChatSubBtn = null;
    target.simChatMenuMultiPanel = null;
    target.simChatMultiTrans = null;
    target.simChatMultiCollect = null;
    target.simChatMultiDelete = null;
    target.simChatMultiMore = null;
    target.tab_voice = null;
    target.tab_photo = null;
    target.tab_pic = null;
    target.tab_red = null;
    target.tab_trans = null;
    target.tab_more = null;
    target.redPage_1 = null;
    target.redPage_2 = null;
    target.mKeyboardSwitch = null;
    target.mEditText = null;
    target.mKeyboard = null;
    target.mTextInput = null;
    target.sendBtn = null;
    target.simChatToastTv = null;
    target.simChatToast = null;
    target.simChatMenuRedPacketNormalBtn = null;
    target.simChatMenuRedPacketOrderBtn = null;
    target.simChatMenuRedPacketNormalBtn2 = null;
    target.simChatMenuRedPacketOrderBtn2 = null;
    target.simChatMenuRedPacketRandomBtn2 = null;
    target.menuViewPager = null;
    target.menuPageContainer = null;
    target.menuPanel = null;
    target.simChatMask = null;
    target.redPacketPanel = null;
    target.voicePanel = null;
    target.btn_back = null;
    target.newMsgContainer = null;
    target.newMsgBtn = null;
    target.simChatCommandInputText = null;
    target.simChatCommandInput = null;
    target.simChatNavBar = null;
    target.simChatPublicMenuBtn = null;
    target.simChatPublicSwitchBtn = null;
    target.simChatPublicMenuPanel = null;
    target.simChatPublicMenuBackBtn = null;
    target.simChatMenuUnablePanel = null;
    target.simChatMenuUnableText = null;
  }
}
