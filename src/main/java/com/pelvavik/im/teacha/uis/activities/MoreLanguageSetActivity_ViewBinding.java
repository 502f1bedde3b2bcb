/*
 * Ties MoreLanguageSetActivity's fields to its layout through ButterKnife. The constructor finds
 * the confirm view and five radio buttons under the root view and stores them on the activity.
 * Taps on the confirm view go to the activity's onClick. unbind clears everything and may run only
 * once.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class MoreLanguageSetActivity_ViewBinding implements Unbinder {
  private MoreLanguageSetActivity target;

  /**
   * Kept only so unbind can remove the confirm view's listener after the activity field has been
   * nulled.
   */
  private View view2131296686;

  public MoreLanguageSetActivity_ViewBinding(MoreLanguageSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoreLanguageSetActivity_ViewBinding(final MoreLanguageSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is absent, so a layout missing
    // any of these views fails at bind time.
    view = Utils.findRequiredView(source, R.id.ok, "field 'ok' and method 'onClick'");
    target.ok = Utils.castView(view, R.id.ok, "field 'ok'", TextView.class);
    view2131296686 = view;
    // The debouncing listener filters out rapid repeat taps, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.radio_zh_cn = Utils.findRequiredViewAsType(source, R.id.radio_zh_cn, "field 'radio_zh_cn'", RadioButton.class);
    target.radio_zh_tw = Utils.findRequiredViewAsType(source, R.id.radio_zh_tw, "field 'radio_zh_tw'", RadioButton.class);
    target.radio_en = Utils.findRequiredViewAsType(source, R.id.radio_en, "field 'radio_en'", RadioButton.class);
    target.radio_jp = Utils.findRequiredViewAsType(source, R.id.radio_jp, "field 'radio_jp'", RadioButton.class);
    target.radio_ko = Utils.findRequiredViewAsType(source, R.id.radio_ko, "field 'radio_ko'", RadioButton.class);
  }

  @Override
  public void unbind() {
    MoreLanguageSetActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of touching already-nulled
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ok = null;
    target.radio_zh_cn = null;
    target.radio_zh_tw = null;
    target.radio_en = null;
    target.radio_jp = null;
    target.radio_ko = null;

    view2131296686.setOnClickListener(null);
    view2131296686 = null;
  }
}
