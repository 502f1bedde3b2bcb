/*
 * A RecyclerView holder that caches child views by id, so repeated lookups in a recycled row skip
 * findViewById after the first hit.
 */
package com.pelvavik.im.teacha.dynamic.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * base ViewHolder
 *
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
  /**
   * Maps a view id to the child view found for it.
   */
  private final SparseArray<View> views;
  public View convertView;

  public BaseViewHolder(View view) {
    super(view);
    views = new SparseArray<View>();
    convertView = view;
  }

  public View getConvertView() {
    return convertView;
  }

  /**
   * 按id查找子view并缓存
   */
  public <T extends View> T getView(int viewId) {
    View view = views.get(viewId);
    // An id that is not found caches null, so it is searched again on every call.
    if (view == null) {
      view = convertView.findViewById(viewId);
      views.put(viewId, view);
    }
    return (T) view;
  }

  public Context getContext() {

    if (null != convertView) {
      return convertView.getContext();
    }

    // Reached only if the public convertView field was set to null.
    return null;
  }
}
