/*
 * Connects PersonalInformationActivity to its layout. The constructor looks up each required view
 * by id and casts it into the activity's field. For the eight clickable rows and buttons it also
 * installs a listener that forwards to target.onClick and keeps that view in its own field. unbind
 * reverses all of this once: it clears the activity's fields, removes those listeners and drops
 * the kept views, so later clicks no longer reach the activity.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class PersonalInformationActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private PersonalInformationActivity target;

  /**
   * Clickable views, kept only so unbind can remove their listeners.
   */
  private View view2131362679;
  private View view2131362690;
  private View view2131362639;
  private View view2131362692;
  private View view2131362663;
  private View view2131362686;
  private View view2131363171;
  private View view2131362604;

  /**
   * Uses the window's decor view as the root, so any id in the activity's layout can be found.
   */
  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInformationActivity_ViewBinding(final PersonalInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is not in the layout, with a message naming the field and method that need
    // it; castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.linear_nick, "field 'linearNick' and method 'onClick'");
    target.linearNick = Utils.castView(view, R.id.linear_nick, "field 'linearNick'", LinearLayout.class);
    view2131362679 = view;
    // DebouncingOnClickListener passes a click on only when no other click is being handled, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_sex, "field 'linearSex' and method 'onClick'");
    target.linearSex = Utils.castView(view, R.id.linear_sex, "field 'linearSex'", LinearLayout.class);
    view2131362690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_city, "field 'linearCity' and method 'onClick'");
    target.linearCity = Utils.castView(view, R.id.linear_city, "field 'linearCity'", LinearLayout.class);
    view2131362639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_sign, "field 'linearSign' and method 'onClick'");
    target.linearSign = Utils.castView(view, R.id.linear_sign, "field 'linearSign'", LinearLayout.class);
    view2131362692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_head, "field 'linearHead' and method 'onClick'");
    target.linearHead = Utils.castView(view, R.id.linear_head, "field 'linearHead'", LinearLayout.class);
    view2131362663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_qrcode, "field 'linear_qrcode' and method 'onClick'");
    target.linear_qrcode = Utils.castView(view, R.id.linear_qrcode, "field 'linear_qrcode'", LinearLayout.class);
    view2131362686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one call.
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nickName'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_commit, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(view, R.id.right_commit, "field 'commit'", TextView.class);
    view2131363171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_back, "field 'backImg' and method 'onClick'");
    target.backImg = Utils.castView(view, R.id.left_back, "field 'backImg'", ImageView.class);
    view2131362604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    PersonalInformationActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fields so the activity no longer refers to views after unbind.
    target.linearNick = null;
    target.linearSex = null;
    target.linearCity = null;
    target.linearSign = null;
    target.linearHead = null;
    target.linear_qrcode = null;
    target.nickName = null;
    target.sex = null;
    target.city = null;
    target.sign = null;
    target.title = null;
    target.commit = null;
    target.backImg = null;
    target.headImg = null;

    // Removes each listener so the views stop referring to the activity through the forwarding
    // listener.
    view2131362679.setOnClickListener(null);
    view2131362679 = null;
    view2131362690.setOnClickListener(null);
    view2131362690 = null;
    view2131362639.setOnClickListener(null);
    view2131362639 = null;
    view2131362692.setOnClickListener(null);
    view2131362692 = null;
    view2131362663.setOnClickListener(null);
    view2131362663 = null;
    view2131362686.setOnClickListener(null);
    view2131362686 = null;
    view2131363171.setOnClickListener(null);
    view2131363171 = null;
    view2131362604.setOnClickListener(null);
    view2131362604 = null;
  }
}
