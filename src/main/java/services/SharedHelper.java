package services;

/** The shared helper ServiceLocator hands out. */
public final class SharedHelper {
}
