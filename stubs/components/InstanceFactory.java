// Stand-in for Firebase components' ComponentFactory (invented name components.InstanceFactory).
package components;

public interface InstanceFactory {
    Object getResult(Container container);
}
