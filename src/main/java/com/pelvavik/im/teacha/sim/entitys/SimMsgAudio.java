/*
 * Audio message entity that carries an AudioBean payload along with playback display state. That
 * state is the audio URL, two time strings, a playing flag, and the seek bar width, maximum and
 * progress. The three ints start at 0 and the flag starts false until they are set.
 */
package com.pelvavik.im.teacha.sim.entitys;

import com.pelvavik.im.teacha.sim.contentbeans.AudioBean;

public class SimMsgAudio extends SimMsgBase {
    private String audioUrl;
    private String audioTime;
    private String audioShowTime;
    /**
     * The accessors are isPlaying and setPlaying, so JavaBeans introspection names this property
     * playing, not isPlaying.
     */
    private boolean isPlaying;
    private AudioBean content;
    private int seekBarWidth;//控件的宽度
    /**
     * audioMax and audioProgress are set separately, and nothing here keeps the progress between 0
     * and audioMax.
     */
    private int audioMax;   //语音播放时间显示的最大值
    private int audioProgress; //语音播放到什么进度了

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getAudioTime() {
        return audioTime;
    }

    public void setAudioTime(String audioTime) {
        this.audioTime = audioTime;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public AudioBean getContent() {
        return content;
    }

    public void setContent(AudioBean content) {
        this.content = content;
    }

    public int getSeekBarWidth() {
        return seekBarWidth;
    }

    public void setSeekBarWidth(int seekBarWidth) {
        this.seekBarWidth = seekBarWidth;
    }

    public String getAudioShowTime() {
        return audioShowTime;
    }

    public void setAudioShowTime(String audioShowTime) {
        this.audioShowTime = audioShowTime;
    }

    public int getAudioMax() {
        return audioMax;
    }

    public void setAudioMax(int audioMax) {
        this.audioMax = audioMax;
    }

    public int getAudioProgress() {
        return audioProgress;
    }

    public void setAudioProgress(int audioProgress) {
        this.audioProgress = audioProgress;
    }
}
