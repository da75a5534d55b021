package visitors;

/** Visits the array argument an annotation visitor asked for. */
public class ArrayArgumentVisitor implements kotlin.reflect.jvm.internal.impl.load.kotlin.cOC_2 {
    public ArrayArgumentVisitor(Object owner, int kind) {
    }
}
