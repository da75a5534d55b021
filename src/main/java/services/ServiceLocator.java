package services;

/** Shared objects the app's pieces look up. */
public final class ServiceLocator {
    public static ServiceLocator instance;
    public static SharedHelper helper;
}
