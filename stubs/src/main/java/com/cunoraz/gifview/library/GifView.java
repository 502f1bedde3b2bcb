// Stand-in for the GifView widget (com.cunoraz.gifview, not served by any registry here): plays a
// GIF resource frame by frame with android.graphics.Movie; a resource that is no GIF is shown as a
// still image.
package com.cunoraz.gifview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import java.io.InputStream;

/**
 * Plays a decoded GIF by taking the frame time as uptime minus startTime, modulo the duration, and
 * redrawing on every animation frame while playing; pause stores that offset in pausedAt, and play
 * shifts startTime back by it so playback resumes there.
 */
public class GifView extends AppCompatImageView {

    private Movie movie;
    private boolean playing;
    private long startTime;
    private int pausedAt;

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the resource and starts playing it.
     */
    public void setGifResource(int resId) {
        InputStream in = getResources().openRawResource(resId);
        movie = Movie.decodeStream(in);
        try {
            in.close();
        } catch (Exception ignored) {
            // nothing to release
        }
        if (movie == null || movie.duration() <= 0) {
            movie = null;
            setImageResource(resId);
        } else {
            setImageDrawable(null);
        }
        pausedAt = 0;
        play();
    }

    public void play() {
        if (!playing) {
            playing = true;
            startTime = SystemClock.uptimeMillis() - pausedAt;
            invalidate();
        }
    }

    public void pause() {
        if (playing) {
            playing = false;
            if (movie != null) {
                pausedAt = (int) ((SystemClock.uptimeMillis() - startTime) % movie.duration());
            }
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec), resolveSize(movie.height(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null) {
            super.onDraw(canvas);
            return;
        }
        int time = playing ? (int) ((SystemClock.uptimeMillis() - startTime) % movie.duration()) : pausedAt;
        movie.setTime(time);
        movie.draw(canvas, (getWidth() - movie.width()) / 2f, (getHeight() - movie.height()) / 2f);
        if (playing) {
            postInvalidateOnAnimation();
        }
    }
}
