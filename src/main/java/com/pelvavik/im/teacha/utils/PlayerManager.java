/*
 * Plays one audio source at a time through a single shared MediaPlayer and reports progress to a
 * callback the caller supplies. getManager builds the one instance, which puts the audio system
 * into communication mode with the speakerphone on. play resets the player and prepares the source
 * asynchronously. Once prepared, it starts from zero and launches a Timer whose ticks copy the
 * position into currentPosition and post a message to the Handler, which passes it to
 * onRefreshProgress. The speaker and earpiece switches stop playback and replay the last filePath
 * with the last callback; the headset switch only turns the speakerphone off.
 */
package com.pelvavik.im.teacha.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.pelvavik.im.teacha.app.App;

import java.util.Timer;
import java.util.TimerTask;

public class PlayerManager {
    /**
     * Values stored in currentMode; they only record the last routing choice, and nothing here
     * reads them except getCurrentMode.
     */
    public static final int MODE_SPEAKER = 0;
    public static final int MODE_HEADSET = 1;
    public static final int MODE_EARPIECE = 2;

    private static PlayerManager playerManager;
    private MediaPlayer mediaPlayer;
    private Context context;
    private PlayCallback callback;
    private String filePath;

    private AudioManager audioManager;
    private boolean isPause = false;

    private int currentMode = MODE_SPEAKER;

    /**
     * Null until the first playback starts. Each start creates a fresh Timer, because a cancelled
     * java.util.Timer cannot be scheduled again.
     */
    private Timer timer = null;
    /**
     * Position in milliseconds, copied from the player by the timer or set directly by seekTo; the
     * Handler reports this stored value, not a fresh reading.
     */
    private int currentPosition = 0;

    /**
     * onRefreshProgress is delivered through the Handler, so it runs on the looper thread that
     * built the manager, not on the Timer thread.
     */
    public interface PlayCallback {
        public void onPrepared();

        public void onComplete();

        public void onStop();

        public void onRefreshProgress(int currentPositionp);
    }

    /**
     * Creates the instance on the first call; later calls return the same object, with the player,
     * audio settings and Handler set up by that first call.
     */
    public static PlayerManager getManager() {
        if (playerManager == null) {
            synchronized (PlayerManager.class) {
                playerManager = new PlayerManager();
            }
        }
        return playerManager;
    }

    private PlayerManager() {
        context = App.getInstance();
        initMediaPlayer();
        initAudioManager();

    }

    /**
     * A failure here is only printed; isPlaying treats a null player as not playing.
     */
    private void initMediaPlayer() {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts output on the loudspeaker in communication mode, or in call mode below API level 11;
     * changeToSpeakerNoStop later switches the mode to MODE_NORMAL instead.
     */
    private void initAudioManager() {
        try {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            } else {
                audioManager.setMode(AudioManager.MODE_IN_CALL);
            }
            audioManager.setSpeakerphoneOn(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Progress refresh period grows with the clip length
    private void startProgressTimer() {
        timer = new Timer();
        // Period in ms is 6 plus, for each full second past the first, 6 ms on clips shorter than
        // 5 s or 4 ms on longer ones. For example, 3000 ms gives (3000-1000)/1000 = 2 and a period
        // of 6+12 = 18 ms, 10000 ms gives 9 and 6+36 = 42 ms, and clips under 1000 ms stay at 6
        // ms.
        int period = 6;
        if (mediaPlayer.getDuration() >= 1000) {
            int time = (mediaPlayer.getDuration() - 1000) / 1000;
            if (mediaPlayer.getDuration() < 5000) {
                period += time * (6);
            } else {
                period += time * (4);
            }
        }
        // The first tick comes after 200 ms, then one every period ms on the Timer's own thread.
        timer.schedule(new TimerTask() {
            public void run() {
                Log.i("061901","run: ====currentPosition=="+currentPosition+
                        "=====CurrentPosition=="+mediaPlayer.getCurrentPosition()+
                        "======getDuration=="+mediaPlayer.getDuration());
                 // Once the copied position reaches the duration or playback stops (pause
                 // included), the timer cancels itself; this tick still reads the position and
                 // posts one last refresh below.
                 if (currentPosition >= mediaPlayer.getDuration() ||
                            !mediaPlayer.isPlaying()) {
                    currentPosition = 0;
                    timer.cancel();

                }
                 currentPosition = mediaPlayer.getCurrentPosition();
                // The Handler acts only on what 1111 and never reads obj.
                Message msg = new Message();
                msg.obj = "1";
                msg.what = 1111;
                handler.sendMessage(msg);

            }
        }, 200, period);
    }

    /**
     * Returns before the source is ready; playback actually begins in the prepared listener.
     * filePath and callback are kept so the mode switches can replay them.
     */
    public void play(String filePath, PlayCallback callback) {
        this.filePath = filePath;
        this.callback = callback;
        try {
            // timer is still null before the first playback; that exception is caught here so
            // setup continues.
            timer.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // reset returns the player to the idle state, so a new data source can be set whatever
            // state it was in.
            mediaPlayer.reset();
            Uri uri = Uri.parse(filePath);
            if (uri == null) {
                 callback.onComplete();
            }
            mediaPlayer.setDataSource(context, uri);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new  MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Reports prepared, then rewinds, starts and begins progress polling; zeroing
                    // currentPosition keeps the first refresh from showing the previous clip's
                    // position.
                    callback.onPrepared();
                    currentPosition = 0;
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                    startProgressTimer();

                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    callback.onComplete();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning false makes MediaPlayer call the completion listener, so a
                    // playback error reaches the caller as onComplete.
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // A failure to set or prepare the source is also reported as onComplete, so the caller
            // still gets an end signal.
            callback.onComplete();
        }
    }



    public boolean isPause() {
        return isPause;
    }

    public void seekTo(int msec) {
        try {
            // Set at once so the next refresh shows the target even before the timer reads the
            // player again.
            currentPosition = msec;
            mediaPlayer.seekTo(msec);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Leaves the timer alone; its next tick sees the player is not playing and cancels itself,
     * which is why resume starts a new one.
     */
    public void pause() {
        if (isPlaying()) {
            isPause = true;
            try {
                mediaPlayer.pause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void resume() {

        if (isPause) {
            isPause = false;
            try {
                mediaPlayer.start();
                // The old Timer is cancelled before a new one is made, so only one keeps posting
                // refreshes.
                timer.cancel();
                startProgressTimer();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public int getCurrentMode() {
        return currentMode;
    }

    /**
     * Stops without onStop, reroutes to the earpiece, then plays the remembered file again from
     * the beginning; the old position is not kept.
     */
    public void changeToEarpieceMode() {
        currentMode = MODE_EARPIECE;
        stopInside();
        changeToReceiverNoStop();
        play(filePath, callback);
    }

    /**
     * Leaves the audio mode and any current playback as they are; nothing restarts.
     */
    public void changeToHeadsetMode() {
        try {
            currentMode = MODE_HEADSET;
            audioManager.setSpeakerphoneOn(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void changeToSpeakerMode() {
        currentMode = MODE_SPEAKER;
        stopInside();
        changeToSpeakerNoStop();
        play(filePath, callback);
    }

    /**
     * Changes routing without touching the player, so current playback goes on.
     */
    public void changeToSpeakerNoStop() {
        try {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void changeToReceiverNoStop() {
        try {
            audioManager.setSpeakerphoneOn(false);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                // Volume becomes 70% of the stream maximum, truncated: a maximum of 15 gives (int)
                // 10.5 = 10.
                int value = (int) ((double) audioManager.getStreamMaxVolume(
                        AudioManager.STREAM_MUSIC) * 0.7);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                        value, 0);
            } else {
                audioManager.setMode(AudioManager.MODE_IN_CALL);
                int value = (int) ((double) audioManager.getStreamMaxVolume(
                        AudioManager.STREAM_RING)
                        * 0.7);
                audioManager.setStreamVolume(
                        AudioManager.STREAM_RING, value, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses headset routing when a wired headset is plugged in; otherwise it switches to the
     * speaker, which also restarts the current file.
     */
    public void resetPlayMode() {
        boolean headsetOn = audioManager.isWiredHeadsetOn();
        if (headsetOn) {
            changeToHeadsetMode();
        } else {
            changeToSpeakerMode();
        }
    }

    /**
     * Raises the music stream one step with the system volume UI, only while it is below its
     * maximum; lowerVolume does the same downward, stopping at 0.
     */
    public void raiseVolume() {
        try {
            int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            if (streamVolume < max) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void lowerVolume() {
        try {
            int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (streamVolume > 0) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * currentPosition is reset even when nothing plays, but the rewind, stop, onStop callback,
     * reset and timer cancel happen only while playing.
     */
    public void stop() {
        currentPosition = 0;
        if (isPlaying()) {
            try {
                mediaPlayer.seekTo(0);
                mediaPlayer.stop();
                callback.onStop();
                mediaPlayer.reset();
                timer.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same teardown as stop without the onStop callback, for the mode switches that replay right
     * away; only IllegalStateException is caught here.
     */
    public void stopInside() {
        if (isPlaying()) {
            currentPosition = 0;
            try {
                mediaPlayer.seekTo(0);
                mediaPlayer.stop();
                mediaPlayer.reset();
                timer.cancel();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isPlaying() {
        try {
            // A missing player, or an exception from the player, counts as not playing.
            return mediaPlayer != null && mediaPlayer.isPlaying();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Built while the instance is constructed, so it is bound to the looper of the thread that
     * first calls getManager. It forwards currentPosition to the callback last passed to play.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1111:
                    if (msg !=null){
                        callback.onRefreshProgress(currentPosition);

                    }
                    break;
            }
        }
    };

}
