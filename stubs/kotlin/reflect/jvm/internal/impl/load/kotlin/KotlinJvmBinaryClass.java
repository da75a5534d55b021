package kotlin.reflect.jvm.internal.impl.load.kotlin;

import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue;
import names.ClassId;
import names.Name;

/** Stands in for kotlin-reflect's KotlinJvmBinaryClass: only its annotation-argument visitor types are used. */
public interface KotlinJvmBinaryClass {
    interface AnnotationArgumentVisitor {
        AnnotationArgumentVisitor visitAnnotation(ClassId classId, Name name);

        void visitEnum(Name name, ClassId enumClassId, Name enumEntryName);

        AnnotationArrayArgumentVisitor visitArray(Name name);

        void visit(Name name, Object value);

        void visitClassLiteral(Name name, ClassLiteralValue classLiteral);

        void visitEnd();
    }

    /**
     * Empty here, unlike kotlin-reflect's array visitor, which declares its own visit methods,
     * including visitEnd.
     */
    interface AnnotationArrayArgumentVisitor {
    }
}
