// Stand-in for Firebase components' ComponentContainer (invented name components.Container).
package components;

public interface Container {
}
