/*
 * Hands out ApiProvider instances by ServiceType from a lazily created ApiManager. getService
 * picks the field for the requested type, builds it through the matching provider's Creator on
 * first use, and returns the cached instance afterwards. Each Creator also keeps one Retrofit per
 * provider class in a static field, so caching happens at both levels.
 */
package app.net;

import app.net.provider.InterfaceApiProvider;
import app.net.provider.NullApiProvider;
import app.net.provider.SignApiProvider;
import app.net.provider.TokenApiProvider;
import app.net.provider.UploadApiProvider;

/**
 * Retrofit管理类
 */
public class ApiManager {
    public static ApiManager instance;
    public ApiProvider uploadService;
    public ApiProvider interfaceService;
    public ApiProvider signInterfaceService;
    public ApiProvider tokenInterfaceService;
    public ApiProvider nullService;

    /**
     * Creates the instance on the first call; every later call returns that same object.
     */
    public static ApiManager getInstance() {
        if (instance == null) {
            instance = new ApiManager();
        }
        return instance;
    }

    /**
     * Each of the five ServiceType constants has its own branch, so the default null is reached
     * only for a constant not listed here.
     */
    public ApiProvider getService(ServiceType serviceType) {
        switch (serviceType) {
            case UPLOAD:
                if (uploadService == null) {
                    uploadService = new UploadApiProvider.Creator().create();
                }
                return uploadService;
            case INTERFACE: //接口
                if (interfaceService == null) {
                    interfaceService = new InterfaceApiProvider.Creator().create();
                }

                return interfaceService;
            case SIGN_INTERFACE: //需要加密
                if (signInterfaceService == null) {
                    signInterfaceService = new SignApiProvider.Creator().create();
                }

                return signInterfaceService;

            case TOKEN_INTERFACE:
                if (tokenInterfaceService == null) {
                    tokenInterfaceService = new TokenApiProvider.Creator().create();
                }
                return tokenInterfaceService;

            case NULL:
                if (nullService == null) {
                    nullService = new NullApiProvider.Creator().create();
                }
                return nullService;
            default:
                return null;
        }
    }
}
