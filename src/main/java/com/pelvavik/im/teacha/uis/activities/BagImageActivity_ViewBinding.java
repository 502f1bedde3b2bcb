/*
 * Binds BagImageActivity's single image field to the ImageView with id image and throws if that
 * view is missing or of another type. unbind clears the field again and throws if it is called a
 * second time.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class BagImageActivity_ViewBinding implements Unbinder {
  private BagImageActivity target;

  public BagImageActivity_ViewBinding(BagImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BagImageActivity_ViewBinding(BagImageActivity target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    BagImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
