/*
 * Hosts a GLSurfaceView that WebRTC's VideoRendererGui draws a remote video stream into. It
 * creates one renderer covering the whole view when the view is built, and releases the renderer
 * and the GL resources when the view is destroyed. remoteRender is the public callback that video
 * frames are handed to, and it is only valid between these two callbacks.
 */
package com.pelvavik.im.teacha.uis.fragments;

import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelvavik.im.teacha.R;

import org.webrtc.RendererCommon;
import org.webrtc.VideoRenderer;
import org.webrtc.VideoRendererGui;

public class PlayFragment extends Fragment {


    /**
     * Used as both width and height, given in percent of the view, so the renderer at 0,0 fills
     * the whole surface.
     */
    private int vWidth = 100;
    public VideoRenderer.Callbacks remoteRender;
    Unbinder unbinder;
    GLSurfaceView friendVideo;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.videocall_pup, container, false);
        // Binding has to come first, because friendVideo is only assigned by the binding.
        unbinder = ButterKnife.bind(this, view);
        VideoRendererGui.setView(friendVideo, new Runnable() {
            @Override
            public void run() {

            }
        });

        // SCALE_ASPECT_FILL keeps the aspect ratio and crops so the frame fills the area; the
        // final true mirrors the image.
        remoteRender = VideoRendererGui.createGuiRenderer(0, 0, vWidth, vWidth,
                RendererCommon.ScalingType.SCALE_ASPECT_FILL, true);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The renderer is removed before dispose releases the GL state; unbind comes last, once
        // nothing draws into friendVideo.
        VideoRendererGui.remove(remoteRender);
        remoteRender = null;
        VideoRendererGui.dispose();
        unbinder.unbind();
    }
}
