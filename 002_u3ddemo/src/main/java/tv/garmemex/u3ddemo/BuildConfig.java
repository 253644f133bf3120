package tv.garmemex.u3ddemo;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
