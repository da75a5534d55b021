package config;

/** The mode the app's preference files open with (0 is Context.MODE_PRIVATE). */
public final class PrefsConfig {
    public static int mode;
}
