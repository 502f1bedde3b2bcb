/*
 * Binds a TestBQAcivity screen's message widgets to its fields and sends clicks on three of them
 * to the activity's onViewClicked. The constructor looks up each view by id under a root view,
 * casts it to the field's type, and keeps a reference to each clickable view. The unbind method
 * later reverses this by clearing the fields and detaching the listeners, and it can run only
 * once.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dongtu.store.widget.DTStoreEditView;
import com.dongtu.store.widget.DTStoreKeyboard;
import com.dongtu.store.widget.DTStoreMessageView;
import com.dongtu.store.widget.DTStoreSendButton;
import com.pelvavik.im.teacha.R;

public class TestBQAcivity_ViewBinding implements Unbinder {
  private TestBQAcivity target;

  private View viewChatboxSend;
  private View viewChatboxMessage;
  private View viewChatMsgInputBox;

  public TestBQAcivity_ViewBinding(TestBQAcivity target) {
    // With no explicit root, the search covers the activity's whole window decor view, so the
    // layout must already be inflated before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public TestBQAcivity_ViewBinding(final TestBQAcivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error that findRequiredView raises when the id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.chatbox_send, "field 'chatboxSend' and method 'onViewClicked'");
    target.chatboxSend = Utils.castView(view, R.id.chatbox_send, "field 'chatboxSend'", DTStoreSendButton.class);
    viewChatboxSend = view;
    // A DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.chatbox_message, "field 'chatboxMessage' and method 'onViewClicked'");
    target.chatboxMessage = Utils.castView(view, R.id.chatbox_message, "field 'chatboxMessage'", DTStoreEditView.class);
    viewChatboxMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_msg_input_box, "field 'chatMsgInputBox' and method 'onViewClicked'");
    target.chatMsgInputBox = Utils.castView(view, R.id.chat_msg_input_box, "field 'chatMsgInputBox'", DTStoreKeyboard.class);
    viewChatMsgInputBox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The message view gets no click handler, so no view reference is kept for it and unbind only
    // nulls its field.
    target.bvMessagetext = Utils.findRequiredViewAsType(source, R.id.bv_messagetext, "field 'bvMessagetext'", DTStoreMessageView.class);
  }

  @Override
  public void unbind() {
    // Setting target to null before clearing anything makes a second unbind call throw instead of
    // acting on fields that are already cleared.
    TestBQAcivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.chatboxSend = null;
    target.chatboxMessage = null;
    target.chatMsgInputBox = null;
    target.bvMessagetext = null;

    // Removing the listeners drops the anonymous callbacks, which hold the activity, from views
    // that may outlive the binding.
    viewChatboxSend.setOnClickListener(null);
    viewChatboxSend = null;
    viewChatboxMessage.setOnClickListener(null);
    viewChatboxMessage = null;
    viewChatMsgInputBox.setOnClickListener(null);
    viewChatMsgInputBox = null;
  }
}
