// Stand-in for kotlin-reflect's KClassImpl (invented name jvmreflect.ClassImpl): the Java class it
// reflects.
package jvmreflect;

public class ClassImpl {
    public final Class jClass;

    public ClassImpl(Class jClass) {
        this.jClass = jClass;
    }
}
