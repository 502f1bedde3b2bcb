/*
 * Wraps another RequestBody, passing its content type and length through, and reports upload
 * progress as a whole percentage. writeTo places a counting ForwardingSink, plus a buffer, between
 * the wrapped body and the real sink. Each write adds its byte count and calls the listener only
 * when the percentage changes. For example, a 1,000-byte body written in four 250-byte chunks
 * reports 25, 50, 75 and 100. An unknown length (-1) or an empty body reports 0. The listener must
 * not be null.
 */
package com.pelvavik.im.teacha.tools.okhttp;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * A request body that reports how much of it has been written, in percent.
 */
public class ProgressRequestBody extends RequestBody {

    public interface ProgressListener {
        void onProgress(int progress);
    }

    private final RequestBody body;
    private final ProgressListener listener;

    public ProgressRequestBody(RequestBody body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long total = contentLength();
        Sink counting = new ForwardingSink(sink) {
            // The counters live in a sink made fresh on each call, so a repeated writeTo starts
            // again from 0.
            private long written = 0;
            private int lastProgress = -1;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                int progress = total > 0 ? (int) (written * 100 / total) : 0;
                if (progress != lastProgress) {
                    lastProgress = progress;
                    listener.onProgress(progress);
                }
            }
        };
        BufferedSink buffered = Okio.buffer(counting);
        body.writeTo(buffered);
        // Flushing pushes the last buffered bytes through the counting sink, so the final
        // percentage is reported before writeTo returns.
        buffered.flush();
    }
}
