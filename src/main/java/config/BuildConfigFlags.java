package config;

/** Build flags the app reads. */
public final class BuildConfigFlags {
    public static int flag;
}
