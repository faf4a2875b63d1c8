package app.net;

/**
 * The one setting for where the API server lives. Every Retrofit provider, BaseActivity.buildUrl
 * and BaseFragment.toAbsoluteUrl read it from here; the system property "offer.api.base" points
 * it elsewhere (the tests and the start point it at the local server stand-in).
 */
public class ApiConfig {

    public static String baseUrl() {
        return System.getProperty("offer.api.base", "https://api.example/");
    }
}
