// Stand-in for the Agora RTC SDK 3.x (io.agora.rtc, not served by any registry here: the served 4.x
// has other packages): a plain stand-in for the call engine. Engines in this process that join the
// same channel see each other join, leave and switch video; no audio or video is sent or rendered.
package io.agora.rtc.video;

import android.view.View;

/**
 * Where a user's video would be drawn.
 */
public class VideoCanvas {

    public static final int RENDER_MODE_HIDDEN = 1;

    public final View view;
    public final int renderMode;
    public final int uid;

    public VideoCanvas(View view, int renderMode, int uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }
}
