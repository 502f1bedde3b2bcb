/*
 * Binds ChatMgrActivity's widgets from a view tree and sends clicks on seven of them to the
 * activity's single onClick. unbind undoes both steps. The constructor looks up each required view
 * by resource id and casts it into the matching activity field. For each clickable view it also
 * keeps its own reference, so unbind can later detach that view's listener. unbind may be called
 * only once, because a second call throws.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class ChatMgrActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. It is set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private ChatMgrActivity target;

  /**
   * This field and the six view fields below hold the clickable views for one reason only: unbind
   * detaches their listeners through them. The activity's own fields for the same views are
   * cleared separately.
   */
  private View view7f0904fb;

  private View view7f090293;

  private View view7f090096;

  private View view7f09005e;

  private View view7f0900eb;

  private View view7f09007d;

  private View view7f09018d;

  public ChatMgrActivity_ViewBinding(ChatMgrActivity target) {
    // Uses the window's decor view as the root, so the activity must already have set its content
    // view; otherwise every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public ChatMgrActivity_ViewBinding(final ChatMgrActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the tree, and castView throws if the view is not
    // an ImageView. The description string is used only in those error messages.
    view = Utils.findRequiredView(source, R.id.pre_v_back, "field 'pre_v_back' and method 'onClick'");
    target.pre_v_back = Utils.castView(view, R.id.pre_v_back, "field 'pre_v_back'", ImageView.class);
    view7f0904fb = view;
    // The debouncing listener ignores a click that arrives before the re-enable posted by the
    // previously accepted click has run, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners forward to the same onClick, which has to tell the views apart by
        // the id of p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_image, "field 'head_image' and method 'onClick'");
    target.head_image = Utils.castView(view, R.id.head_image, "field 'head_image'", ImageView.class);
    view7f090293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_group, "field 'create_group' and method 'onClick'");
    target.create_group = Utils.castView(view, R.id.create_group, "field 'create_group'", ImageView.class);
    view7f090096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_chat_message, "field 'clear_chat_message' and method 'onClick'");
    target.clear_chat_message = Utils.castView(view, R.id.clear_chat_message, "field 'clear_chat_message'", LinearLayout.class);
    view7f09005e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three switches are only assigned and get no listener here, so any handling of their
    // checked state must be set up by the activity itself.
    target.isNotDisturb = Utils.findRequiredViewAsType(source, R.id.is_not_disturb, "field 'isNotDisturb'", Switch.class);
    target.isTopChat = Utils.findRequiredViewAsType(source, R.id.is_top_chat, "field 'isTopChat'", Switch.class);
    target.is_star = Utils.findRequiredViewAsType(source, R.id.is_star, "field 'is_star'", Switch.class);
    view = Utils.findRequiredView(source, R.id.find_all_chat_message, "field 'find_all_chat_message' and method 'onClick'");
    target.find_all_chat_message = Utils.castView(view, R.id.find_all_chat_message, "field 'find_all_chat_message'", LinearLayout.class);
    view7f0900eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_bg, "field 'chat_bg' and method 'onClick'");
    target.chat_bg = Utils.castView(view, R.id.chat_bg, "field 'chat_bg'", LinearLayout.class);
    view7f09007d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_omplaint, "field 'linear_omplaint' and method 'onClick'");
    target.linear_omplaint = Utils.castView(view, R.id.linear_omplaint, "field 'linear_omplaint'", LinearLayout.class);
    view7f09018d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the field and clears it before anything else, so a second unbind sees null and throws
    // instead of repeating the cleanup.
    ChatMgrActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases its references to the views once binding ends.
    target.pre_v_back = null;
    target.head_image = null;
    target.create_group = null;
    target.clear_chat_message = null;
    target.isNotDisturb = null;
    target.isTopChat = null;
    target.is_star = null;
    target.find_all_chat_message = null;
    target.chat_bg = null;
    target.linear_omplaint = null;

    // Detaching each listener removes the anonymous listeners, which capture the activity, from
    // views that may still be alive.
    view7f0904fb.setOnClickListener(null);
    view7f0904fb = null;
    view7f090293.setOnClickListener(null);
    view7f090293 = null;
    view7f090096.setOnClickListener(null);
    view7f090096 = null;
    view7f09005e.setOnClickListener(null);
    view7f09005e = null;
    view7f0900eb.setOnClickListener(null);
    view7f0900eb = null;
    view7f09007d.setOnClickListener(null);
    view7f09007d = null;
    view7f09018d.setOnClickListener(null);
    view7f09018d = null;
  }
}
