/*
 * Finds the GLSurfaceView with id friendVideo and assigns it to PlayFragment.friendVideo, failing
 * if the layout lacks it. unbind sets the field back to null and throws if it is called a second
 * time.
 */
package com.pelvavik.im.teacha.uis.fragments;

import android.opengl.GLSurfaceView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class PlayFragment_ViewBinding implements Unbinder {
  private PlayFragment target;

  public PlayFragment_ViewBinding(PlayFragment target, View source) {
    this.target = target;

    target.friendVideo = Utils.findRequiredViewAsType(source, R.id.friendVideo, "field 'friendVideo'", GLSurfaceView.class);
  }

  @Override
  public void unbind() {
    PlayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.friendVideo = null;
  }
}
