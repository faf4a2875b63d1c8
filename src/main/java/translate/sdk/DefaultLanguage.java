package translate.sdk;

/**
 * 默认语言
 */

public class DefaultLanguage {
    /**
     * 默认语言 英文
     */
    public static final String DEFAULT_LANGUAGE = "en";
}
