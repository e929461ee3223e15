package app.build;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.example.uikit";

    /**
     * Whether current build type is debug
     */
    public static final boolean DEBUG = false;

    /**
     * The build type. Typically 'debug' for a debug build,
     * and 'release' for the release build
     */
    public static final String BUILD_TYPE = "release";

}
