/*
 * Holds one menu entry's title and optional icon, built from resource ids, from given values, or
 * from a title alone.
 */
package com.pelvavik.im.teacha.mvp.modle;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ActionItem {
     public Drawable mDrawable;
     public CharSequence mTitle;

     /**
      * Constructor
      */
     public ActionItem(Context context, int titleId, int imageId) {
          // Resources.getText keeps any styling in the string resource, which is why the title is
          // a CharSequence.
          mTitle = context.getResources().getText(titleId);
          mDrawable = context.getResources().getDrawable(imageId);
     }

     public ActionItem(Context context, CharSequence title, int imageId) {
          mTitle = title;
          mDrawable = context.getResources().getDrawable(imageId);
     }
     public void setItemTv(CharSequence title){
          mTitle = title;
     }

     public ActionItem(Drawable drawable, CharSequence title) {
          mDrawable=drawable;
          mTitle=title;
     }

     /**
      * The icon stays null here, so code drawing entries must allow a missing drawable.
      */
     public ActionItem(CharSequence title) {
          mDrawable=null;
          mTitle=title;
     }
}
