package androidx.work.impl;

/** Stands in for kotlin-reflect's tryLoadClass: loads a class without initializing it, or null. */
public final class NJJhy_2 {
    public static Class<?> Com5w2(ClassLoader loader, String name) {
        try {
            return Class.forName(name, false, loader);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
