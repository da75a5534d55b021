package support;

public final class SupportUtils {
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }

    /** The class, if it is a Kotlin class (has Kotlin metadata); else null. */
    public static Object createKotlinClass(Class<?> klass) {
        return klass.isAnnotationPresent(kotlin.Metadata.class) ? klass : null;
    }
}
