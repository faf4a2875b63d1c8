package app.sdk.audio.util;

/**
 * Output formats of {@link app.base.common.record.Recorder}.
 */
public enum RecordFormat {
    /** 16-bit PCM in a RIFF/WAVE file, the form the speech evaluation reads. */
    WAV
}
