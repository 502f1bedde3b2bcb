// Stand-in for the WebRTC Android renderer (org.webrtc; the served io.pristine libjingle holds only
// native libraries): a plain renderer stand-in that renders nothing.
package org.webrtc;

public class RendererCommon {

    public enum ScalingType {
        SCALE_ASPECT_FILL
    }
}
