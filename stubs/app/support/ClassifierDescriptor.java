// Stand-in for kotlin-reflect's ClassifierDescriptor (invented name app.support.ClassifierDescriptor):
// a class or type parameter that types are declared by.
package app.support;

public interface ClassifierDescriptor {
}
