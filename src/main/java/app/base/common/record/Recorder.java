/*
 * Captures microphone sound as 16-bit PCM at 16 kHz into a WAV file, with mono or stereo chosen by
 * the config. prepare opens an AudioRecord, and start launches a worker thread that runs
 * writeLoop. stop clears the recording flag, stops the microphone, joins the worker and releases
 * the AudioRecord. The caller's thread and the worker share the volatile recording flag and
 * dataLength. Failures go through report, which calls the listener on the config's handler when
 * one is set.
 */
package app.base.common.record;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.IOException;
import java.io.RandomAccessFile;

import app.sdk.audio.util.Logger;

/**
 * Records the microphone into a WAV file (16 kHz, 16-bit PCM) on a worker thread:
 * setOutputPath, prepare, start, then stop. The WAV header is rewritten after every block, so the
 * file is a complete WAV of what has been recorded so far at any moment.
 */
public class Recorder {

    /**
     * Told about failures on the config's handler. Code {@link #ERROR_NO_PERMISSION} (0): the
     * microphone could not be opened, usually because the permission is missing;
     * {@link #ERROR_WRITE}: the output file could not be written.
     */
    public interface ErrorListener {
        void onError(int errorCode);
    }

    public static final int ERROR_NO_PERMISSION = 0;
    public static final int ERROR_WRITE = 1;
    public static final int SAMPLE_RATE = 16000;
    private static final int HEADER_SIZE = 44;

    private final RecorderConfig config;
    private final int channels;
    private String outputPath;
    private AudioRecord audioRecord;
    private int bufferSize;
    private Thread worker;
    /**
     * Set true by start and false by stop; the worker checks it only between reads, so a read in
     * progress finishes first.
     */
    private volatile boolean recording;
    /**
     * Bytes of PCM written so far, not counting the 44-byte header. start resets it, the worker
     * alone adds to it, and getDuration may read it from any thread.
     */
    private volatile long dataLength;

    public Recorder(RecorderConfig config) {
        this.config = config;
        this.channels = config.mono ? 1 : 2;
    }

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    /**
     * Opens the microphone. If it cannot be opened, the error listener gets
     * {@link #ERROR_NO_PERMISSION} and start does nothing.
     */
    public void prepare() {
        int channelMask = channels == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
        // getMinBufferSize returns a negative error code for unsupported parameters, so the floor
        // of 4096 bytes also covers that case; the worker reuses this size for its read buffer.
        bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, channelMask, AudioFormat.ENCODING_PCM_16BIT), 4096);
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, channelMask,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        } catch (RuntimeException e) {
            audioRecord = null;
        }
        // Without the permission the object is built but left uninitialised; releasing it and
        // setting it to null makes start return at once.
        if (audioRecord == null || audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            release();
            report(ERROR_NO_PERMISSION);
        }
        log("prepare " + outputPath);
    }

    public void start() {
        // Does nothing if prepare failed or was never called, or if no path was given.
        if (audioRecord == null || outputPath == null) {
            return;
        }
        try {
            audioRecord.startRecording();
        } catch (RuntimeException e) {
            // Releasing here leaves audioRecord null, so a later stop skips audioRecord.stop.
            release();
            report(ERROR_NO_PERMISSION);
            return;
        }
        // Must be zero before the worker starts, because its first seek and header both use it.
        dataLength = 0;
        recording = true;
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                writeLoop();
            }
        }, "recorder");
        worker.start();
        log("start");
    }

    /**
     * Stops the microphone and waits until the file is complete.
     */
    public void stop() {
        // The flag is cleared first, so the worker leaves its loop after the read it is in.
        recording = false;
        if (audioRecord != null) {
            audioRecord.stop();
        }
        if (worker != null) {
            try {
                // Waiting for the worker lets the final header reach the file, and the AudioRecord
                // is only released once no read can still be using it.
                worker.join();
            } catch (InterruptedException e) {
                // Restores the interrupt flag; the worker may still be running when this returns
                // early.
                Thread.currentThread().interrupt();
            }
            worker = null;
        }
        release();
        log("stop, " + getDuration() + " ms");
    }

    /**
     * Milliseconds of sound recorded so far.
     */
    public long getDuration() {
        // Bytes per second are rate × channels × 2; mono gives 32000, so 64000 bytes of data
        // report 2000 ms.
        return dataLength * 1000 / (SAMPLE_RATE * channels * 2L);
    }

    private void writeLoop() {
        try (RandomAccessFile out = new RandomAccessFile(outputPath, "rw")) {
            // "rw" reuses an existing file, so truncating drops any tail left by an earlier,
            // longer recording at the same path.
            out.setLength(0);
            // A header with zero data is written first, so the file is a valid, empty WAV before
            // any sound arrives.
            writeHeader(out);
            byte[] buffer = new byte[bufferSize];
            while (recording) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                if (read > 0) {
                    // writeHeader leaves the file pointer at 44, so each block seeks back to the
                    // end of the data.
                    out.seek(HEADER_SIZE + dataLength);
                    out.write(buffer, 0, read);
                    dataLength += read;
                    writeHeader(out);
                } else if (read < 0) {
                    break;
                }
            }
        } catch (IOException e) {
            Logger.error("write " + outputPath, e);
            report(ERROR_WRITE);
        }
    }

    private void writeHeader(RandomAccessFile out) throws IOException {
        // One snapshot of dataLength keeps both size fields consistent.
        long data = dataLength;
        int byteRate = SAMPLE_RATE * channels * 2;
        byte[] h = new byte[HEADER_SIZE];
        putAscii(h, 0, "RIFF");
        // The RIFF size is the file length minus 8, that is 36 + data; 64000 bytes of sound give
        // 64036.
        putInt(h, 4, (int) (36 + data));
        putAscii(h, 8, "WAVE");
        putAscii(h, 12, "fmt ");
        putInt(h, 16, 16);
        putShort(h, 20, 1);
        putShort(h, 22, channels);
        putInt(h, 24, SAMPLE_RATE);
        putInt(h, 28, byteRate);
        // Block align is bytes per frame: 2 for mono, 4 for stereo.
        putShort(h, 32, channels * 2);
        putShort(h, 34, 16);
        putAscii(h, 36, "data");
        putInt(h, 40, (int) data);
        out.seek(0);
        out.write(h);
    }

    private static void putAscii(byte[] b, int at, String s) {
        for (int i = 0; i < s.length(); i++) {
            b[at + i] = (byte) s.charAt(i);
        }
    }

    /**
     * Little-endian, low byte first, as WAV requires; 16000 (0x3E80) is stored as 80 3E 00 00.
     */
    private static void putInt(byte[] b, int at, int v) {
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >> 8);
        b[at + 2] = (byte) (v >> 16);
        b[at + 3] = (byte) (v >> 24);
    }

    private static void putShort(byte[] b, int at, int v) {
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >> 8);
    }

    /**
     * Setting the field to null makes a second call a no-op and makes start treat the recorder as
     * not prepared.
     */
    private void release() {
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
    }

    /**
     * With no handler the listener runs on the calling thread, which for ERROR_WRITE is the worker
     * thread.
     */
    private void report(final int errorCode) {
        final ErrorListener listener = config.errorListener;
        if (listener == null) {
            return;
        }
        if (config.handler != null) {
            config.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(errorCode);
                }
            });
        } else {
            listener.onError(errorCode);
        }
    }

    private void log(String message) {
        if (config.debug) {
            Logger.debug(message);
        }
    }
}
