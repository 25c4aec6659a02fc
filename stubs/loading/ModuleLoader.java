// Stand-in for Ktor's ApplicationEngineEnvironmentReloading module loading (invented name
// loading.ModuleLoader): classNames are the configured module function names ("pkg.Class.function"),
// callbacks the module functions given directly; load runs one named module function on the
// application, through the given class loader.
package loading;

import environment.Environment;
import errors.LoadException;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Matches only public Java methods with one parameter that accepts the application, making a
 * receiver with a no-argument constructor; Ktor resolves module functions through Kotlin
 * reflection and injects constructor and default arguments.
 */
public class ModuleLoader {
    public List<String> classNames = new ArrayList<>();
    public List callbacks = new ArrayList();

    public static void load(ModuleLoader loader, String fqName, ClassLoader classLoader, Environment application) {
        int dot = fqName.lastIndexOf('.');
        if (dot < 1) {
            throw new LoadException("Module function cannot be found for the fully qualified name '" + fqName + "'");
        }
        String className = fqName.substring(0, dot);
        String functionName = fqName.substring(dot + 1);
        Class<?> owner;
        try {
            owner = Class.forName(className, true, classLoader);
        } catch (ClassNotFoundException e) {
            throw new LoadException("Module function cannot be found for the fully qualified name '" + fqName + "'", e);
        }
        for (Method method : owner.getMethods()) {
            Class<?>[] parameters = method.getParameterTypes();
            if (method.getName().equals(functionName) && parameters.length == 1
                    && parameters[0].isInstance(application)) {
                try {
                    Object receiver = Modifier.isStatic(method.getModifiers()) ? null : owner.getDeclaredConstructor().newInstance();
                    method.invoke(receiver, application);
                    return;
                } catch (ReflectiveOperationException e) {
                    throw new LoadException("Module function '" + fqName + "' could not be run", e);
                }
            }
        }
        throw new LoadException("Module function cannot be found for the fully qualified name '" + fqName + "'");
    }
}
