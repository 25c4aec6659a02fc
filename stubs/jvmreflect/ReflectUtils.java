// Stand-in for kotlin-reflect's UtilKt.toJavaClass (invented name jvmreflect.ReflectUtils): the Java
// class of a class descriptor. Descriptors here carry no class id to load, so none is found.
package jvmreflect;

import app.support.ClassDescriptor;

public final class ReflectUtils {
    private ReflectUtils() {
    }

    public static Class toJavaClass(ClassDescriptor descriptor) {
        return null;
    }
}
