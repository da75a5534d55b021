package visitors;

/** Visits the array argument an annotation visitor asked for. */
public class ArrayArgumentVisitor implements kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor {
    public ArrayArgumentVisitor(Object owner, int kind) {
    }
}
