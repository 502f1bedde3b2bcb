package com.pelvavik.im.teacha.tools;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.pelvavik.im.teacha.R;

/**
 * Chat bubble backgrounds. A bubble skin named X is the drawable sim_bubble_X_mine (own
 * messages) or sim_bubble_X_other; an unknown name gets the default bubble.
 */
public class BubbleUtil {

    public static Drawable msgBubble(Context context, String bubbleName, boolean isMine) {
        Resources res = context.getResources();
        int id = res.getIdentifier("sim_bubble_" + bubbleName + (isMine ? "_mine" : "_other"), "drawable", context.getPackageName());
        if (id == 0) {
            id = isMine ? R.drawable.sim_bubble_default_mine : R.drawable.sim_bubble_default_other;
        }
        // mutate: rows change the bubble's alpha, which must not reach other rows
        return res.getDrawable(id).mutate();
    }
}
