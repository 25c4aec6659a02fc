// Stand-in for kotlin-reflect's kotlin.reflect.jvm.ReflectJvmMapping under the invented name
// continuation.ReflectMapping; getJavaMethod hands on to it.
package continuation;

import java.lang.reflect.Method;

public final class ReflectMapping {
    private ReflectMapping() {
    }

    /** The Java method behind a Kotlin function (reference), or null when there is none. */
    public static Method getJavaMethod(kotlin.reflect.KFunction function) {
        return kotlin.reflect.jvm.ReflectJvmMapping.getJavaMethod(function);
    }
}
