package kotlin.reflect.jvm.internal.impl.resolve.constants;

/** Stands in for kotlin-reflect's ClassLiteralValue. */
public class ClassLiteralValue {
}
