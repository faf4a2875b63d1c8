/*
 * Holds the immutable settings of one Recorder, made only through the nested Builder because the
 * constructor is private. Recorder reads mono for its channel count, errorListener and handler in
 * report, and debug in log. The defaults are WAV, mono, no logging, and neither a listener nor a
 * handler.
 */
package app.base.common.record;

import android.os.Handler;

import app.sdk.audio.util.RecordFormat;

/**
 * Settings of one {@link Recorder}: where errors go (on which handler), the output format, mono or
 * stereo, and whether the recorder logs its steps.
 */
public class RecorderConfig {

    public final Recorder.ErrorListener errorListener;
    public final Handler handler;
    public final RecordFormat format;
    public final boolean mono;
    public final boolean debug;

    private RecorderConfig(Builder builder) {
        errorListener = builder.errorListener;
        handler = builder.handler;
        format = builder.format;
        mono = builder.mono;
        debug = builder.debug;
    }

    /**
     * Each setter returns the builder so calls chain. build copies the current values, so calling
     * a setter afterwards does not change a config already built.
     */
    public static class Builder {
        private Recorder.ErrorListener errorListener;
        private Handler handler;
        private RecordFormat format = RecordFormat.WAV;
        private boolean mono = true;
        private boolean debug;

        public Builder setErrorListener(Recorder.ErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        public Builder setHandler(Handler handler) {
            this.handler = handler;
            return this;
        }

        public Builder setFormat(RecordFormat format) {
            this.format = format;
            return this;
        }

        public Builder setMono(boolean mono) {
            this.mono = mono;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public RecorderConfig build() {
            return new RecorderConfig(this);
        }
    }
}
