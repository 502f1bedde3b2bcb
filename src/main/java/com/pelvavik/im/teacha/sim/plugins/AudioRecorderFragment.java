/*
 * Records voice while the view is pressed. A touch down starts a MediaRecorder that writes AMR to
 * a new file in the cache directory. A release inside the view's bounds keeps the take, while a
 * release outside or a cancelled gesture discards it. The recorder, recordFile and startTime
 * fields carry state from the press to the release; a non-null recorder means a recording is in
 * progress. stopRecord measures whole seconds, stops and releases the recorder, then either hands
 * the file to the listener or deletes it.
 */
package com.pelvavik.im.teacha.sim.plugins;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import java.io.File;

/**
 * The chat screen's voice panel: press and hold to record, release to finish. A recording of at
 * least one second is handed to the listener with its file and length in seconds; a shorter one,
 * or a press that ends outside the panel, is thrown away.
 */
public class AudioRecorderFragment extends LinearLayout {
    private static final String TAG = "AudioRecorderFragment";

    public interface OnRecordListener {
        void onRecorded(String filePath, long seconds);
    }

    private OnRecordListener onRecordListener;
    private MediaRecorder recorder;
    private File recordFile;
    private long startTime;

    public AudioRecorderFragment(Context context) {
        super(context);
    }

    public AudioRecorderFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRecordListener(OnRecordListener onRecordListener) {
        this.onRecordListener = onRecordListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecord();
                // Returning true on the down event makes the view receive the later up or cancel
                // event of the same gesture.
                return true;
            case MotionEvent.ACTION_UP:
                // The coordinates are relative to this view and the bounds are inclusive. For
                // example, releasing at x = -5 counts as outside and the take is discarded.
                boolean inside = event.getX() >= 0 && event.getX() <= getWidth()
                        && event.getY() >= 0 && event.getY() <= getHeight();
                stopRecord(inside);
                return true;
            case MotionEvent.ACTION_CANCEL:
                stopRecord(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void startRecord() {
        try {
            // The millisecond timestamp in the name keeps each take in a separate file.
            recordFile = new File(getContext().getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr");
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(recordFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            startTime = System.currentTimeMillis();
        } catch (Exception e) {
            Log.e(TAG, "startRecord: " + e);
            // After a failed start the recorder is null, so the matching release returns early in
            // stopRecord.
            releaseRecorder();
        }
    }

    private void stopRecord(boolean keep) {
        if (recorder == null) return;
        // Measured before stop so that stopping is not counted. Integer division truncates: 1999
        // ms gives 1 second and is kept, while 999 ms gives 0 and is deleted.
        long seconds = (System.currentTimeMillis() - startTime) / 1000;
        try {
            recorder.stop();
        } catch (Exception e) {
            // stop() throws when nothing was recorded
            keep = false;
        }
        // The recorder is released before the callback, so the file is closed when the listener
        // receives it.
        releaseRecorder();
        if (keep && seconds >= 1 && onRecordListener != null) {
            onRecordListener.onRecorded(recordFile.getAbsolutePath(), seconds);
        } else if (recordFile != null && recordFile.exists()) {
            recordFile.delete();
        }
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            // Clearing the field marks that no recording is in progress. A later up or cancel
            // event then returns early.
            recorder = null;
        }
    }
}
