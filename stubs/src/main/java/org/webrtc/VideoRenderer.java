// Stand-in for the WebRTC Android renderer (org.webrtc; the served io.pristine libjingle holds only
// native libraries): a plain renderer stand-in that renders nothing.
package org.webrtc;

public class VideoRenderer {

    /**
     * A place video frames would be drawn into.
     */
    public interface Callbacks {
    }
}
