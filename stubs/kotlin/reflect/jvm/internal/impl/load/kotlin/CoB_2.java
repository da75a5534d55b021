package kotlin.reflect.jvm.internal.impl.load.kotlin;

import kotlin.reflect.jvm.internal.impl.resolve.constants.YJMde_2;
import names.ClassId;
import names.Name;

/** Stands in for kotlin-reflect's KotlinJvmBinaryClass.AnnotationArgumentVisitor. */
public interface CoB_2 {
    CoB_2 NUPju(ClassId classId, Name name);

    void NJT(Name name, ClassId enumClassId, Name enumEntryName);

    cOC_2 NJJhy(Name name);

    void NJE(Name name, Object value);

    void nJR(Name name, YJMde_2 classLiteral);

    void nJF();
}
