// Stand-in for the WebRTC Android renderer (org.webrtc; the served io.pristine libjingle holds only
// native libraries): a plain renderer stand-in that renders nothing.
package org.webrtc;

import android.opengl.GLSurfaceView;

public class VideoRendererGui {

    /**
     * Runs onReady at once: there is no GL surface to wait for here. The view may be null.
     */
    public static void setView(GLSurfaceView view, Runnable onReady) {
        if (onReady != null) {
            onReady.run();
        }
    }

    /**
     * A renderer for a rectangle of the view (in percent of it); it draws nothing.
     */
    public static VideoRenderer.Callbacks createGuiRenderer(int x, int y, int width, int height,
                                                            RendererCommon.ScalingType scalingType,
                                                            boolean mirror) {
        return new VideoRenderer.Callbacks() {
        };
    }

    /**
     * Drops a renderer made by createGuiRenderer; there is nothing to free here.
     */
    public static void remove(VideoRenderer.Callbacks renderer) {
    }

    /**
     * Lets go of the view given to setView; there is nothing to free here.
     */
    public static void dispose() {
    }
}
