package translate.sdk;

/**
 * 音频格式
 */

public class AudioFormat {
    /**
     * 默认音频格式 wav
     */
    public static final String DEFAULT_FORMAT = "wav";
}
