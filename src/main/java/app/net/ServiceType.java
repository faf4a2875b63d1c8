package app.net;

/**
 * Retrofit服务类型
 */
public enum ServiceType {
    /**
     * 上传
     */
    UPLOAD,

    /**
     * 接口
     */
    INTERFACE,
    /**
     * 需要加密请求
     * 包含签名
     */
    SIGN_INTERFACE,
    /**
     * token请求
     * 包含header和没有签名
     */
    TOKEN_INTERFACE,

    /**
     * NULL selects a provider with only the log interceptor and 100-second timeouts.
     */
    NULL,
}
