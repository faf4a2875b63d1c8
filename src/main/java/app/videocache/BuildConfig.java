package app.videocache;

public final class BuildConfig {
    public static final String APPLICATION_ID = "shuyu.com.androidvideocache";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 21;
    public static final String VERSION_NAME = "8.0.0";
}
