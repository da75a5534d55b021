package kotlin.reflect.jvm.internal.impl.descriptors.runtime.components;

/** Stands in for kotlin-reflect's tryLoadClass: loads a class without initializing it, or null. */
public final class ReflectKotlinClassFinderKt {
    public static Class<?> tryLoadClass(ClassLoader loader, String name) {
        try {
            return Class.forName(name, false, loader);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
