package kotlin.reflect.jvm.internal.impl.load.kotlin;

/** Stands in for kotlin-reflect's AnnotationArrayArgumentVisitor. */
public interface cOC_2 {
}
