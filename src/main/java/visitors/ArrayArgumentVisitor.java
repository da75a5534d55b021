package visitors;

/** Visits the array argument an annotation visitor asked for. */
public class ArrayArgumentVisitor implements kotlin.reflect.jvm.internal.impl.load.kotlin.cOC_2 {
    public final Object owner;
    public final int kind;

    public ArrayArgumentVisitor(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
