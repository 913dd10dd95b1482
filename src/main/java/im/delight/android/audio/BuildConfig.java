package im.delight.android.audio;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
